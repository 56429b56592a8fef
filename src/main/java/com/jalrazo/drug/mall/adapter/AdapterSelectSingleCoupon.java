/*
 * Binds one coupon row inside a coupon group and decides whether it may be selected, given which
 * other coupon kinds are already chosen. The owning adapter sets the selection and stacking flags
 * before attaching this adapter. initView then computes checkEnable from the coupon type and those
 * flags, greys the row when it is not selectable, and sends taps either to the item click listener
 * or to a warning toast.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;

import java.util.List;

public class AdapterSelectSingleCoupon extends CShawnAdapter<Coupon> {
	private String recommendCouponId;
	/**
	 * Recomputed per row in initView for types 0 to 3; a row of any other type keeps the value
	 * left by the previously bound row.
	 */
	private boolean checkEnable;  // 是否可选择
	/**
	 * Left at these true defaults, the flags would make every coupon of types 0 to 3 unselectable;
	 * AdapterSelectOrderCoupon sets all of them before attaching the adapter.
	 */
	private boolean isSelectSpec = true;      // 是否选择了多品优惠券
	private boolean isSelectCommon = true;    // 是否选择了通用优惠券
	private boolean isSelectSingle = true;    // 是否选择了单品优惠券
	private boolean checkedSingleCouponSuper; // 单品优惠券是否能和通用券叠加
	private boolean checkedSpecCouponSuper;   // 当前多品券是否能和通用券叠加


	private OnItemClickListener onItemClickListener;

	public AdapterSelectSingleCoupon(Activity context, List<Coupon> datas, String recommendCouponId) {
		super(context, datas);
		checkEnable = true;
		this.recommendCouponId = recommendCouponId;
	}

	public void setSelectSpec(boolean selectSpec) {
		isSelectSpec = selectSpec;
	}

	public void setSelectCommon(boolean selectCommon) {
		isSelectCommon = selectCommon;
	}

	public void setSelectSingle(boolean selectSingle) {
		isSelectSingle = selectSingle;
	}

	public void setCheckedSingleCouponSuper(boolean checkedSingleCouponSuper) {
		this.checkedSingleCouponSuper = checkedSingleCouponSuper;
	}

	public void setCheckedSpecCouponSuper(boolean checkedSpecCouponSuper) {
		this.checkedSpecCouponSuper = checkedSpecCouponSuper;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	protected void initView(CShawnViewHolder holder, int position, Coupon coupon) {
		LinearLayout llCouponLeft = holder.getView(R.id.ll_coupon_left);
		TextView tvRenminbi = holder.getView(R.id.tv_renminbi);
		TextView tvCouponAmount = holder.getView(R.id.tv_coupon_amount);
		TextView tvFullAmount = holder.getView(R.id.tv_full_amount);
		TextView tvCouponName = holder.getView(R.id.tv_coupon_name);
		TextView tvCouponType = holder.getView(R.id.tv_coupon_type);
		TextView tvCouponDate = holder.getView(R.id.tv_coupon_date);
		TextView tvDefaultRecommend = holder.getView(R.id.tv_default_recommed);
		ImageView ivCheckCoupon = holder.getView(R.id.iv_check_coupon);

		// 单品优惠券是否可选
		if (coupon.getCouponType() == 1) {
			// For example, isSelectSpec false, isSelectCommon true and superimposeStatus 0 give
			// checkEnable false for a type 1 coupon.
			if (isSelectSpec) { // 已选择多品优惠券时，单品优惠券不可选
				checkEnable = false;
			} else {
				if (isSelectCommon) {
					// 已选择通用券时，只有可叠加的优惠券可选
					if (coupon.getSuperimposeStatus() == 1) {
						checkEnable = true;
					} else {
						checkEnable = false;
					}
				} else {
					// 未选择通用券时可选
					checkEnable = true;
				}
			}
		}

		// 多品/品类优惠券是否可选
		if (coupon.getCouponType() == 2 || coupon.getCouponType() == 3) {
			// Mirrors the type 1 rule with the single-product and multi-product roles swapped,
			// treating types 2 and 3 identically.
			if (isSelectSingle) { // 已选择单品优惠券时，多品优惠券不可选
				checkEnable = false;

			} else if (isSelectCommon) { // 已选择通用券时，只有可叠加的优惠券可选
				if (coupon.getSuperimposeStatus() == 1) {
					checkEnable = true;
				} else {
					checkEnable = false;
				}
			} else {   // 未选择通用券时可选
				checkEnable = true;
			}
		}

		// 通用优惠券是否可选
		if (coupon.getCouponType() == 0) {
			// For example, isSelectSingle false, isSelectSpec true and checkedSpecCouponSuper
			// false disable general coupons; setting checkedSpecCouponSuper to true makes them
			// selectable again.
			if (isSelectSingle && !checkedSingleCouponSuper) { // 选择了单品优惠券，且单品优惠券不能叠加
				checkEnable = false;
			} else if (isSelectSpec && !checkedSpecCouponSuper) { // 选择了多品优惠券，且多品优惠券不能叠加
				checkEnable = false;
			} else {    // 单品/多品优惠券都能和通用券叠加
				checkEnable = true;
			}
		}

		ivCheckCoupon.setImageResource(coupon.isChecked() ? R.drawable.ic_check : R.drawable.circle_gray);

		// The recommended tag follows isCheckedAndroid, which is separate from the isChecked value
		// that drives the tick icon.
		tvDefaultRecommend.setVisibility(coupon.isCheckedAndroid() ? View.VISIBLE : View.GONE);
		UnitSociax.showCouponInfo(coupon, tvFullAmount, tvCouponAmount, tvCouponType, tvRenminbi);
		// Long amounts shrink the font: amount text of six or more characters, such as 100.00,
		// uses size 22, while shorter text, such as 50, uses 30.
		tvCouponAmount.setTextSize(tvCouponAmount.getText().length() >= 6 ? 22 : 30);
		tvCouponName.setText(coupon.getCouponName());
		// A validEndTimeFlag of -1 ends the date range at validEndTime; any other value ends it at
		// failureTime.
		if (coupon.getValidEndTimeFlag() == -1) {
			tvCouponDate.setText("使用时间：" + TimeHelper.getYYYYMMddTime(coupon.getValidStartTime()) + "-" + TimeHelper.getYYYYMMddTime(coupon.getValidEndTime()));
		} else {
			tvCouponDate.setText("使用时间：" + TimeHelper.getYYYYMMddTime(coupon.getValidStartTime()) + "-" + TimeHelper.getYYYYMMddTime(coupon.getFailureTime()));
		}

		// Both branches set the same five properties, so the row's look depends only on
		// checkEnable.
		if (checkEnable) {
			llCouponLeft.setBackgroundResource(R.drawable.round4dp_gradient_orange);
			tvCouponName.setTextColor(mActivity.getResources().getColor(R.color.text_333));
			tvCouponDate.setTextColor(mActivity.getResources().getColor(R.color.text_666));
			tvCouponType.setTextColor(Color.parseColor("#ec7359"));
			tvCouponType.setBackgroundResource(R.drawable.round2dp_light_yellow);
		} else {
			llCouponLeft.setBackgroundResource(R.drawable.round4dp_gray_bbb);
			tvCouponName.setTextColor(mActivity.getResources().getColor(R.color.text_999));
			tvCouponDate.setTextColor(mActivity.getResources().getColor(R.color.text_999));
			tvCouponType.setTextColor(mActivity.getResources().getColor(R.color.text_999));
			tvCouponType.setBackgroundResource(R.drawable.stroke_round2dp_gray_999);
		}

		// 可选时点击回调选择优惠券；不可选时点击提示不能叠加使用
		if (checkEnable) {
			// onItemClickListener is called without a null check, so it must be set before a
			// selectable row is tapped.
			holder.getConvertView().setOnClickListener(v -> onItemClickListener.onItemClick(coupon));
		} else {
			holder.getConvertView().setOnClickListener(v -> ToastUtil.showToastWithImg(mActivity, "不能和当前已选优惠券叠加使用", 30));
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_order_select_single_coupon;
	}

	public interface OnItemClickListener {
		void onItemClick(Coupon coupon);
	}
}
