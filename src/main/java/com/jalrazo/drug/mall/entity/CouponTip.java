package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

/**
 * Coupon hint of the cart: the best coupon and what is still missing for it.
 */
public class CouponTip implements Serializable {
    private Coupon memberStoreCouponCheckedVO;
    private String purchaseAmount;
    private int purchaseCount;

    public Coupon getMemberStoreCouponCheckedVO() {
        return memberStoreCouponCheckedVO;
    }

    public String getPurchaseAmount() {
        return purchaseAmount;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }
}
