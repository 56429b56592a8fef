/*
 * Groups cart lines under a name and a changeable description for display, with a checked flag for
 * the whole group.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * A group of cart lines with its title.
 */
public class CartListBean {
    private String cartName;
    private String cartDesc;
    private List<CartBean> goodsList;
    /**
     * Starts false, and nothing here keeps it in step with the lines' own checked flags.
     */
    private boolean storeChecked;

    /**
     * Stores the given list by reference, so later changes to that list show through getGoodsList.
     */
    public CartListBean(String cartName, String cartDesc, List<CartBean> goodsList) {
        this.cartName = cartName;
        this.cartDesc = cartDesc;
        this.goodsList = goodsList;
    }

    public String getCartName() {
        return cartName;
    }

    public String getCartDesc() {
        return cartDesc;
    }

    public void setCartDesc(String cartDesc) {
        this.cartDesc = cartDesc;
    }

    public List<CartBean> getGoodsList() {
        return goodsList;
    }

    public boolean isStoreChecked() {
        return storeChecked;
    }

    public void setStoreChecked(boolean storeChecked) {
        this.storeChecked = storeChecked;
    }
}
