/*
 * Reports the store's current, available and used quota as text, plus two lists of LimitBean
 * changes. The class holds both lists side by side and never filters one from the other.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * Credit limit of the store with its changes by period.
 */
public class Latest3Limit {
    private String currentQuota;
    private String currentAvailableQuota;
    private String usedQuota;
    private String periodTime;
    /**
     * Both list getters return the stored reference, so a change made by one caller is seen by
     * every other holder of this object.
     */
    private List<LimitBean> memberStoreQuotaAdjustmentVOS;
    private List<LimitBean> memberStoreQuotaAdjustmentAllVOS;

    public String getCurrentQuota() {
        return currentQuota;
    }

    public String getCurrentAvailableQuota() {
        return currentAvailableQuota;
    }

    public String getUsedQuota() {
        return usedQuota;
    }

    public String getPeriodTime() {
        return periodTime;
    }

    public List<LimitBean> getMemberStoreQuotaAdjustmentVOS() {
        return memberStoreQuotaAdjustmentVOS;
    }

    public List<LimitBean> getMemberStoreQuotaAdjustmentAllVOS() {
        return memberStoreQuotaAdjustmentAllVOS;
    }
}
