/*
 * Runs the authorized-ordering request form: fields are prefilled from the application's current
 * store when one is cached, the submit button checks three of the four fields in turn, and
 * commitInfo posts the form with status 1. On success the cached store's auth-order status is set
 * to match and the screen closes. On failure a toast shows the server or network message, and the
 * form stays open for another try.
 */
package com.jalrazo.drug.mall.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.StoreBean;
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

import org.json.JSONObject;

/**
 * 授权下单提交申请
 */
public class ActivityCommitEmpower extends BaseActivity {

    /**
     * The view fields are package-private so a generated binding can assign them by id.
     */
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_time)
    EditText et_time;
    @BindView(R.id.et_apply_name)
    EditText et_apply_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_empower;
    }

    @Override
    public String getTitleCenter() {
        return "授权下单";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no cached store the fields start empty; the time field is never prefilled.
        StoreBean curStore = MyApplication.getInstance().getCurStore();
        if (null != curStore){
            et_name.setText(curStore.getCustomName());
            et_phone.setText(curStore.getMobile());
            et_apply_name.setText(curStore.getEnterpriseName());
        }

        btn_commit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in the order name, applicant, phone and stop at the first empty one;
                // the time field is not checked and is sent as typed, even when empty.
                if (NullUtil.isTextEmpty(et_name)){
                    ToastUtil.showShort("请输入被授权人姓名");
                }else if (NullUtil.isTextEmpty(et_apply_name)){
                    ToastUtil.showShort("请输入申请人姓名");
                }else if (NullUtil.isTextEmpty(et_phone)){
                    ToastUtil.showShort("请输入申请人电话");
                }else {
                    commitInfo();
                }
            }
        });
        tv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * The request carries authOrderStatus = 1 and the form's fields. On success, the status is
     * copied into the cached store so later reads agree with the server.
     */
    private void commitInfo() {
        // Shown before the request goes out; both callbacks dismiss it.
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("authOrderStatus", "1");
        map.put("customName", et_name.getText().toString());
        map.put("authOrderTime", et_time.getText().toString());
        map.put("enterpriseName", et_apply_name.getText().toString());
        map.put("mobile", et_phone.getText().toString());

        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-user/memberstore/updateAuthOrderStatus", map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The store may be absent, so the local copy is updated only when one is
                    // cached.
                    if (MyApplication.getInstance().getCurStore()!= null){
                        MyApplication.getInstance().getCurStore().setAuthOrderStatus("1");
                    }
                    // The screen closes only after success; an error leaves the entered text in
                    // place.
                    finish();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response,""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                // The network layer's error message is shown as it is.
                ToastUtil.showShort(error_msg);
            }
        });
    }


}
