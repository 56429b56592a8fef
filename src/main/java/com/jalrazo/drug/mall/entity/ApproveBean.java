/*
 * Read-only holder of one qualification picture's name and picture address; no setter or
 * constructor fills them here.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A platform qualification picture.
 */
public class ApproveBean {
    private String name;
    private String pictureUrl;

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
