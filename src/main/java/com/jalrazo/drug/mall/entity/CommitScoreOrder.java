/*
 * Points-exchange order filled through five setters and never read here. The goods count and all
 * consignee data travel as strings.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A points-goods exchange order, sent as JSON.
 */
public class CommitScoreOrder {
    private String pointsRedeemProductId;
    /**
     * The count is text, so its setter takes no number and does no range check.
     */
    private String goodsCount;
    private String consigneeName;
    private String consigneeTel;
    private String consigneeAddress;

    public void setPointsRedeemProductId(String pointsRedeemProductId) {
        this.pointsRedeemProductId = pointsRedeemProductId;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }
}
