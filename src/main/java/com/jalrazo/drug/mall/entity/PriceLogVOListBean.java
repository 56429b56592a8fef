/*
 * Wraps the list of prize records in one field; the getter returns it as held, null when never
 * set.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * Prizes of the store.
 */
public class PriceLogVOListBean {
    private List<PriceLogBean> gameActivityPriceLogVOList;

    public List<PriceLogBean> getGameActivityPriceLogVOList() {
        return gameActivityPriceLogVOList;
    }
}
