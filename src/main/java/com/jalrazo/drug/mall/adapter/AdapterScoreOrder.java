/*
 * Lists points redemption orders and lets the user confirm receipt of a shipped one. convert uses
 * the order status to pick the status text, its colour and which of the two buttons appear. For
 * shipped orders it wires one button to the logistics screen and the other to confirmOrder.
 * confirmOrder posts the order id; on a successful response it marks the local order completed and
 * redraws the list instead of reloading it.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.ScoreOrder;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.order.ActivityLogisticsInfo;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description: 兑换记录
 */
public class AdapterScoreOrder extends BaseMyQuickAdapter<ScoreOrder, BaseViewHolder> {
	/**
	 * Dialog supplied by the hosting screen. It is shown when a confirm request starts and
	 * dismissed in both the success and the failure callback.
	 */
	private LoadingDialog smallDialog;

	public AdapterScoreOrder(Activity activity, List<ScoreOrder> datas, LoadingDialog smallDialog) {
		super(activity, R.layout.item_score_order, datas, R.drawable.img_coming_soon, "暂无记录");
		this.smallDialog = smallDialog;
	}

	@Override
	protected void convert(BaseViewHolder helper, final ScoreOrder order) {
		SimpleDraweeView ivScoreGoods = helper.getView(R.id.iv_score_goods);
		TextView tvOrderSn = helper.getView(R.id.tv_order_sn);
		TextView tvStatus = helper.getView(R.id.tv_status);
		TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
		TextView tvExchangeTime = helper.getView(R.id.tv_exchange_time);
		TextView tvPayScore = helper.getView(R.id.tv_pay_score);
		Button btnLogisticsInfo = helper.getView(R.id.btn_logistics_info);
		Button btnConfirmReceive = helper.getView(R.id.btn_confirm_receive);

		FrescoUtils.getInstance().setImageUri(ivScoreGoods, order.getGoodsPic(), R.drawable.default_image);

		tvOrderSn.setText("订单编号：" + order.getSn());
		tvGoodsName.setText(order.getGoodName());
		tvExchangeTime.setText("兑换时间：" + order.getOrderTime());
		tvPayScore.setText(order.getPayablePoints() + "积分");
		// Statuses 1 to 5 show pending payment, pending shipment, shipped, completed and
		// cancelled. The label appears only when orderType is 1 and is blank otherwise. Each
		// branch sets both buttons' visibility, so a row's buttons match its own status rather
		// than the last order bound to that view.
		if (order.getStatus() == 1) {
			btnConfirmReceive.setVisibility(View.GONE);
			btnLogisticsInfo.setVisibility(View.GONE);
			tvStatus.setText(order.getOrderType() == 1 ? "待支付" : "");
			tvStatus.setTextColor(activity.getResources().getColor(R.color.text_yellow));
		} else if (order.getStatus() == 2){
			btnConfirmReceive.setVisibility(View.GONE);
			btnLogisticsInfo.setVisibility(View.GONE);
			tvStatus.setText(order.getOrderType() == 1 ? "待发货" : "");
			tvStatus.setTextColor(activity.getResources().getColor(R.color.text_yellow));
		} else if (order.getStatus() == 3) {
			// Shipped orders always show the logistics button, while the confirm button appears
			// only for orderType 1.
			btnConfirmReceive.setVisibility(order.getOrderType() == 1 ? View.VISIBLE : View.GONE);
			btnLogisticsInfo.setVisibility(View.VISIBLE);
			tvStatus.setText(order.getOrderType() == 1 ? "待收货" : "");
			tvStatus.setTextColor(activity.getResources().getColor(R.color.text_yellow));

			btnConfirmReceive.setOnClickListener(v -> confirmOrder(order));
			// Passes the express number, express name and express name tag as the deliveryId,
			// expressName and logiCode extras.
			btnLogisticsInfo.setOnClickListener(v -> {
				Intent intent = new Intent(mContext, ActivityLogisticsInfo.class);
				intent.putExtra("deliveryId", order.getExpressSn());
				intent.putExtra("expressName", order.getExpressName());
				intent.putExtra("logiCode", order.getExpressNameTag());
				mContext.startActivity(intent);
			});
		} else if (order.getStatus() == 4) {
			btnConfirmReceive.setVisibility(View.GONE);
			btnLogisticsInfo.setVisibility(View.GONE);
			tvStatus.setText(order.getOrderType() == 1 ? "已完成" : "");
			tvStatus.setTextColor(activity.getResources().getColor(R.color.text_939));
		} else if (order.getStatus() == 5) {
			btnConfirmReceive.setVisibility(View.GONE);
			btnLogisticsInfo.setVisibility(View.GONE);
			tvStatus.setText(order.getOrderType() == 1 ? "已取消" : "");
			tvStatus.setTextColor(activity.getResources().getColor(R.color.text_939));
		}
	}

	/**
	 * Confirms receipt by posting the order id to the take endpoint.
	 */
	private void confirmOrder(final ScoreOrder order) {
		smallDialog.show();
		Map<String, String> map = new HashMap<>();
		map.put("id", order.getId());

		OKhttpUtils.getInstance().doPost(activity, "https://api.mall.example/blade-order/pointsorder/take", map, new JsonResponseHandler() {

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				smallDialog.dismiss();

				// Setting status 4 locally and calling notifyDataSetChanged re-runs convert. The
				// row then shows the completed label and hides both buttons without refetching the
				// list. A rejected response instead shows the message taken from the response.
				if (JsonUtil.getInstance().isSuccess(response)) {
					order.setStatus(4);
					notifyDataSetChanged();
				} else {
					ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
				}
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				ToastUtil.showToastWithImg(activity, error_msg, 30);
				smallDialog.dismiss();
			}
		});
	}

}
