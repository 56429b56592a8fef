/*
 * Binds home-page web activities in two columns. Each picture is loaded through Glide into a
 * SimpleDraweeView sized from a width computed once in the constructor.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.WebActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 首页的活动适配器
 */

public class AdapterHomeWebActivity extends CShawnAdapter<WebActivity> {
    private int itemWidth;

    public AdapterHomeWebActivity(Context mContext, List<WebActivity> datas) {
        super(mContext, datas);
        // Two columns after 35dp of total spacing. For example, (1080 - 105) / 2 = 487px at
        // density 3.
        itemWidth = (ToolUtil.getWindowWidth(mContext) - DensityUtil.dip2px(mContext, 15 + 20)) / 2;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, WebActivity bean) {
        SimpleDraweeView photo = holder.getView(R.id.iv_img);
        // Height is 9:17 of the width, for example 487 * 9 / 17 = 257px. The override asks Glide
        // to decode at this same size, and the default image shows while loading and on error.
        photo.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth * 9 / 17));
        Glide.with(mContext)
                .load(bean.getPic())
                .apply(RequestOptions.placeholderOf(R.drawable.default_image)
                .error(R.drawable.default_image)
                .override(itemWidth, itemWidth * 9 / 17))
                .into(photo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.grid_item_home_web_activity;
    }
}
