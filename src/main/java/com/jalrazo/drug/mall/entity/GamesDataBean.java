/*
 * Read-only description of one game activity: schedule, targeting by member, store and area, win
 * counters, a prize name and image, and the list of GamesBean prize entries. Every field has only
 * a getter, so values come from direct field writes and stay null or 0 when absent.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

public class GamesDataBean {

    private String id;
    private String createTime;
    private String createUser;
    private String description;
    private String gameName;
    /**
     * gameType, selectedMember, status and participateMemberType are primitive ints whose codes
     * are not defined in this class; an absent value reads as 0.
     */
    private int gameType;
    private String gameContent;
    /**
     * Two begin/end pairs exist, gameBeginTime/gameEndTime and beginTime/endTime, both as strings;
     * this class neither relates nor checks them.
     */
    private String gameBeginTime;
    private String gameEndTime;
    private String isArea;
    /**
     * memberStoreIds, excludeMemberStoreIds and areaIds each hold their ids in a single String; no
     * splitting happens here.
     */
    private String memberStoreIds;
    private String storeType;
    private int selectedMember;
    private String memberLevel;
    private String memberCertificationStartTime;
    private String memberCertificationEndTime;
    private int status;
    private int participateMemberType;
    private String excludeMemberStoreIds;
    private String areaIds;
    private String areaContent;
    private String beginTime;
    private String endTime;
    /**
     * winPriceNum, accrueWinPriceNum and actualNum are ints read as given; nothing here derives
     * one from another or from the prize list.
     */
    private int winPriceNum;
    private int accrueWinPriceNum;
    private int actualNum;
    private String priceName;
    private String priceUrl;
    private List<GamesBean> gameActivityPriceList;

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDescription() {
        return description;
    }

    public String getGameName() {
        return gameName;
    }

    public int getGameType() {
        return gameType;
    }

    public String getGameContent() {
        return gameContent;
    }

    public String getGameBeginTime() {
        return gameBeginTime;
    }

    public String getGameEndTime() {
        return gameEndTime;
    }

    public String getIsArea() {
        return isArea;
    }

    public String getMemberStoreIds() {
        return memberStoreIds;
    }

    public String getStoreType() {
        return storeType;
    }

    public int getSelectedMember() {
        return selectedMember;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getMemberCertificationStartTime() {
        return memberCertificationStartTime;
    }

    public String getMemberCertificationEndTime() {
        return memberCertificationEndTime;
    }

    public int getStatus() {
        return status;
    }

    public int getParticipateMemberType() {
        return participateMemberType;
    }

    public String getExcludeMemberStoreIds() {
        return excludeMemberStoreIds;
    }

    public String getAreaIds() {
        return areaIds;
    }

    public String getAreaContent() {
        return areaContent;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getWinPriceNum() {
        return winPriceNum;
    }

    public int getAccrueWinPriceNum() {
        return accrueWinPriceNum;
    }

    public int getActualNum() {
        return actualNum;
    }

    /**
     * Returns the stored list itself, which may be null; changes made through it alter this
     * object's state.
     */
    public List<GamesBean> getGameActivityPriceList() {
        return gameActivityPriceList;
    }

    public String getPriceUrl() {
        return priceUrl;
    }

    public String getPriceName() {
        return priceName;
    }
}
