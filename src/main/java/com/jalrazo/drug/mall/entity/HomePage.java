/*
 * Holds the id, tag name and subtitle of one tab as read-only strings. Each stays null when it is
 * not supplied.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A goods tag tab of the home page.
 */
public class HomePage {
    private String id;
    private String tagName;
    private String subTitle;

    public String getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
