/*
 * Read-only gift line: image, name, unit, validity dates and next amount as text, and the actual
 * count as an int.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A gift goods of an order.
 */
public class GiftBean {
    private String productImg;
    private String productName;
    /**
     * An int, so a missing value reads as 0.
     */
    private int actualNum;
    private String unit;
    private String validBeginDate;
    private String validEndDate;
    private String nextAmount;

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public int getActualNum() {
        return actualNum;
    }

    public String getUnit() {
        return unit;
    }

    public String getValidBeginDate() {
        return validBeginDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public String getNextAmount() {
        return nextAmount;
    }
}
