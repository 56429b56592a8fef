/*
 * Binds the left-hand category column. setCheckedPosition records the chosen row and redraws every
 * row, so initView can mark it.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.CatBean;

import java.util.List;

/**
 * 商城首页商品分类适配器
 *
 */
public class AdapterLeftCategory extends CShawnAdapter<CatBean> {

    /**
     * Defaults to 0, so the first category is marked until a row is chosen.
     */
    private int checkedPosition;

    public AdapterLeftCategory(Context mContext, List<CatBean> mDatas) {
        super(mContext, mDatas);
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, final CatBean bean) {
        TextView tvCategoryName = holder.getView(R.id.tv_category_name);
        tvCategoryName.setText(bean.getName());

        // The checked row gets a red indicator, a white background and red text. Every other row
        // gets explicit default colors, because a recycled view would otherwise keep the checked
        // look.
        if (position == checkedPosition) {
            holder.getView(R.id.v_indicator).setBackgroundColor(mContext.getResources().getColor(R.color.text_red));
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvCategoryName.setTextColor(mContext.getResources().getColor(R.color.text_red));
        } else {
            holder.getView(R.id.v_indicator).setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_ios));
            tvCategoryName.setTextColor(mContext.getResources().getColor(R.color.text_666));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_category_left;
    }
}
