/*
 * Implementers get onProgress for each chunk, then at most one of onFinish or onFailure;
 * totalBytes is -1 when the length is unknown.
 */
package com.jalrazo.drug.mall.network.okhttp.response;

import java.io.File;

/**
 * Receives a download's progress (on the download thread) and its end (on the main thread).
 */
public abstract class DownloadResponseHandler {
    public abstract void onFinish(File download_file);

    public abstract void onProgress(long currentBytes, long totalBytes);

    public abstract void onFailure(String error_msg);
}
