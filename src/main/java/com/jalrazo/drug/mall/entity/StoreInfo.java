/*
 * Holds a brand store's id, alias, picture, goods count and postage, all as strings read through
 * getters; count and postage are not parsed here.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A brand store.
 */
public class StoreInfo {
    private String postId;
    private String postAlias;
    private String postPicture;
    private String count;
    private String postage;

    public String getPostId() {
        return postId;
    }

    public String getPostAlias() {
        return postAlias;
    }

    public String getPostPicture() {
        return postPicture;
    }

    public String getCount() {
        return count;
    }

    public String getPostage() {
        return postage;
    }
}
