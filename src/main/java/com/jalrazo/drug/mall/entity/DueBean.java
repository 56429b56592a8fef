/*
 * Holds one installment of a repayment schedule: its dates and day count, its number, the due and
 * already-paid amounts of principal, interest and late fee, and a paid-off flag. Amounts and dates
 * are strings, and each field has a plain getter and setter, so no balance, overdue status or
 * total is computed here.
 */
package com.jalrazo.drug.mall.entity;

import java.io.Serializable;

/**
 * Due and paid figures sit side by side, for example principal and principalPaid; a remaining
 * amount has to be derived by the reader after parsing both strings.
 */
public class DueBean implements Serializable {
    /**
     * 待还开始日期
     */
    private String dayInDefault;
    /**
     * 待还天数
     */
    private String dueDate;
    /**
     * 期待还款日
     */
    private String dueDateActual;
    /**
     * 逾期开始日期（当等于0只还利息）
     */
    private String installmentInterestStartDate;
    /**
     * 期数
     */
    private int installmentNumber;
    /**
     * 总期数
     */
    private Object installmentstring;
    /**
     * 应还利息
     */
    private String interest;
    /**
     * 已还利息
     */
    private String interestPaid;
    /**
     * 逾期费
     */
    private String lateFee;
    /**
     * 已还逾期款
     */
    private String lateFeePaid;
    /**
     * 所有款是否还清（true：还清 false：未还清）
     */
    private boolean paidOff;
    /**
     * 应还本金
     */
    private String principal;
    /**
     * 已还本金
     */
    private String principalPaid;

    public String getDayInDefault() {
        return dayInDefault;
    }

    public void setDayInDefault(String dayInDefault) {
        this.dayInDefault = dayInDefault;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getDueDateActual() {
        return dueDateActual;
    }

    public void setDueDateActual(String dueDateActual) {
        this.dueDateActual = dueDateActual;
    }

    public String getInstallmentInterestStartDate() {
        return installmentInterestStartDate;
    }

    public void setInstallmentInterestStartDate(String installmentInterestStartDate) {
        this.installmentInterestStartDate = installmentInterestStartDate;
    }

    /**
     * Typed as Object, unlike the other fields, so callers have to check its runtime type before
     * using it as a number or as text.
     */
    public Object getInstallmentstring() {
        return installmentstring;
    }

    public void setInstallmentstring(Object installmentstring) {
        this.installmentstring = installmentstring;
    }

    /**
     * installmentNumber is a primitive int, so an unset value reads as 0.
     */
    public int getInstallmentNumber() {
        return installmentNumber;
    }

    public void setInstallmentNumber(int installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getInterestPaid() {
        return interestPaid;
    }

    public void setInterestPaid(String interestPaid) {
        this.interestPaid = interestPaid;
    }

    public String getLateFee() {
        return lateFee;
    }

    public void setLateFee(String lateFee) {
        this.lateFee = lateFee;
    }

    public String getLateFeePaid() {
        return lateFeePaid;
    }

    public void setLateFeePaid(String lateFeePaid) {
        this.lateFeePaid = lateFeePaid;
    }

    /**
     * paidOff is false for an object whose flag was never set.
     */
    public boolean isPaidOff() {
        return paidOff;
    }

    public void setPaidOff(boolean paidOff) {
        this.paidOff = paidOff;
    }

    public String getPrincipalPaid() {
        return principalPaid;
    }

    public void setPrincipalPaid(String principalPaid) {
        this.principalPaid = principalPaid;
    }

    /**
     * Returns the stored string; no check ties it to principalPaid.
     */
    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }
}
