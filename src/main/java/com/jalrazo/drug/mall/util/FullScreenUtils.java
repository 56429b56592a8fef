/*
 * Detects a notched display by asking the window's root insets for a cutout; these calls exist
 * only from Android 9, so the version check must come first.
 */
package com.jalrazo.drug.mall.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * Screen shape checks.
 */
public class FullScreenUtils {

    /**
     * True when the window reports a display cutout (notch); always false before Android 9 or
     * before the window is attached.
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
