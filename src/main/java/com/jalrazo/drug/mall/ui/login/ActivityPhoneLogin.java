/*
 * Drives an SMS-code login screen. The get-code button checks the phone field and the policy
 * checkbox, then shows a VerifyDialog, and only its verifySuccess callback calls sendSmsCode.
 * sendSmsCode stores the returned smsId and starts the countdown. The login button runs the same
 * checks, then calls getUserTenantId, whose success stores the tenant id on MyApplication and only
 * then calls login. login reads that tenant id, sends smsId if one was received, and picks the
 * next screen from the response. The phone number saved after a successful login fills the phone
 * field on the next launch.
 */
package com.jalrazo.drug.mall.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.VerifyDialog;
import com.jalrazo.drug.mall.entity.FinishLogin;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.ui.setting.ActivityUserDelete;
import com.jalrazo.drug.mall.util.CountDownTimerUtil;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.KeyboardUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机验证码登录界面
 */
public class ActivityPhoneLogin extends BaseActivity {
    /**
     * onCreate reads these views right after super.onCreateNoTitle, so they must already be bound
     * by then.
     */
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.cb_policy)
    CheckBox cb_policy;
    @BindView(R.id.tv_items)
    TextView tv_items;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    @BindView(R.id.ll_sms_code)
    LinearLayout ll_sms_code;
    /**
     * Built once in onCreate and tied to btn_get_code; sendSmsCode starts it only after a send
     * request succeeds.
     */
    private CountDownTimerUtil countDownTimerUtils;
    /**
     * Starts empty and is replaced by each successful send; login adds it to the request only when
     * it is non-empty, so a code requested in an earlier session can still be tried without it.
     */
    private String smsId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //添加主题样式，去掉标题栏
        super.onCreateNoTitle(savedInstanceState);
        // The account saved by a previous successful login fills the phone field, and focus moves
        // to the code field so the user only has to type the code.
        String account = PreferenceUtils.getString("login_account", "");
        if (!NullUtil.isStringEmpty(account)) {
            et_phone.setText(account);
            et_code.requestFocus();
        }
        // 60000 ms total with 1000 ms ticks gives a 60-second countdown; it must exist before
        // sendSmsCode can succeed.
        countDownTimerUtils=new CountDownTimerUtil(btn_get_code,60000L,1000L
                );
        //获取验证码按钮设置点击事件
        btn_get_code.setOnClickListener(view -> {
            // Only the length of the untrimmed text is checked, so any 11 characters pass here;
            // the request itself sends the trimmed text.
            if (et_phone.getText().toString().length() != 11) {
                ToastUtil.showToastWithImg(context, "请输入正确的手机号", 20);
            } else if (!cb_policy.isChecked()) {
                KeyboardUtil.hideSoftKeyboard(context);
                ToastUtil.showToastWithImg(context, "请同意用户协议后方可登录", 20);
                return;
            } else {
                //获取验证码，用户需要进行人机校验
                VerifyDialog dialog = new VerifyDialog(context);
                ToolUtil.showDialog(dialog);
                dialog.setOnVerifyListener(new VerifyDialog.OnVerifyListener() {
                    @Override
                    public void verifySuccess() {//验证码校验正确
                        hideDialog(dialog);
                        sendSmsCode();
                    }

                    // A failed check does nothing here, so the dialog is left as is and no SMS is
                    // sent.
                    @Override
                    public void verifyFail() {
                    }
                });
            }

        });
        // Same checks as the get-code button plus a non-empty code; passing them starts the
        // two-request chain of tenant lookup followed by login.
        tv_login.setOnClickListener(view -> {
            if (et_phone.getText().toString().length() != 11) {
                ToastUtil.showToastWithImg(context, "请输入正确的手机号", 20);
            } else if (NullUtil.isTextEmpty(et_code)) {
                ToastUtil.showToastWithImg(context, "请输入验证码", 20);
            } else if (!cb_policy.isChecked()) {
                KeyboardUtil.hideSoftKeyboard(context);
                ToastUtil.showToastWithImg(context, "请同意用户协议后方可登录", 20);
            } else {
                getUserTenantId();
               }
        });
        String items_text = getString(R.string.text_login_items);
        // Span lengths are derived from this base: 《3A用户协议》 is 8 characters, 《隐私政策》 is 8 - 2 = 6,
        // and 《禁止网络销售协议》 is 8 + 2 = 10.
        int items_lenth = 8;
        // Each title must appear in text_login_items exactly as written; indexOf returns the first
        // match, or -1 if there is none.
        int index1 = items_text.indexOf("《3A用户协议》");
        int index2 = items_text.indexOf("《隐私政策》");
        int index3 = items_text.indexOf("《禁止网络销售协议》");
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder(items_text);
        //3A用户协议
        ToolUtil.Clickable clickSpan = new ToolUtil.Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://html5.drugmall.example/#/myexplain");
                startActivity(intent);
            }
        });
        // The end index is exclusive, so index1 + 8 covers the whole bracketed title including
        // both brackets.
        spannableStringBuilder.setSpan(clickSpan, index1, index1 + items_lenth, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //    隐私政策
        ToolUtil.Clickable clickSpan1 = new ToolUtil.Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://html5.drugmall.example/#/explain");
                startActivity(intent);
            }
        });
        // 6 characters, from the opening bracket through the closing bracket.
        spannableStringBuilder.setSpan(clickSpan1, index2, index2 + items_lenth - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //    禁止网络销售协议
        ToolUtil.Clickable clickSpan2 = new ToolUtil.Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://html5.drugmall.example/#/bannedAgreement");
                startActivity(intent);
            }
        });
        // 10 characters, the eight-character title plus its two brackets.
        spannableStringBuilder.setSpan(clickSpan2, index3, index3 + items_lenth + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置3A用户协议文字颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2693E1")), index1, index1 + items_lenth, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置隐私政策协议文字颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2693E1")), index2, index2 + items_lenth - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置禁止网络销售协议文字颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2693E1")), index3, index3 + items_lenth + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // All six spans are attached before the text is set, so the TextView receives the finished
        // builder.
        tv_items.setText(spannableStringBuilder);

        /**
         * clickSpan的背景高亮颜色;
         * 防止点击后，背景有高亮,设置透明色
         */
        tv_items.setHighlightColor(0);
        // LinkMovementMethod makes the TextView pass taps on the text to the click handlers
        // attached to it.
        tv_items.setMovementMethod(LinkMovementMethod.getInstance());
        //输入框的获取焦点时候背景和无焦点的背景
        et_phone.setBackgroundResource(et_phone.hasFocus()?R.drawable.stroke_round16dp_gray:R.drawable.round16dp_gray);
        ll_sms_code.setBackgroundResource(et_code.hasFocus()?R.drawable.stroke_round16dp_gray:R.drawable.round16dp_gray);
        // Switches the code row's background between the outlined and plain shapes as the code
        // field gains and loses focus.
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    LogUtil.e("abc", "验证码获取到焦点了。。。。。。");
                    ll_sms_code.setBackgroundResource(R.drawable.stroke_round16dp_gray);
                }else {
                    LogUtil.e("abc", "验证码失去焦点了。。。。。。");
                    ll_sms_code.setBackgroundResource(R.drawable.round16dp_gray);
                }
            }
        });

        iv_back.setOnClickListener(view -> finish());
    }

    @Override
    public String getTitleCenter() {
        // An empty string gives this screen no centered title.
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    //获取用户租户编码
    private void getUserTenantId() {
        smallDialog.show();
        Map<String,String> params=new HashMap<>();
        params.put("account",et_phone.getText().toString().trim());
        OKhttpUtils.getInstance().doGet(this, "https://api.drugmall.example/blade-user/getTenantId", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                try {
                    // A missing "code" key throws JSONException, which is only printed; the
                    // loading dialog is already dismissed, so the screen stays usable.
                    if (response.getInt("code") == 200) {
                        // Stored on the application object before login() runs, because login
                        // reads it back from there.
                        MyApplication.getInstance().setTenantId(response.getString("data"));
                        LogUtil.e("getUserTenantId",MyApplication.getInstance().getTenantId());
                        login();
                    } else {
                        ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    }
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
     * 发送验证码
     */
    final void sendSmsCode() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("phone", et_phone.getText().toString().trim());
        OKhttpUtils.getInstance().doPost(this, "https://api.drugmall.example/blade-auth/oauth/sendCode", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // A missing data or id field leaves smsId at its earlier value.
                        smsId= response.getJSONObject("data").getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after the try/catch, so the countdown starts even when the id could not
                    // be read.
                    countDownTimerUtils.start();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, "验证码发送失败", 30);
            }
        });
    }

    /**
     * Sends the phone-code grant with the entered code, then routes on the JSON response; the
     * loading dialog is dismissed first in both callbacks.
     */
    private void login() {
        smallDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("username", et_phone.getText().toString().trim());//用户账号
        params.put("grant_type", "phone_code");
        params.put("scope", "all");
         params.put("smsCode", et_code.getText().toString().trim());//短信验证码
        // An empty smsId is left out of the request instead of being sent empty.
        if(!NullUtil.isStringEmpty(smsId)){
            params.put("smsId",smsId);
        }

        // The tenant id comes from the getUserTenantId call that preceded this one.
        OKhttpUtils.getInstance().login(this, "https://api.drugmall.example/blade-auth/oauth/token",MyApplication.getInstance().getTenantId(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();

                try {
                    // A response without a usable "status" is treated as a failure and only its
                    // message is shown.
                    if (response.has("status") && !response.isNull("status")) {
                        // Status 2 opens ActivityUserDelete with isAudit set and leaves this
                        // screen open behind it.
                        if (response.getInt("status") == 2) {
                            Intent intent = new Intent(context, ActivityUserDelete.class);
                            intent.putExtra("isAudit", true);
                            startActivity(intent);
                        } else {
                            // For any other status without an access_token, nothing happens beyond
                            // closing the loading dialog.
                            if(response.has("access_token")&& !response.isNull("access_token")){
                                // The FinishLogin event is posted and the access token stored
                                // before refresh_token is read; if refresh_token is missing,
                                // getString throws and the catch below stops the navigation.
                                EventBus.getDefault().post(new FinishLogin());
                                MyApplication.getInstance().setToken(response.getString("access_token"));
                                MyApplication.getInstance().setRefreshToken(response.getString("refresh_token"));
                                // This saved account is what onCreate uses to fill the phone field
                                // on the next launch.
                                PreferenceUtils.putString("login_account", et_phone.getText().toString().trim());
                                PreferenceUtils.putBoolean("isfirst_pre",true);
                                if (response.has("empower_status")&& !response.isNull("empower_status")) {
                                    int empower_status = response.getInt("empower_status");
                                    // Values 1 and 5 open MainActivity, 4 opens
                                    // ActivityApplyEmpower, and 0, 2 and 3 open
                                    // ActivityEmpowerVerifying; any other value opens nothing and
                                    // this screen stays open.
                                    if (empower_status == 1 || empower_status == 5) {
                                        startActivity(new Intent(context, MainActivity.class));
                                        finish();
                                    } else if (empower_status == 4) {
                                        startActivity(new Intent(context, ActivityApplyEmpower.class));
                                        finish();
                                    } else if (empower_status == 0 || empower_status == 2 || empower_status == 3) {
                                        startActivity(new Intent(context, ActivityEmpowerVerifying.class));
                                        finish();
                                    }
                                } else {
                                    // Without an empower_status, login goes straight to
                                    // MainActivity.
                                    startActivity(new Intent(context, MainActivity.class));
                                    finish();
                                }
                            }
                        }

                    } else {
                        // The text comes from JsonUtil.getMsgFromResponse with "" passed as its
                        // second argument.
                        ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    }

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
}
