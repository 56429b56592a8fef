/*
 * Holds one IOU loan tied to an order. Amounts are text, and the repayment plan stays as raw JSON
 * in plans, so callers must parse it before reading any instalment.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

/**
 * One IOU loan of an order.
 */
public class IousBill implements Serializable {
    private String orderId;
    private String tenantId;
    private String createTime;
    /**
     * loanAmount, orderAmount and refundAmount are independent strings, and nothing here keeps
     * them consistent.
     */
    private String loanAmount;
    private String orderAmount;
    private String refundAmount;
    private int status;
    // JSON text of the repayment plan (a list of DueBean)
    private String plans;

    public String getOrderId() {
        return orderId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public int getStatus() {
        return status;
    }

    public String getPlans() {
        return plans;
    }
}
