/*
 * Holds one price step: the int box threshold num and the price as a string, read through getters.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

/**
 * A price step of a new group buy: from num boxes on.
 */
public class PriceBean implements Serializable {
    private int num;
    private String price;

    public int getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }
}
