/*
 * Holds one order, or the draft on the settlement screen, with its address, amounts, coupon
 * choices and goods lines. Most fields arrive only through reflection or deserialization because
 * they lack setters. A small set of setters lets a caller rewrite the id, the times, the payable
 * amount, the freight and the three coupon slots. Every amount stays as text, and nothing here
 * recomputes another field, so a caller that changes a coupon or the freight must also set
 * payableAmount itself. Java serialization needs StoreBean and Coupon to be serializable too.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An order, or the order being confirmed on the settlement screen.
 */
public class OrderBean implements Serializable {
    private String id;
    private String sn;
    private int status;
    private int orderType;
    private int paymentMethod;
    private String createTime;
    private String orderTime;
    /**
     * overTime is the only time kept as a long. The other times are strings, so it cannot be
     * compared with them without conversion.
     */
    private long overTime;
    private String presellDeliveryDate;
    private String companyName;
    private String consigneeName;
    private String consigneeTel;
    private String address;
    /**
     * Each area level has a code and a name in separate fields, and nothing here keeps each pair
     * in step.
     */
    private String provienceCode;
    private String provienceName;
    private String cityCode;
    private String cityName;
    private String boroughCode;
    private String boroughName;
    private String note;
    private String attachId;
    private String deliveryId;
    private String deliveryCodeVO;
    private String promotionId;
    /**
     * The primitive counts and flags in this class read as 0 when absent, so 0 cannot be told
     * apart from a missing value.
     */
    private int purchaseNum;
    private String purchaseLimitationId;
    /**
     * orderCarIds is a single string, not a list, and is never split into ids here.
     */
    private String orderCarIds;
    private String memberLevel;
    private int goodsCount;
    private String goodsWeight;
    /**
     * The amounts from here on are strings, so any comparison or sum needs parsing first.
     */
    private String startMoney;
    private String originalAmount;
    private String payableAmount;
    private String promotionAmount;
    private String freight;
    /**
     * The order has three coupon slots: plain, spec and noBuy. Each slot has an id, an amount and
     * a candidate list, all with setters. couponDetailAmount stands beside them.
     */
    private String couponId;
    private String couponAmount;
    private String specCouponId;
    private String specCouponAmount;
    private String noBuyCouponId;
    private String noBuyCouponAmount;
    private String couponDetailAmount;
    private int allowCoupon;
    private int isGift;
    private int freightStatus;
    // 0 = not yet sent to the ERP
    private int isSendErp;
    private int isFirst;
    // 0 = not evaluated
    private int isEvaluate;
    /**
     * A missing isSendErp reads as 0, the not-sent code, and a missing isEvaluate reads as 0, the
     * not-evaluated code.
     */
    private int isGiftCoupon;
    private int isCreditFinish;
    private int cancelGift;
    /**
     * The nested store and the goods lines are held by reference and returned as stored.
     */
    private StoreBean memberStore;
    private List<OrderGoods> orderDetails;
    private List<Coupon> couponList;
    private List<Coupon> specCouponList;
    private List<Coupon> noBuyCouponList;
    /**
     * couponListManageVOS is a fourth coupon list, with no id, amount or setter of its own.
     */
    private List<Coupon> couponListManageVOS;

    public String getId() {
        return id;
    }

    /**
     * Together with reflection, this setter is the only way the id changes.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * createTime and orderTime are separate strings, so setting one leaves the other as it was.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public long getOverTime() {
        return overTime;
    }

    public String getPresellDeliveryDate() {
        return presellDeliveryDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public String getAddress() {
        return address;
    }

    public String getProvienceCode() {
        return provienceCode;
    }

    public String getProvienceName() {
        return provienceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getBoroughCode() {
        return boroughCode;
    }

    public String getBoroughName() {
        return boroughName;
    }

    public String getNote() {
        return note;
    }

    public String getAttachId() {
        return attachId;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getDeliveryCodeVO() {
        return deliveryCodeVO;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public int getPurchaseNum() {
        return purchaseNum;
    }

    public String getPurchaseLimitationId() {
        return purchaseLimitationId;
    }

    public String getOrderCarIds() {
        return orderCarIds;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getStartMoney() {
        return startMoney;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    /**
     * Stores the text as given. It is not checked against originalAmount, promotionAmount, freight
     * or any coupon amount.
     */
    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getPromotionAmount() {
        return promotionAmount;
    }

    public String getFreight() {
        return freight;
    }

    /**
     * Changing freight does not update payableAmount, so the caller must set both.
     */
    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getCouponId() {
        return couponId;
    }

    /**
     * A slot's id and amount are set separately, so a caller must set both. Otherwise the order
     * can name one coupon with another coupon's amount.
     */
    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getSpecCouponId() {
        return specCouponId;
    }

    public void setSpecCouponId(String specCouponId) {
        this.specCouponId = specCouponId;
    }

    public String getSpecCouponAmount() {
        return specCouponAmount;
    }

    public void setSpecCouponAmount(String specCouponAmount) {
        this.specCouponAmount = specCouponAmount;
    }

    public String getNoBuyCouponId() {
        return noBuyCouponId;
    }

    public void setNoBuyCouponId(String noBuyCouponId) {
        this.noBuyCouponId = noBuyCouponId;
    }

    public String getNoBuyCouponAmount() {
        return noBuyCouponAmount;
    }

    public void setNoBuyCouponAmount(String noBuyCouponAmount) {
        this.noBuyCouponAmount = noBuyCouponAmount;
    }

    public String getCouponDetailAmount() {
        return couponDetailAmount;
    }

    /**
     * couponDetailAmount is independent of the three slot amounts, and nothing here derives it
     * from them.
     */
    public void setCouponDetailAmount(String couponDetailAmount) {
        this.couponDetailAmount = couponDetailAmount;
    }

    public int getAllowCoupon() {
        return allowCoupon;
    }

    public int getIsGift() {
        return isGift;
    }

    public int getFreightStatus() {
        return freightStatus;
    }

    public int getIsSendErp() {
        return isSendErp;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public int getIsGiftCoupon() {
        return isGiftCoupon;
    }

    public int getIsCreditFinish() {
        return isCreditFinish;
    }

    public int getCancelGift() {
        return cancelGift;
    }

    public StoreBean getMemberStore() {
        return memberStore;
    }

    public List<OrderGoods> getOrderDetails() {
        return orderDetails;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    /**
     * Replaces the list reference. The chosen couponId is not checked against the new list.
     */
    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public List<Coupon> getSpecCouponList() {
        return specCouponList;
    }

    public void setSpecCouponList(List<Coupon> specCouponList) {
        this.specCouponList = specCouponList;
    }

    public List<Coupon> getNoBuyCouponList() {
        return noBuyCouponList;
    }

    public void setNoBuyCouponList(List<Coupon> noBuyCouponList) {
        this.noBuyCouponList = noBuyCouponList;
    }

    /**
     * Has no setter, unlike the other three coupon lists.
     */
    public List<Coupon> getCouponListManageVOS() {
        return couponListManageVOS;
    }
}
