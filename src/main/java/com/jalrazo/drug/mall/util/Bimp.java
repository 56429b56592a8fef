/*
 * Decodes an image file in two passes: the first reads only its dimensions, and the second decodes
 * the pixels with a power-of-two sample size chosen so that neither side exceeds MAX_SIDE.
 */
package com.jalrazo.drug.mall.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes local pictures at a reduced size.
 */
public class Bimp {
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the image file, halving its size until both sides are at most 1280 px. Returns
     * null when the file is not a readable image.
     */
    public static Bitmap compressionToBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // For a 4000x3000 photo, the loop goes from 1 to 2 (2000x1500 is still too large) and then
        // to 4 (1000x750), so the image decodes at a quarter of each side.
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
