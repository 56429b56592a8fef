/*
 * Holds one points-mall exchange order: id, serial number, goods name and picture, order time,
 * points paid, int status and order type, and the courier name, tag and tracking number. Only
 * status can change, so a caller can update one order's status in place.
 */
package com.jalrazo.drug.mall.entity;

/**
 * An exchange order of the points mall.
 */
public class ScoreOrder {
    private String id;
    private String sn;
    private String goodName;
    private String goodsPic;
    private String orderTime;
    /**
     * A long points total, not a money amount.
     */
    private long payablePoints;
    private int status;
    private int orderType;
    private String expressName;
    private String expressNameTag;
    private String expressSn;

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public long getPayablePoints() {
        return payablePoints;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNameTag() {
        return expressNameTag;
    }

    public String getExpressSn() {
        return expressSn;
    }
}
