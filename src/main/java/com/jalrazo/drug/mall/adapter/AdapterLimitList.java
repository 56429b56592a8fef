/*
 * Binds the credit management list. Each limit change shows an up or down icon, its kind, its
 * completion time and the limit after the change.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.LimitBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 信用管理列表adapter
 *
 */
public class AdapterLimitList extends BaseMyQuickAdapter<LimitBean, BaseViewHolder> {

    public AdapterLimitList(Activity context, List<LimitBean> data) {
        super(context, R.layout.item_limit_list, data, R.drawable.img_coming_soon, "暂无记录");
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LimitBean limit) {
        ImageView ivLimitType = helper.getView(R.id.iv_limit_type);
        TextView tvLimitContent = helper.getView(R.id.tv_limit_content);
        TextView tvChangeDate = helper.getView(R.id.tv_change_date);
        TextView tvBillAmount = helper.getView(R.id.tv_bill_amount);

        // A rise picks the red icon, and anything else picks the green one.
        ivLimitType.setImageResource(limit.isIsUp() ? R.drawable.icon_limit_red : R.drawable.icon_limit_green);
        // Type 0 reads as an adjustment and other values as an acquisition, the same mapping as in
        // AdapterLimitChangeDetailList.
        tvLimitContent.setText(limit.getAdjustmentType() == 0 ? "额度调整" : "额度获取");
        tvChangeDate.setText(limit.getCompleteTime());
        // The new limit is shown as returned, without the yuan suffix that the detail list adds.
        tvBillAmount.setText(limit.getAdjustmentAfter());

    }

}
