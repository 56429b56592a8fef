/*
 * Stand-in for the China UMS UnifyPay SDK (com.chinaums.pppay.unify). The payment service is not
 * rebuilt: every request is answered as not paid, through the listener set at the time of the
 * answer, on the main thread (after the caller's current code, so a listener set right after
 * sendPayRequest gets it). Only a test may switch the answer to paid, with answerPaidForTest.
 */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {
    private static final String RESULT_PAID = "0000";
    private static final String RESULT_NOT_PAID = "2000";

    private static UnifyPayPlugin instance;
    private static boolean answerPaid;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UnifyPayListener listener;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    /** For tests only (never called by app code): make the following requests answer paid. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        final boolean paid = answerPaid;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onResult(paid ? RESULT_PAID : RESULT_NOT_PAID,
                        paid ? "支付成功" : "未支付：支付服务不可用");
            }
        });
    }
}
