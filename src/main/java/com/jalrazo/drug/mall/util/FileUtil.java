/*
 * Stores and fetches image files: getSDPath gives the storage root or null, saveImage writes a
 * bitmap under the app folder below that root, and saveUrlImg downloads a URL into any given
 * folder. Both savers report failure by returning false after printing the stack trace, so callers
 * only check the boolean.
 */
package com.jalrazo.drug.mall.util;

import android.graphics.Bitmap;
import android.os.Environment;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Files on external storage: the app keeps its pictures in "<sd>/3a_mall/".
 */
public class FileUtil {

    /**
     * External storage root ending with "/", or null when no storage is mounted.
     */
    public static String getSDPath() {
        // Without mounted storage there is no root, and saveImage relies on this null to return
        // false.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    /**
     * Writes the bitmap as JPEG (quality 90) to getSDPath() + "3a_mall/" + fileName; true on
     * success.
     */
    public static boolean saveImage(String fileName, Bitmap bitmap) {
        String sdPath = getSDPath();
        if (sdPath == null) {
            return false;
        }
        File file = new File(sdPath + "3a_mall/" + fileName);
        // Creates the app folder on first use; if that fails, opening the stream below throws and
        // the method returns false.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Downloads the URL into savePath/fileName (creating the folder); true on success. Blocks,
     * so call it off the main thread.
     */
    public static boolean saveUrlImg(String url, String fileName, String savePath) {
        try {
            // Waits 10 s to connect and 30 s while reading; Commons IO creates missing parent
            // folders and overwrites an existing file of the same name.
            FileUtils.copyURLToFile(new URL(url), new File(savePath, fileName), 10000, 30000);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
