package com.jalrazo.drug.mall.entity;

/**
 * Return shipment of a refund, sent as JSON.
 */
public class CommitLogistics {
    private String logiName;
    private String logiNo;
    private String refundId;

    public CommitLogistics(String logiName, String logiNo, String refundId) {
        this.logiName = logiName;
        this.logiNo = logiNo;
        this.refundId = refundId;
    }
}
