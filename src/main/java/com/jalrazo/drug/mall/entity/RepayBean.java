/*
 * Holds one repayment's time, serial number and price, all as strings with getters only, so
 * amounts are not parsed here.
 */
package com.jalrazo.drug.mall.entity;

/**
 * One repayment.
 */
public class RepayBean {
    private String repayTime;
    private String repaySerialNo;
    private String repayPrice;

    public String getRepayTime() {
        return repayTime;
    }

    public String getRepaySerialNo() {
        return repaySerialNo;
    }

    public String getRepayPrice() {
        return repayPrice;
    }
}
