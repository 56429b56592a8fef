/*
 * Collects an application form and posts it to the member-store credit save endpoint. The form
 * holds the legal person's name, the bank-reserved phone, an ID number, a postal code and an
 * optional remark. The commit button's listener checks the required fields in a fixed order and
 * calls commitInfo only when all four are filled. commitInfo shows smallDialog, sends the trimmed
 * values and dismisses the dialog on either outcome. On success it posts a FinishBalance event
 * through EventBus and closes the screen.
 */
package com.jalrazo.drug.mall.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.FinishBalance;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ActivityApplyDaiFuBao extends BaseActivity {
    /**
     * These view fields are assigned by ActivityApplyDaiFuBao_ViewBinding and set back to null by
     * its unbind.
     */
    EditText et_owner_name;
    EditText et_owner_phone;
    EditText et_identity_no;
    EditText et_zip_code;

    EditText et_remark;
    Button btn_commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btn_commit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The checks stop at the first empty field, so when both name and phone are empty
                // only the name prompt is shown; the remark field is never checked.
                if (NullUtil.isTextEmpty(et_owner_name)) {
                    ToastUtil.showShort("请输入法人姓名");
                } else if (NullUtil.isTextEmpty(et_owner_phone)) {
                    ToastUtil.showShort("请输入银行预留手机号");
                } else if (NullUtil.isTextEmpty(et_identity_no)) {
                    ToastUtil.showShort("请输入身份证号");
                } else if (NullUtil.isTextEmpty(et_zip_code)) {
                    ToastUtil.showShort("请输入邮编");
                } else {
                    commitInfo();
                }
            }
        });
    }

    private void commitInfo() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        // Each value is trimmed before it is sent, and an empty remark goes out as an empty
        // string.
        params.put("name", et_owner_name.getText().toString().trim());
        params.put("phone", et_owner_phone.getText().toString().trim());
        params.put("idCard", et_identity_no.getText().toString().trim());
        params.put("postcode", et_zip_code.getText().toString().trim());
        params.put("remark", et_remark.getText().toString().trim());
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-user/memberstorecredit/save", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // FinishBalance is posted before finish so any registered subscriber can react
                    // while this screen closes; the form closes only on a success response.
                    EventBus.getDefault().post(new FinishBalance());
                    finish();
                }else {
                    // A rejected request leaves the form open with its input intact, so the user
                    // can correct it and submit again.
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response,""));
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
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_dai_fu_bao;
    }

    @Override
    public String getTitleCenter() {
        return "代付宝申请";
    }

}
