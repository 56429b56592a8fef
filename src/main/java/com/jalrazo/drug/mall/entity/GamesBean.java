/*
 * Read-only holder for one prize entry of a game activity: ids, creator and time, store name,
 * status, prize name, type, image, pool size, weight and a win flag. Fields have getters only, so
 * values can reach them only by direct field writes, such as reflection-based deserialization, and
 * otherwise stay null or 0.
 */
package com.jalrazo.drug.mall.entity;

public class GamesBean {

    private String id;// Id
    private String createTime;// 创建时间
    private String createUser;// 创建人
    private String gameActivityId;// 营销表id
    private String goodsId;// 商品id
    private String memberStoreName;//店铺名称
    /**
     * status, isAccrueWinPrice, priceNum, priceType and weight are boxed Integer and may be null;
     * unboxing a null into an int throws NullPointerException.
     */
    private Integer status;// 状态 0：正常 1：删除
    private Integer isAccrueWinPrice;// 是否累积中将（1：是 0：否）
    private Integer priceNum;// 商品池总数（包含未投放的）
    private String priceName;// 物品名称
    private Integer priceType;// 物品类型（7：彩金 6：现金 5：积分 4：优惠券 3：购物卡 2：实物奖 1：未中奖）
    private String priceUrl;// 物品图片
    private Integer weight;// 权重
    /**
     * isWinPrice is a primitive int, so unlike the boxed fields above it reads as 0 when absent.
     */
    private int isWinPrice;

    public String getMemberStoreName() {
        return memberStoreName;
    }

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGameActivityId() {
        return gameActivityId;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getWeight() {
        return weight;
    }

    public Integer getPriceNum() {
        return priceNum;
    }

    public String getCreateUser() {
        return createUser;
    }

    public Integer getIsAccrueWinPrice() {
        return isAccrueWinPrice;
    }

    public String getPriceName() {
        return priceName;
    }

    public Integer getPriceType() {
        return priceType;
    }

    public String getPriceUrl() {
        return priceUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsWinPrice() {
        return isWinPrice;
    }
}
