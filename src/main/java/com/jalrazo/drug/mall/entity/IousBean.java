/*
 * Holds the state of the store's IOU credit account. Every amount and date is kept as text and
 * never parsed here, and the fields are filled only by reflection or deserialization. If status is
 * missing it defaults to 0, which is the locked code.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

/**
 * The store's IOU credit account.
 */
public class IousBean implements Serializable {
    // 1 usable, 0 locked
    private int status;
    /**
     * A missing used flag reads as false.
     */
    private boolean used;
    private String minMoney;
    private String creditAmount;
    private String availableCreditAmount;
    private String reFundDate;
    private String reFundMoney;
    private String payJzbAccount;

    public int getStatus() {
        return status;
    }

    public boolean isUsed() {
        return used;
    }

    public String getMinMoney() {
        return minMoney;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public String getAvailableCreditAmount() {
        return availableCreditAmount;
    }

    public String getReFundDate() {
        return reFundDate;
    }

    public String getReFundMoney() {
        return reFundMoney;
    }

    public String getPayJzbAccount() {
        return payJzbAccount;
    }
}
