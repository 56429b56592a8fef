/*
 * Binds orders into rows showing the order id, two amount lines and the creation time.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.OrderBean;

import java.util.List;

public class AdapterSXPayList extends CShawnAdapter<OrderBean> {
    public AdapterSXPayList(Context mContext, List<OrderBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, OrderBean bean) {
        TextView txtId = holder.getView(R.id.tv_order_sn);
        TextView tvOrderAmount = holder.getView(R.id.tv_order_amount);
        TextView tvNeedPay = holder.getView(R.id.tv_need_pay_amount);
        TextView tvTime = holder.getView(R.id.tv_order_time);
        // The id is shown bare, without a prefix, while the amount lines carry labels.
        txtId.setText(bean.getId());
        tvOrderAmount.setText("订单金额：" + bean.getPayableAmount());
        tvNeedPay.setText("待还金额：" + bean.getPayableAmount());
        tvTime.setText(bean.getCreateTime());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_sx_pay_list;
    }
}
