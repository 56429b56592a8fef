/*
 * Holds one product's data as a serializable bean: identifiers, prices kept as strings, stock and
 * quantity counters, presale dates, coupon and promotion lists, and display and status flags.
 * Almost every accessor returns or assigns its field unchanged. Two getters change values on read:
 * getMinOrderNum and getIsRecentExpiration. equals and hashCode base a bean's identity on id when
 * NullUtil.isStringEmpty reports it non-empty, and fall back to Object identity otherwise. No call
 * order is required, but id must stay fixed while the bean is a key in a hash-based collection.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 商品信息
 */
public class GoodsBean implements Serializable {
    /**
     * Key for equals and hashCode. Two beans with the same non-empty id are equal whatever their
     * other fields hold. Reassigning it through setId while the bean sits in a HashSet or is a
     * HashMap key changes its hash bucket, so later lookups for that entry miss.
     */
    private String id;
    private String productId;
    private String promotionId;
    private String goodNum;
    /**
     * Only getGoodsId reads this field and no method here assigns it, so a bean built through this
     * class's setters returns null from getGoodsId.
     */
    private String goodsId;
    private String approvalNo;
    /**
     * The field names ending in Fromat are matched by the accessor names, for example
     * getProducedDateFromat. Renaming one field without its accessors splits the property into two
     * names.
     */
    private String producedDateFromat;
    private String noProducedDateFromat;
    private String deliveryTimeFormat;
    private String deliveryTime;
    private String appletUrl;
    private String createTimeFromat;

    /**
     * Kept as a raw string. Nothing here parses it, and only a getter exposes it.
     */
    private String tagNameJson;

    /**
     * Stored exactly as set. Reads go through getMinOrderNum, which reports any value of zero or
     * below as 1, so the int default of 0 reads as 1.
     */
    private long minOrderNum;//最小起购数量
    /**
     * Holds the same meaning per its comment, but getMinOrderQuantity returns it unchanged, so an
     * unset value reads as 0 here while minOrderNum reads as 1.
     */
    private long minOrderQuantity;//最小起购数量

    private String tenantId;

    private String updateTime;
    private String updateUser;
    private String brandId;
    private String cartId;
    private String productCategoryId;
    /**
     * The quantity counters are independent longs defaulting to 0. This class enforces no relation
     * among them, so for example realQuantity may exceed quantity.
     */
    private long quantity;
    private long realQuantity;
    private long fpQuantity;
    private long perQuantity;
    private long paidQuantity;
    private long countRestrict;
    /**
     * stockTotal and stockNum are set separately. Nothing here keeps stockNum at or below
     * stockTotal or keeps either non-negative.
     */
    private long stockTotal;//库存
    private long noExpirationStock;
    private long stockNum;//有效库存
    /**
     * Subtotal kept as text. Only a getter exposes it and no method here computes it from price
     * and a quantity.
     */
    private String numPrice;//小计价格
    /**
     * Defaults to 0 until setPurchaseLimitationNum is called. The separate isLimit flag is not
     * consulted by any method in this class.
     */
    private int purchaseLimitationNum;//限购数量
    private String expirationTime;
    private String purchaseLimitationEndTime;
    /**
     * Starts at -1 rather than the int default of 0, so a bean whose value is never assigned reads
     * as allowed under the comment's meaning. Only getAllowCoupon exposes it.
     */
    private int allowCoupon = -1;//是否允许使用优惠券  -1正常允许,0不允许

    //品牌
    private String brandName;
    //分类名称
    private String productCategoryName;
    //商品货号
    private String productSn;
    //商品条形码
    private String barCode;
    //商品名称
    private String name;
    private String subTitle;
    //生产厂家
    private String manufacturerName;
    //成本价 的金额
    private String costPrice;
    //原价 的金额
    private String originalPrice;
    //会员价 的金额
    private String memberPrice;
    //盈利
    private String earnings;
    //毛利率
    private String grossProfitMargin;
    private int auditUserStatus;
    /**
     * Unlike the string prices this is a double, defaulting to 0.0, and only getPostage exposes
     * it.
     */
    private double postage;//邮费

    //单位
    private String unit;

    //重量
    private String weight;

    //商品进货规格
    private String specification;

    //拆分规格
    private String partSpecification;

    private long sales;
    private int medicalInsuranceType;
    private String presellDeliveryDate;
    private String presellArrivalDate;
    private String presellBeginDate;
    private String presellEndDate;
    private String beginDate;
    private String endDate;
    private String presellSubTitle;

    /**
     * Presale counters are plain longs. Nothing checks that presellUsage stays within
     * presellTotal.
     */
    private long presellUsage;
    private long presellTotal;
    private long times;
    private long cumsum;//预售抢购人数
    private String description;
    private String validDateFromat;
    private int isFavorite;

    private int drugCategory;

    private int proprietary;
    /**
     * Boxed Integer, so it can be null, unlike the neighbouring int flags that default to 0.
     * Unboxing getOtcType() into an int when it was never set throws NullPointerException.
     */
    private Integer otcType;

    private int isNationwide;

    /**
     * The accessors are isChecked() and setChecked(boolean), so bean tooling sees the property as
     * checked rather than isChecked.
     */
    private boolean isChecked;

    /**
     * The reference fields below, including lists, start as null. Getters return the stored
     * reference itself, so changes made through a returned list show up in this bean.
     */
    private CouponSingle singleCoupon;
    private List<Coupon> coupons;
    private List<GroupInfo> orderPromotionMsg;//购物车优惠券相关信息

    private String promotionPrice;
    private String priceSource;
    private String relevanceMsg;
    private String relevanceProductsMessage;//搭配销售
    private List<SaleBean> promotionMap;//满减
    private List<SaleBean> promotionProductVOS;//搭配销售

    /**
     * Boolean flags default to false until their setters run.
     */
    private boolean newStatus;//是否新品
    private int isReview;
    private boolean previewStatus;//是否是预览商品
    /**
     * The comment describes 0 and 1, but the field is a boolean: false stands for the comment's 0
     * and true for 1.
     */
    private boolean publishStatus;//上下架状态：0->下架；1->上架
    private int verifyStatus;//审核状态：0->未审核；1->审核通过

    private boolean recommandStatus;//是否为推荐商品
    private String categoryIds;
    private String tagIds;

    //商品编号
    private String productNum;
    //价钱
    private String price;

    private String pic;
    private String albumPics;
    private String drugCertificatePic;
    private String parameterValues   ;//spu详情数据

    private String areaId;
    private String areaName;
    private String transfee;
    private String createUserName;
    private int isLimit;//是否限购 1为是 0为否
    private String insuranceCode;

    private String erpProductTypeName;
    /**
     * Read through getIsRecentExpiration, which turns a stored -1 into 0 before returning.
     */
    private int isRecentExpiration;//是否临期商品  1为是 0为否
    private String detailHtml   ;
    private String detailMobileHtml;

    public String getTagNameJson() {
        return tagNameJson;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public int getIsReview() {
        return isReview;
    }

    public double getPostage() {
        return postage;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public int getPurchaseLimitationNum() {
        return purchaseLimitationNum;
    }

    public String getPurchaseLimitationEndTime() {
        return purchaseLimitationEndTime;
    }

    public String getErpProductTypeName() {
        return erpProductTypeName;
    }

    /**
     * Declared ahead of its buyNum field. Java allows a field to be used before its declaration
     * inside a class, so this order has no effect.
     */
    public long getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(long buyNum) {
        this.buyNum = buyNum;
    }

    /**
     * Defaults to 0 and changes only through setBuyNum.
     */
    private long buyNum;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public CouponSingle getSingleCoupon() {
        return singleCoupon;
    }

    public void setSingleCoupon(CouponSingle singleCoupon) {
        this.singleCoupon = singleCoupon;
    }

    public int getProprietary() {
        return proprietary;
    }

    public void setProprietary(int proprietary) {
        this.proprietary = proprietary;
    }

    public String getId() {
        return id;
    }

    public String getNumPrice() {
        return numPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }

    public String getApprovalNo() {
        return approvalNo;
    }

    public void setApprovalNo(String approvalNo) {
        this.approvalNo = approvalNo;
    }

    public String getProducedDateFromat() {
        return producedDateFromat;
    }

    public void setProducedDateFromat(String producedDateFromat) {
        this.producedDateFromat = producedDateFromat;
    }

    public String getNoProducedDateFromat() {
        return noProducedDateFromat;
    }

    public void setNoProducedDateFromat(String noProducedDateFromat) {
        this.noProducedDateFromat = noProducedDateFromat;
    }

    public String getDeliveryTimeFormat() {
        return deliveryTimeFormat;
    }

    public void setDeliveryTimeFormat(String deliveryTimeFormat) {
        this.deliveryTimeFormat = deliveryTimeFormat;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getAppletUrl() {
        return appletUrl;
    }

    public void setAppletUrl(String appletUrl) {
        this.appletUrl = appletUrl;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getValidDateFromat() {
        return validDateFromat;
    }

    public void setValidDateFromat(String validDateFromat) {
        this.validDateFromat = validDateFromat;
    }

    public int getAllowCoupon() {
        return allowCoupon;
    }

    public String getCreateTimeFromat() {
        return createTimeFromat;
    }

    public void setCreateTimeFromat(String createTimeFromat) {
        this.createTimeFromat = createTimeFromat;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public String getGrossProfitMargin() {
        return grossProfitMargin;
    }

    public void setGrossProfitMargin(String grossProfitMargin) {
        this.grossProfitMargin = grossProfitMargin;
    }

    public int getAuditUserStatus() {
        return auditUserStatus;
    }

    public void setAuditUserStatus(int auditUserStatus) {
        this.auditUserStatus = auditUserStatus;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getPartSpecification() {
        return partSpecification;
    }

    public void setPartSpecification(String partSpecification) {
        this.partSpecification = partSpecification;
    }

    public long getSales() {
        return sales;
    }

    public void setSales(long sales) {
        this.sales = sales;
    }

    /**
     * Clamps non-positive values to a floor of 1. For example, a stored 0 or -5 returns 1 and a
     * stored 3 returns 3. The clamp applies only on read, and the field keeps the raw value.
     */
    public long getMinOrderNum() {
        if(minOrderNum<=0){
            return 1;
        }
        return minOrderNum;
    }

    public void setMinOrderNum(long minOrderNum) {
        this.minOrderNum = minOrderNum;
    }

    public long getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public void setMinOrderQuantity(long minOrderQuantity) {
        this.minOrderQuantity = minOrderQuantity;
    }

    public int getMedicalInsuranceType() {
        return medicalInsuranceType;
    }

    public void setMedicalInsuranceType(int medicalInsuranceType) {
        this.medicalInsuranceType = medicalInsuranceType;
    }

    public int getIsNationwide() {
        return isNationwide;
    }

    public void setIsNationwide(int isNationwide) {
        this.isNationwide = isNationwide;
    }

    public int getDrugCategory() {
        return drugCategory;
    }

    public void setDrugCategory(int drugCategory) {
        this.drugCategory = drugCategory;
    }

    public Integer getOtcType() {
        return otcType;
    }

    public void setOtcType(Integer otcType) {
        this.otcType = otcType;
    }

    public String getRelevanceProductsMessage() {
        return relevanceProductsMessage;
    }

    public void setRelevanceProductsMessage(String relevanceProductsMessage) {
        this.relevanceProductsMessage = relevanceProductsMessage;
    }

    public String getPresellDeliveryDate() {
        return presellDeliveryDate;
    }

    public void setPresellDeliveryDate(String presellDeliveryDate) {
        this.presellDeliveryDate = presellDeliveryDate;
    }

    public String getPresellArrivalDate() {
        return presellArrivalDate;
    }

    public void setPresellArrivalDate(String presellArrivalDate) {
        this.presellArrivalDate = presellArrivalDate;
    }

    public String getPresellBeginDate() {
        return presellBeginDate;
    }

    public void setPresellBeginDate(String presellBeginDate) {
        this.presellBeginDate = presellBeginDate;
    }

    public String getPresellEndDate() {
        return presellEndDate;
    }

    public void setPresellEndDate(String presellEndDate) {
        this.presellEndDate = presellEndDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public long getPresellTotal() {
        return presellTotal;
    }

    public void setPresellTotal(long presellTotal) {
        this.presellTotal = presellTotal;
    }

    public long getPresellUsage() {
        return presellUsage;
    }

    public void setPresellUsage(long presellUsage) {
        this.presellUsage = presellUsage;
    }

    public long getCountRestrict() {
        return countRestrict;
    }

    public void setCountRestrict(long countRestrict) {
        this.countRestrict = countRestrict;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public long getCumsum() {
        return cumsum;
    }

    public void setCumsum(long cumsum) {
        this.cumsum = cumsum;
    }

    public String getPresellSubTitle() {
        return presellSubTitle;
    }

    public void setPresellSubTitle(String presellSubTitle) {
        this.presellSubTitle = presellSubTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAlbumPics() {
        return albumPics;
    }

    public void setAlbumPics(String albumPics) {
        this.albumPics = albumPics;
    }

    public String getDrugCertificatePic() {
        return drugCertificatePic;
    }

    public void setDrugCertificatePic(String drugCertificatePic) {
        this.drugCertificatePic = drugCertificatePic;
    }

    public String getParameterValues() {
        return parameterValues;
    }

    public void setParameterValues(String parameterValues) {
        this.parameterValues = parameterValues;
    }

    public boolean isPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(boolean publishStatus) {
        this.publishStatus = publishStatus;
    }

    public boolean isNewStatus() {
        return newStatus;
    }

    public void setNewStatus(boolean newStatus) {
        this.newStatus = newStatus;
    }

    public boolean isRecommandStatus() {
        return recommandStatus;
    }

    public void setRecommandStatus(boolean recommandStatus) {
        this.recommandStatus = recommandStatus;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public boolean isPreviewStatus() {
        return previewStatus;
    }

    public void setPreviewStatus(boolean previewStatus) {
        this.previewStatus = previewStatus;
    }

    public String getDetailHtml() {
        return detailHtml;
    }

    public void setDetailHtml(String detailHtml) {
        this.detailHtml = detailHtml;
    }

    public String getDetailMobileHtml() {
        return detailMobileHtml;
    }

    public void setDetailMobileHtml(String detailMobileHtml) {
        this.detailMobileHtml = detailMobileHtml;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTransfee() {
        return transfee;
    }

    public void setTransfee(String transfee) {
        this.transfee = transfee;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getPerQuantity() {
        return perQuantity;
    }

    public void setPerQuantity(long perQuantity) {
        this.perQuantity = perQuantity;
    }

    public long getPaidQuantity() {
        return paidQuantity;
    }

    public void setPaidQuantity(long paidQuantity) {
        this.paidQuantity = paidQuantity;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public long getFpQuantity() {
        return fpQuantity;
    }

    public void setFpQuantity(long fpQuantity) {
        this.fpQuantity = fpQuantity;
    }

    public long getRealQuantity() {
        return realQuantity;
    }

    public void setRealQuantity(long realQuantity) {
        this.realQuantity = realQuantity;
    }

    public long getStockTotal() {
        return stockTotal;
    }

    public void setStockTotal(long stockTotal) {
        this.stockTotal = stockTotal;
    }

    public long getStockNum() {
        return stockNum;
    }

    public void setStockNum(long stockNum) {
        this.stockNum = stockNum;
    }

    public long getNoExpirationStock() {
        return noExpirationStock;
    }

    public void setNoExpirationStock(long noExpirationStock) {
        this.noExpirationStock = noExpirationStock;
    }

    public void setPurchaseLimitationNum(int purchaseLimitationNum) {
        this.purchaseLimitationNum = purchaseLimitationNum;
    }

    public void setPurchaseLimitationEndTime(String purchaseLimitationEndTime) {
        this.purchaseLimitationEndTime = purchaseLimitationEndTime;
    }

    /**
     * Treats -1 as 0 and passes every other value through. For example, -1 returns 0, 1 returns 1,
     * and 2 is returned unchanged as 2.
     */
    public int getIsRecentExpiration() {
        if(this.isRecentExpiration==-1){
            return 0;
        }
        return isRecentExpiration;
    }

    public void setIsRecentExpiration(int isRecentExpiration) {
        this.isRecentExpiration = isRecentExpiration;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getPriceSource() {
        return priceSource;
    }

    public void setPriceSource(String priceSource) {
        this.priceSource = priceSource;
    }

    public String getRelevanceMsg() {
        return relevanceMsg;
    }

    public void setRelevanceMsg(String relevanceMsg) {
        this.relevanceMsg = relevanceMsg;
    }

    /**
     * Returns the live list or null. The reference is passed through as-is and is never copied or
     * defaulted to an empty list.
     */
    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public List<SaleBean> getPromotionMap() {
        return promotionMap;
    }

    public void setPromotionMap(List<SaleBean> promotionMap) {
        this.promotionMap = promotionMap;
    }

    public List<SaleBean> getPromotionProductVOS() {
        return promotionProductVOS;
    }

    public void setPromotionProductVOS(List<SaleBean> promotionProductVOS) {
        this.promotionProductVOS = promotionProductVOS;
    }

    public List<GroupInfo> getOrderPromotionMsg() {
        return orderPromotionMsg;
    }

    public void setOrderPromotionMsg(List<GroupInfo> orderPromotionMsg) {
        this.orderPromotionMsg = orderPromotionMsg;
    }

    /**
     * Equality rests on the argument's id alone when that id is non-empty. Otherwise it falls back
     * to reference identity, which is also what hashCode falls back on.
     */
    @Override
    public boolean equals(Object o) {
        // A null or a different runtime class goes to Object.equals, which compares references. A
        // null argument therefore yields false, and a subclass instance is never equal to a plain
        // GoodsBean.
        if (o == null || o.getClass() != this.getClass())
            return super.equals(o);
        else {
            // The cast is safe here because the check above confirmed the exact same runtime
            // class.
            GoodsBean tag = (GoodsBean) o;
            // The argument's id is compared against this.id. With ids "A" and "A" the result is
            // true. With "A" and a null this.id, String.equals returns false. If the argument's id
            // is empty, two distinct objects are unequal even when both hold the same empty id.
            if(!NullUtil.isStringEmpty(tag.getId()))
                return tag.getId().equals(this.id);
            else
                return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // beans with the same id are equal, so they must share a hash code
        if (!NullUtil.isStringEmpty(id))
            return id.hashCode();
        // For an empty id the hash is Object's identity hash, which matches equals falling back to
        // reference comparison in that case.
        return super.hashCode();
    }
}
