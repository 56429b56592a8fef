/*
 * Binds the per-month detail rows inside AdapterLimitChange: date, kind of change, and the limit
 * after adjustment in yuan. Every row except the last has a gap below it.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.LimitBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;

/**
 * 额度变动明细列表
 */
public class AdapterLimitChangeDetailList extends BaseMyQuickAdapter<LimitBean, BaseViewHolder> {

    public AdapterLimitChangeDetailList(Activity context, List<LimitBean> data) {
        super(context, R.layout.item_limit_change_detail, data, R.drawable.img_coming_soon, "暂无记录");
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LimitBean bean) {
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvCurrentLimit = helper.getView(R.id.tv_current_limit);
        RelativeLayout rlContent = helper.getView(R.id.rl_content);

        tvDate.setText(bean.getCompleteTime());
        tvCurrentLimit.setText(bean.getAdjustmentAfter() + "元");
        // Adjustment type 0 reads as an adjustment, and any other value reads as an acquisition.
        tvContent.setText(bean.getAdjustmentType() == 0 ? "额度调整" : "额度获取");

        // The cast holds only while rl_content is the item view placed directly in the
        // RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlContent.getLayoutParams();
        // The last row gets no bottom margin and the rest get 12dp. For example, with 3 entries,
        // positions 0 and 1 get the gap and position 2 does not.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(mContext, 12));
        }

    }

}
