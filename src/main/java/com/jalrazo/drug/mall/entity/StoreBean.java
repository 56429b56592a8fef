/*
 * Holds everything about one member store as read back and as edited: identity, type and level,
 * ERP links, price scheme, approval and disable state, pay password and sign-in flags, balance,
 * contact, address, invoice details, certificate status flags and lists, and business scopes.
 * Getters read the received values, while setters let the contact, address, invoice, certificate
 * and scope fields be changed. The checked flag and the quantity, minimum order and stock fields
 * hold picking state for a store list. Equality and hash code rest on id alone, as in RangeBean.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A member store (pharmacy) of the account, with its approval data; also the current store.
 */
public class StoreBean implements Serializable {
    /**
     * Drives equals and hashCode; a null or empty id leaves the bean equal only to itself.
     */
    private String id;
    private String enterpriseName;
    /**
     * Has a setter but no getter here; an int, so 0 when never set.
     */
    private int enterpriseType;
    private int storeType;
    private int memberStoreType;
    // Level text such as "V3"
    private String memberStoreLevel;
    /**
     * Int growth value, held beside the level text and not derived from it here.
     */
    private int growthValue;
    private String erpNumber;
    private String parentErpNumber;
    /**
     * A plain int, not computed from any list here.
     */
    private int childErpNumberCount;
    private String priceSchemeId;
    // "1" in first review, "2" rejected, "3" first review passed, "4" approved
    private String auditStatus;
    // 1 = disabled
    private int disableStatus;
    /**
     * authOrderTime has only a getter and authOrderStatus only a setter, so the status written
     * here cannot be read back through this class.
     */
    private String authOrderTime;
    private String authOrderStatus;
    // "1" set, "0" not set
    private String isSetPayPassword;
    // 1 = signed in today
    private int toDayIsSign;
    /**
     * Balance and transferAmount are strings, so any arithmetic on them needs parsing first.
     */
    private String balance;
    private String transferAmount;
    private String linkman;
    private String mobile;
    /**
     * Read-only, unlike mobile, which has a setter.
     */
    private String userPhone;
    private String email;
    /**
     * Kept as a string, so a count like "12" needs parsing before it is compared.
     */
    private String memberCount;
    /**
     * customName and customPhone are read-only.
     */
    private String customName;
    private String customPhone;
    private String address;
    /**
     * addressArea and address have setters, but the province and the three ...String names below
     * are read-only, so changing addressArea here does not update them.
     */
    private String addressArea;
    private String addressProvince;
    private String addressProvinceString;
    private String addressCityString;
    private String addressAreaString;
    /**
     * The invoice fields from taxNumber to invoiceType are all read-write, so an invoice form can
     * edit them in place.
     */
    private String taxNumber;
    private String bankName;
    private String bankAccount;
    private String invoiceAddress;
    private String invoiceMobile;
    // 1 ordinary invoice, 2 VAT special invoice
    private int invoiceManner;
    // 1 paper, 2 electronic
    private int invoiceType;
    /**
     * These int flags are read-write; their values are not checked here and stay 0 when never set.
     */
    private int isThreeInOne;
    private int isWholesale;
    private int legalPersonFlag;
    private int attestFileFlag;
    /**
     * attestFile and memberCertificationFile are single strings; any list of files within them is
     * not split here.
     */
    private String attestFile;
    private String memberCertificationFile;
    /**
     * These eight int status fields are read-only, each 0 when never set; their codes are not
     * defined in this class.
     */
    private int jyxkzzt;
    private int scjyxkzzt;
    private int zzjgdmzzt;
    private int zlbzxyqxzt;
    private int khcgyzt;
    private int khthrzt;
    private int spjyxkzzt;
    private int ylqxxkzt;
    /**
     * Rejection reasons, each a type with its remark; null when never set, so callers check before
     * iterating.
     */
    private List<Reason> auditCauseList;
    /**
     * certificationList and certList1 are separate lists of the same type, each with its own
     * setter; setting one leaves the other as it was.
     */
    private List<CertificationBean> certificationList;
    private List<CertificationBean> certList1;
    /**
     * Read-only list of scope nodes; RangeBean equality by id lets callers match these against
     * scopes picked elsewhere with contains or indexOf.
     */
    private List<RangeBean> memberBusinessList;
    /**
     * Scope ids as Long, settable apart from memberBusinessList; nothing here keeps the two in
     * step.
     */
    private List<Long> businessIdList;
    private List<String> strList;
    /**
     * quantity, minOrderNum and stockTotal are longs for picking this store in a list; stockTotal
     * has only a setter.
     */
    private long quantity;
    private long minOrderNum;
    private long stockTotal;
    /**
     * Selection flag, false until set; it is not part of equals, so a checked and an unchecked
     * copy with the same id are equal.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setEnterpriseType(int enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public int getMemberStoreType() {
        return memberStoreType;
    }

    public String getMemberStoreLevel() {
        return memberStoreLevel;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    public String getErpNumber() {
        return erpNumber;
    }

    public String getParentErpNumber() {
        return parentErpNumber;
    }

    public int getChildErpNumberCount() {
        return childErpNumberCount;
    }

    public String getPriceSchemeId() {
        return priceSchemeId;
    }

    /**
     * Returns the code string as held, which may be null, so compare with the literal first, as in
     * "4".equals(getAuditStatus()).
     */
    public String getAuditStatus() {
        return auditStatus;
    }

    public int getDisableStatus() {
        return disableStatus;
    }

    public String getAuthOrderTime() {
        return authOrderTime;
    }

    public void setAuthOrderStatus(String authOrderStatus) {
        this.authOrderStatus = authOrderStatus;
    }

    public String getIsSetPayPassword() {
        return isSetPayPassword;
    }

    /**
     * Expects "1" or "0" per the field's codes; any other text is stored unchanged.
     */
    public void setIsSetPayPassword(String isSetPayPassword) {
        this.isSetPayPassword = isSetPayPassword;
    }

    public int getToDayIsSign() {
        return toDayIsSign;
    }

    public String getBalance() {
        return balance;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getCustomName() {
        return customName;
    }

    public String getCustomPhone() {
        return customPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public String getAddressProvinceString() {
        return addressProvinceString;
    }

    public String getAddressCityString() {
        return addressCityString;
    }

    public String getAddressAreaString() {
        return addressAreaString;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public String getInvoiceMobile() {
        return invoiceMobile;
    }

    public void setInvoiceMobile(String invoiceMobile) {
        this.invoiceMobile = invoiceMobile;
    }

    public int getInvoiceManner() {
        return invoiceManner;
    }

    public void setInvoiceManner(int invoiceManner) {
        this.invoiceManner = invoiceManner;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getIsThreeInOne() {
        return isThreeInOne;
    }

    public void setIsThreeInOne(int isThreeInOne) {
        this.isThreeInOne = isThreeInOne;
    }

    public int getIsWholesale() {
        return isWholesale;
    }

    public void setIsWholesale(int isWholesale) {
        this.isWholesale = isWholesale;
    }

    public int getLegalPersonFlag() {
        return legalPersonFlag;
    }

    public void setLegalPersonFlag(int legalPersonFlag) {
        this.legalPersonFlag = legalPersonFlag;
    }

    public int getAttestFileFlag() {
        return attestFileFlag;
    }

    public void setAttestFileFlag(int attestFileFlag) {
        this.attestFileFlag = attestFileFlag;
    }

    public String getAttestFile() {
        return attestFile;
    }

    public void setAttestFile(String attestFile) {
        this.attestFile = attestFile;
    }

    public String getMemberCertificationFile() {
        return memberCertificationFile;
    }

    public void setMemberCertificationFile(String memberCertificationFile) {
        this.memberCertificationFile = memberCertificationFile;
    }

    public int getJyxkzzt() {
        return jyxkzzt;
    }

    public int getScjyxkzzt() {
        return scjyxkzzt;
    }

    public int getZzjgdmzzt() {
        return zzjgdmzzt;
    }

    public int getZlbzxyqxzt() {
        return zlbzxyqxzt;
    }

    public int getKhcgyzt() {
        return khcgyzt;
    }

    public int getKhthrzt() {
        return khthrzt;
    }

    public int getSpjyxkzzt() {
        return spjyxkzzt;
    }

    public int getYlqxxkzt() {
        return ylqxxkzt;
    }

    public List<Reason> getAuditCauseList() {
        return auditCauseList;
    }

    public List<CertificationBean> getCertificationList() {
        return certificationList;
    }

    public void setCertificationList(List<CertificationBean> certificationList) {
        this.certificationList = certificationList;
    }

    public List<CertificationBean> getCertList1() {
        return certList1;
    }

    public void setCertList1(List<CertificationBean> certList1) {
        this.certList1 = certList1;
    }

    public List<RangeBean> getMemberBusinessList() {
        return memberBusinessList;
    }

    public List<Long> getBusinessIdList() {
        return businessIdList;
    }

    public void setBusinessIdList(List<Long> businessIdList) {
        this.businessIdList = businessIdList;
    }

    public List<String> getStrList() {
        return strList;
    }

    public void setStrList(List<String> strList) {
        this.strList = strList;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public long getMinOrderNum() {
        return minOrderNum;
    }

    public void setMinOrderNum(long minOrderNum) {
        this.minOrderNum = minOrderNum;
    }

    public void setStockTotal(long stockTotal) {
        this.stockTotal = stockTotal;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        // Stores are matched by id when picked from a list (contains/remove).
        if (this == o)
            return true;
        if (o == null || o.getClass() != getClass())
            return false;
        StoreBean other = (StoreBean) o;
        // Same id rule as RangeBean: stores with id "12" match whatever else differs, and null or
        // empty ids match only the same instance.
        return id != null && !id.isEmpty() && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash when id is null or empty, which keeps it consistent with
        // equals.
        return id != null && !id.isEmpty() ? id.hashCode() : super.hashCode();
    }
}
