/*
 * Pairs a bought or not-bought flag with a long count, both fixed at construction since there are
 * no setters.
 */
package com.jalrazo.drug.mall.entity;

/**
 * Posted with the number of bought or not bought goods.
 */
public class QuickGoodsNum {
    private int isNoBuy;
    private long total;

    public QuickGoodsNum(int isNoBuy, long total) {
        this.isNoBuy = isNoBuy;
        this.total = total;
    }

    public int getIsNoBuy() {
        return isNoBuy;
    }

    public long getTotal() {
        return total;
    }
}
