/*
 * Wraps android.util.Log: print uses the fixed tag DrugMall, while the others take a caller's tag.
 * Each message goes through String.valueOf, so null or any object can be logged.
 */
package com.jalrazo.drug.mall.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "DrugMall";

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
