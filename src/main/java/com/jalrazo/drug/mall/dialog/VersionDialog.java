/*
 * Offers an app update and, if the user accepts, downloads the APK and shows progress in the same
 * dialog. The constructor stores the URL, version name, release notes and a forced-update flag.
 * onCreate fills in the prompt. On confirm, it shows an explanatory banner while it requests
 * storage permissions. Then startDownLoad switches the dialog to its progress layout and saves the
 * file into the external Downloads folder. The caller learns the outcome only through
 * OnDownloadFinishListener. resetDialog puts the views back in the prompt state, for example after
 * a failed download.
 */
package com.jalrazo.drug.mall.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.DownloadResponseHandler;
import com.jalrazo.drug.mall.util.LogUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;
import me.nereo.multi_image_selector.view.TopDialog;

/**
 * 版本更新
 */
public class VersionDialog extends Dialog {
    private Activity activity;
    private String content;
    private String apkUrl;
    private String versionName;
    /**
     * A value of 1 hides the cancel button and its divider. Any other value shows both.
     */
    private int is_forced_update;
    private TextView tv_update_title, tv_apk_progress, tv_apk_size;
    private LinearLayout ll_update_btns;
    private RelativeLayout rl_download_progress;
    private ProgressBar pb_download_progress;
    /**
     * Save directory for the APK: the Downloads folder under the external storage root. It is
     * computed once, when the dialog object is created.
     */
    private String pathFir = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS;

    public void setOnDownloadFinishListener(OnDownloadFinishListener onDownloadFinishListener) {
        this.onDownloadFinishListener = onDownloadFinishListener;
    }

    private OnDownloadFinishListener onDownloadFinishListener;

    public VersionDialog(Activity activity, String url, String versionName, String content, int is_forced_update) {
        super(activity, R.style.Theme_Transparent);
        this.activity = activity;
        this.apkUrl = url;
        this.content = content;
        this.is_forced_update = is_forced_update;
        this.versionName = versionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_about_us_update);
        View line_vertical = findViewById(R.id.line_vertical);
        tv_update_title = findViewById(R.id.tv_update_title);
        TextView tv_version_name = findViewById(R.id.tv_version_name);
        TextView tv_content = findViewById(R.id.tv_content);
        tv_apk_progress = findViewById(R.id.tv_apk_progress);
        tv_apk_size = findViewById(R.id.tv_apk_size);
        pb_download_progress = findViewById(R.id.pb_download_progress);
        rl_download_progress = findViewById(R.id.rl_download_progress);
        ll_update_btns = findViewById(R.id.ll_update_btns);
        tv_update_title.setText("发现新版本");
        // When NullUtil reports versionName empty, the version label keeps its layout default
        // text.
        if (!NullUtil.isStringEmpty(versionName))
            tv_version_name.setText("V" + versionName);
        tv_content.setText(content);
        // Starts in the prompt state: buttons shown, progress hidden. startDownLoad and
        // resetDialog switch between these two states.
        rl_download_progress.setVisibility(View.GONE);
        ll_update_btns.setVisibility(View.VISIBLE);

        //取消
        TextView tv_negative = findViewById(R.id.tv_negative);
        //确定
        TextView tv_positive = findViewById(R.id.tv_positive);
        if (is_forced_update == 1) {
            tv_negative.setVisibility(View.GONE);
            line_vertical.setVisibility(View.GONE);
        } else {
            tv_negative.setVisibility(View.VISIBLE);
            line_vertical.setVisibility(View.VISIBLE);

        }
        // Neither the back button nor an outside touch closes the dialog. With a forced update the
        // cancel button is hidden as well, so the dialog offers no way out.
        setCancelable(false);
        tv_negative.setOnClickListener(v -> dismiss());
        tv_positive.setOnClickListener(v -> {
            // If apkUrl is empty, the confirm button does nothing.
            if (!NullUtil.isStringEmpty(apkUrl)) {
                final TopDialog dialog_permission = new TopDialog(activity, activity.getResources().getString(R.string.app_name)
                        + "申请获取存储权限", "允许后你可以查看和选择相册里面图片及视频进行资质的上传或版本更新文件下载。你还可以在其它场景访问设备里的视频和图片，以及保存内容到设备。");
                ToolUtil.showDialog(dialog_permission);
                // The banner stays up only until the permission result arrives. The combined
                // result is true only if both permissions were granted, and only then does the
                // download start.
                new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    dialog_permission.dismiss();
                    if (aBoolean)
                        startDownLoad(apkUrl);
                });
            }
        });
    }

    private void startDownLoad(String url) {
        // Switches to the progress layout before the request starts, which hides the buttons so
        // confirm cannot be pressed again.
        tv_update_title.setText("正在更新");
        ll_update_btns.setVisibility(View.GONE);
        rl_download_progress.setVisibility(View.VISIBLE);
        // The file is always saved under the same fixed name inside pathFir.
        OKhttpUtils.getInstance().download(activity, url, pathFir,
                "aaamall2.8.8.apk", new DownloadResponseHandler() {
                    @Override
                    public void onFinish(File download_file) {
                        // Finish and failure are only passed on to the listener. The dialog itself
                        // stays in the progress layout either way until resetDialog or dismiss is
                        // called.
                        if (onDownloadFinishListener != null)
                            onDownloadFinishListener.finishDownload(true);
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {
                        // Example: 5,242,880 of 20,971,520 bytes gives 25%, and the size line
                        // reads 5M/20M. Megabyte values are truncated, so 1.9 MB shows as 1M.
                        int progress = (int) ((double) currentBytes / (double) totalBytes * 100);
                        int totalBytes2 = (int) (totalBytes / 1024d / 1024d);
                        int currentBytes2 = (int) (currentBytes / 1024d / 1024d);
                        LogUtil.print("[onLoading]" + progress);
                        // View updates go through runOnUiThread, so this callback can run on any
                        // thread.
                        activity.runOnUiThread(() -> {
                            tv_apk_progress.setText(progress + "%");
                            tv_apk_size.setText(currentBytes2 + "M/" + totalBytes2 + "M");
                            pb_download_progress.setProgress(progress);
                        });
                    }

                    @Override
                    public void onFailure(String error_msg) {
                        if (onDownloadFinishListener != null)
                            onDownloadFinishListener.finishDownload(false);
                    }
                });
    }

    /**
     * Each view is null-checked because the views are assigned in onCreate. Called before the
     * dialog is first shown, this method changes nothing.
     */
    public void resetDialog() {
        if (rl_download_progress != null)
            rl_download_progress.setVisibility(View.GONE);
        if (ll_update_btns != null)
            ll_update_btns.setVisibility(View.VISIBLE);
        if (tv_update_title != null)
            tv_update_title.setText("发现新版本");
    }

    /**
     * Receives true from the download's onFinish and false from its onFailure.
     */
    public interface OnDownloadFinishListener {
        void finishDownload(boolean success);
    }
}
