/*
 * Serializable value object for one coupon. It holds identifiers, name, validity and issuing
 * windows, amount thresholds and discount figures, receive counts, integer codes for stacking,
 * type, scope and issuing method, and two selection flags. Nearly every member is a plain getter
 * or setter over one field. The only logic is identity: equals and hashCode both key on id when
 * NullUtil reports it non-empty, and fall back to Object identity otherwise, so hash-based
 * collections deduplicate coupons by id.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * Time points and money figures are all held as String, so this class does no parsing, formatting
 * or range check on them; any numeric or date comparison needs the caller to parse them first.
 */
public class Coupon implements Serializable {
    /**
     * Record key used by equals and hashCode. couponId is a separate field with no part in
     * equality, so two objects with the same couponId but different ids are unequal.
     */
    private String  id;
    private String  couponId;
    private String  couponName;
    /**
     * The validity window (validStartTime to validEndTime) and the issuing window
     * (startProvideTime to endProvideTime) are stored independently; nothing here checks that a
     * start precedes its end.
     */
    private String  validStartTime;
    private String  validEndTime;
    private String  startProvideTime;
    private String  endProvideTime;
    private String  failureTime;
    private String  useAmountCondition;
    private String  promotionValue;
    private String  singleGoodsId;
    private String  maxDiscount;
    private String  couponDescription;
    private String  exemptionAmount;
    /**
     * The three counters are long primitives, so an unset count reads as 0 rather than null.
     */
    private long    tmpCount;
    private long    receiveNum;
    private long    canReceiveNum;
    //    0-----不叠加 1------叠加
    private int     superimposeStatus;
    //    1-----普通优惠券 2-----单品优惠券      3-----商城优惠券
    private int     couponType;
    //    1-----订单券     2-----运费券
    private int     couponLogicType;
    /**
     * viewStatus has a getter but no setter, so it keeps its default of 0 unless the field is
     * written directly, for example by reflection-based deserialization.
     */
    private int     viewStatus;

    //    1-----手动   2-----自动发放
    private int     promotionMethod;
    //    0-----最长可领取N天     1-----永久可领取
    private int     validEndTimeFlag;
    //    0-----指定日期前使用有效     1-----购买使用
    private int     useCondition;
    //    使用优惠数量条件
    private int     useNumCondition;
    //    失效天数
    private int     failureTimeDays;
    //    1-----全场可以用 2-----复合商品类  3-----非复合商品类   4-----慈善商品类   5-----指定会员标签可用
    private int     couponTotalStatus;
    // 是否被选择   true  选择使用    false  未选择
    private boolean isChecked;
    /**
     * Has a getter but no setter, and setChecked does not touch it, so it stays false unless
     * written directly into the field.
     */
    private boolean isCheckedAndroid;

    public int getViewStatus() {
        return viewStatus;
    }

    public void setCouponTotalStatus(int couponTotalStatus) {
        this.couponTotalStatus = couponTotalStatus;
    }

    public int getCouponTotalStatus() {
        return couponTotalStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getStartProvideTime() {
        return startProvideTime;
    }

    public void setStartProvideTime(String startProvideTime) {
        this.startProvideTime = startProvideTime;
    }

    public String getEndProvideTime() {
        return endProvideTime;
    }

    public void setEndProvideTime(String endProvideTime) {
        this.endProvideTime = endProvideTime;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
    }

    public int getValidEndTimeFlag() {
        return validEndTimeFlag;
    }

    public void setValidEndTimeFlag(int validEndTimeFlag) {
        this.validEndTimeFlag = validEndTimeFlag;
    }

    public int getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(int useCondition) {
        this.useCondition = useCondition;
    }

    public String getUseAmountCondition() {
        return useAmountCondition;
    }

    public void setUseAmountCondition(String useAmountCondition) {
        this.useAmountCondition = useAmountCondition;
    }

    public int getUseNumCondition() {
        return useNumCondition;
    }

    public void setUseNumCondition(int useNumCondition) {
        this.useNumCondition = useNumCondition;
    }

    public int getPromotionMethod() {
        return promotionMethod;
    }

    public void setPromotionMethod(int promotionMethod) {
        this.promotionMethod = promotionMethod;
    }

    public String getPromotionValue() {
        return promotionValue;
    }

    public void setPromotionValue(String promotionValue) {
        this.promotionValue = promotionValue;
    }

    public int getSuperimposeStatus() {
        return superimposeStatus;
    }

    public void setSuperimposeStatus(int superimposeStatus) {
        this.superimposeStatus = superimposeStatus;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getCouponLogicType() {
        return couponLogicType;
    }

    public void setCouponLogicType(int couponLogicType) {
        this.couponLogicType = couponLogicType;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public String getSingleGoodsId() {
        return singleGoodsId;
    }

    public void setSingleGoodsId(String singleGoodsId) {
        this.singleGoodsId = singleGoodsId;
    }

    public long getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(long receiveNum) {
        this.receiveNum = receiveNum;
    }

    public long getCanReceiveNum() {
        return canReceiveNum;
    }

    public void setCanReceiveNum(long canReceiveNum) {
        this.canReceiveNum = canReceiveNum;
    }

    public long getTmpCount() {
        return tmpCount;
    }

    public void setTmpCount(long tmpCount) {
        this.tmpCount = tmpCount;
    }

    public int getFailureTimeDays() {
        return failureTimeDays;
    }

    public void setFailureTimeDays(int failureTimeDays) {
        this.failureTimeDays = failureTimeDays;
    }

    public String getExemptionAmount() {
        return exemptionAmount;
    }

    public void setExemptionAmount(String exemptionAmount) {
        this.exemptionAmount = exemptionAmount;
    }

    public String getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(String maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    /**
     * The boolean accessors drop the is prefix of the field names: isChecked() reads isChecked and
     * isCheckedAndroid() reads isCheckedAndroid.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public boolean isCheckedAndroid() {
        return isCheckedAndroid;
    }

    /**
     * Changes only isChecked; the Android flag is independent, so the two flags can differ.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Id-based equality: two Coupon objects with id "C1" are equal even if every other field
     * differs, while coupons without a usable id are equal only to themselves.
     */
    @Override
    public boolean equals(Object obj) {
        // Requires the exact same runtime class, so a subclass instance is never equal to a plain
        // Coupon through the id path.
        if (obj != null && this.getClass() == obj.getClass()) {
            Coupon coupon = (Coupon) obj;
            // Only the argument's id is tested for emptiness; when NullUtil reports it empty, the
            // id comparison is skipped and the fallback below decides.
            if (!NullUtil.isStringEmpty(coupon.getId())) {
                // Compares in the argument-to-this direction; if this.id is null while the
                // argument's id is set, String.equals returns false.
                return coupon.getId().equals(this.id);
            }
        }
        // Reached for null, a different class or an empty argument id; Object.equals is true only
        // for the same instance.
        return super.equals(obj);
    }

    /**
     * Mirrors the id branch of equals, so coupons that are equal by id fall into the same bucket
     * of a HashMap or HashSet.
     */
    @Override
    public int hashCode() {
        if (!NullUtil.isStringEmpty(id)) {
            return id.hashCode();
        }
        // An empty id falls back to the identity hash, matching the identity fallback of equals.
        return super.hashCode();
    }
}
