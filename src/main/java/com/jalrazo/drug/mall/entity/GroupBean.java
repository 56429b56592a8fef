/*
 * Read-only group-buy team: promotion id, leader store name, open places, status, finish date and
 * the orders that joined.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A group-buy team.
 */
public class GroupBean implements Serializable {
    private String groupPromotionId;
    private String leaderStoreName;
    /**
     * Places still open in the team, as an int that reads 0 when missing.
     */
    private int vacantNum;
    // 0 ongoing, 1 done, 2 failed
    private int groupStatus;
    private String finishDate;
    private List<GroupOrderBean> groupWorkList;

    public String getGroupPromotionId() {
        return groupPromotionId;
    }

    public String getLeaderStoreName() {
        return leaderStoreName;
    }

    public int getVacantNum() {
        return vacantNum;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public String getFinishDate() {
        return finishDate;
    }

    /**
     * Returns the held list itself, which is null when it was never filled.
     */
    public List<GroupOrderBean> getGroupWorkList() {
        return groupWorkList;
    }
}
