/*
 * Holds a label's name and optional sub text, both fixed by the constructor with no checks, so
 * either can be null.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A label drawn on a goods (insurance class, OTC, self-run, new...).
 */
public class TagBean {
    private String name;
    // Sub text, such as the OTC class
    private String type;

    public TagBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
