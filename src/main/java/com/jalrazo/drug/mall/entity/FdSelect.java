package com.jalrazo.drug.mall.entity;

/**
 * An option of a credit application picker.
 */
public class FdSelect {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
