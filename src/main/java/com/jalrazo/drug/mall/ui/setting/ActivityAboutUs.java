/*
 * Shows the app name and installed version, and on a tap of the update row asks the server for the
 * newest release. When the server's versionCode is greater than the installed one, a VersionDialog
 * is shown, and its download-finished callback leads through setDownLoadCompleteResult to
 * checkInstallPermission and then installApk. On API 26+ that path may detour through a permission
 * request and the unknown-sources settings screen, and comes back via onRequestPermissionsResult
 * or onActivityResult. installApk launches the system installer only for a file at apkPath whose
 * package name and signatures match this app. versionDialog is created in the server callback and
 * read later by the download callback, so a check must succeed before any install step runs.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.VersionDialog;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import java.io.File;
import java.util.Arrays;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that holds the whole update flow; the two view fields are filled by
 * ActivityAboutUs_ViewBinding, so they must stay non-private.
 */
public class ActivityAboutUs extends BaseActivity {
    @BindView(R.id.rl_version_update)
    RelativeLayout rl_version_update;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;

    /**
     * Public downloads directory, resolved once when the activity object is constructed.
     */
    private String pathFir = Environment.getExternalStorageDirectory()+"/"+ Environment.DIRECTORY_DOWNLOADS;
    /**
     * Fixed file that installApk reads and verifies; the URL handed to the dialog is never used to
     * derive this path.
     */
    private String apkPath = pathFir +"/aaamall2.8.8.apk";

    /**
     * Replaced on each check that finds a newer version, and dismissed by
     * setDownLoadCompleteResult.
     */
    private VersionDialog versionDialog;
    /**
     * Set from the server's downloadUrl and passed only to the dialog.
     */
    private String apkUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "关于我们";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String version_name = ToolUtil.getVersionName(this);
        // Label reads as the app name, a space, then the installed version name.
        tv_version_name.setText(getResources().getText(R.string.app_name) + " " + version_name);

        // NoDoubleClickListener keeps rapid taps from firing overlapping update requests;
        // setDownLoadCompleteResult also re-enters here through performClick.
        rl_version_update.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                OKhttpUtils.getInstance().doGet(context, "https://api.mall.example/blade-system/app/anNewest", null, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int responseCode, JSONObject response) {
                        // A failed result shows the server's message, while a success without data
                        // or without versionCode ends silently with no toast.
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            if(response.has("data") && !response.isNull("data")) {
                                try {
                                    JSONObject data = response.getJSONObject("data");
                                    if(data.has("versionCode") && !data.isNull("versionCode")) {
                                        // Both codes go through stringParseInt; for example,
                                        // server "289" against installed "288" gives 289 > 288 and
                                        // opens the dialog, while equal codes show the
                                        // already-latest toast.
                                        int newVersionCode = ToolUtil.stringParseInt(data.getString("versionCode"));
                                        int oldVersionCode = ToolUtil.stringParseInt(ToolUtil.getVersionCode(context));
                                        if(newVersionCode > oldVersionCode) {
                                            LogUtil.print("有新版本");
                                            // getString throws if downloadUrl or note is absent;
                                            // the catch below then only logs, so no dialog
                                            // appears.
                                            apkUrl = data.getString("downloadUrl");
                                            String note = data.getString("note");
                                            // versionName is optional and stays null when missing
                                            // or JSON null.
                                            String newVersionName = null;
                                            if(data.has("versionName") && !data.isNull("versionName")) {
                                                newVersionName = data.getString("versionName");
                                            }
                                            versionDialog = new VersionDialog(context, apkUrl, newVersionName, note, 0);
                                            // Registered before the dialog is shown, so the
                                            // download result always reaches
                                            // setDownLoadCompleteResult.
                                            versionDialog.setOnDownloadFinishListener(new VersionDialog.OnDownloadFinishListener() {
                                                @Override
                                                public void finishDownload(boolean isSuccess) {
                                                    setDownLoadCompleteResult(isSuccess);
                                                }
                                            });
                                            ToolUtil.showDialog(versionDialog);
                                        }
                                        else {
                                            ToastUtil.showShort("当前已是最新版本");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                        }
                    }

                    @Override
                    public void onFailure(int code, String err_msg) {
                        // Network or HTTP failures show the handler's error text.
                        ToastUtil.showToastWithImg(context, err_msg, 30);
                    }
                });
            }
        });
    }

    /**
     * Posts to the UI thread so the dialog dismissal, toasts and performClick run there whatever
     * thread reports the download result.
     */
    private void setDownLoadCompleteResult(final boolean isSuccess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                versionDialog.dismiss();
                if(isSuccess) {
                    checkInstallPermission();
                } else {
                    ToastUtil.showToastWithImg(context, "安装包下载失败", 30);
                    // Re-runs the whole version check, so while the server still reports a newer
                    // version, a failed download opens a fresh dialog.
                    rl_version_update.performClick();
                }
            }
        });
    }

    private void checkInstallPermission() {
        // Below API 26 no install permission is checked and installation proceeds at once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //判断是否是android8.0
            boolean canInstall = getPackageManager().canRequestPackageInstalls();
            if(canInstall) {
                installApk();
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, AppConstant.REQUEST_INSTALL);
            }
        } else {
            installApk();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case AppConstant.REQUEST_INSTALL: {
                // An empty grantResults, as on a cancelled request, counts as a denial and sends
                // the user to the unknown-sources settings screen.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    installApk();
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, AppConstant.GET_UNKNOWN_APP_SOURCES);
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is ignored; checkInstallPermission re-reads canRequestPackageInstalls and, if
        // still disallowed, requests again.
        if(requestCode == AppConstant.GET_UNKNOWN_APP_SOURCES) {
            checkInstallPermission();
        }
    }

    /**
     * Returns true only if the archive parses, carries at least one signature, has this app's
     * package name, and has a signature array equal to the installed one; Arrays.equals makes
     * order and count matter.
     */
    private boolean isSignedAsThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk() {
        File apkFile = new File(apkPath);
        // A missing file or a failed signature check shows the download-failed toast and stops
        // before any installer is launched.
        if (!apkFile.isFile() || !isSignedAsThisApp(apkFile)) {
            ToastUtil.showToastWithImg(context, "安装包下载失败", 30);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 a content URI from FileProvider is used; its authority string must match the
        // provider declared in the manifest, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            // setFlags replaces any earlier flags and grants the installer read access to the URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            Uri apkUri = FileProvider.getUriForFile(this, "com.jalrazo.drug.mall.fileprovider", apkFile);//在AndroidManifest中的android:authorities值
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Older releases take a plain file URI built from apkPath.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
