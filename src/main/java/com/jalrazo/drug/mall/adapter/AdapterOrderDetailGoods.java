/*
 * Binds one ordered item per row of an order-detail list into the item_order_detail_goods layout.
 * convert looks up the row's views and loads the item picture through Fresco with the app's
 * quality suffix appended. It then fills the name, price, count, valid date, maker and subtotal,
 * and shows a gift or prize tag and the refund lines only when the item calls for them. Every
 * optional view is set in both branches, so a recycled row never keeps the previous item's state.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.OrderGoods;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterOrderDetailGoods extends BaseMyQuickAdapter<OrderGoods,BaseViewHolder> {

	public AdapterOrderDetailGoods(Activity context, List<OrderGoods> datas) {
		super(context,R.layout.item_order_detail_goods, datas);
	}

	@Override
	protected void convert(final BaseViewHolder helper, final OrderGoods item) {
		SimpleDraweeView goodsImg = helper.getView(R.id.iv_goods_img);
		TextView giftTag = helper.getView(R.id.tv_tag_gift);
		TextView goodsName = helper.getView(R.id.tv_goods_name);
		TextView goodsPd = helper.getView(R.id.tv_goods_pd);
		TextView goodsFactory = helper.getView(R.id.tv_goods_factory);
		TextView goodsNum = helper.getView(R.id.tv_goods_num);
		TextView goodsPrice = helper.getView(R.id.tv_goods_price);
		TextView totalAmount = helper.getView(R.id.tv_total_amount);

		// 退款商品数量和金额
		TextView refundAmount = helper.getView(R.id.tv_refund_amount);
		TextView refundCount = helper.getView(R.id.tv_refund_count);

		// 药品图片，计算图片质量
		FrescoUtils.getInstance().setImageUri(goodsImg, item.getGoodsPic() + MyApplication.getInstance().getPicQuality(),
				R.drawable.default_image);

		// Type 1 shows the gift label, and types 2 and 11 share the prize label. Any other type
		// hides the tag with GONE, which also drops a tag a reused row showed before.
		if (item.getGoodsType() == 1) {
			giftTag.setVisibility(View.VISIBLE);
			// 显示赠品
			giftTag.setText("赠品");
		} else if (item.getGoodsType() == 2) {
			giftTag.setVisibility(View.VISIBLE);
			giftTag.setText("奖品");
		} else if (item.getGoodsType() == 11) {
			giftTag.setVisibility(View.VISIBLE);
			giftTag.setText("奖品");
		} else {
			giftTag.setVisibility(View.GONE);
		}

		// The count is turned into a String and passed with the unit original price to Arith.mul,
		// and the result follows the subtotal label.
		totalAmount.setText("小计：¥" + Arith.mul(item.getOriginalPrice(), String.valueOf(item.getGoodsCount())));

		goodsName.setText(item.getGoodsName() + " " + item.getSpecification());
		goodsPrice.setText(PriceUtils.parsePriceSign(item.getOriginalPrice()));
		goodsNum.setText("x" + item.getGoodsCount());
		String validDate = item.getValidDate();
		// When NullUtil.isStringEmpty reports the valid date empty, the placeholder 暂无 is shown
		// instead of the raw value.
		goodsPd.setText("效期优于：" + (NullUtil.isStringEmpty(validDate) ? "暂无" : validDate));
		goodsFactory.setText("厂家：" + item.getManufacturerName());

		// The refund lines appear only for a refund count above zero. A count of 0 hides both
		// lines, which also clears them from a reused row.
		if (item.getRefundCount() > 0) {
			refundAmount.setVisibility(View.VISIBLE);
			refundCount.setVisibility(View.VISIBLE);

			refundAmount.setText("退款：¥" + item.getRefundAmount());
			refundCount.setText("退货数量：x" + item.getRefundCount());
		} else {
			refundAmount.setVisibility(View.GONE);
			refundCount.setVisibility(View.GONE);
		}

	}
}
