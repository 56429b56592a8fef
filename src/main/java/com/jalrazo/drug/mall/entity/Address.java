/*
 * Serializable delivery address of a member store, so it can be sent in an intent extra. Each one
 * is built whole through one of two constructors and read back through getters.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

/**
 * A delivery address of the store.
 */
public class Address implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String address;
    // 1 = default address
    private int isDefault;
    private String memberStoreId;

    /**
     * Leaves id null, so getId returns null for addresses built this way.
     */
    public Address(int isDefault, String name, String phone, String address, String memberStoreId) {
        this.isDefault = isDefault;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.memberStoreId = memberStoreId;
    }

    /**
     * Takes the same fields plus id; in both constructors isDefault comes before name.
     */
    public Address(String id, int isDefault, String name, String phone, String address, String memberStoreId) {
        this.id = id;
        this.isDefault = isDefault;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.memberStoreId = memberStoreId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
