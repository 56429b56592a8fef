/*
 * Read-only record of one credit bill: order and payment numbers, two dates, and money amounts
 * kept as text, plus three int flags that choose how the bill is shown.
 */
package com.jalrazo.drug.mall.entity;

/**
 * One credit bill (an order paid on credit).
 */
public class BillBean {
    private String orderId;
    private String partnerPaymentNo;
    private String createTime;
    /**
     * Last repayment day, held as text; nothing here parses or checks it as a date.
     */
    private String lastRepayDay;
    /**
     * The money fields are strings, so any sum or comparison must parse them first.
     */
    private String tradeMoney;
    private String interest;
    private String remainingAmount;
    private String totalRepayAmount;
    // 1 outstanding, 0 settled
    private int repayStatus;
    // 1 = overdue
    private int overdueStatus;
    // 1 shows the refund row
    private int status;

    public String getOrderId() {
        return orderId;
    }

    public String getPartnerPaymentNo() {
        return partnerPaymentNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLastRepayDay() {
        return lastRepayDay;
    }

    public String getTradeMoney() {
        return tradeMoney;
    }

    public String getInterest() {
        return interest;
    }

    public String getRemainingAmount() {
        return remainingAmount;
    }

    public String getTotalRepayAmount() {
        return totalRepayAmount;
    }

    /**
     * An int whose default is 0, so a missing value reads the same as settled.
     */
    public int getRepayStatus() {
        return repayStatus;
    }

    public int getOverdueStatus() {
        return overdueStatus;
    }

    public int getStatus() {
        return status;
    }
}
