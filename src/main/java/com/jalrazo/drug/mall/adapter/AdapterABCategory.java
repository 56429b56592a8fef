/*
 * Binds category name tabs and marks one as selected with larger text and a visible line.
 * selectIndex holds the chosen position, and setSelectIndex rebinds every row after changing it.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.HomeCategory;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;

/**
 * 品类标签列表适配器
 */
public class AdapterABCategory extends BaseMyQuickAdapter<HomeCategory, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is selected until setSelectIndex is called.
     */
    private int selectIndex;

    public AdapterABCategory(Activity context, List<HomeCategory> mDatas) {
        super(context, R.layout.item_ab_category, mDatas, false);
    }

    public void setSelectIndex(int index) {
        selectIndex = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeCategory item) {
        TextView tv_category_name = helper.getView(R.id.tv_category_name);
        View v_line = helper.getView(R.id.v_line);
        tv_category_name.setText(item.getCategoryName());
        // Only the first row gets 10dp of left padding; every row gets 20dp of right padding.
        helper.getConvertView().setPadding(helper.getAdapterPosition() == 0 ? DensityUtil.dip2px(mContext, 10) : 0, 0, DensityUtil.dip2px(mContext, 20), 0);

        // The selected row gets 16sp text and a visible line. Other rows get 14sp text with the
        // line INVISIBLE, which keeps its space.
        if (helper.getLayoutPosition() == selectIndex) {
            tv_category_name.setTextSize(16);
            v_line.setVisibility(View.VISIBLE);
        } else {
            tv_category_name.setTextSize(14);
            v_line.setVisibility(View.INVISIBLE);
        }
    }
}
