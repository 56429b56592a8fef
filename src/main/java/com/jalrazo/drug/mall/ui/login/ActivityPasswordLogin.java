/*
 * Handles account-and-password sign-in and, alongside it, an in-app update check. On creation it
 * starts the version request, fills in the last saved account, wires the navigation links and
 * makes the agreement sentence tappable. The login button validates the input and calls
 * getUserTenantId; on success that stores the tenant id and calls login, which routes by the token
 * response. A newer server version opens a VersionDialog whose download result runs through
 * setDownLoadCompleteResult, checkInstallPermission, the permission and activity result callbacks,
 * and installApk, with is_forced_update and versionDialog as their shared state. The activity
 * stays registered with EventBus from onCreate to onDestroy, so a FinishLogin event can close it.
 */
package com.jalrazo.drug.mall.ui.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.VersionDialog;
import com.jalrazo.drug.mall.entity.FinishLogin;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.ui.setting.ActivityUserDelete;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.KeyboardUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.MD5;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPasswordLogin extends BaseActivity {

    EditText et_account;
    EditText et_password;

    TextView tv_register;
    TextView tv_phone_login;
    TextView tv_forget_password;
    TextView tv_login;
    TextView tv_items;
    CheckBox cb_policy;

    private VersionDialog versionDialog;
    /**
     * Holds versionType from the latest version response. Only the value 1 is acted on: a failed
     * download then repeats the version check, and returning from the installer reopens the
     * dialog.
     */
    private int is_forced_update;

    private boolean is_first_into=true;

    private String pathFir = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS;
    /**
     * installApk always opens this fixed file, whatever downloadUrl the server returned, so the
     * download must end up at this path.
     */
    private String apkPath = pathFir + "/aaamall2.8.8.apk";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        // Paired with the unregister in onDestroy; without it the bus would keep a reference to
        // the finished activity.
        EventBus.getDefault().register(this);

        String account = PreferenceUtils.getString("login_account", "");
        // Runs asynchronously, so the update dialog can appear at any point after the screen is
        // shown.
        checkVersion(false);

        // The account is saved only after a successful token response. When one exists, focus
        // moves to the password field.
        if (!NullUtil.isStringEmpty(account)) {

            et_account.setText(account);
            et_password.requestFocus();

        }

        tv_register.setOnClickListener(view -> {
            startActivity(new Intent(context, ActivityRegister.class));
        });

        tv_phone_login.setOnClickListener(view -> {
            startActivity(new Intent(context, ActivityPhoneLogin.class));
        });

        tv_forget_password.setOnClickListener(view -> {

            startActivity(new Intent(context, ActivityFindPassword.class));

        });

        tv_login.setOnClickListener(view -> {

            // Checks run in order (account, then password, then the policy box), and the first
            // failure shows its toast. Only when all pass does the two-request chain start. The
            // keyboard is hidden only in the policy branch.
            if (NullUtil.isTextEmpty(et_account))
                ToastUtil.showToastWithImg(context, "请输入账号", 20);
            else if (NullUtil.isTextEmpty(et_password))
                ToastUtil.showToastWithImg(context, "请输入登录密码", 20);
            else if (!cb_policy.isChecked()) {
                KeyboardUtil.hideSoftKeyboard(context);
                ToastUtil.showToastWithImg(context, "请同意用户协议后方可登录", 20);
            }
            else
                getUserTenantId();

        });

        // Each marker must occur in this string resource: a missing one gives indexOf -1, and
        // setSpan then throws. start_index holds the position of end_id and clear_index that of
        // start_id. For a marker found at 10 with length 8, its spans cover characters 10 up to
        // 18.
        String wholeString = getString(R.string.text_login_items);
        final String end_id = "《3A用户协议》";
        final String start_id = "《隐私政策》";
        final String protocol_id = "《禁止网络销售协议》";
        int start_index = wholeString.indexOf(end_id);
        int clear_index = wholeString.indexOf(start_id);
        int coupon_index = wholeString.indexOf(protocol_id);


        SpannableStringBuilder builder = new SpannableStringBuilder(wholeString);

        builder.setSpan(new ToolUtil.Clickable(listener_end), start_index, start_index + end_id.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ToolUtil.Clickable(listener_start), clear_index, clear_index + start_id.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ToolUtil.Clickable clickable = new ToolUtil.Clickable(listener_three);
        builder.setSpan(clickable, coupon_index, coupon_index + protocol_id.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The colour spans reuse the same three ranges as the click spans, so exactly the tappable
        // parts are coloured.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2693E1")), start_index, start_index + end_id.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2693E1")), clear_index, clear_index + start_id.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2693E1")), coupon_index, coupon_index + protocol_id.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_items.setText(builder);

        // A transparent highlight stops a tap from leaving a coloured background on the tapped
        // span.
        tv_items.setHighlightColor(Color.TRANSPARENT);

        // The movement method is needed for taps on the text to reach the clickable spans.
        tv_items.setMovementMethod(LinkMovementMethod.getInstance());


        // The starting backgrounds follow the current focus, because the listener below fires only
        // on changes. The account field gets no listener, so its background is set only here.
        et_account.setBackgroundResource(et_account.hasFocus() ? R.drawable.stroke_round16dp_gray : R.drawable.round16dp_gray);
        et_password.setBackgroundResource(!et_password.hasFocus() ? R.drawable.round16dp_gray : R.drawable.stroke_round16dp_gray);
        et_password.setOnFocusChangeListener((view, have_focus) -> {
            if (have_focus) {
                LogUtil.e("abc", "密码获取到焦点了。。。。。。");
                et_password.setBackgroundResource(R.drawable.stroke_round16dp_gray);
            } else {
                LogUtil.e("abc", "密码失去焦点了。。。。。。");
                et_password.setBackgroundResource(R.drawable.round16dp_gray);
            }
        });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_login;
    }


    @Override
    public String getTitleCenter() {
        return "";
    }


    /**
     * Sends the trimmed account as a GET parameter. Code 200 stores data as the tenant id and only
     * then calls login, which reads that id. Any other code shows the server message. A
     * JSONException is only printed, after the loading dialog is already dismissed.
     */
    private void getUserTenantId() {
        smallDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("account", et_account.getText().toString().trim());

        OKhttpUtils.getInstance().doGet(this, "https://api.drugmall.example/blade-user/getTenantId", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                try {
                    if (response.getInt("code") == 200) {
                        MyApplication.getInstance().setTenantId(response.getString("data"));
                        LogUtil.e("getUserTenantId",MyApplication.getInstance().getTenantId());
                        login();
                    } else
                        ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }


    /**
     * Builds a password-grant form with the MD5 of the trimmed password, not the password itself.
     * The tenant id stored by getUserTenantId goes as a separate argument.
     */
    private void login() {
        smallDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("grant_type", "password");
        map.put("scope", "all");
        map.put("username", et_account.getText().toString().trim());
        map.put("password", MD5.encryptMD5(et_password.getText().toString().trim()));

        OKhttpUtils.getInstance().login(this, "https://api.drugmall.example/blade-auth/oauth/token", MyApplication.getInstance().getTenantId(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                try {

                    // A response with no status shows the server message. Status 2 opens
                    // ActivityUserDelete with isAudit and leaves this screen open. Any other
                    // status with an access_token saves the account, the isfirst_pre flag and both
                    // tokens. A status with no token only dismisses the dialog.
                    if (response.has("status") && !response.isNull("status")) {

                        if (response.getInt("status") == 2) {
                            Intent intent = new Intent(context, ActivityUserDelete.class);
                            intent.putExtra("isAudit",true);
                            startActivity(intent);
                        } else if (response.has("access_token") && !response.isNull("access_token")) {
                            PreferenceUtils.putString("login_account", et_account.getText().toString().trim());
                            PreferenceUtils.putBoolean("isfirst_pre",true);
                            MyApplication.getInstance().setToken(response.getString("access_token"));
                            MyApplication.getInstance().setRefreshToken(response.getString("refresh_token"));


                            // Routes by empower_status: 1 or 5 go to MainActivity, 4 to
                            // ActivityApplyEmpower, and 0, 2 or 3 to ActivityEmpowerVerifying. Any
                            // other value stores the tokens but opens nothing. When the field is
                            // missing or null, MainActivity opens.
                            if (response.has("empower_status") && !response.isNull("empower_status")) {
                                int empower_status = response.getInt("empower_status");

                                switch (empower_status) {

                                    case 1:
                                    case 5:

                                        startActivity(new Intent(context, MainActivity.class));
                                        finish();

                                        break;
                                    case 4:
                                        startActivity(new Intent(context, ActivityApplyEmpower.class));
                                        finish();
                                        break;

                                    case 0:
                                    case 2:
                                    case 3:
                                        startActivity(new Intent(context, ActivityEmpowerVerifying.class));
                                        finish();
                                        break;

                                }

                            } else {
                                startActivity(new Intent(context, MainActivity.class));
                                finish();
                            }

                        }
                    } else
                        ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);

            }
        });
    }

    /**
     * Delivered on the main thread, so finish is called on the UI thread whichever thread posted
     * the FinishLogin event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThis(FinishLogin bean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }

    /**
     * An update is offered only when the server versionCode, parsed to an int, is greater than the
     * installed one. For example, server 30 against installed 29 opens the dialog, and 29 against
     * 29 does nothing. isShow is true only when repeating the check after a failed forced
     * download. Request failures are only logged.
     */
    private void checkVersion(final boolean isShow) {
        OKhttpUtils.getInstance().doGet(context, "https://api.drugmall.example/blade-system/app/anNewest", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject jsonObject = response.getJSONObject("data");
                            if (jsonObject.has("versionCode") && !jsonObject.isNull("versionCode") &&
                                    ToolUtil.stringParseInt(jsonObject.getString("versionCode")) > ToolUtil.stringParseInt(ToolUtil.getVersionCode(context))) {
                                LogUtil.print("有新版本");
                                String downloadUrl = jsonObject.getString("downloadUrl");
                                String note = jsonObject.getString("note");

                                // versionType is read with getInt, so a missing field throws here
                                // and no dialog is built. downloadUrl and note are required in the
                                // same way. versionName is optional and stays null.
                                is_forced_update = jsonObject.getInt("versionType");
                                String versionName = null;
                                if (jsonObject.has("versionName") && !jsonObject.isNull("versionName")){
                                    versionName = jsonObject.getString("versionName");
                                }
                                versionDialog = new VersionDialog(context, downloadUrl,versionName, note, is_forced_update);
                                // Download completion feeds setDownLoadCompleteResult, which posts
                                // to the UI thread, so the listener may be called from any thread.
                                versionDialog.setOnDownloadFinishListener(new VersionDialog.OnDownloadFinishListener() {
                                    @Override
                                    public void finishDownload(boolean is_success) {
                                        setDownLoadCompleteResult(is_success);
                                    }
                                });
                                versionDialog.show();

                                if (isShow)
                                    ToolUtil.showDialog(versionDialog);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } else
                    LogUtil.print("版本更新接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("版本更新接口错误：" + error_msg);

            }
        });
    }


    /**
     * Dismisses the dialog first in both branches. A success goes on to the install-permission
     * check. A failure shows a toast, and for a forced update it fetches the version again so the
     * dialog comes back.
     */
    private void setDownLoadCompleteResult(final boolean is_success) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                versionDialog.dismiss();
                if (is_success) {
                    checkInstallPermission();
                } else {
                    ToastUtil.showToastWithImg(context, "安装包下载失败", 30);
                    if (is_forced_update == 1) {

                        checkVersion(true);
                    }
                }
            }
        });
    }


    private void checkInstallPermission() {

        // From Android O, installing needs the unknown-sources permission, checked with
        // canRequestPackageInstalls. Older versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                //有安装未知来源应用的权限
                installApk();
            } else {
                //申请安装未知来源应用的权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, AppConstant.REQUEST_INSTALL);
            }
        } else {
            installApk();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty or denied result opens the unknown-sources settings screen. Returning from it
        // comes back through onActivityResult, which runs the check again, so this repeats until
        // the permission is granted.
        if (requestCode == AppConstant.REQUEST_INSTALL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意未知来源应用权限，进行安装应用
                installApk();
            } else {
                startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), AppConstant.GET_UNKNOWN_APP_SOURCES);
            }
        }
    }

    private void installApk() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //添加这一句表示对目标应用临时授权该Uri所代表的文件
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // From Android N the installer gets a content Uri from FileProvider, and the authority
        // must match the provider declared in the manifest. The read-permission flag above lets
        // the installer open it. Older versions pass a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            Uri contentUri = FileProvider.getUriForFile(this, "com.jalrazo.drug.mall.fileprovider", new File(apkPath));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
        }
        startActivityForResult(intent, AppConstant.INSTALL_APK);


    }

    /**
     * resultCode is ignored. Coming back from settings always checks the permission again. Coming
     * back from the installer with a forced update reopens the update dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstant.GET_UNKNOWN_APP_SOURCES) {
            checkInstallPermission();
        } else if (requestCode == AppConstant.INSTALL_APK) {
            if (is_forced_update == 1) {
                showVersionDialog();
            }
        }
    }

    /**
     * versionDialog stays null until a newer version has been found, so the call does nothing
     * before that.
     */
    public void showVersionDialog() {
        if (versionDialog != null) {
            ToolUtil.showDialog(versionDialog);
            versionDialog.resetDialog();
        }
    }


    /**
     * Field initializers run during construction, so these listeners exist before onCreate
     * attaches them to the spans. Each opens WebViewActivity with a fixed page passed as the url
     * extra.
     */
    private View.OnClickListener listener_start = view -> {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "https://html5.drugmall.example/#/explain");
        startActivity(intent);
    };

    private View.OnClickListener listener_end = view -> {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "https://html5.drugmall.example/#/myexplain");
        startActivity(intent);
    };

    private View.OnClickListener listener_three = view -> {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "https://html5.drugmall.example/#/bannedAgreement");
        startActivity(intent);
    };



}
