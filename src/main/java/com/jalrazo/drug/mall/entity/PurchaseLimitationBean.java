/*
 * Holds the int count of boxes still allowed, zero when never set.
 */
package com.jalrazo.drug.mall.entity;

/**
 * How many boxes the store may still buy.
 */
public class PurchaseLimitationBean {
    private int purchaseLimitationNum;

    public int getPurchaseLimitationNum() {
        return purchaseLimitationNum;
    }
}
