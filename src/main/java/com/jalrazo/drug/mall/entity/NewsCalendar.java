/*
 * Pairs a day string with that day's GoodsBean list. The list is returned as stored and is null
 * when absent.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * New arrivals of one day.
 */
public class NewsCalendar {
    private String createTimeFromat;
    private List<GoodsBean> productVOList;

    public String getCreateTimeFromat() {
        return createTimeFromat;
    }

    public List<GoodsBean> getProductVOList() {
        return productVOList;
    }
}
