/*
 * Supplies rows for a list of strings through CShawnAdapter, inflating item_draw_category for
 * each. Binding a row looks up its category name view, and the string's text is not written to it.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

import java.util.List;

public class AdapterDrawCategory extends CShawnAdapter<String> {

    public AdapterDrawCategory(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_draw_category;
    }

    @Override
    protected void initView(CShawnViewHolder holder, final int positon, final String bean) {
        final TextView tvCategoryName = holder.getView(R.id.tv_category_name);

    }
}
