/*
 * Bean for a home promotion block: its kind, navigation target and url, a picture, and its goods.
 * Only activityType, img and the goods list have setters, so the rest stay as first set.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * One promotion block of the home page, with its goods.
 */
public class ActivityBean {
    private int type;
    // 0-9 promotion kinds; 66 is the local "new products" block
    private int activityType;
    // "1" opens a promotion screen, "0" opens url
    private String target;
    private String url;
    private String img;
    private List<GoodsBean> productVOS;

    public int getType() {
        return type;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<GoodsBean> getProductVOS() {
        return productVOS;
    }

    /**
     * Stores the reference given; the list is not copied.
     */
    public void setProductVOS(List<GoodsBean> productVOS) {
        this.productVOS = productVOS;
    }
}
