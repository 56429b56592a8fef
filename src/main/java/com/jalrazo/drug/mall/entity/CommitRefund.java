/*
 * Refund request filled only through setters and never read here; the goods to refund go in as a
 * list of RefundGoods.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * A refund application, sent as JSON.
 */
public class CommitRefund {
    private String orderId;
    private String orderDetailId;
    private List<RefundGoods> refund4DedtailDTOS;
    private String question;
    // 1 refund only, 2 return and refund
    private int refundMethod;
    /**
     * An int code set by the caller; no values for it are named in this class.
     */
    private int drawMethod;
    /**
     * Product pictures are carried as one string rather than a list.
     */
    private String productPics;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    /**
     * Stores the given list by reference, so later changes to it are seen here.
     */
    public void setRefund4DedtailDTOS(List<RefundGoods> refund4DedtailDTOS) {
        this.refund4DedtailDTOS = refund4DedtailDTOS;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setRefundMethod(int refundMethod) {
        this.refundMethod = refundMethod;
    }

    public void setDrawMethod(int drawMethod) {
        this.drawMethod = drawMethod;
    }

    public void setProductPics(String productPics) {
        this.productPics = productPics;
    }
}
