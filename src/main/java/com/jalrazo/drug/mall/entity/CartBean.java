/*
 * One cart line: its ids, cart kind, goods, purchase-limit data and delivery time. Two values are
 * mutable, the quantity and the checked flag, and they change while the cart is edited.
 */
package com.jalrazo.drug.mall.entity;

/**
 * One goods line of the cart.
 */
public class CartBean {
    private String id;
    private String productId;
    // 1 combo pack, 2 presale, 3 small-amount free-shipping zone, 4 one-yuan buy
    private int cartType;
    private GoodsBean product;
    /**
     * A long, and setQuantity overwrites it without a range check, so any bounds are for the
     * caller to enforce.
     */
    private long quantity;
    // 1 = goods never bought before
    private int isNoBuy;
    private String deliveryTime;
    /**
     * The limit count and its end time are only read; nothing here ties the quantity to this
     * limit.
     */
    private int purchaseLimitationNum;
    private String purchaseLimitationEndTime;
    /**
     * Selection state on the client only; it starts false for every line.
     */
    private boolean goodsChecked;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public int getCartType() {
        return cartType;
    }

    public GoodsBean getProduct() {
        return product;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public int getIsNoBuy() {
        return isNoBuy;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getPurchaseLimitationNum() {
        return purchaseLimitationNum;
    }

    public String getPurchaseLimitationEndTime() {
        return purchaseLimitationEndTime;
    }

    public boolean isGoodsChecked() {
        return goodsChecked;
    }

    public void setGoodsChecked(boolean goodsChecked) {
        this.goodsChecked = goodsChecked;
    }
}
