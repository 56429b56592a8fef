/*
 * Read-only statement row: order id and time, four amounts as text, and two int counts.
 */
package com.jalrazo.drug.mall.entity;

/**
 * One order in the statement of account.
 */
public class DuiZhangDan {
    private String id;
    private String orderTime;
    private String payableAmount;
    private String discountsResult;
    private String originalAmount;
    private String refundAmount;
    /**
     * Separate counts of SKUs and goods. The int default of 0 means a missing value cannot be told
     * apart from a real zero.
     */
    private int skuCount;
    private int goodsCount;

    public String getId() {
        return id;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getDiscountsResult() {
        return discountsResult;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public int getSkuCount() {
        return skuCount;
    }

    public int getGoodsCount() {
        return goodsCount;
    }
}
