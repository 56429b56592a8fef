/*
 * Shows details of the chain store this member store is associated with: the enterprise name,
 * contact name, contact phone and taxpayer ID. onCreate sends one GET request. On a success
 * response, fields of the "data" object are written into four TextViews; on any failure the
 * message is shown as a toast and the views keep their layout text.
 */
package com.jalrazo.drug.mall.ui.my;

import android.os.Bundle;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBindStore extends BaseActivity {
    TextView tv_store_name;
    TextView tv_name;
    TextView tv_tel_num;
    TextView tv_tin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstore/associationMemberStoreDetail", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // getJSONObject and getString throw JSONException when a key is missing.
                        // Views set before the failing key keep their new text and later ones stay
                        // unchanged: a missing "mobile" fills the store and contact name lines but
                        // leaves the phone and tax number views as they were.
                        JSONObject object = response.getJSONObject("data");
                        tv_store_name.setText(object.getString("enterpriseName"));
                        tv_name.setText("联系人姓名：" + object.getString("linkman"));
                        tv_tel_num.setText("联系人电话：" + object.getString("mobile"));
                        tv_tin.setText("纳税人识别号：" + object.getString("creditCode"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A transport failure only shows error_msg; nothing on screen is cleared and the
                // request is not retried.
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_store;
    }

    @Override
    public String getTitleCenter() {
        return "连锁设置";
    }
}
