/*
 * Binds GoodsBean items into a two-column grid of combination-purchase products. Each cell has a
 * square picture, the name, a sales count, the price and a struck-through original price.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterGridABGoods extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {
	/**
	 * Side length in pixels of the square image cell, computed once from the window width.
	 */
	private int width;
	public AdapterGridABGoods(Activity context, List<GoodsBean> data) {
		super(context, R.layout.grid_item_ab_goods, data, R.drawable.img_coming_soon, "暂无数据");
		// Two columns share the window width minus 32dp. On a 1080px window where 32dp comes to
		// 96px, each cell is (1080-96)/2 = 492px.
		this.width = (ToolUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 32)) / 2;
	}

	@Override
	protected void convert(final BaseViewHolder helper, final GoodsBean goods) {
		RelativeLayout rlGoodsImg = helper.getView(R.id.rl_goods_img);
		SimpleDraweeView ivGoodsImg = helper.getView(R.id.iv_goods_img);
		TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
		TextView tvGoodsSales = helper.getView(R.id.tv_goods_sales);
		TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
		TextView tvGoodsOriginPrice = helper.getView(R.id.tv_goods_origin_price);
		// The picture URL is the goods path with the application's picture-quality suffix
		// appended, and default_image is passed as the third argument.
		FrescoUtils.getInstance().setImageUri(ivGoodsImg, goods.getPic() + MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
		rlGoodsImg.setLayoutParams(new LinearLayout.LayoutParams(this.width, this.width));
		tvGoodsName.setText(goods.getName());
		tvGoodsSales.setText("已有" + goods.getSales() + "人组合购");
		tvGoodsPrice.setText(PriceUtils.parsePriceSign(goods.getPrice()));
		tvGoodsOriginPrice.setText(PriceUtils.parsePriceSign(goods.getOriginalPrice()));
		// OR-ing in the strike-through flag keeps the TextView's other paint flags.
		tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
	}
}
