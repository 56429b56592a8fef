/*
 * Forwards named click events to UMeng's MobclickAgent, either as a plain count or with a label
 * that splits one event's count by value.
 */
package com.jalrazo.drug.mall.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Click events reported to UMeng analytics.
 */
public class SDKUtil {

    /** Counts one click of the event, e.g. "MB_Search_click". */
    public static void UMengClick(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /** Counts one click of the event under a label, e.g. "spxq" with the entry that opened the detail. */
    public static void UMengClickMul(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }
}
