/*
 * Certificate record keyed by an int type, with front and back image addresses that can be
 * replaced, plus a title and day text that are only read.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

/**
 * A certificate picture (front and back) of the store, by type.
 */
public class CertificationBean implements Serializable {
    /**
     * Settable, while titleName and day have no setter.
     */
    private int type;
    private String image;
    /**
     * Back image, which stays null until it is set.
     */
    private String imageBack;
    private String titleName;
    private String day;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageBack() {
        return imageBack;
    }

    public void setImageBack(String imageBack) {
        this.imageBack = imageBack;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getDay() {
        return day;
    }
}
