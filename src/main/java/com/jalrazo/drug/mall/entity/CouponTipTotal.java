/*
 * Collects coupon discount results: per-goods coupon entries as CouponSingle items, two CouponTip
 * summaries, and the overall coupon amount as a string.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;
import java.util.List;

public class CouponTipTotal implements Serializable {
    /**
     * Each element pairs a goods-level coupon with a purchase amount; the list is null until
     * setSingleGoodsData is called, and it is stored by reference.
     */
    private List<CouponSingle> singleGoodsData;
    // 通常优惠券及未使用优惠券优惠金额
    private CouponTip          universalData;
    // 未使用优惠券优惠金额
    private CouponTip          notBuyData;
    // 优惠券优惠总金额
    private String             couponAmount;

    public List<CouponSingle> getSingleGoodsData() {
        return singleGoodsData;
    }

    public void setSingleGoodsData(List<CouponSingle> singleGoodsData) {
        this.singleGoodsData = singleGoodsData;
    }

    public CouponTip getUniversalData() {
        return universalData;
    }

    public void setUniversalData( CouponTip universalData ) {
        this.universalData = universalData;
    }

    public CouponTip getNotBuyData() {
        return notBuyData;
    }

    public void setNotBuyData( CouponTip notBuyData ) {
        this.notBuyData = notBuyData;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount( String couponAmount ) {
        this.couponAmount = couponAmount;
    }
}
