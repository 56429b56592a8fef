/*
 * Groups one month's IOU bills with the month's totals. The nested OrderDetails splits that
 * month's IousBill entries into success, fail and refund lists. All fields are read-only and
 * filled by reflection or deserialization.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * IOU bills of one month.
 */
public class IousBillHome {
    // 0 overdue, 1 not overdue, 2 paid off
    private int status;
    private String totalAmount;
    /**
     * totalMonths is text, not a number, so it must be parsed before any arithmetic.
     */
    private String totalMonths;
    private String refundDate;
    private OrderDetails orderDetails;

    public int getStatus() {
        return status;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalMonths() {
        return totalMonths;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    /**
     * Each list is returned as stored, not copied, and stays null when the source omits it.
     */
    public static class OrderDetails {
        private List<IousBill> success;
        private List<IousBill> fail;
        private List<IousBill> refund;

        public List<IousBill> getSuccess() {
            return success;
        }

        public List<IousBill> getFail() {
            return fail;
        }

        public List<IousBill> getRefund() {
            return refund;
        }
    }
}
