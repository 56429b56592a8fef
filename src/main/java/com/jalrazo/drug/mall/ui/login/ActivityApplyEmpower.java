/*
 * Asks a signed-in user to grant authorization, showing consent text with two tappable agreement
 * links, and offers a way to decline by logging out. On create it fetches a platform name to build
 * the consent text. The apply button submits the authorization and moves to the verifying screen.
 * The decline link calls logout; on success it clears the token, refresh token and current store
 * held by MyApplication and opens MainActivity with exitApp set. The consent request and the
 * button handlers run independently, so either button can be tapped before the text arrives.
 */
package com.jalrazo.drug.mall.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;

import butterknife.BindView;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 *  申请授权
 */
public class ActivityApplyEmpower extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.btn_apply_empower)
    Button btn_apply_empower;
    @BindView(R.id.tv_not_apply)
    TextView tv_not_apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);

        // Started before the listeners are attached; the tips text keeps its layout value until
        // the response arrives.
        initData();

        tv_name.setText("示例公司" + getString( R.string.app_name));

        btn_apply_empower.setOnClickListener(view -> submitEmpower());

        tv_not_apply.setOnClickListener(view -> {
            smallDialog.show();
            // Logout sends no parameters. Local session values are cleared only after the server
            // reports success, so a failed logout leaves them in place.
            OKhttpUtils.getInstance().doGet(context, "https://api.mall.example/blade-auth/oauth/logout", null, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    smallDialog.dismiss();
                    if (JsonUtil.getInstance().isSuccess(response)) {
                        // Token, refresh token and current store are cleared together before
                        // MainActivity is opened with exitApp true.
                        MyApplication.getInstance().setToken("");
                        MyApplication.getInstance().setRefreshToken("");
                        MyApplication.getInstance().setCurStore(null);
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("exitApp", true);
                        startActivity(intent);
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
        });
    }

    /**
     * Builds the consent text from two string resources, the app name and the platform name in the
     * response's data field, then makes the two agreement titles clickable and colored.
     */
    private void initData(){
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-user/firstAuth", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    String platform = JsonUtil.getInstance().getStrFromResponse(response, "data");
                    if (NullUtil.isStringEmpty(platform)) {
                        // Fallback so the sentence still reads when the server sends an empty
                        // platform name.
                        platform = "示例公司相关平台";
                    }
                    String tip1 = getString(R.string.tip_apply_empower1);
                    String tip2 = getString(R.string.tip_apply_empower2);
                    String tips =  tip1 + getResources().getString(R.string.app_name) + "将会获取您在" + platform + "中提供的资质信息" + tip2;
                    // Positions of the two bracketed agreement titles, which the combined text is
                    // expected to contain. Each title is six characters including its brackets,
                    // which is why every span covers index to index + 6.
                    int index1 = tips.indexOf("《用户协议》");
                    int index2 = tips.indexOf("《隐私政策》");
                    // This plain text is replaced by the spanned version a few lines below.
                    tv_tips.setText(tips);
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(tips);

                    ToolUtil.Clickable c1 = new ToolUtil.Clickable(v -> {
                        Intent intent1 = new Intent(context, WebViewActivity.class);
                        intent1.putExtra("url", "https://html5.mall.example/#/myexplain");
                        startActivity(intent1);
                    });
                    // For example, if the user-agreement title starts at 10, the span covers
                    // characters 10 through 15.
                    spannableString.setSpan(c1, index1, index1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ToolUtil.Clickable c2 = new ToolUtil.Clickable(v -> {
                        Intent intent1 = new Intent(context, WebViewActivity.class);
                        intent1.putExtra("url", "https://html5.mall.example/#/explain");
                        startActivity(intent1);
                    });
                    spannableString.setSpan(c2, index2, index2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The color spans use the same ranges as the click spans, so the blue text and
                    // the tappable text line up.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#326FE1")), index1, index1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#326FE1")), index2, index2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_tips.setText(spannableString);
                    // Highlight color 0 is fully transparent, so tapping a link shows no
                    // background flash.
                    tv_tips.setHighlightColor(0);
                    // LinkMovementMethod is what routes taps to the click spans; without it the
                    // links would show but not respond.
                    tv_tips.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    /**
     * Posts with no parameters. On success it toasts, opens the verifying screen and finishes, so
     * going back does not return here.
     */
    private void submitEmpower() {
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-user/userauth/save", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, "提交成功", 10);
                    startActivity(new Intent(context, ActivityEmpowerVerifying.class));
                    finish();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_empower;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }
}
