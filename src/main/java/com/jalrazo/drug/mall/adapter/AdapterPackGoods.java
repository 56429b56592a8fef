/*
 * Binds the goods cells of a package listing: name, specification, manufacturer, price and image,
 * with the text block sized to half the window. The price layout depends on the hosting screen.
 * Inside ActivityGroupGoodsDetail the promotion price is the main price and the regular price is
 * struck through beside it. Everywhere else only the regular price is shown.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.ui.group.ActivityGroupGoodsDetail;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterPackGoods extends CShawnAdapter<GoodsBean> {
    public AdapterPackGoods(Context mContext, List<GoodsBean> adsList) {
        super(mContext, adsList);
    }

    @Override
    protected void initView(final CShawnViewHolder holder, int position, GoodsBean goods) {
        LinearLayout llText = holder.getView(R.id.ll_text);
        SimpleDraweeView ivGoodsImg = holder.getView(R.id.iv_goods_img);
        TextView tvGoodsName =holder.getView(R.id.tv_goods_name);
        TextView tvGoodsSpec =holder.getView(R.id.tv_goods_spec);
        TextView tvGoodsFactory =holder.getView(R.id.tv_goods_factory);
        TextView tvGoodsPrice =holder.getView(R.id.tv_goods_price);
        TextView tvGoodsOriginPrice =holder.getView(R.id.tv_goods_origin_price);
        tvGoodsName.setText(goods.getName());
        tvGoodsSpec.setText(goods.getSpecification());
        tvGoodsFactory.setText(goods.getManufacturerName());
        // The screen type comes from mContext, so the same adapter shows two price layouts
        // depending on which Activity built it. Both branches set the original price's visibility,
        // so a recycled cell never keeps the other mode's state.
        if (mContext instanceof ActivityGroupGoodsDetail) {
            tvGoodsOriginPrice.setVisibility(View.VISIBLE);
            tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//加删除线
            tvGoodsOriginPrice.setText(PriceUtils.parsePriceSign(goods.getPrice()));
            tvGoodsPrice.setText(PriceUtils.parsePriceSign(goods.getPromotionPrice()));
        } else {
            tvGoodsOriginPrice.setVisibility(View.GONE);
            tvGoodsPrice.setText(PriceUtils.parsePriceSign(goods.getPrice()));
        }
        FrescoUtils.getInstance().setImageUri(ivGoodsImg, goods.getPic(), R.drawable.default_image);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llText.getLayoutParams();
        // The text block is resized on every bind to half of (window width − 36dp). With 1080px
        // and a density of 3, that is (1080 − 108) / 2 = 486px. The cast needs ll_text's parent to
        // be a LinearLayout.
        params.width = (ToolUtil.getWindowWidth(mContext) - DensityUtil.dip2px(mContext, 36)) / 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.griditem_pack_goods;
    }
}
