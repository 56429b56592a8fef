/*
 * Describes each gift coupon in a row with its quantity, the condition and discount text, and the
 * scope of goods it applies to. The condition text branches first on use condition, then on
 * promotion method (amount off or discount). For count-based conditions it also branches on coupon
 * type, which picks the wording SKU, category or unbought goods. A separate branch on coupon type
 * sets the applicable-scope label. Combinations outside the listed values set no text.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.Coupon;

import java.util.List;

public class AdapterGiftCoupon extends CShawnAdapter<Coupon> {


    public AdapterGiftCoupon(Context mContext, List<Coupon> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, Coupon coupon) {

        TextView tvCouponName = holder.getView(R.id.tv_coupon_name);
        TextView tvFullAmount = holder.getView(R.id.tv_full_amount);
        TextView tvCouponCount = holder.getView(R.id.tv_coupon_count);

        // The count is shown with the sheet unit, for example 3 becomes "3张".
        tvCouponCount.setText(coupon.getTmpCount() + "张");

        // Worked example: use condition 1, method 0, threshold 100 and value 10 produce
        // "满100元减10元". Method 1 with value 9 produces "满100元享9折".
        if (coupon.getUseCondition() == 0) { // 无门槛
            if (coupon.getPromotionMethod() == 0) { // 金额优惠
                tvFullAmount.setText("无门槛" + coupon.getPromotionValue() + "元优惠券");
            } else if (coupon.getPromotionMethod() == 1) { // 打折优惠
                tvFullAmount.setText("无门槛" + coupon.getPromotionValue() + "折优惠券");
            }
        } else if (coupon.getUseCondition() == 1) { // 满金额
            if (coupon.getPromotionMethod() == 0) { // 金额优惠
                tvFullAmount.setText("满" + coupon.getUseAmountCondition() + "元减" + coupon.getPromotionValue() + "元");
            } else if (coupon.getPromotionMethod() == 1) { // 打折优惠
                tvFullAmount.setText("满" + coupon.getUseAmountCondition() + "元享" + coupon.getPromotionValue() + "折");
            }
        } else if (coupon.getUseCondition() == 2) { // 满件数
            // Count-based conditions take their wording from the coupon type, and only types 2, 3
            // and 4 have text. For example, type 3 with a count of 5 and value 20 reads
            // "满5种品类减20元".
            if (coupon.getPromotionMethod() == 0) { // 金额优惠
                if (coupon.getCouponType() == 2) {
                    tvFullAmount.setText("满" + coupon.getUseNumCondition() + "SKU减" + coupon.getPromotionValue() + "元");
                } else if (coupon.getCouponType() == 3) {
                    tvFullAmount.setText("满" + coupon.getUseNumCondition() + "种品类减" + coupon.getPromotionValue() + "元");
                } else if (coupon.getCouponType() == 4) {
                    tvFullAmount.setText("满" + coupon.getUseNumCondition() + "个未购商品减" + coupon.getPromotionValue() + "元");
                }
            } else if (coupon.getPromotionMethod() == 1) { // 打折优惠
                if (coupon.getCouponType() == 2) {
                    tvFullAmount.setText("满" + coupon.getUseNumCondition() + "SKU享" + coupon.getPromotionValue() + "折");
                } else if (coupon.getCouponType() == 3) {
                    tvFullAmount.setText("满" + coupon.getUseNumCondition() + "种品享" + coupon.getPromotionValue() + "折");
                } else if (coupon.getCouponType() == 4) {
                    tvFullAmount.setText("满" + coupon.getUseNumCondition() + "个未购商品享" + coupon.getPromotionValue() + "折");
                }
            }
        }

        // The scope label is set apart from the condition text, so a type-2 coupon gets both a
        // count-based condition and "指定多个商品可用".
        if (coupon.getCouponType() == 0) { // 平台可用
            tvCouponName.setText("全场商品可用");
        } else if (coupon.getCouponType() == 1) { // 单品可用
            tvCouponName.setText("指定单个商品可用");
        } else if (coupon.getCouponType() == 2) { // 多品可用
            tvCouponName.setText("指定多个商品可用");
        } else if (coupon.getCouponType() == 3) { // 分类可用
            tvCouponName.setText("指定分类可用");
        } else if (coupon.getCouponType() == 4) { // 未购商品可用
            tvCouponName.setText("未购商品可用");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_gift_coupon;
    }
}
