/*
 * Binds each balance record to a list row showing its type, creation time, signed amount and the
 * balance after it. The amount's color comes from its sign, read directly from the money string.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.BalanceBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterBalanceList extends BaseMyQuickAdapter<BalanceBean, BaseViewHolder> {
    public AdapterBalanceList(Activity activity, List<BalanceBean> list) {
        // Passes the row layout, the record list, and an image and a text for the base adapter to
        // use for this list.
        super(activity, R.layout.item_balance_list, list, R.drawable.img_coming_soon, "暂无记录");
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BalanceBean item) {
        TextView tvOrderType = helper.getView(R.id.tv_order_type);
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        TextView tvOrderDate = helper.getView(R.id.tv_order_date);
        TextView tvBalanceAmount = helper.getView(R.id.tv_balance_amount);
        TextView tvCurrentBalance = helper.getView(R.id.tv_current_balance);
        tvOrderType.setText(item.getTypeStr());
        tvOrderDate.setText(item.getCreateTime());
        // getMoney() must be non-null here. A value such as "-15.00" turns red, and "15.00" or
        // "+15.00" turns green.
        if (item.getMoney().startsWith("-")) {
            tvBalanceAmount.setTextColor(mContext.getResources().getColor(R.color.text_red));
        } else {
            tvBalanceAmount.setTextColor(mContext.getResources().getColor(R.color.text_green));

        }
        tvBalanceAmount.setText(item.getMoney());
        tvCurrentBalance.setText("当前余额：" + item.getPresentBalance());
    }

}
