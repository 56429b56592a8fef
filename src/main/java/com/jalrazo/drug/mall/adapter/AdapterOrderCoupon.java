/*
 * Binds the coupons offered on an order, reusing the item_order_select_coupon layout.
 * showCouponInfo fills the amount, threshold, type and currency, and the name, validity range and
 * a check mark follow. The check mark view is always visible; only its image reflects whether the
 * coupon is checked.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.UnitSociax;

import java.util.List;

/**
 * 订单优惠券信息
 */

public class AdapterOrderCoupon extends CShawnAdapter<Coupon> {
    public AdapterOrderCoupon(Context context, List<Coupon> mFriendList) {
        super(context, mFriendList);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, Coupon coupon) {
        TextView tv_renminbi = holder.getView(R.id.tv_renminbi);
        TextView tv_coupon_name = holder.getView(R.id.tv_coupon_name);
        TextView tv_coupon_type = holder.getView(R.id.tv_coupon_type);
        TextView tv_full_amount = holder.getView(R.id.tv_full_amount);
        TextView tv_coupon_date = holder.getView(R.id.tv_coupon_date);
        TextView tv_coupon_amount = holder.getView(R.id.tv_coupon_amount);
        ImageView iv_check_coupon = holder.getView(R.id.iv_check_coupon);

        UnitSociax.showCouponInfo(coupon,tv_full_amount,tv_coupon_amount,tv_coupon_type,tv_renminbi);
        tv_coupon_name.setText(coupon. getCouponName());
        // Unlike AdapterMyCouponList, the range always ends at validEndTime, with no check of the
        // end-time flag.
        tv_coupon_date.setText(TimeHelper.getYYYYMMddTime(coupon.getValidStartTime()) + "-" + TimeHelper.getYYYYMMddTime(coupon.getValidEndTime()));
        // Example: an amount text of six or more characters, such as "100.00", drops to 22sp;
        // shorter texts stay at 30sp.
        tv_coupon_amount.setTextSize(tv_coupon_amount.getText().length() >= 6 ? 22f : 30f);//优惠券面额太长变小字体
        iv_check_coupon.setVisibility(View.VISIBLE);
        // Unchecked coupons get a transparent image, so the mark keeps its space while showing
        // nothing.
        iv_check_coupon.setImageResource(coupon.isChecked() ? R.drawable.check_white_triangle : R.drawable.transparent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_order_select_coupon;
    }
}
