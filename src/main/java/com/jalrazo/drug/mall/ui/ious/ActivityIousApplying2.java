package com.jalrazo.drug.mall.ui.ious;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>白条审核中</p>
 * Opened by MyFragment for isCan 0: the application is under review. The button opens the same
 * H5 page as the other applying screens, where the progress shows.
 */
public class ActivityIousApplying2 extends BaseActivity {

    private TextView tv_see_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_see_progress = findViewById(R.id.tv_see_progress);
        //查看审核进度
        tv_see_progress.setOnClickListener(v -> getAuthH5Url());
    }

    //获取认证H5链接
    private void getAuthH5Url() {
        smallDialog.show();
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-credit-fd/xiaoyudian/client/getAuthH5Url", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        if (jsonObject.has("h5Url") && !jsonObject.isNull("h5Url")) {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", jsonObject.getString("h5Url"));
                            intent.putExtra("type", "photo");
                            intent.putExtra("isNeedBack", true);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
                // As on the sibling screens, a network failure closes the screen.
                finish();
            }
        });
    }

    @Override
    public String getTitleCenter() {
        return "白条";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ious_applying2;
    }
}
