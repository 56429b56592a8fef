/*
 * Carries one review of an order: free text, three integer service scores, a reviewer identity
 * code, labels, pictures, and the store and order it concerns. Every field has a plain getter and
 * setter, and no range check is made on the scores.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

public class Evaluate implements Serializable {
    private String content;       //评价内容
    /**
     * The scores are primitive ints, so an unset score reads as 0, and no scale is enforced here.
     */
    private int customerService;  //客服态度
    /**
     * identity is an integer code whose values are not defined in this class.
     */
    private int identity;         //评价人身份
    /**
     * labels and pics are single strings, so several values would have to be packed into one
     * string; nothing here splits them.
     */
    private String labels;
    private int logisticsService; //物流服务
    private String memberStoreId; //店铺
    private String orderId;
    private int orderService;     //订单服务
    private String pics;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCustomerService() {
        return customerService;
    }

    public void setCustomerService(int customerService) {
        this.customerService = customerService;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public int getLogisticsService() {
        return logisticsService;
    }

    public void setLogisticsService(int logisticsService) {
        this.logisticsService = logisticsService;
    }

    public String getMemberStoreId() {
        return memberStoreId;
    }

    public void setMemberStoreId(String memberStoreId) {
        this.memberStoreId = memberStoreId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderService() {
        return orderService;
    }

    public void setOrderService(int orderService) {
        this.orderService = orderService;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
