/*
 * Holds one group-buy order together with the full order nested as orderVO. With no setters, every
 * field is filled only by reflection or deserialization. Java serialization of this object also
 * writes the nested OrderBean, which is serializable too.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

/**
 * A group-buy order of the store.
 */
public class GroupOrderBean implements Serializable {
    private String id;
    private String groupPromotionId;
    // 0 ongoing, 1 done, 2 failed
    private int groupStatus;
    /**
     * A missing vacantNum reads as 0, which cannot be told apart from a real 0.
     */
    private int vacantNum;
    private String finishDate;
    private String memberStoreName;
    private String joinTime;
    private OrderBean orderVO;

    public String getId() {
        return id;
    }

    public String getGroupPromotionId() {
        return groupPromotionId;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public int getVacantNum() {
        return vacantNum;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getMemberStoreName() {
        return memberStoreName;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public OrderBean getOrderVO() {
        return orderVO;
    }
}
