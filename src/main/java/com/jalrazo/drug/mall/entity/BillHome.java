/*
 * Credit bill summary: the outstanding total as text, the count of completed orders, and the list
 * of bills.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * Summary of the credit bills.
 */
public class BillHome {
    private String outstandingAmount;
    private int completeOrderCount;
    private List<BillBean> memberStorePeriodDetailVOS;

    public String getOutstandingAmount() {
        return outstandingAmount;
    }

    public int getCompleteOrderCount() {
        return completeOrderCount;
    }

    /**
     * Returns the held list itself, not a copy, and null when it was never filled.
     */
    public List<BillBean> getMemberStorePeriodDetailVOS() {
        return memberStorePeriodDetailVOS;
    }
}
