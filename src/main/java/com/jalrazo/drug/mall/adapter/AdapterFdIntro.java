/*
 * Fills grid cells with an image, a function name and a status text taken from each
 * ModelMyFunction. Each cell's width is set so that three cells fit across the window.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.ModelMyFunction;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterFdIntro extends CShawnAdapter<ModelMyFunction> {
    private int itemWidth;

    public AdapterFdIntro(Context mContext, List<ModelMyFunction> types) {
        super(mContext, types);
        // The width is computed once, at construction: window width minus 104dp, split three ways.
        // A 1080px window at 3x density gives (1080 − 312) / 3 = 256px.
        itemWidth = (ToolUtil.getWindowWidth(mContext) - DensityUtil.dip2px(mContext, 104)) / 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.grid_item_fd_intro;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int positon, ModelMyFunction bean) {
        ImageView imgView = holder.getView(R.id.iv_img);
        imgView.setImageResource(bean.getDrawbleId());
        TextView tvIntro = holder.getView(R.id.tv_intro);
        TextView tvIntroSmall = holder.getView(R.id.tv_intro_small);
        tvIntro.setText(bean.getFunctionName());
        tvIntroSmall.setText(bean.getStatusText());
        // New layout params are set on every bind, with a fixed width and a height that wraps the
        // content.
        holder.getConvertView().setLayoutParams(new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.WRAP_CONTENT));
    }
}
