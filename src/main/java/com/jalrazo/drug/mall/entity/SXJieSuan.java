/*
 * Holds one settlement bill: its id, the remaining amount as a string, the overdue day count and
 * an int status, all read-only.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A settlement bill of the credit.
 */
public class SXJieSuan {
    private String id;
    private String remainingAmount;
    private int overdueDays;
    private int status;

    public String getId() {
        return id;
    }

    public String getRemainingAmount() {
        return remainingAmount;
    }

    public int getOverdueDays() {
        return overdueDays;
    }

    public int getStatus() {
        return status;
    }
}
