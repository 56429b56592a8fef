/*
 * Shows the current store's custom name and authorisation time, and lets the user revoke the
 * authorisation. The button posts authOrderStatus 0 while a progress dialog is shown. On success
 * the cached store gets the same status and the screen closes; on failure a toast shows the
 * message and the screen stays open.
 */
package com.jalrazo.drug.mall.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

import org.json.JSONObject;

public class ActivityRemoveEmpower extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.btn_remove)
    Button btn_remove;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remove_empower;
    }

    @Override
    public String getTitleCenter() {
        return "授权专区";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StoreBean storeBean = MyApplication.getInstance().getCurStore();
        // Without a current store both labels keep their layout text, but the remove button still
        // works.
        if (storeBean != null) {
            tv_name.setText(storeBean.getCustomName());
            tv_time.setText(storeBean.getAuthOrderTime());
        }
        // The no-double-click listener keeps quick repeated taps from sending several revoke
        // requests.
        btn_remove.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(final View v) {
                removeEmpower();
            }
        });
    }

    private void removeEmpower() {
        // The dialog is dismissed in both callbacks, so it closes whether the request succeeds or
        // fails.
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        // Only the status is sent, with no store id, so the server must resolve which store this
        // applies to.
        map.put("authOrderStatus", "0");
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-user/memberstore/updateAuthOrderStatus", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Updating the shared in-memory store lets other screens that read getCurStore
                    // see status 0 without fetching it again.
                    if (MyApplication.getInstance().getCurStore() != null) {
                        MyApplication.getInstance().getCurStore().setAuthOrderStatus("0");
                    }
                    // The screen closes only after a successful response; an error message keeps
                    // the user here so they can retry.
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

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,this);
    }
}
