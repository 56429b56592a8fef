/*
 * Holds one advertisement-type item with its texts, images and attached coupons. All fields are
 * read-only and filled by reflection or deserialization. Java serialization of this object needs
 * Coupon to be serializable too.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An advertisement, banner, article or pop-up.
 */
public class ModelAds implements Serializable {
    private String title;
    private String description;
    private String date;
    // 1 = pinned
    private int isTop;
    /**
     * img and advImg are two separate picture strings, and nothing here chooses between them.
     */
    private String img;
    private String advImg;
    // "4" shows coupons
    private String advTarget;
    private List<Coupon> memberStoreReceiveCouponVO;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    /**
     * A missing isTop reads as 0, so the item counts as not pinned.
     */
    public int getIsTop() {
        return isTop;
    }

    public String getImg() {
        return img;
    }

    public String getAdvImg() {
        return advImg;
    }

    public String getAdvTarget() {
        return advTarget;
    }

    /**
     * Returns the stored coupon list itself, which is null when none was supplied.
     */
    public List<Coupon> getMemberStoreReceiveCouponVO() {
        return memberStoreReceiveCouponVO;
    }
}
