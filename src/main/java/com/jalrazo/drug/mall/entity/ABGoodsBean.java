/*
 * Pairs the base GoodsBean with its A+B partner, which ABGoodsDialog reads through getters only.
 */
package com.jalrazo.drug.mall.entity;

/**
 * Goods of an A+B combination offer: the product itself and the promotional product.
 */
public class ABGoodsBean {
    private GoodsBean productVO;
    private GoodsBean abPromotionProductVO;

    public GoodsBean getProductVO() {
        return productVO;
    }

    public GoodsBean getAbPromotionProductVO() {
        return abPromotionProductVO;
    }
}
