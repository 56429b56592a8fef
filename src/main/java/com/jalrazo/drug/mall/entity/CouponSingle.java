/*
 * Pairs one CouponSingleGoodsDTO, which ties a coupon to a goods id, with a purchase amount kept
 * as text; both stay null until set.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

public class CouponSingle implements Serializable {
    private CouponSingleGoodsDTO couponSingleGoodsDTO;
    private String purchaseAmount;

    public CouponSingleGoodsDTO getCouponSingleGoodsDTO() {
        return couponSingleGoodsDTO;
    }

    public void setCouponSingleGoodsDTO( CouponSingleGoodsDTO couponSingleGoodsDTO ) {
        this.couponSingleGoodsDTO = couponSingleGoodsDTO;
    }

    public String getPurchaseAmount() {
        return purchaseAmount;
    }

    public void setPurchaseAmount( String purchaseAmount ) {
        this.purchaseAmount = purchaseAmount;
    }
}
