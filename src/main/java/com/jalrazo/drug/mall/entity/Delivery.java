/*
 * Read-only trace entry holding fifteen text fields. They come in parallel groups, such as time,
 * acceptTime, opeTime and operationTime. Any field that an entry lacks stays null, so a reader
 * must pick the group that is filled.
 */
package com.jalrazo.drug.mall.entity;

/**
 * One trace entry of a logistics record (fields of several carriers).
 */
public class Delivery {
    /**
     * First group: status, time, context and remark.
     */
    private String status;
    private String time;
    private String context;
    private String remark;
    /**
     * Send state with accept time and accept total time, a second group.
     */
    private String sendState;
    private String acceptTime;
    private String acceptTotaltime;
    /**
     * The ope-prefixed group: title, remark and time.
     */
    private String opeTitle;
    private String opeRemark;
    private String opeTime;
    /**
     * The operation-prefixed group: type, remark and time.
     */
    private String operationType;
    private String operationRemark;
    private String operationTime;
    /**
     * Category name and description, a further pair of text fields.
     */
    private String categoryName;
    private String description;

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendState() {
        return sendState;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getAcceptTotaltime() {
        return acceptTotaltime;
    }

    public String getOpeTitle() {
        return opeTitle;
    }

    public String getOpeRemark() {
        return opeRemark;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getOperationRemark() {
        return operationRemark;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDescription() {
        return description;
    }
}
