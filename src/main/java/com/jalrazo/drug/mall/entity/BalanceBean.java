package com.jalrazo.drug.mall.entity;

/**
 * One entry of the balance history.
 */
public class BalanceBean {
    private String typeStr;
    private String createTime;
    // Signed amount text, starting with "-" for spending
    private String money;
    private String presentBalance;

    public String getTypeStr() {
        return typeStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMoney() {
        return money;
    }

    public String getPresentBalance() {
        return presentBalance;
    }
}
