/*
 * Holds one repayment record: id, creation time, amount string, and int repay type and status, all
 * read-only. When posted empty every string is null and every int zero.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A repayment of the credit; also posted, empty, after a repayment.
 */
public class SXRepay {
    private String id;
    private String createTime;
    private String repayAmount;
    private int repayType;
    private int status;

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRepayAmount() {
        return repayAmount;
    }

    public int getRepayType() {
        return repayType;
    }

    public int getStatus() {
        return status;
    }
}
