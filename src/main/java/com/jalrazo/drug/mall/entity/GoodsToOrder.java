/*
 * Serializable order request built from a list of Details and an order type. Five constructors
 * each fill a different subset of the optional ids and the purchase number. Details is also
 * Serializable and describes each goods line through five constructors of its own. Neither class
 * has getters or setters, so every value is fixed once construction ends.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Goods bought directly (not from the cart), sent as JSON to confirm the order.
 */
public class GoodsToOrder implements Serializable {
    private List<Details> details;
    /**
     * Cart ids are set by only one constructor and stay null in the other four.
     */
    private String orderCarIds;
    private String promotionId;
    // 3 presale, 5 combo pack, 6 group buy, 7 flash sale, 9 new group buy, 10 one-yuan buy
    private int orderType;
    private String groupPromotionId;
    /**
     * Purchase number kept as text; it is null unless one of the two constructors that take it is
     * used.
     */
    private String purchaseNum;

    /**
     * Minimal form: only details and order type, so every id and the purchase number stay null.
     */
    public GoodsToOrder(List<Details> details, int orderType) {
        this.details = details;
        this.orderType = orderType;
    }

    public GoodsToOrder(List<Details> details, String promotionId, int orderType) {
        this.details = details;
        this.promotionId = promotionId;
        this.orderType = orderType;
    }

    public GoodsToOrder(List<Details> details, String promotionId, int orderType, String purchaseNum) {
        this.details = details;
        this.promotionId = promotionId;
        this.orderType = orderType;
        this.purchaseNum = purchaseNum;
    }

    /**
     * The only form with cart ids. Both String arguments come before orderType, so swapping cart
     * ids and promotion id compiles silently.
     */
    public GoodsToOrder(List<Details> details, String orderCarIds, String promotionId, int orderType) {
        this.details = details;
        this.orderCarIds = orderCarIds;
        this.promotionId = promotionId;
        this.orderType = orderType;
    }

    /**
     * Group-buy form: adds groupPromotionId along with the purchase number.
     */
    public GoodsToOrder(List<Details> details, String promotionId, int orderType, String groupPromotionId, String purchaseNum) {
        this.details = details;
        this.promotionId = promotionId;
        this.orderType = orderType;
        this.groupPromotionId = groupPromotionId;
        this.purchaseNum = purchaseNum;
    }

    /**
     * One goods line. Quantity is a long; price and goodNum are text; goodsType and
     * isRecentExpiration are ints that stay 0 in the two-argument form.
     */
    public static class Details implements Serializable {
        private String productId;
        private String promotionId;
        private String price;
        private String goodNum;
        private long quantity;
        private int goodsType;
        private int isRecentExpiration;

        /**
         * Only product id and quantity, leaving price, goods number, promotion id and both int
         * codes unset.
         */
        public Details(String productId, long quantity) {
            this.productId = productId;
            this.quantity = quantity;
        }

        /**
         * Promotion line without a product id or goods number.
         */
        public Details(String promotionId, String price, long quantity, int goodsType, int isRecentExpiration) {
            this.promotionId = promotionId;
            this.price = price;
            this.quantity = quantity;
            this.goodsType = goodsType;
            this.isRecentExpiration = isRecentExpiration;
        }

        /**
         * Product line with price and goods number but no promotion id; here goodNum comes before
         * quantity.
         */
        public Details(String productId, String price, String goodNum, long quantity, int goodsType, int isRecentExpiration) {
            this.productId = productId;
            this.price = price;
            this.goodNum = goodNum;
            this.quantity = quantity;
            this.goodsType = goodsType;
            this.isRecentExpiration = isRecentExpiration;
        }

        /**
         * Argument order differs here: quantity comes before goodNum. The price-taking forms put
         * goodNum first, so take care when switching between them.
         */
        public Details(String productId, String promotionId, long quantity, String goodNum, int goodsType, int isRecentExpiration) {
            this.productId = productId;
            this.promotionId = promotionId;
            this.quantity = quantity;
            this.goodNum = goodNum;
            this.goodsType = goodsType;
            this.isRecentExpiration = isRecentExpiration;
        }

        /**
         * Sets all seven fields, with goodNum before quantity.
         */
        public Details(String productId, String promotionId, String price, String goodNum, long quantity, int goodsType, int isRecentExpiration) {
            this.productId = productId;
            this.promotionId = promotionId;
            this.price = price;
            this.goodNum = goodNum;
            this.quantity = quantity;
            this.goodsType = goodsType;
            this.isRecentExpiration = isRecentExpiration;
        }
    }
}
