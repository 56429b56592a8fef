package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * A goods category with its sub categories; also posted to select a category.
 */
public class CatBean {
    private String id;
    private String name;
    private List<CatBean> child;

    public CatBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CatBean> getChild() {
        return child;
    }
}
