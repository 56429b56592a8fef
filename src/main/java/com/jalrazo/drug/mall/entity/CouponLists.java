/*
 * Bundles a list of Coupon objects with a coupon type code and a recommendation id; all three are
 * given to the only constructor and can be replaced later through setters.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;
import java.util.List;

public class CouponLists implements Serializable {
    // 优惠券列表
    private List<Coupon> couponList;

    //    1-----普通优惠券 2-----单品优惠券
    private int couponType;

    // 推荐ID
     private String recommendId;

    /**
     * Stores the caller's list reference itself, so later additions or removals on that list show
     * through getCouponList; a null list is accepted as is.
     */
    public CouponLists(List<Coupon> couponList , int couponType , String recommendId) {
        this.couponList = couponList;
        this.couponType = couponType;
        this.recommendId = recommendId;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType( int couponType ) {
        this.couponType = couponType;
    }
}
