/*
 * Holds one new-product request. Callers fill the product fields, the store id and the app type
 * through setters. id and createTime have getters only, so they are set only by reflection or
 * deserialization. Boxed types let memberStoreId and preSaleCount stay null, which the class note
 * says keeps them out of the JSON.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A requested new product; null fields are left out of the JSON.
 */
public class NewProductCollect {
    private String id;
    /**
     * memberStoreId is a Long rather than a long, so an unset id stays null instead of 0.
     */
    private Long memberStoreId;
    private String appType;
    private String productName;
    private String productCompany;
    private String productSpec;
    private String productPic;
    private String suggestSalePrice;
    private Integer preSaleCount;
    private String createTime;

    public String getId() {
        return id;
    }

    /**
     * memberStoreId and appType are write-only here, since nothing in this class reads them back.
     */
    public void setMemberStoreId(Long memberStoreId) {
        this.memberStoreId = memberStoreId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCompany() {
        return productCompany;
    }

    public void setProductCompany(String productCompany) {
        this.productCompany = productCompany;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getSuggestSalePrice() {
        return suggestSalePrice;
    }

    public void setSuggestSalePrice(String suggestSalePrice) {
        this.suggestSalePrice = suggestSalePrice;
    }

    public Integer getPreSaleCount() {
        return preSaleCount;
    }

    /**
     * preSaleCount is an Integer, so passing null clears the count rather than setting it to 0.
     */
    public void setPreSaleCount(Integer preSaleCount) {
        this.preSaleCount = preSaleCount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
