/*
 * Lists coupons that can be claimed, binding each Coupon into item_goods_coupon_list with its
 * amount, threshold, validity range and a collapsible detail panel. The claim button passes the
 * coupon id to the receiveCoupon endpoint through getCoupon. On success it shows a toast and, when
 * the host activity is ActivityGoodsDetail, calls its initData(true). The bound Coupon itself is
 * never changed here, so the button state only changes when the list is rebound.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdapterGoodsCouponList extends BaseMyQuickAdapter<Coupon, BaseViewHolder> {
	public AdapterGoodsCouponList(Activity context, List<Coupon> data) {
		super(context, R.layout.item_goods_coupon_list, data, R.drawable.img_no_coupon,
				"暂无优惠券");
	}

	@Override
	protected void convert(final BaseViewHolder helper, final Coupon coupon) {
		TextView tvRenminbi = helper.getView(R.id.tv_renminbi);
		TextView tvCouponAmount = helper.getView(R.id.tv_coupon_amount);
		TextView tvFullAmount = helper.getView(R.id.tv_full_amount);
		TextView tvCouponName = helper.getView(R.id.tv_coupon_name);
		TextView tvCouponType = helper.getView(R.id.tv_coupon_type);
		TextView tvCouponDate = helper.getView(R.id.tv_coupon_date);
		TextView tvCouponSn = helper.getView(R.id.tv_coupon_sn);
		TextView tvCouponDesc = helper.getView(R.id.tv_coupon_desc);
		LinearLayout llCouponDesc = helper.getView(R.id.ll_coupon_desc);
		RelativeLayout rlArrow = helper.getView(R.id.rl_arrow);
		ImageView arrow = helper.getView(R.id.arrow);
		View dashLine = helper.getView(R.id.dash_line);
		Button btnUseCoupon = helper.getView(R.id.btn_use_coupon);
		// A remaining claim count of zero or less disables the button and labels it as claimed.
		// Both branches set the enabled state and the text because holders are recycled.
		if (coupon.getCanReceiveNum() <= 0) {
			btnUseCoupon.setEnabled(false);
			btnUseCoupon.setText("已领取");
		} else {
			btnUseCoupon.setEnabled(true);
			btnUseCoupon.setText("立即领取");
		}
		btnUseCoupon.setOnClickListener(
				v -> getCoupon(coupon)
		);
		UnitSociax.showCouponInfo(coupon, tvFullAmount, tvCouponAmount, tvCouponType, tvRenminbi);
		// Long amounts get a smaller font: "100.00" has six characters and is drawn at 22, while
		// "50" is drawn at 30. The text comes from showCouponInfo, so this line must run after
		// that call.
		tvCouponAmount.setTextSize(tvCouponAmount.getText().length() >= 6 ? 22 : 30);
		tvCouponName.setText(coupon.getCouponName());
		rlArrow.setOnClickListener(
				v -> {
					// The detail panel's own visibility holds the toggle state. The coupon number
					// and description are filled in only when the panel opens.
					if (llCouponDesc.getVisibility() == View.VISIBLE) {
						llCouponDesc.setVisibility(View.GONE);
						dashLine.setVisibility(View.GONE);
						arrow.setImageResource(R.drawable.arrow_down_gray2);
					} else {
						llCouponDesc.setVisibility(View.VISIBLE);
						dashLine.setVisibility(View.VISIBLE);
						arrow.setImageResource(R.drawable.arrow_up_gray);
						tvCouponSn.setText("券编号：" + coupon.getId());
						tvCouponDesc.setText("说明：" + coupon.getCouponDescription());
					}
				});
		tvCouponDate.setText(TimeHelper.getYYYYMMddTime(coupon.getValidStartTime()) + "-" + TimeHelper
				.getYYYYMMddTime(coupon.getValidEndTime()));
	}

	//领取优惠券
	private void getCoupon(final Coupon coupon) {
		// The coupon id is the only request parameter. activity is the host Activity held by the
		// base adapter.
		Map<String, String> map = new HashMap<>();
		map.put("id", coupon.getId());
		OKhttpUtils.getInstance().doGet(activity, "https://api.shop.example/blade-coupon/coupon/baseInfo/receiveCoupon", map, new
				JsonResponseHandler() {
					@Override
					public void onSuccess(int statusCode, JSONObject response) {
						// onSuccess only means JSON came back; JsonUtil.isSuccess decides whether
						// the claim worked. Otherwise the response's message, defaulting to "", is
						// shown in the toast.
						if (JsonUtil.getInstance().isSuccess(response)) {
							ToastUtil.showToastWithImg(activity, "领取成功",
									10);
							// Only an ActivityGoodsDetail host gets initData(true) after a claim;
							// any other host keeps the row as it was bound.
							if (activity instanceof ActivityGoodsDetail) {
								((ActivityGoodsDetail) activity).initData(true);
							}
						} else {
							ToastUtil.showToastWithImg(activity, JsonUtil.getInstance()
									.getMsgFromResponse(response, ""), 30);
						}
					}

					@Override
					public void onFailure(int statusCode, String error_msg) {
						// Request failures show the handler's error text, using the same toast
						// style as a rejected claim.
						ToastUtil.showToastWithImg(activity, error_msg, 30);
					}
				});
	}
}
