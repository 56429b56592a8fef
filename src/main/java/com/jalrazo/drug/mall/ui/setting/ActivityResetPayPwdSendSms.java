/*
 * Masks the stored phone number into the screen's prompt, fetches an SMS code once the user passes
 * a verification dialog, and then passes the typed code to ActivitySettingPayPwd. The get-code
 * button opens VerifyDialog, and its verifySuccess callback calls sendSmsCode, whose success
 * starts the countdown on the button. The next button forwards the trimmed code with isResetPayPwd
 * set to true under request code 567. This screen closes itself only when that request returns
 * RESULT_OK.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.VerifyDialog;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.CountDownTimerUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityResetPayPwdSendSms extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd_send_sms;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @BindView(R.id.tv_phone_tips)
    TextView tv_phone_tips;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_next)
    TextView tv_next;

    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);

        // Built before any click can happen because the success callback in sendSmsCode calls
        // start on it. It is tied to btn_get_code with a 60000 ms span and a 1000 ms step.
        countDownTimerUtils = new CountDownTimerUtils(btn_get_code, 60000, 1000, R.color.white);

        String phone = PreferenceUtils.getString("login_account", "");
        // Masking applies only to an 11-character account; for example, "abcdefghijk" becomes
        // "abc****hijk". Any other length, or an empty value, leaves both views with their layout
        // text.
        if (!NullUtil.isStringEmpty(phone) && phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            tv_phone_tips.setText("请输入手机账号" + phone + "接收到的短信验证码");
            tv_phone.setText(phone);
        }

        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyDialog verifyDialog = new VerifyDialog(context);
                verifyDialog.setOnVerifyListener(new VerifyDialog.OnVerifyListener() {
                    @Override
                    public void verifySuccess() {
                        // The verification dialog is closed before the request starts, so only the
                        // progress dialog stays on screen.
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

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast and stops here. The code is not checked on this
                // screen; it is trimmed and handed on unchanged.
                if (NullUtil.isTextEmpty(et_code)) {
                    ToastUtil.showToastWithImg(context, "请输入验证码", 20);
                    return;
                }
                Intent intent = new Intent(context, ActivitySettingPayPwd.class);
                intent.putExtra("isResetPayPwd", true);
                intent.putExtra("smsCode", et_code.getText().toString().trim());
                // 567 must match the check in onActivityResult, or a finished reset would not
                // close this screen.
                startActivityForResult(intent, 567);
            }
        });
    }

    /**
     * Shows smallDialog, then posts with no parameters; both callbacks dismiss the dialog. The
     * countdown starts only when JsonUtil reports success; otherwise the server's message is shown
     * in a toast.
     */
    private void sendSmsCode() {
        smallDialog.show();

        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-user/memberstore/sendValidate",
                null, new JsonResponseHandler() {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves this screen open, so the user can request or enter a
        // code again.
        if (requestCode == 567 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
