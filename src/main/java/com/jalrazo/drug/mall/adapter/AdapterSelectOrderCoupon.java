/*
 * Shows the order page's coupon groups, one row per group, each with its own nested list of
 * coupons. The five flags record which coupon kinds are selected and whether the chosen ones may
 * stack with a general coupon. Every group row builds a fresh inner adapter seeded with these
 * flags. A tap in any inner list updates the coupon and the flags, redraws all groups so each
 * inner list recomputes which coupons are selectable, then notifies the listener.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.entity.CouponLists;

import java.util.List;

/**
 * Description:订单确认页面，选择优惠券适配器
 */
public class AdapterSelectOrderCoupon extends CShawnAdapter<CouponLists> {
	private boolean isSelectSingle;    // 是否选择了单品优惠券
	private boolean isSelectSpec;      // 是否选择了多品优惠券
	private boolean isSelectCommon;    // 是否选择了通用优惠券
	private boolean checkedSingleCouponSuper;  // 单品优惠券是否支持通用优惠券叠加
	private boolean checkedSpecCouponSuper;    // 多品优惠券是否支持通用优惠券叠加

	private OnCheckCouponListener onCheckCouponListener;

	public AdapterSelectOrderCoupon(Activity context, List<CouponLists> datas,
	                                boolean isSelectSingle, boolean isSelectSpec, boolean isSelectCommon, boolean checkedSingleCouponSuper, boolean checkedSpecCouponSuper) {
		super(context, datas);
		this.isSelectSingle = isSelectSingle;
		this.isSelectSpec = isSelectSpec;
		this.isSelectCommon = isSelectCommon;
		this.checkedSingleCouponSuper = checkedSingleCouponSuper;
		this.checkedSpecCouponSuper = checkedSpecCouponSuper;

		// 每组优惠券中第一张已选中的优惠券作为该组的推荐优惠券
		for (CouponLists lists : datas) {
			for (Coupon coupon : lists.getCouponList()) {
				if (coupon.isChecked()) {
					lists.setRecommendId(coupon.getId());
					// Stopping at the first match keeps one recommended id per group, even when
					// several coupons arrive already checked.
					break;
				}
			}
		}
	}

	public void setOnCheckCouponListener(OnCheckCouponListener listener) {
		onCheckCouponListener = listener;
	}

	@Override
	protected void initView(CShawnViewHolder holder, int position, CouponLists couponListList) {
		TextView tvCouponCount = holder.getView(R.id.tv_coupon_count);
		ListView lvCoupon = holder.getView(R.id.lv_coupon);

		if (couponListList.getCouponType() == 0) {
			// The header counts every coupon in the group; for example, a general group holding 3
			// coupons reads 通用券 (3张).
			tvCouponCount.setText("通用券 (" + couponListList.getCouponList().size() + "张)");
		} else if (couponListList.getCouponType() == 2) {
			tvCouponCount.setText("多品/品类券  (" + couponListList.getCouponList().size() + "张)");
		} else if (couponListList.getCouponType() == 4) {
			tvCouponCount.setText("未购券 (" + couponListList.getCouponList().size() + "张)");
		}

		// A new inner adapter is built on each bind, so the flags copied below are the values
		// current at this redraw.
		AdapterSelectSingleCoupon mAdapter = new AdapterSelectSingleCoupon(mActivity, couponListList.getCouponList(), couponListList.getRecommendId());

		mAdapter.setSelectSingle(isSelectSingle);
		mAdapter.setSelectSpec(isSelectSpec);
		mAdapter.setSelectCommon(isSelectCommon);

		mAdapter.setCheckedSingleCouponSuper(checkedSingleCouponSuper);
		mAdapter.setCheckedSpecCouponSuper(checkedSpecCouponSuper);

		lvCoupon.setAdapter(mAdapter);

		onItemClick(mAdapter, couponListList.getCouponList());
	}

	private void onItemClick(AdapterSelectSingleCoupon mAdapter, List<Coupon> couponList) {
		// Tapping a checked coupon unchecks only that coupon. Tapping an unchecked one first
		// clears every coupon in the same group, so afterwards it is the group's only checked
		// coupon. Types 2 and 3 both count as the multi-product kind.
		mAdapter.setOnItemClickListener(coupon -> {
			if (coupon.isChecked()) {
				coupon.setChecked(false);

				// 取消选择时，清除对应类型的已选状态
				if (coupon.getCouponType() == 0) {
					isSelectCommon = false;
				}

				if (coupon.getCouponType() == 2 || coupon.getCouponType() == 3) {
					isSelectSpec = false;
				}
			} else {
				for (Coupon item : couponList) {
					item.setChecked(false);
				}

				coupon.setChecked(true);
				if (coupon.getCouponType() == 0) {
					isSelectCommon = true;
				}

				if (coupon.getCouponType() == 2 || coupon.getCouponType() == 3) {
					mAdapter.setSelectSpec(true);  // 标记已选择多品优惠券
					isSelectSpec = true;
					// Records whether this multi-product coupon allows stacking (superimposeStatus
					// 1), which decides on the next redraw whether general coupons stay
					// selectable.
					checkedSpecCouponSuper = coupon.getSuperimposeStatus() == 1 ? true : false; // 是否允许通用叠加
				}
			}

			// 更新优惠券列表的数据（所有优惠券适配器都需要更新）
			notifyDataSetChanged();
			mAdapter.notifyDataSetChanged();

			if (onCheckCouponListener != null) {
				onCheckCouponListener.checkCoupon();
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_order_select_order_coupon;
	}


	public interface OnCheckCouponListener {
		void checkCoupon();
	}
}
