/*
 * Draws the small goods cells inside one promotion row's grid, with an image and a current price
 * in each cell. A struck-through original price is also shown unless the row's activity type is
 * 66. The cell size is worked out once per adapter from the window width, and every cell's image
 * is made square from it.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterOtherActivityGoods extends CShawnAdapter<GoodsBean>{
    /**
     * The cell side is (window width − 52dp) / 4, computed once in the constructor. With a 1080px
     * window and a density of 3, 52dp is 156px, which gives (1080 − 156) / 4 = 231px.
     */
    private int width;
    /**
     * This is the type of the row that owns the grid. Only the value 66 changes drawing: it hides
     * the original price.
     */
    private int activityType;

    public AdapterOtherActivityGoods(Context mContext, List<GoodsBean> mDatas, int activityType) {
        super(mContext, mDatas);
        width =(ToolUtil.getWindowWidth(mContext)- DensityUtil.dip2px(mContext,52))/4;
        this.activityType= activityType;
    }

    @Override
    protected void initView(final CShawnViewHolder holder, int position, final GoodsBean goods) {
        SimpleDraweeView ivGoodsImg =holder.getView(R.id.iv_goods_img);
        TextView tvGoodsPrice =holder.getView(R.id.tv_goods_price);
        TextView tvGoodsOriginPrice =holder.getView(R.id.tv_goods_origin_price);
        // OR-ing adds the strike-through flag and keeps the paint flags already set.
        tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//加删除线
        // The cast needs the image's parent in griditem_other_activity_goods to be a
        // RelativeLayout, or binding throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivGoodsImg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        tvGoodsPrice.setText(goods.getPrice());
        tvGoodsOriginPrice.setVisibility(activityType==66?View.GONE:View.VISIBLE);
        tvGoodsOriginPrice.setText(PriceUtils.parsePriceSign(goods.getOriginalPrice()));
        // The app-wide picture quality suffix is appended to the goods image URL. default_image is
        // used as the placeholder.
        FrescoUtils.getInstance().setImageUri(ivGoodsImg,  goods.getPic()+ MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.griditem_other_activity_goods;
    }
}
