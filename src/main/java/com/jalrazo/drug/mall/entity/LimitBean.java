/*
 * Holds one credit-limit change in read-only fields filled by reflection. A missing adjustmentType
 * reads as 0, which the note below counts as adjusted.
 */
package com.jalrazo.drug.mall.entity;

/**
 * One change of the credit limit.
 */
public class LimitBean {
    private boolean isUp;
    // 0 adjusted, otherwise obtained
    private int adjustmentType;
    private String completeTime;
    private String adjustmentAfter;

    /**
     * The getter is named isIsUp, so bean introspection maps it to a property called isUp.
     */
    public boolean isIsUp() {
        return isUp;
    }

    public int getAdjustmentType() {
        return adjustmentType;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getAdjustmentAfter() {
        return adjustmentAfter;
    }
}
