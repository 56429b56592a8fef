/*
 * Turns a dp value into whole pixels, using the display density of the context's resources.
 */
package me.nereo.multi_image_selector.util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {

    /**
     * Converts dp to pixels for the screen density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the value: 10 dp at density 2.75 gives 27.5 + 0.5,
        // so 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
