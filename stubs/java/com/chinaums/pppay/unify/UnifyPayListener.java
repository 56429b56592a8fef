/*
 * Stand-in for the China UMS UnifyPay SDK (com.chinaums.pppay.unify): receives a payment result.
 */
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
