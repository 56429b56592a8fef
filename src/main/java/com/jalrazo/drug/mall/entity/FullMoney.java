/*
 * Request body: total amount as text, count of goods never bought, and the per-goods lines.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * Cart total sent to ask for the free-shipping and coupon hints.
 */
public class FullMoney {
    private String orderAmount;
    private long notBuyCount;
    private List<OrderDataBean> orderData;

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setNotBuyCount(long notBuyCount) {
        this.notBuyCount = notBuyCount;
    }

    /**
     * Returns the stored list itself, so callers can add lines after setOrderData.
     */
    public List<OrderDataBean> getOrderData() {
        return orderData;
    }

    public void setOrderData(List<OrderDataBean> orderData) {
        this.orderData = orderData;
    }

    /**
     * One goods line with goods id, category id and amount, all as text; it has setters only and
     * no getters.
     */
    public static class OrderDataBean {
        private String goodsId;
        private String categoryId;
        private String amount;

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
