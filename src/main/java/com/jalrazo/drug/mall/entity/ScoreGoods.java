/*
 * Holds one points-mall goods as read back: name, picture, description, business type and flag,
 * video, stock mode, pay mode, points and money price, stock, sales, minimum order and whether the
 * store has enough points. buyNum is the one value written locally, holding a buy count as a
 * string.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

/**
 * A goods of the points mall.
 */
public class ScoreGoods implements Serializable {
    private String id;
    private String name;
    private String pic;
    private String description;
    private String businessTypeName;
    private boolean businessFlag;
    private String videoUrl;
    // 1 = limited stock
    private int type;
    // 1 points, 2 points and money
    private int payType;
    private long points;
    /**
     * Money part of the price as a string, read together with points when payType is 2.
     */
    private String money;
    private long stock;
    private long sale;
    /**
     * Int minimum quantity, zero when never set.
     */
    private int minimumOrderQuantity;
    // 0 = not enough points
    private int isEnoughPoints;
    /**
     * Stored as a string, so callers convert it before doing arithmetic with the int
     * minimumOrderQuantity or the long stock.
     */
    private String buyNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getDescription() {
        return description;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public boolean isBusinessFlag() {
        return businessFlag;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getType() {
        return type;
    }

    public int getPayType() {
        return payType;
    }

    public long getPoints() {
        return points;
    }

    public String getMoney() {
        return money;
    }

    public long getStock() {
        return stock;
    }

    public long getSale() {
        return sale;
    }

    public int getMinimumOrderQuantity() {
        return minimumOrderQuantity;
    }

    public int getIsEnoughPoints() {
        return isEnoughPoints;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }
}
