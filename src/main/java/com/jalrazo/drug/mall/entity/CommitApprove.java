/*
 * Renewal request with image, certificate number, type and new valid date, all set once in the
 * constructor and never read back.
 */
package com.jalrazo.drug.mall.entity;

/**
 * Renewal of an expired certificate, sent as JSON.
 */
public class CommitApprove {
    private String image;
    private String number;
    private int type;
    private String validDate;

    public CommitApprove(String image, String number, int type, String validDate) {
        this.image = image;
        this.number = number;
        this.type = type;
        this.validDate = validDate;
    }
}
