/*
 * Lets the user change the email address. It checks the input, sends it to the server, and on
 * success writes it into the in-memory current store and returns it to the caller in the result
 * Intent under "email". Only a successful response finishes the screen with RESULT_OK; errors show
 * a toast and keep the screen open.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivitySettingEmail extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_email;
    }

    @Override
    public String getTitleCenter() {
        return "设置邮箱";
    }

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.btn_save)
    Button btn_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        // The save and back listeners are set only here, after the base class has bound the views.
        initListener();
    }

    private void initListener() {
        // Checks run in order: empty input, then the format check in ToolUtil.checkEmail. Only
        // input that passes both reaches the network, and the trimmed text is what gets checked
        // and sent.
        btn_save.setOnClickListener(v -> {
            if (NullUtil.isTextEmpty(et_email)) {
                ToastUtil.showShort("请输入您的电子邮箱");
            } else if (!ToolUtil.checkEmail(et_email.getText().toString().trim())) {
                ToastUtil.showShort("邮箱格式不正确");
            } else {
                smallDialog.show();
                Map<String, String> map = new HashMap<>();
                map.put("email", et_email.getText().toString().trim());
                // The address goes as the single "email" parameter of a GET request.
                OKhttpUtils.getInstance().doGet(context, "https://api.shop.example/blade-user/memberstore/updateEmail", map, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        smallDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            // With no current store, the in-memory copy is skipped, but the result
                            // is still returned and the screen still finishes.
                            if (MyApplication.getInstance().getCurStore() != null) {
                                MyApplication.getInstance().getCurStore().setEmail(et_email.getText().toString().trim());
                            }
                            Intent intent = new Intent();
                            intent.putExtra("email", et_email.getText().toString().trim());
                            // The caller reads the new address from the "email" extra when the
                            // result is RESULT_OK.
                            setResult(RESULT_OK, intent);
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
        });

        // Finishing without setResult gives the caller RESULT_CANCELED, so it does not update its
        // shown email.
        iv_back.setOnClickListener(v -> {finish();});
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,this);
    }
}
