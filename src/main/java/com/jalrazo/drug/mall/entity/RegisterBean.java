/*
 * Collects the fields of a registration or password reset through setters only: tenant, id type,
 * password, store name, address and area, account, the SMS code with its id, and an invite code.
 * Nothing reads them back in this class, so whatever serializes the bean must reach the private
 * fields directly.
 */
package com.jalrazo.drug.mall.entity;

/**
 * Registration or password reset, sent as JSON.
 */
public class RegisterBean {
    private String tenantId;
    /**
     * An int, so it stays 0 when setIdType is never called.
     */
    private int idType;
    private String password;
    private String memberStore;
    private String address;
    private String addressArea;
    private String account;
    private String smsCode;
    private String smsId;
    private String inviteCode;

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMemberStore(String memberStore) {
        this.memberStore = memberStore;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
