/*
 * Links a member store after an SMS check: it shows the login phone masked, lets the user request
 * a code, then submits that code with memberStoreId. Requesting a code passes through VerifyDialog
 * first; only its success calls sendSmsCode, and only a successful SMS response starts the
 * countdown. The finish text sends the typed code to relevanceStore, which on success returns
 * RESULT_OK and closes. Focus on the code field switches its row's background between a stroked
 * and a plain rounded shape.
 */
package com.jalrazo.drug.mall.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.VerifyDialog;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.CountDownTimerUtil;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityVerifyPhone extends BaseActivity {

    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    @BindView(R.id.ll_sms_code)
    LinearLayout ll_sms_code;
    private CountDownTimerUtil countDownTimerUtil;
    private String phone;
    private String memberStoreId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        phone = getIntent().getStringExtra("phone");
        memberStoreId = getIntent().getStringExtra("memberStoreId");
        // Only an 11-character phone is masked and shown, keeping the first three and last four
        // digits: "12345678901" becomes "123****8901". For any other value, or none, the account
        // text is left as the layout sets it.
        if (!NullUtil.isStringEmpty(phone) && phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            tv_account.setText("该会员的登录账号为：" + phone);
        }
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code field stops here with a prompt, so no request is sent without a
                // code.
                if (NullUtil.isTextEmpty(et_code)) {
                    ToastUtil.showToastWithImg(context, "请输入验证码", 20);
                    return;
                }
                relevanceStore();
            }
        });

        // Created once with the button, 60000 and 1000, and started only in sendSmsCode after the
        // server accepts the SMS request.
        countDownTimerUtil = new CountDownTimerUtil(btn_get_code, 60000, 1000);

        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 验证操作
                VerifyDialog verifyDialog = new VerifyDialog(context);
                ToolUtil.showDialog(verifyDialog);
                // The listener is attached after the dialog is shown; a failed check does nothing
                // here, so no SMS is requested.
                verifyDialog.setOnVerifyListener(new VerifyDialog.OnVerifyListener() {
                    @Override
                    public void verifySuccess() {
                        hideDialog(verifyDialog);
                        sendSmsCode();
                    }

                    @Override
                    public void verifyFail() {

                    }
                });
            }
        });

        // Sets the starting background to match the current focus, since the listener below fires
        // only when focus changes.
        ll_sms_code.setBackgroundResource(et_code.hasFocus() ? R.drawable.stroke_round16dp_gray : R.drawable.round16dp_gray);
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LogUtil.e("abc", "获取到焦点了。。。。。。");
                    ll_sms_code.setBackgroundResource(R.drawable.stroke_round16dp_gray);
                } else {
                    LogUtil.e("abc", "失去焦点了。。。。。。");
                    ll_sms_code.setBackgroundResource(R.drawable.round16dp_gray);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    private void relevanceStore() {
        // The progress dialog shown here is dismissed in both callbacks, success or failure.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("code", et_code.getText().toString().trim());
        params.put("memberStoreId", memberStoreId);
        OKhttpUtils.getInstance().doPost(this, "https://api.pharmacy.example/blade-user/memberstore/relevanceStore", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, "关联成功", 10);
                    // RESULT_OK carries no data; the caller only learns that the link succeeded.
                    setResult(RESULT_OK);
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


    private void sendSmsCode() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("memberStoreId", memberStoreId);
        OKhttpUtils.getInstance().doPost(this, "https://api.pharmacy.example/blade-user/memberstore/relevanceStoreSms", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The countdown starts only when the server reports success, so a failed SMS
                    // request leaves the timer idle.
                    countDownTimerUtil.start();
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
}
