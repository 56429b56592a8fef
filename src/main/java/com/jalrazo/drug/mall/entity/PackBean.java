/*
 * Holds one promotion of any of the three type strings, with its prices, limits, group counters,
 * goods lists and coupons. All fields are read-only and filled by reflection or deserialization,
 * so values stay exactly as received, and nothing here checks them against type. Prices are text.
 * Java serialization of this object needs GoodsBean, PriceBean, GroupBean and Coupon to be
 * serializable too.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A promotion (combo pack, group buy, flash sale) with its goods.
 */
public class PackBean implements Serializable {
    private String id;
    private String name;
    // "GROUP", "COMBO" or "FLASH_SALE"
    private String type;
    private String description;
    private String images;
    private String beginDate;
    private String endDate;
    // 0 = prices hidden until the store is approved
    private int auditUserStatus;
    /**
     * A missing auditUserStatus reads as 0, so prices count as hidden by default. unauthFlag is a
     * separate boolean that defaults to false.
     */
    private boolean unauthFlag;
    // 0 in stock, 2 off shelf
    private int stockStatus;
    /**
     * A missing stockStatus reads as 0, the in-stock code, so a missing value never means off
     * shelf.
     */
    private int becomeOrder;
    /**
     * The price fields are text and are never compared or combined here.
     */
    private String comboPrice;
    private String comboOriginalPrice;
    private String memberPrice;
    private String groupPrice;
    private String originalGroupPrice;
    // JSON text of the price steps (AreaBean)
    private String numPrice;
    /**
     * Totals and usages are long and the group counters are int. Each reads as 0 when absent.
     */
    private long comboTotal;
    private long comboUsage;
    private long comboUserTotal;
    private long userUsage;
    /**
     * cumsumLimitFlag and cumsum are separate fields, and nothing here applies the flag to the
     * sum.
     */
    private int cumsumLimitFlag;
    private long cumsum;
    /**
     * The group counters are independent ints, none derived from another here.
     */
    private int groupNum;
    private int paidOrderNum;
    private int teamOngoingNum;
    private int storeJoinedNum;
    /**
     * A single goods object is held next to three goods lists. Each list getter returns the stored
     * reference, not a copy.
     */
    private GoodsBean promotionProductRelationVO;
    private List<GoodsBean> productArray;
    private List<GoodsBean> productList;
    private List<GoodsBean> productVOList;
    /**
     * Holds the price steps in PriceBean form. The raw numPrice text is kept alongside, and
     * nothing here keeps the two in step.
     */
    private List<PriceBean> numPriceDetailVOList;
    private List<GroupBean> groupTeamArray;
    /**
     * The two coupon lists are kept apart, and neither is built from the other here.
     */
    private List<Coupon> memberStoreReceiveCouponVOList;
    private List<Coupon> memberStoreCouponVOList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getImages() {
        return images;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getAuditUserStatus() {
        return auditUserStatus;
    }

    public boolean isUnauthFlag() {
        return unauthFlag;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public int getBecomeOrder() {
        return becomeOrder;
    }

    public String getComboPrice() {
        return comboPrice;
    }

    public String getComboOriginalPrice() {
        return comboOriginalPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getOriginalGroupPrice() {
        return originalGroupPrice;
    }

    public String getNumPrice() {
        return numPrice;
    }

    public long getComboTotal() {
        return comboTotal;
    }

    public long getComboUsage() {
        return comboUsage;
    }

    public long getComboUserTotal() {
        return comboUserTotal;
    }

    public long getUserUsage() {
        return userUsage;
    }

    public int getCumsumLimitFlag() {
        return cumsumLimitFlag;
    }

    public long getCumsum() {
        return cumsum;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public int getPaidOrderNum() {
        return paidOrderNum;
    }

    public int getTeamOngoingNum() {
        return teamOngoingNum;
    }

    public int getStoreJoinedNum() {
        return storeJoinedNum;
    }

    public GoodsBean getPromotionProductRelationVO() {
        return promotionProductRelationVO;
    }

    public List<GoodsBean> getProductArray() {
        return productArray;
    }

    public List<GoodsBean> getProductList() {
        return productList;
    }

    public List<GoodsBean> getProductVOList() {
        return productVOList;
    }

    public List<PriceBean> getNumPriceDetailVOList() {
        return numPriceDetailVOList;
    }

    public List<GroupBean> getGroupTeamArray() {
        return groupTeamArray;
    }

    public List<Coupon> getMemberStoreReceiveCouponVOList() {
        return memberStoreReceiveCouponVOList;
    }

    public List<Coupon> getMemberStoreCouponVOList() {
        return memberStoreCouponVOList;
    }
}
