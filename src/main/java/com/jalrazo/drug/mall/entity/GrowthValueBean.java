/*
 * Holds one growth value change, filled only by reflection or deserialization. The amount is kept
 * as text and is never parsed here.
 */
package com.jalrazo.drug.mall.entity;

/**
 * One growth value change.
 */
public class GrowthValueBean {
    // 1 and 3 add, 2 and 4 subtract
    private int type;
    private String growthValue;
    private String createTime;

    public int getType() {
        return type;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public String getCreateTime() {
        return createTime;
    }
}
