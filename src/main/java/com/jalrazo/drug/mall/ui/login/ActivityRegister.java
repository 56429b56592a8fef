/*
 * Runs the phone sign-up screen. A verification dialog must pass before an SMS code is requested.
 * A store chosen on another screen arrives as an EventBus event and sets both the related store
 * and the tenant id. The register button checks the form before posting it. After a successful
 * registration, a password-grant token request is sent at once with the same phone and hashed
 * password; the tokens are then stored, a FinishLogin event is posted and the main screen opens.
 * EventBus registration spans onCreate to onDestroy, so store and finish events arrive only while
 * this activity exists.
 */
package com.jalrazo.drug.mall.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.VerifyDialog;
import com.jalrazo.drug.mall.entity.CommitStore;
import com.jalrazo.drug.mall.entity.FinishLogin;
import com.jalrazo.drug.mall.entity.RegisterBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.util.CountDownTimerUtil;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.KeyboardUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.MD5;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 */
public class ActivityRegister extends BaseActivity {
    ImageView back;
    TextView tv_get_code;
    EditText et_phone;
    EditText et_code;
    EditText et_password;
    EditText et_invite_code;
    TextView tv_items;
    TextView tv_register;
    RelativeLayout rl_select_store;
    TextView tv_store_name;
    CheckBox cb_policy;

    View line_phone;
    View line_code;
    View line_password;
    View line_invite_code;
    View line_store;

    /**
     * Drives the countdown shown on tv_get_code; it is started only after the server accepts an
     * SMS request.
     */
    private CountDownTimerUtil countDownTimerUtils;
    /**
     * Id of the last accepted SMS request. It stays empty until a send succeeds, and register()
     * adds it to the bean only when it is non-empty.
     */
    private String smsId = "";

    /**
     * Store delivered by the CommitStore event. It stays null until one arrives, and the register
     * button refuses to proceed while it is null.
     */
    private CommitStore relatedStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        //事件监听
        EventBus.getDefault().register(this);

        // Built with a 60 * 1000 ms total and a 1000 ms step, bound to the get-code button.
        countDownTimerUtils = new CountDownTimerUtil(tv_get_code, 60 * 1000L, 1000L);

        //焦点事件监听
        et_phone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                LogUtil.e("abc","手机号获取到焦点了。。。。。。");
                line_phone.setBackgroundColor(getResources().getColor(R.color.text_red));
            } else {
                LogUtil.e("abc","手机号失去焦点了。。。。。。");
                line_phone.setBackgroundColor(getResources().getColor(R.color.color_line));
            }
        });
        et_code.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                line_code.setBackgroundColor(getResources().getColor(R.color.text_red));
            } else {
                line_code.setBackgroundColor(getResources().getColor(R.color.color_line));
            }
        });
        et_password.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                line_password.setBackgroundColor(getResources().getColor(R.color.text_red));
            } else {
                line_password.setBackgroundColor(getResources().getColor(R.color.color_line));
            }
        });
        et_invite_code.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                line_invite_code.setBackgroundColor(getResources().getColor(R.color.text_red));
            } else {
                line_invite_code.setBackgroundColor(getResources().getColor(R.color.color_line));
            }
        });
        tv_store_name.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                line_store.setBackgroundColor(getResources().getColor(R.color.text_red));
            } else {
                line_store.setBackgroundColor(getResources().getColor(R.color.color_line));
            }
        });

        back.setOnClickListener(v -> finish());
        // Only an 11-character phone number gets past this check. The SMS request is never sent
        // directly: it runs only from verifySuccess after the dialog is hidden, and verifyFail
        // does nothing, so a failed check just leaves the dialog as it is.
        tv_get_code.setOnClickListener(v -> {
            if (et_phone.getText().toString().length() != 11) {
                ToastUtil.showToastWithImg(context, "请输入正确的手机号", 20);
            } else {
                //弹出行为验证码
                VerifyDialog dialog = new VerifyDialog(context);
                dialog.setOnVerifyListener(new VerifyDialog.OnVerifyListener() {
                    @Override
                    public void verifySuccess() {
                        hideDialog(dialog);
                        //发送验证码
                        sendSmsCode();
                    }

                    @Override
                    public void verifyFail() {

                    }
                });
                ToolUtil.showDialog(dialog);
            }
        });

        // The picker is opened with plain startActivity and isRegister set to true; its choice
        // comes back as a CommitStore event handled in showStoreName, not as an activity result.
        rl_select_store.setOnClickListener(view -> {
            Intent intent = new Intent(context, ActivityAddStore.class);
            intent.putExtra("isRegister", true);
            startActivity(intent);
        });


        //将字符串设置给TextView
        String items = getString(R.string.text_login_items);
        //设置部分变色
        int index1 = items.indexOf("《3A用户协议》");
        // All three indexes come from indexOf on the string resource, so the resource must contain
        // each title exactly as written; if one is missing, indexOf returns -1 and the setSpan
        // range below would be invalid.
        int index2 = items.indexOf("《隐私政策》");
        int index3 = items.indexOf("《禁止网络销售协议》");
        SpannableStringBuilder builder = new SpannableStringBuilder(items);
        //设置点击事件
        ToolUtil.Clickable clickableSpan = new ToolUtil.Clickable(view -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.drugmall.example/#/myexplain");
            startActivity(intent);
        });
        builder.setSpan(clickableSpan, index1, index1 + "《3A用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ToolUtil.Clickable clickableSpan2 = new ToolUtil.Clickable(view -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.drugmall.example/#/explain");
            startActivity(intent);
        });
        builder.setSpan(clickableSpan2, index2, index2 + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ToolUtil.Clickable clickableSpan3 = new ToolUtil.Clickable(view -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.drugmall.example/#/bannedAgreement");
            startActivity(intent);
        });
        builder.setSpan(clickableSpan3, index3, index3 + "《禁止网络销售协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The colour spans cover exactly the click ranges. For example, the first title is eight
        // characters long, so its span runs from index1 to index1 + 8; the second is six
        // characters and the third is ten.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2693E1")),
                index1, index1 + "《3A用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2693E1")),
                index2, index2 + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2693E1")),
                index3, index3 + "《禁止网络销售协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The click spans respond to taps only because LinkMovementMethod is installed below;
        // without it the titles would be coloured but inert.
        tv_items.setText(builder);
        //去掉点击时的高亮背景
        tv_items.setHighlightColor(Color.TRANSPARENT);
        //设置点击事件
        tv_items.setMovementMethod(LinkMovementMethod.getInstance());

        // The checks run in order and stop at the first failure: an 11-character phone, a
        // non-empty code, a non-empty password, a selected store, then the policy box. Only the
        // policy check hides the keyboard before its toast, and the invite code is never checked.
        tv_register.setOnClickListener(view -> {
            if (et_phone.getText().toString().length() != 11) {
                ToastUtil.showToastWithImg(context, "请输入正确的手机号", 20);
                return;
            }
            if (NullUtil.isTextEmpty(et_code)) {
                ToastUtil.showToastWithImg(context, "请输入验证码", 20);
                return;
            }
            if (NullUtil.isTextEmpty(et_password)) {
                ToastUtil.showToastWithImg(context, "请输入登录密码", 20);
                return;
            }
            if (relatedStore == null) {
                ToastUtil.showToastWithImg(context, "请选择关联店铺", 20);
                return;
            }
            if (!cb_policy.isChecked()) {
                KeyboardUtil.hideSoftKeyboard(context);
                ToastUtil.showToastWithImg(context, "请同意用户协议后方可注册", 20);
                return;
            }
            register();
        });
    }

    /**
     * 获取短信验证码
     */
    final void sendSmsCode() {
        // The loading dialog is dismissed in both callbacks, so it never stays open after the
        // request ends.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("phone", et_phone.getText().toString().trim());
        params.put("type", "0");
        String url = "https://api.drugmall.example/blade-user/sendValidate";
        OKhttpUtils.getInstance().doPost(this, url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // If parsing fails here, smsId keeps its old value but the countdown below
                        // still starts.
                        smsId = response.getJSONObject("data").getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The countdown runs only on a successful reply, so a rejected or failed
                    // request leaves the button usable at once.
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
     * 提交注册
     */
    private void register() {
        // On success this dialog stays open because login() dismisses it; only the two failure
        // paths close it here.
        smallDialog.show();
        // The bean carries idType 2, the tenant id last set by showStoreName, and the address,
        // area and name of relatedStore, which the button handler has already ensured is non-null.
        RegisterBean registerBean = new RegisterBean();
        registerBean.setIdType(2);
        registerBean.setTenantId(MyApplication.getInstance().getTenantId());
        registerBean.setAccount(et_phone.getText().toString()); //注册账号
        registerBean.setSmsCode(et_code.getText().toString());//验证码
        registerBean.setAddress(relatedStore.getAddress());//成员店铺地址
        registerBean.setAddressArea(relatedStore.getAddressArea());//区域
        registerBean.setMemberStore(relatedStore.getEnterpriseName());//成员店铺
        if (!NullUtil.isStringEmpty(smsId)) {
            registerBean.setSmsId(smsId); //短信验证码id
        }
        // The password is sent only as its MD5 hash, the same form that login() sends for the
        // token request.
        registerBean.setPassword(MD5.encryptMD5(et_password.getText().toString()));//MD5加密密码
        registerBean.setInviteCode(et_invite_code.getText().toString());  //邀请码
        String url = "https://api.drugmall.example/blade-user/register";
        // Gson serializes the bean, and it is posted as a JSON body.
        OKhttpUtils.getInstance().doPostNoHeadByJson(this, url, new Gson().toJson(registerBean), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, "注册成功"), 10);
                    //注册成功,登录操作
                    login();
                } else {
                    smallDialog.dismiss();
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, "注册失败"), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });

    }

    /**
     * 注册后，登录
     */
    private void login() {
        // Password-grant request with scope all. The phone number is the username, and the tenant
        // id is passed to OKhttpUtils.login separately from the form parameters.
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "password");
        params.put("scope", "all");
        params.put("username", et_phone.getText().toString());
        params.put("password", MD5.encryptMD5(et_password.getText().toString().trim()));
        String url = "https://api.drugmall.example/blade-auth/oauth/token";
        OKhttpUtils.getInstance().login(this, url, MyApplication.getInstance().getTenantId(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                // If the reply has no usable access_token, the dialog is closed and nothing else
                // happens: the user stays on this screen and sees no message.
                if (response.has("access_token") && !response.isNull("access_token")) {
                    try {
                        // 获取到token并保存
                        MyApplication.getInstance().setToken(response.getString("access_token"));
                        // getString throws if refresh_token is missing. In that case the access
                        // token is already stored, but the catch block skips the event, the
                        // navigation and finish().
                        MyApplication.getInstance().setRefreshToken(response.getString("refresh_token"));
                        // FinishLogin is posted before MainActivity starts. finishThis in this
                        // activity also receives it, as well as any other subscribed screens.
                        PreferenceUtils.putBoolean("isfirst_pre", true);
                        //通知登录界面finish
                        EventBus.getDefault().post(new FinishLogin());
                        //跳转首页
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    /**
     * 搜索店铺返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showStoreName(CommitStore event) {
        // relatedStore is replaced even by a null event, which makes the register check fail
        // again. The tenant id depends on the first two characters of addressArea, so the area
        // needs at least two characters. For example, an area starting with 51 picks the second
        // id, and any prefix not listed falls through to the third.
        relatedStore = event;
        if (event != null) {
            String areaCode = event.getAddressArea().substring(0, 2);
            if (areaCode.equals("44") || areaCode.equals("46") || areaCode.equals("35")) {
                //广东，海南、福建
                MyApplication.getInstance().setTenantId("521816");
            } else if (areaCode.equals("51")) {
                //四川
                MyApplication.getInstance().setTenantId("026664");
            } else {
                //其他地区
                MyApplication.getInstance().setTenantId("104704");
            }
        }

        tv_store_name.setText(event.getEnterpriseName());
    }

    /**
     * 关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThis(FinishLogin event) {
        // Fires for FinishLogin events posted by login() here as well as any posted elsewhere.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in onCreate, so a destroyed instance no
        // longer receives store or finish events.
        EventBus.getDefault().unregister(this);
    }
}
