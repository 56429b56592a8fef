/*
 * Describes one balance transfer from fromStoreId to toStoreId with an amount and pay password;
 * remark is set only by the longer constructor and stays null otherwise.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A balance transfer between two stores of the account, sent as JSON.
 */
public class TransferBean {
    private String toStoreId;
    private String fromStoreId;
    private String amount;
    private String payPassword;
    private String remark;

    public TransferBean(String toStoreId, String fromStoreId, String amount, String payPassword) {
        this.toStoreId = toStoreId;
        this.fromStoreId = fromStoreId;
        this.amount = amount;
        this.payPassword = payPassword;
    }

    /** The older transfer screen also sends the user's remark. */
    public TransferBean(String toStoreId, String fromStoreId, String amount, String remark, String payPassword) {
        // remark sits before payPassword in this signature, so swapping these two adjacent strings
        // still compiles and stores the password as the remark.
        this(toStoreId, fromStoreId, amount, payPassword);
        this.remark = remark;
    }
}
