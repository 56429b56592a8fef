/*
 * Names an order line and how many of its units to refund; both are fixed at construction, and
 * there are no getters.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A goods line of a refund application.
 */
public class RefundGoods {
    private String orderDetailId;
    private int refundCount;

    public RefundGoods(String orderDetailId, int refundCount) {
        this.orderDetailId = orderDetailId;
        this.refundCount = refundCount;
    }
}
