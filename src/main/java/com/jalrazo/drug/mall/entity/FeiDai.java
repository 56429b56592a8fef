/*
 * Holds one applicant record with personal data, company details and vehicle details; every field
 * is a String with a plain getter and setter. Nothing validates or converts the values, so numbers
 * such as income, price and mileage, and dates such as founding and licensing time, stay as raw
 * text.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

/**
 * Contains personal identifiers such as ID card number, mobile and social credit code; as a
 * Serializable object it can be written out whole, including these fields.
 */
public class FeiDai implements Serializable {
    /**
     * id is the record key, but this class does not override equals or hashCode, so two instances
     * compare by reference.
     */
    private String id;
    private String companyAd;
    private String companyTel;
    private String foundingTime;
    private String idCardNo;
    private String industry;
    private String relation;
    private String socialCreditCode;
    private String unitName;
    private String userMobile;
    private String userName;
    /**
     * companyRecentIncome and appPrice are amounts kept as text, so summing or comparing them
     * needs parsing first.
     */
    private String companyRecentIncome;
    private String appPrice;

    //车辆信息
    private String frameNumber;  //车架号
    /**
     * The vehicle fields from here down are independent of the company fields and stay null when
     * never set.
     */
    private String licenseNumber;
    private String licensingTime;
    private String mileage;
    private String model;//品牌车型
    /**
     * propertyStatus is a String, so its codes are compared as text: "1" matches, but a numeric 1
     * or " 1" does not.
     */
    private String propertyStatus;// 抵押状态（1：分期中 2：抵押中 3：已赎回）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyAd() {
        return companyAd;
    }

    public void setCompanyAd(String companyAd) {
        this.companyAd = companyAd;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public String getFoundingTime() {
        return foundingTime;
    }

    public void setFoundingTime(String foundingTime) {
        this.foundingTime = foundingTime;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompanyRecentIncome() {
        return companyRecentIncome;
    }

    public void setCompanyRecentIncome(String companyRecentIncome) {
        this.companyRecentIncome = companyRecentIncome;
    }

    public String getAppPrice() {
        return appPrice;
    }

    public void setAppPrice(String appPrice) {
        this.appPrice = appPrice;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getLicensingTime() {
        return licensingTime;
    }

    public void setLicensingTime(String licensingTime) {
        this.licensingTime = licensingTime;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Returns the raw code string; mapping it to a label is up to the caller.
     */
    public String getPropertyStatus() {
        return propertyStatus;
    }

    public void setPropertyStatus(String propertyStatus) {
        this.propertyStatus = propertyStatus;
    }
}
