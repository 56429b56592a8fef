/*
 * Holds one participant of a group buy. The class has no setters or constructor, so its fields are
 * filled only by reflection or deserialization.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

/**
 * A member that joined a group buy.
 */
public class GroupInfo implements Serializable {
    private String memberStoreName;
    private String memberName;
    /**
     * The counts are long primitives, so a missing value reads as 0 and cannot be told apart from
     * a real 0.
     */
    private long memberPaidQuantity;
    private long goodCount;
    private String showJoinTime;
    private String createTime;

    public String getMemberStoreName() {
        return memberStoreName;
    }

    public String getMemberName() {
        return memberName;
    }

    public long getMemberPaidQuantity() {
        return memberPaidQuantity;
    }

    public long getGoodCount() {
        return goodCount;
    }

    public String getShowJoinTime() {
        return showJoinTime;
    }

    public String getCreateTime() {
        return createTime;
    }
}
