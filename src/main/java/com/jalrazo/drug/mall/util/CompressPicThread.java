/*
 * Downloads an image on its own thread and re-encodes it as JPEG at falling quality until it fits
 * the size limit or quality bottoms out. The resulting byte array is delivered as a message's obj
 * through the supplied Handler, on whichever thread owns that handler's looper.
 */
package com.jalrazo.drug.mall.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.jalrazo.drug.mall.constant.AppConstant;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络图片并压缩为JPEG字节数组
 */

public class CompressPicThread extends Thread {
    /**
     * 图片地址
     */
    private String url;
    private Handler handler;

    public CompressPicThread(String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            URL mUrl = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) mUrl.openConnection();
            httpURLConnection.setConnectTimeout(6000);
            httpURLConnection.setDoInput(true);
            // 不使用缓存
            httpURLConnection.setUseCaches(false);
            httpURLConnection.connect();
            InputStream inputStream = httpURLConnection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // The first pass re-encodes at quality 100 again, then 90, 80 and so on; after
            // encoding at 20, options becomes 10 and the loop stops, so 20 is the lowest quality
            // tried.
            int options = 100;
            //如果大于32K就对bitmap进行一次压缩，直到大小小于32k，或者质量降到10为止
            while (baos.toByteArray().length > AppConstant.IMAGE_SIZE && options != 10) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;
            }
            // Only the compressed bytes in baos are used from here on.
            bitmap.recycle();
            byte[] headByteArray = baos.toByteArray();
            baos.close();
            //通知UI线程
            Message msgHead = handler.obtainMessage();
            msgHead.obj = headByteArray;
            msgHead.sendToTarget();
        } catch (Exception e) {
            // Any failure ends here and no message is sent, including a null bitmap from a stream
            // BitmapFactory cannot decode.
            e.printStackTrace();
        }
    }
}
