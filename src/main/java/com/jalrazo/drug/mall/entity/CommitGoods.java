/*
 * Add-to-cart request with three constructors: plain goods, promotion lines, and lines that carry
 * both ids. Fields that a constructor leaves out stay null, or 0 for the ints.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A goods line added to the cart, sent as JSON.
 */
public class CommitGoods {
    // Same values as CartBean.cartType; unset for plain goods
    private int cartType;
    /**
     * The recent-expiration flag is an int that every constructor sets.
     */
    private int isRecentExpiration;
    private String promotionId;
    private String productId;
    private String quantity;
    private String goodNum;
    private String memberStoreId;

    /**
     * Plain goods: sets the product id and goods number; cartType stays 0 and promotionId stays
     * null.
     */
    public CommitGoods(int isRecentExpiration, String productId, String quantity, String goodNum, String memberStoreId) {
        this.isRecentExpiration = isRecentExpiration;
        this.productId = productId;
        this.quantity = quantity;
        this.goodNum = goodNum;
        this.memberStoreId = memberStoreId;
    }

    /**
     * Promotion line: sets promotionId but not productId or goodNum, which stay null.
     */
    public CommitGoods(int cartType, int isRecentExpiration, String promotionId, String quantity, String memberStoreId) {
        this.cartType = cartType;
        this.isRecentExpiration = isRecentExpiration;
        this.promotionId = promotionId;
        this.quantity = quantity;
        this.memberStoreId = memberStoreId;
    }

    /**
     * Sets every field, for a line that needs both a promotion id and a product id.
     */
    public CommitGoods(int cartType, int isRecentExpiration, String promotionId, String productId, String quantity, String goodNum, String memberStoreId) {
        this.cartType = cartType;
        this.isRecentExpiration = isRecentExpiration;
        this.promotionId = promotionId;
        this.productId = productId;
        this.quantity = quantity;
        this.goodNum = goodNum;
        this.memberStoreId = memberStoreId;
    }
}
