/*
 * Holds one refund as read back: ids, an int status, the refund method, draw method and refund
 * type codes, the amount and question text, a picture string, the creation time, a list of date
 * strings and the refunded order lines as OrderGoods. Every member is read through a getter only.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * A refund of an order.
 */
public class RefundBean {
    private String id;
    private String orderId;
    private int status;
    // 1 refund only, 2 return and refund
    private int refundMethod;
    private int drawMethod;
    // 1 to the balance, otherwise as coupons
    private int refundType;
    private String refundAmount;
    private String question;
    /**
     * One string, not a list; any splitting into several pictures is left to the caller.
     */
    private String productPics;
    private String createTime;
    private List<String> dateString;
    private List<OrderGoods> orderDetailList;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public int getRefundMethod() {
        return refundMethod;
    }

    public int getDrawMethod() {
        return drawMethod;
    }

    public int getRefundType() {
        return refundType;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getQuestion() {
        return question;
    }

    public String getProductPics() {
        return productPics;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getDateString() {
        return dateString;
    }

    public List<OrderGoods> getOrderDetailList() {
        return orderDetailList;
    }
}
