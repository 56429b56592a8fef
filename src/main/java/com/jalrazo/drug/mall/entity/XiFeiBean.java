/*
 * Read-only record of an update time, two values (the second named as the one after) and an int
 * status; all are text except status, and nothing here gives status codes a meaning.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A change of the interest fee.
 */
public class XiFeiBean {
    private String updateTime;
    private String interestUpdateValue;
    private String interestUpdateValueAfter;
    private int status;

    public String getUpdateTime() {
        return updateTime;
    }

    public String getInterestUpdateValue() {
        return interestUpdateValue;
    }

    public String getInterestUpdateValueAfter() {
        return interestUpdateValueAfter;
    }

    public int getStatus() {
        return status;
    }
}
