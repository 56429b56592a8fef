/*
 * One screen serves two flows, chosen by the "type" extra: 1, the default, changes the login
 * password, and 2 changes the payment password, whose fields become numeric and at most 6
 * characters. The OK button validates the three fields in order and calls changePwd or
 * changePayPwd, which post MD5 hashes of the trimmed entries. The shared smallDialog is shown
 * before each request and dismissed in both callbacks. A successful login-password change clears
 * the stored tokens and current store and restarts MainActivity with exitApp, while a
 * payment-password change just closes the screen.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.KeyboardUtil;
import com.jalrazo.drug.mall.util.MD5;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivityChangePassword extends BaseActivity {
    @BindView(R.id.et_oldPwd)
    EditText et_oldPwd;
    @BindView(R.id.et_newPwd)
    EditText et_newPwd;
    @BindView(R.id.et_confirmNewPwd)
    EditText et_confirmNewPwd;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    /**
     * 1 for the login password, 2 for the payment password; any other value gets the payment
     * title, and the button does nothing.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return type == 1 ? "修改密码" : "修改支付密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that type is already set if the base onCreate asks
        // getTitleCenter for the title.
        type = getIntent().getIntExtra("type", 1);

        super.onCreate(savedInstanceState);

        // Payment passwords are numeric and capped at 6 characters by a LengthFilter on each
        // field.
        if(type == 2) {
            et_oldPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            et_newPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            et_confirmNewPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            et_oldPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            et_newPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            et_confirmNewPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }

        btn_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtil.hideSoftKeyboard(context);

                // Checks stop at the first failure with its own toast: empty old, empty new, empty
                // confirmation, then mismatch.
                if(et_oldPwd.getText().toString().isEmpty()) {
                    ToastUtil.showToastWithImg(ActivityChangePassword.this, "原密码不能为空", 20);
                } else if(et_newPwd.getText().toString().isEmpty()) {
                    ToastUtil.showToastWithImg(ActivityChangePassword.this, "新密码不能为空", 20);
                } else if(et_confirmNewPwd.getText().toString().isEmpty()) {
                    ToastUtil.showToastWithImg(ActivityChangePassword.this, "请确认新密码", 20);
                } else if(!et_newPwd.getText().toString().equals(et_confirmNewPwd.getText().toString())) {
                    ToastUtil.showToastWithImg(ActivityChangePassword.this, "两次输入的新密码不一致", 20);
                } else {
                    if(type == 1) {
                        changePwd();
                    } else if(type == 2) {
                        changePayPwd();
                    }
                }

            }
        });
    }

    /**
     * Sends the hashed old, new and confirmation values; the confirmation is sent even though it
     * has already been checked locally.
     */
    private void changePwd() {
        smallDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("oldPassword", MD5.encryptMD5(et_oldPwd.getText().toString().trim()));
        params.put("newPassword", MD5.encryptMD5(et_newPwd.getText().toString().trim()));
        params.put("newPassword1", MD5.encryptMD5(et_confirmNewPwd.getText().toString().trim()));
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-user/update-password", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject response) {
                smallDialog.dismiss();

                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);

                    // Clears the session before starting MainActivity with exitApp and closing
                    // this screen.
                    MyApplication.getInstance().setToken("");
                    MyApplication.getInstance().setRefreshToken("");
                    MyApplication.getInstance().setCurStore(null);
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("exitApp", true);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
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
     * Sends only the old and new hashes; the confirmation is used only for the local check.
     */
    private void changePayPwd() {
        smallDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("oldPassword", MD5.encryptMD5(et_oldPwd.getText().toString().trim()));
        params.put("newPassword", MD5.encryptMD5(et_newPwd.getText().toString().trim()));
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-user/memberstore/updatePassword", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject response) {
                smallDialog.dismiss();

                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                    // On success this screen closes without clearing the session.
                    finish();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();

                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }
}
