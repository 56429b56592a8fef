/*
 * Draws the points-range chips of the points mall. Each chip's text depends on whether it is the
 * last item and whether an upper bound exists. Its colours follow the bean's selected flag.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.PointsBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterPointsMall extends BaseMyQuickAdapter<PointsBean, BaseViewHolder> {

    public AdapterPointsMall(Activity context, List<PointsBean> data) {
        super(context, R.layout.item_points_mall, data, false);
    }

    @Override
    protected void convert(final BaseViewHolder helper, PointsBean tagBean) {
        TextView tvSpecialPrice = helper.getView(R.id.tv_special_price);
        // The view id says "rl", but the view is cast to LinearLayout, so the layout must declare
        // it as one.
        LinearLayout llGoodsItem = helper.getView(R.id.rl_goods_item);

        // The last chip shows only its lower bound. Other chips show "low-high", for example
        // "100-200". With no upper bound they show the lower bound followed by "以上". mData.size()
        // - 1 is the last index, so this relies on the adapter position lining up with the data
        // index.
        if (helper.getAdapterPosition() == mData.size() - 1) {//最后一个
            tvSpecialPrice.setText(tagBean.getFullPointsNum());
        } else {
            if (tagBean.getWinPriceNum() != null) {
                tvSpecialPrice.setText(tagBean.getFullPointsNum() + "-" + tagBean.getWinPriceNum());
            } else {
                tvSpecialPrice.setText(tagBean.getFullPointsNum() + "以上");
            }
        }

        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // previous item's selection look.
        if (tagBean.isSelect()) {
            llGoodsItem.setBackgroundResource(R.drawable.stroke_round35dp_solidred);
            tvSpecialPrice.setTextColor(mContext.getResources().getColor(R.color.color_f3));
        } else {
            llGoodsItem.setBackgroundResource(R.drawable.round35dp_gray_f0);
            tvSpecialPrice.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
    }
}
