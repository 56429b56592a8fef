/*
 * Holds one goods line of an order. Identity, description and price fields are read-only and
 * filled by reflection or deserialization. Counts, refund fields, the coupon choice and the
 * checked flag have setters, so a caller can edit the line in place. Amounts and dates are text.
 * Java serialization of this object needs Coupon to be serializable too.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A goods line of an order.
 */
public class OrderGoods implements Serializable {
    /**
     * id, goodsId and postId are three separate ids, and nothing here relates them.
     */
    private String id;
    private String goodsId;
    private String postId;
    private String goodsName;
    private String goodsPic;
    private int goodsType;
    private String specification;
    private String partSpecification;
    private String manufacturerName;
    private String validDate;
    private String originalPrice;
    /**
     * goodsCount and refundCount are set independently and neither setter checks the other, so
     * callers keep refundCount within goodsCount.
     */
    private int goodsCount;
    private int refundCount;
    // 1 = can be refunded
    private int isCan;
    /**
     * refundAmount is text set by the caller. It is not derived from refundCount or originalPrice
     * here.
     */
    private String refundAmount;
    private String promotionAmount;
    private String priceDifference;
    /**
     * couponId and couponAmount are the line's own coupon. They are set separately from each other
     * and from the order's coupon slots.
     */
    private String couponId;
    private String couponAmount;
    private List<Coupon> couponList;
    /**
     * The int codes from here down read as 0 when absent. For otcType that default falls on the Rx
     * code.
     */
    private int isRecentExpiration;
    private int medicalInsuranceType;
    private int drugCategory;
    // 1 OTC, 0 Rx
    private int otcType;
    private int proprietary;
    /**
     * The booleans read as false when absent.
     */
    private boolean newStatus;
    private boolean publishStatus;
    /**
     * checked is the only boolean with a setter. It defaults to false, so every line starts
     * unchecked.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getPostId() {
        return postId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getSpecification() {
        return specification;
    }

    public String getPartSpecification() {
        return partSpecification;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    /**
     * A missing isCan reads as 0, so the line counts as not refundable.
     */
    public int getIsCan() {
        return isCan;
    }

    /**
     * Lets a caller override the refundable flag. The value is stored without being checked
     * against 1.
     */
    public void setIsCan(int isCan) {
        this.isCan = isCan;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public String getPriceDifference() {
        return priceDifference;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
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

    public int getIsRecentExpiration() {
        return isRecentExpiration;
    }

    public int getMedicalInsuranceType() {
        return medicalInsuranceType;
    }

    public int getDrugCategory() {
        return drugCategory;
    }

    public int getOtcType() {
        return otcType;
    }

    public int getProprietary() {
        return proprietary;
    }

    public boolean isNewStatus() {
        return newStatus;
    }

    public boolean isPublishStatus() {
        return publishStatus;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
