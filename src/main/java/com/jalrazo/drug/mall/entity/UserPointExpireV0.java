/*
 * Read-only holder of a point count and its expiry text; no code here sets either field.
 */
package com.jalrazo.drug.mall.entity;

/**
 * Points that expire soon.
 */
public class UserPointExpireV0 {
    private int points;
    private String expireData;

    public int getPoints() {
        return points;
    }

    public String getExpireData() {
        return expireData;
    }
}
