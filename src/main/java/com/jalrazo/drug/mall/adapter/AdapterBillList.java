/*
 * Binds bill records into cards whose wording depends on the hosting activity: settled bills show
 * the amount repaid, and open bills show the remaining principal. Every card gets a 12dp margin on
 * the left, top and right, and only the last card also gets one at the bottom. Overdue bills show
 * an extra marker.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.BillBean;
import com.jalrazo.drug.mall.ui.feidai.ActivityBillHome;
import com.jalrazo.drug.mall.ui.feidai.ActivityBillList;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;

public class AdapterBillList extends BaseMyQuickAdapter<BillBean, BaseViewHolder> {
    public AdapterBillList(Activity activity, List<BillBean> list) {
        super(activity, R.layout.item_bill_list, list, R.drawable.img_coming_soon, "暂无已结清账单");
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BillBean item) {
        TextView tvRepayDate = helper.getView(R.id.tv_repay_date);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        TextView tvOrderSn = helper.getView(R.id.tv_order_sn);
        TextView tvBillStatus = helper.getView(R.id.tv_bill_status);
        TextView tvOverStatus = helper.getView(R.id.tv_over_status);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getConvertView().getLayoutParams();
        // The holder's layout position is converted to a data index first, so headers do not shift
        // the check. With one header and five bills, layout position 5 maps to index 4, which is
        // the last bill.
        if (getClickPosition(helper) == mData.size() - 1) {
            layoutParams.setMargins(DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12));
        } else {
            layoutParams.setMargins(DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12), 0);
        }
        tvRepayDate.setText("还款日：" + item.getLastRepayDay());
        tvOrderSn.setText("订单" + item.getOrderId());
        // Only an overdueStatus of exactly 1 shows the overdue marker. Any other value hides it
        // with GONE, so it takes no space.
        tvOverStatus.setVisibility(item.getOverdueStatus() == 1 ? View.VISIBLE : View.GONE);
        // Amount and status text are written only when the host is one of these two activities.
        if (activity instanceof ActivityBillList) {
            tvAmount.setText("已还" + item.getTradeMoney() + "元");
            tvBillStatus.setText("已结清");
            tvBillStatus.setTextColor(mContext.getResources().getColor(R.color.text_333));
        } else if (activity instanceof ActivityBillHome) {
            tvAmount.setText("待还本金" + item.getRemainingAmount() + "元");
            tvBillStatus.setTextColor(mContext.getResources().getColor(R.color.blue));
            tvBillStatus.setText("待结清");
        }
    }

    /**
     * Subtracts the header count from the layout position. Positions inside the header area return
     * 0 instead of a negative index.
     */
    private int getClickPosition(BaseViewHolder holder) {
        int position = 0;
        if (holder.getLayoutPosition() >= getHeaderLayoutCount()) {
            position = holder.getLayoutPosition() - getHeaderLayoutCount();
        }
        return position;
    }

}
