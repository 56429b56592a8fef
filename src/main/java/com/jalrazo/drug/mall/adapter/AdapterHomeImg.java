/*
 * Binds home-page activity banners: each ActivityBean's image is loaded into a SimpleDraweeView
 * that spans the screen width less a margin. Its height keeps a 7:25 ratio to that width, and the
 * width is worked out once when the adapter is built.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.ActivityBean;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 首页的商品图片适配器
 */

public class AdapterHomeImg extends CShawnAdapter<ActivityBean> {
    private int itemWidth;

    public AdapterHomeImg(Context mContext, List<ActivityBean> datas) {
        super(mContext, datas);
        // Screen width less 20dp of margin. For example, 1080px at density 3 gives 1080 - 60 =
        // 1020px.
        itemWidth = ToolUtil.getWindowWidth(mContext) - DensityUtil.dip2px(mContext, 20);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, ActivityBean bean) {
        SimpleDraweeView photo = holder.getView(R.id.iv_img);
        FrescoUtils.getInstance().setImageUri(photo, bean.getImg(), R.drawable.transparent);
        // Multiplying before dividing keeps integer precision: 1020 * 7 / 25 = 285px, whereas 7 /
        // 25 on its own would be 0.
        photo.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth * 7 / 25));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.grid_item_home_web_activity;
    }
}
