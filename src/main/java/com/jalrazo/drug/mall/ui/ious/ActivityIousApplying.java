/*
 * Screen titled 白条 whose single button fetches a verification page address from the server and
 * opens it in WebViewActivity. getAuthH5Url shows the loading dialog, posts with no parameters,
 * and dismisses the dialog in both callbacks before acting. On success with a non-null h5Url it
 * starts the web view and finishes itself, so going back from the web page does not return here.
 * ActivityIousApplying1 sends the same request but stays open.
 */
package com.jalrazo.drug.mall.ui.ious;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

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
 * <p>已申请白条</p>
 */
public class ActivityIousApplying extends BaseActivity {

    @BindView(R.id.tv_see_result)
    TextView tv_see_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {

        //查看审核结果
        tv_see_result.setOnClickListener(v -> {
            // Each tap sends a new request.
            getAuthH5Url();
        });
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
                        // A missing or JSON-null h5Url leaves the screen as it is and shows no
                        // message.
                        if(jsonObject.has("h5Url") && !jsonObject.isNull("h5Url")) {
                            String url = jsonObject.getString("h5Url");
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", url);
                            // The web view gets the address together with the fixed type "photo"
                            // and isNeedBack set to true.
                            intent.putExtra("type", "photo");
                            intent.putExtra("isNeedBack", true);
                            startActivity(intent);
                            // Closes this screen once the web page has been launched.
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A response the server marks as failed shows its message and keeps the screen
                    // open; onFailure, by contrast, also closes it.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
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
        return R.layout.activity_ious_applying;
    }
}
