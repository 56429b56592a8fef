/*
 * Lists payback records with their id, payback time, amount and a colored review status, using its
 * own empty-state text.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.SXRepay;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterSXPaybackList extends BaseMyQuickAdapter<SXRepay, BaseViewHolder> {
    public AdapterSXPaybackList(Activity activity, List<SXRepay> repayList) {
        super(activity, R.layout.item_sx_payback_list, repayList, R.drawable.img_coming_soon, "暂无回款记录");
    }

    @Override
    protected void convert(BaseViewHolder helper, final SXRepay bean) {
        TextView tvId = helper.getView(R.id.tv_sn);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvId.setText(bean.getId());
        tvTime.setText("回款时间：" + bean.getCreateTime());
        tvAmount.setText(bean.getRepayAmount());
        // Status 0 (failed) and status 2 (under review) use yellow_f56, and status 1 (passed) uses
        // text_333. Any other code leaves the status text and color unchanged.
        if (bean.getStatus() == 0) {
            tvStatus.setText("审核失败");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.yellow_f56));
        } else if (bean.getStatus() == 1) {
            tvStatus.setText("已过审");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_333));
        } else if (bean.getStatus() == 2) {
            tvStatus.setText("审核中");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.yellow_f56));
        }
    }
}
