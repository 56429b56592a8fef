/*
 * Holds one freight band as three strings, the lower and upper order amounts and the charge, with
 * getters only.
 */
package com.jalrazo.drug.mall.entity;

/**
 * Freight that applies between two order amounts.
 */
public class PayFreightBean {
    private String startMoney;
    private String endMoney;
    private String freight;

    public String getStartMoney() {
        return startMoney;
    }

    public String getEndMoney() {
        return endMoney;
    }

    public String getFreight() {
        return freight;
    }
}
