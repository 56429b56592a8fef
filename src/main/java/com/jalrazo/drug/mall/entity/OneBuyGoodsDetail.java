/*
 * Holds the activity's two goods lists and its thresholds. minPrice is text and minSku is an int
 * that defaults to 0, and neither is checked against the goods here.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * The one-yuan buy activity: main goods, goods to pick and the conditions.
 */
public class OneBuyGoodsDetail {
    private String minPrice;
    private int minSku;
    private List<GoodsBean> productAList;
    private List<GoodsBean> productBList;

    public String getMinPrice() {
        return minPrice;
    }

    public int getMinSku() {
        return minSku;
    }

    /**
     * Both goods lists are returned as stored, not copied.
     */
    public List<GoodsBean> getProductAList() {
        return productAList;
    }

    public List<GoodsBean> getProductBList() {
        return productBList;
    }
}
