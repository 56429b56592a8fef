/*
 * Holds a promotion's id, name and type strings; only the name has a setter, so id and type stay
 * as filled.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

/**
 * A promotion of a goods.
 */
public class SaleBean implements Serializable {
    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }
}
