/*
 * Shows the store's credit line: available or locked status, total limit, next repayment date and
 * amount. It also links to help dialogs, the bill screen and the repayment account. onCreate reads
 * the IousBean from the "ious" extra, and initView fills every view from it once; nothing is
 * refetched while the screen is open. The bill row starts Activity3MonthBill, and the account row
 * passes the bean's account number to ActivityRepayAccount under "accountNo".
 */
package com.jalrazo.drug.mall.ui.ious;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.IousNotesDialog;
import com.jalrazo.drug.mall.dialog.IousRepayItemsDialog;
import com.jalrazo.drug.mall.dialog.IousUseIntroDialog;
import com.jalrazo.drug.mall.dialog.PopupIousLock;
import com.jalrazo.drug.mall.entity.IousBean;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import me.nereo.multi_image_selector.util.ToolUtil;

public class ActivityIousHome extends BaseActivity {
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.iv_wenhao)
    ImageView iv_wenhao;
    @BindView(R.id.tv_access_limit)
    TextView tv_access_limit;
    @BindView(R.id.tv_total_limit)
    TextView tv_total_limit;
    @BindView(R.id.tv_repay_date)
    TextView tv_repay_date;
    @BindView(R.id.tv_repay_amount)
    TextView tv_repay_amount;
    @BindView(R.id.ll_my_bill)
    LinearLayout ll_my_bill;
    @BindView(R.id.ll_repay_account)
    LinearLayout ll_repay_account;
    @BindView(R.id.rl_intro)
    RelativeLayout rl_intro;
    @BindView(R.id.rl_notes)
    RelativeLayout rl_notes;
    @BindView(R.id.rl_repay_items)
    RelativeLayout rl_repay_items;

    /**
     * Set once from the intent in onCreate and read by initView and the account click handler.
     */
    private IousBean myIous;

    @Override
    public String getTitleCenter() {
        return "白条";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ious_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put a serializable IousBean under "ious", since initView reads it
        // immediately.
        myIous = (IousBean)getIntent().getSerializableExtra("ious");
        initView();
    }

    private void initView() {
        // Only statuses 1 and 0 change these two views; any other value leaves the layout's
        // defaults for the limit text and the question icon.
        if (myIous.getStatus() == 1) {//可用
            tv_access_limit.setText(myIous.getAvailableCreditAmount());
            iv_wenhao.setVisibility(View.GONE);
        } else if (myIous.getStatus() == 0) {//已锁定
            tv_access_limit.setText("您的账户已锁定");
            iv_wenhao.setVisibility(View.VISIBLE);
        }
        // The store name is filled only when the application has a current store; otherwise the
        // layout's text stays.
        if (MyApplication.getInstance().getCurStore() != null) {
            tv_store_name.setText(MyApplication.getInstance().getCurStore().getEnterpriseName());
        }
        tv_total_limit.setText("总额度(元)：" + myIous.getCreditAmount());
        tv_repay_date.setText(myIous.getReFundDate());
        // The repayment amount goes through PriceUtils.parsePriceSign before display, while both
        // limits are shown as received.
        tv_repay_amount.setText(PriceUtils.parsePriceSign(myIous.getReFundMoney()));

        //白条使用指南
        rl_intro.setOnClickListener(v -> ToolUtil.showDialog(new IousUseIntroDialog(context)));
        //注意事项
        rl_notes.setOnClickListener(v -> ToolUtil.showDialog(new IousNotesDialog(context)));
        //还款事项
        rl_repay_items.setOnClickListener(v -> ToolUtil.showDialog(new IousRepayItemsDialog(context)));
        //我的账单
        ll_my_bill.setOnClickListener(v -> startActivity(new Intent(context, Activity3MonthBill.class)));
        //还款账户
        ll_repay_account.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivityRepayAccount.class);
            // ActivityRepayAccount shows this value as the account number and lets the user copy
            // it.
            intent.putExtra("accountNo", myIous.getPayJzbAccount());
            startActivity(intent);
        });
        //锁定解释
        iv_wenhao.setOnClickListener(v -> {
            // The background alpha is lowered to 0.4 before the popup shows 50 below the question
            // icon. The dismiss listener sets it back to 1 so the screen is not left dim.
            PopupIousLock iousLock = new PopupIousLock(context);
            iousLock.backgroundAlpha(0.4f);
            iousLock.showAsDropDown(iv_wenhao, 0, 50);
            //关闭时恢复背景透明度
            iousLock.setOnDismissListener(() -> iousLock.backgroundAlpha(1f));
        });
    }
}
