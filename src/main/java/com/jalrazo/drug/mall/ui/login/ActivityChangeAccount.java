/*
 * Changes the account's phone number with an SMS code and then signs the user out. The get-code
 * button first shows a VerifyDialog. Only when that dialog reports success is a code sent to the
 * number in the new-phone field, and the button's countdown starts after the server confirms.
 * Submit sends the new phone with the entered code. On success it clears the token, refresh token
 * and current store in MyApplication and opens MainActivity with exitApp set, so the user has to
 * log in again.
 */
package com.jalrazo.drug.mall.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.VerifyDialog;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.util.CountDownTimerUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 * 账号变更
 */
public class ActivityChangeAccount extends BaseActivity {

    @BindView(R.id.et_new_phone)
    EditText et_new_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Drives the get-code button's countdown: 60000 ms in 1000 ms ticks, about sixty ticks, with
     * white passed as the color argument.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);

        countDownTimerUtils = new CountDownTimerUtils(btn_get_code, 60000, 1000, R.color.white);

        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyDialog verifyDialog = new VerifyDialog(context);
                verifyDialog.setOnVerifyListener(new VerifyDialog.OnVerifyListener() {
                    @Override
                    public void verifySuccess() {
                        // Hides the check dialog first, then requests the code.
                        hideDialog(verifyDialog);
                        sendSmsCode();
                    }

                    @Override
                    public void verifyFail() {

                    }
                });
                ToolUtil.showDialog(verifyDialog);
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the code field is checked here; the phone is sent trimmed but otherwise as
                // typed.
                if(NullUtil.isTextEmpty(et_code)) {
                    ToastUtil.showToastWithImg(context, "请输入验证码", 20);
                    return;
                }

                changeNewAccount();
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        // Sends the trimmed phone with a fixed type value. The countdown starts only on a
        // successful reply, so a failed send does not start it.
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("phone", et_new_phone.getText().toString().trim());
        map.put("type", "2");
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-user/sendValidate", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    countDownTimerUtils.start();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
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
     * Sends the trimmed phone and code. The progress dialog is dismissed before either outcome is
     * reported.
     */
    private void changeNewAccount() {
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("phone", et_new_phone.getText().toString().trim());
        map.put("smsCode", et_code.getText().toString().trim());
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-user/changeAccount", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, "修改成功，请重新登录", 20);
                    // The session is cleared only after the server accepts the change; a rejection
                    // leaves the user signed in on this screen with a toast.
                    MyApplication.getInstance().setToken("");
                    MyApplication.getInstance().setRefreshToken("");
                    MyApplication.getInstance().setCurStore(null);
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("exitApp", true);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes this screen when request 567 comes back with RESULT_OK; every other code or
        // result is ignored.
        if(requestCode == 567 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_account;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }
}
