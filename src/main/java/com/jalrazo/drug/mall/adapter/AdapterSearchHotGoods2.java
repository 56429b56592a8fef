/*
 * Lists hot-selling goods from fourth place on, with a rank number beside each name.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 第4名起的热销，序号从4开始
 */
public class AdapterSearchHotGoods2 extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {
	public AdapterSearchHotGoods2(Activity activity, List<GoodsBean> datas) {
		super(activity, R.layout.item_search_hot_goods2, datas, false);
	}

	@Override
	protected void convert(BaseViewHolder helper, GoodsBean goods) {
		TextView tvOrder = helper.getView(R.id.tv_order);
		TextView tvGoodsName = helper.getView(R.id.tv_goods_name);

		tvGoodsName.setText(goods.getName());
		// The rank is the adapter position plus 4, so the first row (position 0) reads 4 and the
		// third row reads 6, continuing after the top three.
		tvOrder.setText(String.valueOf(helper.getAdapterPosition() + 4));
	}
}
