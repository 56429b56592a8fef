/*
 * Carries a store id fixed at construction, for listeners to read.
 */
package com.jalrazo.drug.mall.entity;

/**
 * Posted with the store whose orders to show.
 */
public class StoreOrder {
    private String id;

    public StoreOrder(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
