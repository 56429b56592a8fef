/*
 * Holds a region code and name, both strings read through getters only.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A province, city or district.
 */
public class RegionBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
