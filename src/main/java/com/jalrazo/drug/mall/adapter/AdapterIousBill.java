/*
 * Binds a debt history list in which each entry shows its date, tenant name, order number, loan
 * amount and loan status. The status text and color follow one list-wide type set through setType,
 * which redraws every row.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.IousBill;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 欠款流水
 */
public class AdapterIousBill extends BaseMyQuickAdapter<IousBill, BaseViewHolder> {

    /**
     * 1 for successful loans and 2 for failed ones; starts at 1.
     */
    private int type = 1;

    public AdapterIousBill(Activity context, List<IousBill> data) {
        super(context, R.layout.item_ious_bill, data, R.drawable.img_coming_soon, "暂无数据");
    }


    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final IousBill bean) {
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvOrderSn = helper.getView(R.id.tv_order_sn);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        TextView tvStatus = helper.getView(R.id.tv_status);

        tvDate.setText(bean.getCreateTime());
        // Calling equals on the literal copes with a null tenant id, which falls through to the
        // second name.
        tvName.setText("104704".equals(bean.getTenantId()) ? "示例商城" : "样例药房");
        tvOrderSn.setText("订单" + bean.getOrderId());
        tvAmount.setText(PriceUtils.parsePriceSign(bean.getLoanAmount()));
        // Any type other than 1 or 2 leaves the status view as it was.
        if (type == 1) {
            tvStatus.setText("放款成功");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_green));
        } else if (type == 2) {
            tvStatus.setText("放款失败");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_red));
        }

    }
}
