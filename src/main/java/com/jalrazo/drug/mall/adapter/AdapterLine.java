/*
 * Shows one static divider row per string in the list. convert binds nothing, so only the number
 * of items matters.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 分割线列表适配器
 */
public class AdapterLine extends BaseMyQuickAdapter<String, BaseViewHolder> {

    public AdapterLine(Activity context, List<String> data) {
        super(context, R.layout.listitem_line, data,R.drawable.img_coming_soon,"暂无数据");
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String bean) {

    }

}
