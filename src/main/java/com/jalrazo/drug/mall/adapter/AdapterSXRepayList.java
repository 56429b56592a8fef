/*
 * Lists repayments with a channel label, the time and the amount.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.SXRepay;

import java.util.List;

public class AdapterSXRepayList extends CShawnAdapter<SXRepay> {
    public AdapterSXRepayList(Context mContext, List<SXRepay> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, SXRepay bean) {
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvAmount = holder.getView(R.id.tv_amount);
        // repayType values 0 to 3 each select a fixed channel label, the last being "结余还款". Any
        // other value sets no label.
        if (bean.getRepayType() == 0) {
            tvType.setText("微信还款");
        } else if (bean.getRepayType() == 1) {
            tvType.setText("支付宝还款");
        } else if (bean.getRepayType() == 2) {
            tvType.setText("线下还款");
        } else if (bean.getRepayType() == 3) {
            tvType.setText("结余还款");
        }
        tvTime.setText(bean.getCreateTime());
        tvAmount.setText(bean.getRepayAmount());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_sx_repay_list;
    }
}
