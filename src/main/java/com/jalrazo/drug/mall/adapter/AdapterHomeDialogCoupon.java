/*
 * Binds one coupon row in a home-page dialog. UnitSociax.showCouponInfo fills the amount,
 * condition, currency-sign and type views, and then the type label is overwritten from the
 * coupon's type code.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterHomeDialogCoupon extends BaseMyQuickAdapter<Coupon, BaseViewHolder> {

    public AdapterHomeDialogCoupon(Activity context, List<Coupon> data) {
        super(context, R.layout.item_home_dialog_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon coupon) {
        TextView tv_renminbi = helper.getView(R.id.tv_renminbi);//人民币符号
        TextView tv_coupon_amount = helper.getView(R.id.tv_coupon_amount);//优惠券面值(立减)/折扣(打折)
        TextView tv_full_amount = helper.getView(R.id.tv_full_amount);//使用条件(满XX金额使用)
        TextView tv_coupon_type = helper.getView(R.id.tv_coupon_type);//优惠券类型

        UnitSociax.showCouponInfo(coupon, tv_full_amount, tv_coupon_amount, tv_coupon_type, tv_renminbi);

        // Codes 0 to 4 each map to a fixed label. Any other code keeps the text that
        // showCouponInfo wrote, so this block has to run after that call.
        if (coupon.getCouponType() == 0) {
            tv_coupon_type.setText("全场通用券");
        } else if (coupon.getCouponType() == 1) {
            tv_coupon_type.setText("单品券");
        } else if (coupon.getCouponType() == 2) {
            tv_coupon_type.setText("多品券");
        } else if (coupon.getCouponType() == 3) {
            tv_coupon_type.setText("品类券");
        } else if (coupon.getCouponType() == 4) {
            tv_coupon_type.setText("未购券");
        }
    }
}
