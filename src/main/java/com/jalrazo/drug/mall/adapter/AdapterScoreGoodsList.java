/*
 * Binds each points-mall product to a grid cell with its image, name, stock, redeemed count,
 * minimum redemption quantity and price line, plus a marker shown when the user lacks enough
 * points. The base adapter supplies mContext and calls convert for each row it shows.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.ScoreGoods;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Description: 积分商城商品列表
 */
public class AdapterScoreGoodsList extends BaseMyQuickAdapter<ScoreGoods, BaseViewHolder> {
	public AdapterScoreGoodsList(Activity activity, List<ScoreGoods> datas) {
		// Hands the grid cell layout to the base adapter, along with a drawable and the message
		// 暂无数据.
		super(activity, R.layout.grid_item_score_goods, datas, R.drawable.img_coming_soon, "暂无数据");
	}

	@Override
	protected void convert(BaseViewHolder helper, final ScoreGoods goods) {
		SimpleDraweeView ivGoodsImg = helper.getView(R.id.iv_goods_img);
		TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
		TextView tvGoodsStorage = helper.getView(R.id.tv_goods_storage);
		TextView tvYiduiNum = helper.getView(R.id.tv_yidui_num);
		TextView tvNeedScore = helper.getView(R.id.tv_need_score);
		TextView tvMinNum = helper.getView(R.id.tv_min_num);
		TextView tvBuzu = helper.getView(R.id.tv_buzu);

		// payType 1 prices the item in points only, and payType 2 in points plus money. Both
		// strings are resource templates holding HTML markup, so they go through Html.fromHtml.
		// Any other payType leaves the price text untouched.
		if (goods.getPayType() == 1) {
			tvNeedScore.setText(Html.fromHtml(mContext.getResources().getString(R.string.text_need_score, goods.getPoints())));
		}else if (goods.getPayType() == 2){
			tvNeedScore.setText(Html.fromHtml(mContext.getResources().getString(R.string.text_need_score_and_money, goods.getPoints(), goods.getMoney() )));
		}

		// 积分不足
		tvBuzu.setVisibility(goods.getIsEnoughPoints() != 0 ? View.GONE : View.VISIBLE);

		tvGoodsName.setText(goods.getName());
		tvGoodsStorage.setText("库存" + goods.getStock());
		tvYiduiNum.setText("已兑" + goods.getSale());
		tvMinNum.setText(goods.getMinimumOrderQuantity() + "个起兑");

		FrescoUtils.getInstance().setImageUri(ivGoodsImg, goods.getPic(), R.drawable.default_image);
	}
}
