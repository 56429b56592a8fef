/*
 * Pairs a category id with its name, both read-only strings filled by reflection.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A category of a promotion area.
 */
public class HomeCategory {
    private String id;
    private String categoryName;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
