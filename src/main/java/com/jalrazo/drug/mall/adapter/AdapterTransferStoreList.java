/*
 * Shows each StoreBean as a row where the user enters an amount to transfer out of that store's
 * prepaid balance. convert fills the row and resets the bean's transfer amount to the full balance
 * on every bind. It keeps the EditText's current TextWatcher in the view tag so a recycled row
 * stops writing into the bean it showed before. When an enabled row's amount field gains focus,
 * the row shows a check mark and the listener set through setOnSelectStoreListener receives the
 * bean and that field. Rows with disable status 1, or audit status "0", "1", "2", "3" or "5", are
 * greyed out and cannot be edited.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;

public class AdapterTransferStoreList extends BaseMyQuickAdapter<StoreBean, BaseViewHolder> {

    /**
     * Optional callback; the focus handler checks it for null before calling, so rows still work
     * when none is set.
     */
    private OnSelectStoreListener onSelectStoreListener;

    public AdapterTransferStoreList(Activity context, List<StoreBean> data) {
        super(context, R.layout.item_transfer_store_list,
                data,
                R.drawable.img_coming_soon,
                "暂无数据");
    }

    public void setOnSelectStoreListener(OnSelectStoreListener onSelectStoreListener) {
        this.onSelectStoreListener = onSelectStoreListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StoreBean store) {
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        TextView tvStoreName = helper.getView(R.id.tv_store_name);
        TextView tvBalance = helper.getView(R.id.tv_balance);
        TextView tvTransferAmountLabel = helper.getView(R.id.tv111);
        TextView tvMoneySign = helper.getView(R.id.tv_money_sign);
        final EditText et_transfer_amount = helper.getView(R.id.et_transfer_amount);
        TextView tvNoPayPwd = helper.getView(R.id.tv_no_pay_pwd);
        ImageView ivVerifyStatus = helper.getView(R.id.iv_verify_status);

        // Margins are set on every bind because recycled holders keep their old params. The first
        // row gets 12dp on top, the last row 30dp at the bottom, and every other row none. In a
        // one-item list, position 0 matches the first branch, so that row gets only the top
        // margin.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlItem.getLayoutParams(); //取控件当前的布局参数
        if (helper.getLayoutPosition() == 0) {
            layoutParams.setMargins(0, DensityUtil.dip2px(mContext, 12), 0, 0);
        } else if (helper.getLayoutPosition() == mData.size() - 1) {
            layoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(mContext, 30));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }

        tvStoreName.setText(store.getEnterpriseName());
        tvBalance.setText("预存金额：" + store.getBalance());

        PriceUtils.setPricePoint(et_transfer_amount);
        // Removes the watcher attached by this holder's previous bind. Without this, the old
        // watcher would copy the text set below into the previous row's bean, and watchers would
        // pile up on the field.
        if (et_transfer_amount.getTag() instanceof TextWatcher) {
            et_transfer_amount.removeTextChangedListener((TextWatcher) et_transfer_amount.getTag());
        }
        // The amount is reset to the balance before the new watcher is attached, so this setText
        // does not pass through any watcher. The cursor is then moved to the end of the text.
        store.setTransferAmount(store.getBalance());
        et_transfer_amount.setText(store.getTransferAmount());
        et_transfer_amount.setSelection(et_transfer_amount.getText().length());

        TextWatcher amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                // Copies each edit back into the bean, so the bean always holds what the field
                // shows. The text size is 13 when the field is empty and 14 once it holds a value.
                store.setTransferAmount(text.toString());
                et_transfer_amount.setTextSize(text.toString().length() == 0 ? 13 : 14);
            }
        };
        et_transfer_amount.addTextChangedListener(amountWatcher);
        // The tag keeps this watcher so the next bind of the same holder can find and remove it.
        et_transfer_amount.setTag(amountWatcher);

        // A disabled store (status 1) always shows the disabled check icon. Otherwise, gaining
        // focus marks the row as checked and tells the listener, and losing focus puts back the
        // grey circle.
        et_transfer_amount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (store.getDisableStatus() == 1) {
                    ivCheck.setImageResource(R.drawable.ic_check_disable);
                } else {
                    ivCheck.setImageResource(R.drawable.ic_check);
                    if (onSelectStoreListener != null) {
                        onSelectStoreListener.selectStore(store, et_transfer_amount);
                    }
                }
            } else {
                if (store.getDisableStatus() == 1) {
                    ivCheck.setImageResource(R.drawable.ic_check_disable);
                } else {
                    ivCheck.setImageResource(R.drawable.circle_border_gray);
                }
            }
        });

        // Disable status 1, or audit status "0", "1", "2", "3" or "5", locks the row. Any other
        // audit value, including "4" and null, falls to the enabled branch.
        if (store.getDisableStatus() == 1 ||
                "0".equals(store.getAuditStatus()) ||
                "1".equals(store.getAuditStatus()) ||
                "2".equals(store.getAuditStatus()) ||
                "3".equals(store.getAuditStatus()) ||
                "5".equals(store.getAuditStatus())) {
            et_transfer_amount.setEnabled(false);
            ivCheck.setImageResource(R.drawable.ic_check_disable);
            tvStoreName.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            tvBalance.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            tvTransferAmountLabel.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            tvMoneySign.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            et_transfer_amount.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            // A disabled store shows the locked icon, while a store locked only by its audit
            // status shows the not-verified icon.
            ivVerifyStatus.setImageResource(store.getDisableStatus() == 1 ? R.drawable.icon_locked : R.drawable.icon_not_verify);
            tvNoPayPwd.setVisibility(View.GONE);
        } else {
            et_transfer_amount.setEnabled(true);
            ivCheck.setImageResource(R.drawable.circle_border_gray);
            tvStoreName.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tvBalance.setTextColor(mContext.getResources().getColor(R.color.text_666));
            tvTransferAmountLabel.setTextColor(mContext.getResources().getColor(R.color.text_666));
            tvMoneySign.setTextColor(mContext.getResources().getColor(R.color.text_666));
            et_transfer_amount.setTextColor(mContext.getResources().getColor(R.color.text_red));
            // Only audit status "4" hides the status icon. Any other value that reaches this
            // branch shows the overdue icon.
            ivVerifyStatus.setImageResource("4".equals(store.getAuditStatus()) ? R.drawable.transparent : R.drawable.icon_overdue);
            // The missing-pay-password notice shows unless isSetPayPassword is exactly "1".
            tvNoPayPwd.setVisibility("1".equals(store.getIsSetPayPassword()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Called with the focused row's bean and its amount field.
     */
    public interface OnSelectStoreListener {
        void selectStore(StoreBean store, EditText et_transfer_amount);
    }
}
