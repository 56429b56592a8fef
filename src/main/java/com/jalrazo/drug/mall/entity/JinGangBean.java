/*
 * Describes one grid entry with its name, picture string and target. content is one string whose
 * meaning depends on type, so a reader must branch on type before using it. All fields are
 * read-only and filled by reflection.
 */
package com.jalrazo.drug.mall.entity;

/**
 * An entry icon of the home page grid.
 */
public class JinGangBean {
    private String name;
    private String images;
    private int type;
    // Goods id, url, category id or function code, by type
    private String content;
    private String stairCategory;

    public String getName() {
        return name;
    }

    public String getImages() {
        return images;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getStairCategory() {
        return stairCategory;
    }
}
