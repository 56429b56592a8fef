package com.jalrazo.drug.mall.entity;

/**
 * New quantity of a cart line, sent as JSON.
 */
public class EditGoods {
    private String id;
    private String quantity;

    public EditGoods(String id, String quantity) {
        this.id = id;
        this.quantity = quantity;
    }
}
