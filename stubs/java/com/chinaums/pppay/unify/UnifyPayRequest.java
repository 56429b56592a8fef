/*
 * Stand-in for the China UMS UnifyPay SDK (com.chinaums.pppay.unify): one payment request.
 */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    /** Payment channel code as the server expects it (the app sends "02" and "04"). */
    public String payChannel;
    /** The server's appPayRequest payload, passed on unchanged. */
    public String payData;
}
