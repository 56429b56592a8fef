/*
 * Renders the horizontal row of top-level category names and shows an indicator under the selected
 * one. setSelectIndex stores the choice and redraws every item, and convert compares each item's
 * layout position with it.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.CatBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;

public class AdapterCategoryTop extends BaseMyQuickAdapter<CatBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first item shows the indicator until another index is set.
     */
    private int selectIndex;

    public AdapterCategoryTop(Activity context, List<CatBean> firstNameList) {
        super(context, R.layout.item_category_top, firstNameList, false);
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, CatBean group) {
        RelativeLayout rl_category_top = helper.getView(R.id.rl_category_top);
        TextView tv_first_name = helper.getView(R.id.tv_first_name);
        ImageView iv_indicator = helper.getView(R.id.iv_indicator);

        // Only the first item gets a 24dp left padding, while every item gets 24dp right padding,
        // giving 24dp gaps between items and 24dp at both ends.
        int leftMerge = helper.getAdapterPosition() == 0 ?
                DensityUtil.dip2px(mContext, 24) : 0;
        rl_category_top.setPadding(leftMerge, 0,
                DensityUtil.dip2px(mContext, 24), 0);
        tv_first_name.setText(group.getName());
        iv_indicator.setVisibility(helper.getLayoutPosition() == selectIndex ? View.VISIBLE : View.GONE);
    }
}
