/*
 * Links one Coupon object to one goods id; both are plain fields that stay null until their
 * setters run.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

public class CouponSingleGoodsDTO implements Serializable {
    private Coupon couponInfo;

    private String  goodsId;

    public Coupon getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo( Coupon couponInfo ) {
        this.couponInfo = couponInfo;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId( String goodsId ) {
        this.goodsId = goodsId;
    }
}
