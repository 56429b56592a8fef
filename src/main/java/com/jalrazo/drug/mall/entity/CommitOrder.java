/*
 * Write-only order body: every field has a setter and none has a getter. A screen fills it step by
 * step and then hands the whole object on. Amounts, codes and ids are strings. Flags and counts
 * are ints that stay 0 unless set. The goods lines and the four coupon lists stay null until their
 * setters run.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * The order submitted from the settlement screen, sent as JSON.
 */
public class CommitOrder {
    /**
     * Order identifiers, post id and promotion id, kept as text and null unless set.
     */
    private String sn;
    private String postId;
    private String promotionId;
    /**
     * Purchase count and order type are plain ints; no codes for the type are named in this class.
     */
    private int purchaseNum;
    private int orderType;
    /**
     * The is-prefixed flags, freightStatus and cancelGift are ints with a default of 0, so a flag
     * that is never set goes out as 0, not as absent.
     */
    private int isGift;
    private int freightStatus;
    private int isSendErp;
    private int isFirst;
    private int isEvaluate;
    private int isGiftCoupon;
    private int isCreditFinish;
    private int cancelGift;
    /**
     * Count of goods, set separately from details; nothing here checks that it matches the list
     * size.
     */
    private int goodsCount;
    /**
     * Original and payable amounts are kept as text. This class does no arithmetic, so the caller
     * computes and formats them.
     */
    private String originalAmount;
    private String payableAmount;
    /**
     * There are three coupon slots, general, spec and no-buy. Each has an id here and an amount
     * below, and each has its own setter, so an id can be set without its amount.
     */
    private String couponId;
    private String specCouponId;
    private String noBuyCouponId;
    private String couponAmount;
    private String specCouponAmount;
    /**
     * Detail amount of the coupon, another text value set by the caller alone.
     */
    private String couponDetailAmount;
    private String noBuyCouponAmount;
    /**
     * Promotion discount, weight and freight are text as well, so any totals built from them
     * happen outside this class.
     */
    private String promotionAmount;
    private String goodsWeight;
    private String freight;
    /**
     * The address goes out as code and name pairs for province, city and borough, then consignee
     * name, phone and street text.
     */
    private String provienceCode;
    private String provienceName;
    private String cityCode;
    private String cityName;
    private String boroughCode;
    private String boroughName;
    private String consigneeName;
    private String consigneeTel;
    private String address;
    private String note;
    /**
     * Member level, held as text.
     */
    private String memberLevel;
    /**
     * Cart ids of the ordered lines, carried as a single string rather than a list.
     */
    private String orderCarIds;
    private String purchaseLimitationId;
    /**
     * Goods lines of the order, built from OrderGoods.
     */
    private List<OrderGoods> details;
    /**
     * Four separate coupon lists. Each is set on its own and left null when not given.
     */
    private List<Coupon> couponList;
    private List<Coupon> specCouponList;
    private List<Coupon> noBuyCouponList;
    private List<Coupon> couponListManageVOS;

    /**
     * The setters only assign; none checks for or rejects a null or empty value.
     */
    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setPurchaseNum(int purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public void setFreightStatus(int freightStatus) {
        this.freightStatus = freightStatus;
    }

    public void setIsSendErp(int isSendErp) {
        this.isSendErp = isSendErp;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public void setIsGiftCoupon(int isGiftCoupon) {
        this.isGiftCoupon = isGiftCoupon;
    }

    public void setIsCreditFinish(int isCreditFinish) {
        this.isCreditFinish = isCreditFinish;
    }

    public void setCancelGift(int cancelGift) {
        this.cancelGift = cancelGift;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setSpecCouponId(String specCouponId) {
        this.specCouponId = specCouponId;
    }

    public void setNoBuyCouponId(String noBuyCouponId) {
        this.noBuyCouponId = noBuyCouponId;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setSpecCouponAmount(String specCouponAmount) {
        this.specCouponAmount = specCouponAmount;
    }

    public void setCouponDetailAmount(String couponDetailAmount) {
        this.couponDetailAmount = couponDetailAmount;
    }

    public void setNoBuyCouponAmount(String noBuyCouponAmount) {
        this.noBuyCouponAmount = noBuyCouponAmount;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setProvienceCode(String provienceCode) {
        this.provienceCode = provienceCode;
    }

    public void setProvienceName(String provienceName) {
        this.provienceName = provienceName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setBoroughCode(String boroughCode) {
        this.boroughCode = boroughCode;
    }

    public void setBoroughName(String boroughName) {
        this.boroughName = boroughName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setOrderCarIds(String orderCarIds) {
        this.orderCarIds = orderCarIds;
    }

    public void setPurchaseLimitationId(String purchaseLimitationId) {
        this.purchaseLimitationId = purchaseLimitationId;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list change what this order holds.
     */
    public void setDetails(List<OrderGoods> details) {
        this.details = details;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public void setSpecCouponList(List<Coupon> specCouponList) {
        this.specCouponList = specCouponList;
    }

    public void setNoBuyCouponList(List<Coupon> noBuyCouponList) {
        this.noBuyCouponList = noBuyCouponList;
    }

    public void setCouponListManageVOS(List<Coupon> couponListManageVOS) {
        this.couponListManageVOS = couponListManageVOS;
    }
}
