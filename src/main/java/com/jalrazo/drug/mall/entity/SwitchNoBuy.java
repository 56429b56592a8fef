/*
 * Carries one int type fixed at construction; values other than 0 and 1 are not rejected.
 */
package com.jalrazo.drug.mall.entity;

/**
 * Posted to show the bought (type 1) or not bought (type 0) goods.
 */
public class SwitchNoBuy {
    private int type;

    public SwitchNoBuy(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
