/*
 * Binds newly listed GoodsBean items into a two-column grid showing the picture, name, listing
 * time, specification lines and price. When numPrice holds discount tiers, the last tier fills a
 * special-price panel with the price after the tier, the tier price and a total-saving text, and
 * the member price is shown struck through.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.AreaBean;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterGridNewArrival extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {
	/**
	 * Side of the square image cell, (window width - 32dp) / 2 pixels, computed once in the
	 * constructor.
	 */
	private int width;

	public AdapterGridNewArrival(Activity context, List<GoodsBean> data) {
		// Unlike the other grid adapters here, only the layout and the data are passed to the base
		// adapter.
		super(context, R.layout.grid_item_new_arrival, data);
		this.width = (ToolUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 32)) / 2;
	}

	@Override
	protected void convert(final BaseViewHolder helper, final GoodsBean goods) {
		RelativeLayout rlGoodsImg = helper.getView(R.id.rl_goods_img);
		SimpleDraweeView ivMedicineImg = helper.getView(R.id.iv_medicine_img);
		TextView tvMedicineName = helper.getView(R.id.tv_medicine_name);
		TextView tvMedicineSpec = helper.getView(R.id.tv_medicine_spec);
		TextView tvMedicinePartSpec = helper.getView(R.id.tv_medicine_part_spec);
		TextView tvMedicineSalePrice = helper.getView(R.id.tv_medicine_sale_price);
		TextView tvOnlineTime = helper.getView(R.id.tv_online_time);
		RelativeLayout rlSpecial = helper.getView(R.id.rl_special);
		TextView tvSpecialPrice = helper.getView(R.id.tv_special_price);
		TextView tvSpecialNumbprice = helper.getView(R.id.tv_tv_special_numbprice);
		TextView tvSpecialInfo = helper.getView(R.id.tv_tv_special_info);
		TextView tvGoodsOriginPrice = helper.getView(R.id.tv_goods_origin_price);
		// The cell is resized on every bind, so recycled cells stay square at the computed width.
		rlGoodsImg.setLayoutParams(new LinearLayout.LayoutParams(this.width, this.width));
		FrescoUtils.getInstance().setImageUri(ivMedicineImg, goods.getPic() + MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
		tvMedicineName.setText(goods.getName());
		tvOnlineTime.setText("上线时间：" + goods.getCreateTimeFromat());
		tvMedicineSpec.setText("规格：" + goods.getSpecification());
		tvMedicinePartSpec.setText("件装规格：" + goods.getPartSpecification());
		// The sale price always shows getPrice(); the tier data below only affects the special
		// panel.
		tvMedicineSalePrice.setText(PriceUtils.parsePriceSign(goods.getPrice()));
		if (!NullUtil.isStringEmpty(goods.getNumPrice())){
			// An empty numPrice skips parsing, and an empty parsed list hides the panel.
			List<AreaBean> areaList= JsonUtil.GsonToList(goods.getNumPrice(), AreaBean.class);
			if (!NullUtil.isListEmpty(areaList)){
				rlSpecial.setVisibility(View.VISIBLE);
				// Only the last tier is used. With tiers [num 2, price 1] and [num 5, price 2] and
				// a member price of 10, the panel shows 8 and 2, and the text reads 立减40元 (5×10
				// minus 5×2).
				String price = areaList.get(areaList.size()-1).getPrice();
				String num = areaList.get(areaList.size()-1).getNum();
				tvSpecialPrice.setText(Arith.sub(goods.getMemberPrice(),price+""));
				tvSpecialNumbprice.setText(price+"");
				//商品原价*数量-折扣金额*数量
				String sub = Arith.mul(price + "", num + "");
				String gmPrice = Arith.mul(goods.getMemberPrice(), num + "");//会员总价
				tvSpecialInfo.setText("买"+ num +goods.getUnit()+"立减"+Arith.sub(gmPrice,sub)+"元");

				tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				tvGoodsOriginPrice.setText(PriceUtils.parsePriceSign(goods.getMemberPrice()));

			}else {
				rlSpecial.setVisibility(View.GONE);
			}
		}else {
			rlSpecial.setVisibility(View.GONE);
		}


	}
}
