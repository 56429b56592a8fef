/*
 * Holds one message as a type code plus a nested ContentJsonBean, whose fields are read alongside
 * that type. Everything is read-only and filled by reflection. A missing type reads as 0, which
 * matches none of the listed codes.
 */
package com.jalrazo.drug.mall.entity;

/**
 * A message of the message centre.
 */
public class Msg {
    // 1 paid, 2 and 3 refunds, 4 recharge, 5 shipped, 10 points expiring
    private int type;
    private String createTime;
    private ContentJsonBean contentJson;

    public int getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ContentJsonBean getContentJson() {
        return contentJson;
    }

    /**
     * Only three content keys are modelled. Each stays null when the message omits it, and the
     * money and points values are text.
     */
    public static class ContentJsonBean {
        private String orderId;
        private String variableMoney;
        private String earliestExpireUserPoints;

        public String getOrderId() {
            return orderId;
        }

        public String getVariableMoney() {
            return variableMoney;
        }

        public String getEarliestExpireUserPoints() {
            return earliestExpireUserPoints;
        }
    }
}
