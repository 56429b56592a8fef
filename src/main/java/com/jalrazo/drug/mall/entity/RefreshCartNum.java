/*
 * Carries the int cart count; with no setter it is zero unless set another way.
 */
package com.jalrazo.drug.mall.entity;

/**
 * Posted with the new number of goods in the cart.
 */
public class RefreshCartNum {
    private int num;

    public int getNum() {
        return num;
    }
}
