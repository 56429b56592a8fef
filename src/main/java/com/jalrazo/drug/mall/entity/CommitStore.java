package com.jalrazo.drug.mall.entity;

/**
 * A new store (sent as JSON); also posted, empty, when a store was added or linked.
 */
public class CommitStore {
    private String address;
    private String addressArea;
    private String enterpriseName;

    public CommitStore() {
    }

    public CommitStore(String address, String addressArea, String enterpriseName) {
        this.address = address;
        this.addressArea = addressArea;
        this.enterpriseName = enterpriseName;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }
}
