/*
 * Shows the repayment account with a back button and two copy actions. The account number comes
 * from the "accountNo" extra, while the holder's name is whatever the layout's name view holds.
 * Each copy button hands the current text of its view to ToolUtil.copy.
 */
package com.jalrazo.drug.mall.ui.ious;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

import me.nereo.multi_image_selector.util.ToolUtil;

public class ActivityRepayAccount extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.tv_bank_no)
    TextView tv_bank_no;
    @BindView(R.id.tv_copy_name)
    TextView tv_copy_name;
    @BindView(R.id.tv_copy_num)
    TextView tv_copy_num;

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repay_account;
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Returns the base class's existing mImmersionBar field rather than building a new status
        // bar setup.
        return mImmersionBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreateNoTitle is called in place of onCreate, so no title bar is added and the
        // layout's own iv_back handles going back.
        super.onCreateNoTitle(savedInstanceState);
        initView();
    }

    private void initView() {
        //还款账号
        tv_bank_no.setText(getIntent().getStringExtra("accountNo"));
        //返回
        iv_back.setOnClickListener(v -> finish());
        //复制姓名
        tv_copy_name.setOnClickListener(v -> ToolUtil.copy(tv_account_name.getText().toString(), context));
        //复制账号
        tv_copy_num.setOnClickListener(v -> ToolUtil.copy(tv_bank_no.getText().toString(), context));
    }
}
