/*
 * Carries one prize record: its id, name, picture url, type, claim status, serial number and time
 * are read through getters, while name, phone and address are set-only values filled in when
 * claiming. setPriceStatus lets a caller mark the record claimed locally.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A prize won in the lottery; also the claim sent as JSON.
 */
public class PriceLogBean {
    private String id;
    private String priceName;
    private String priceUrl;
    private String priceType;
    // "1" = claimed
    private String priceStatus;
    private String sn;
    private String createTime;
    private String name;
    /**
     * Held as a long, so a phone number loses any leading zero or plus sign.
     */
    private long phone;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPriceName() {
        return priceName;
    }

    public String getPriceUrl() {
        return priceUrl;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getPriceStatus() {
        return priceStatus;
    }

    public void setPriceStatus(String priceStatus) {
        this.priceStatus = priceStatus;
    }

    public String getSn() {
        return sn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
