/*
 * Lets the user set a six-digit payment password, or reset it with an SMS code, and sends it to
 * the server. onCreate reads two intent extras to pick the mode, wires the password field so each
 * input event updates the password field, and wires the button to check the length and then call
 * setPassword or resetPayPassword. Both request methods show smallDialog and pass the digits
 * through MD5.encryptMD5 before posting. A success response sets RESULT_OK and finishes; any other
 * response, or a failed request, only shows a toast and keeps the screen open.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.interfaces.SecurityEditCompleListener;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.MD5;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.PasswordEditText;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * 设置支付密码
 */
public class ActivitySettingPayPwd extends BaseActivity {

    /**
     * Filled by ActivitySettingPayPwd_ViewBinding; onCreate uses them right after the super call,
     * so they must be bound by then.
     */
    PasswordEditText et_pay_pwd_input;
    TextView tv_tip1;
    TextView tv_tip2;
    Button btn_setting_pay_pwd;

    /**
     * The latest digits typed, written by both listener callbacks; it stays null until the first
     * input event arrives.
     */
    private String password;
    private boolean isResetPayPwd;   // 是否是重置支付密码界面
    /**
     * Given by the caller and used only by resetPayPassword, which puts it into the request map
     * without any check.
     */
    private String smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        isResetPayPwd = getIntent().getBooleanExtra("isResetPayPwd", false);
        smsCode = getIntent().getStringExtra("smsCode");
        // Reset mode changes only the two tip texts; the layout and the button are the same in
        // both modes.
        if (isResetPayPwd) {
            tv_tip1.setText("重置支付密码");
            tv_tip2.setText("请输入新的支付密码，保护账号安全");
        }

        // Both callbacks overwrite password, so it always holds the current contents, partial or
        // complete; the button handler does the length check.
        et_pay_pwd_input.setSecurityEditCompleListener(new SecurityEditCompleListener() {
            @Override
            public void onPassWordInput(String num) {
                password = num;
            }

            @Override
            public void onNumCompleted(String num) {
                password = num;
            }
        });

        // Forcing the soft keyboard visible on focus, and then requesting focus right away, opens
        // the keyboard as soon as the screen appears.
        et_pay_pwd_input.getSecurityEdit().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        et_pay_pwd_input.getSecurityEdit().requestFocus();

        btn_setting_pay_pwd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View ivView) {
                // Rejects null, empty or wrong-length input: "12345" or "1234567" show the toast
                // and stop here, while "123456" goes on.
                if (NullUtil.isStringEmpty(password) || password.length() != 6) {
                    ToastUtil.showToastWithImg(context, "请输入密码", 20);
                    return;
                }
                // isResetPayPwd alone picks the endpoint; both methods get the raw digits and hash
                // them themselves.
                if (isResetPayPwd) { // 重置支付密码界面
                    resetPayPassword(smsCode, password);
                } else {
                    setPassword(password);
                }
            }
        });
    }

    private void setPassword(String password) {
        smallDialog.show();
        String url = "https://api.mall.example/blade-user/memberstore/setPassword";
        Map<String, String> map = new HashMap<>();
        map.put("password", MD5.encryptMD5(password));
        OKhttpUtils.getInstance().doPost(this, url, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Marks the cached store as having a pay password so later reads of it need no
                    // refetch; this is skipped when no store is cached.
                    if (MyApplication.getInstance().getCurStore() != null) {
                        MyApplication.getInstance().getCurStore().setIsSetPayPassword("1");
                    }
                    et_pay_pwd_input.getSecurityEdit().clearFocus();
                    // RESULT_OK is set only on this success path; leaving the screen any other way
                    // gives the caller the default canceled result.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Dismissed in both callbacks to pair with the show at the start, so the dialog
                // never outlives the request.
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }

    /**
     * Unlike setPassword, the success path here leaves the cached store's pay-password flag
     * untouched.
     */
    private void resetPayPassword(String smsCode, String newPwd) {
        smallDialog.show();
        String url = "https://api.mall.example/blade-user/memberstore/updatePasswordBySmsCode";
        Map<String, String> map = new HashMap<>();
        map.put("smsCode", smsCode);
        // The key is newPassword here but password in setPassword; each must match what its
        // endpoint reads.
        map.put("newPassword", MD5.encryptMD5(newPwd));
        OKhttpUtils.getInstance().doPost(this, url, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    et_pay_pwd_input.getSecurityEdit().clearFocus();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }
}
