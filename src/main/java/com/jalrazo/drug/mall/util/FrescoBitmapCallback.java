/*
 * Receives a URI load's outcome: a result, a failure cause, or cancellation.
 */
package com.jalrazo.drug.mall.util;

import android.net.Uri;

/**
 * @description: 地址转图片的回调接口
 */
public interface FrescoBitmapCallback<T> {
    void onSuccess(Uri uri, T result);

    void onFailure(Uri uri, Throwable throwable);

    void onCancel(Uri uri);
}
