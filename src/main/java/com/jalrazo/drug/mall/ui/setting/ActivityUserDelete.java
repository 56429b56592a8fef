/*
 * Shows the account deletion screen and sends the deletion request. onCreate reads the isAudit
 * extra: while a request is under review the button only shows a status text and has no click
 * handler. Otherwise a click opens a confirmation dialog, and its confirm button calls
 * submitLogout. submitLogout posts a JSON body with the current user id. On success it opens the
 * password login screen, posts FinishSetting on EventBus and finishes this screen.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.entity.FinishSetting;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.login.ActivityPasswordLogin;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ActivityUserDelete extends BaseActivity {

    TextView tv_post;
    private boolean isAudit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isAudit = getIntent().getBooleanExtra("isAudit", false);

        // In review mode no click listener is set, so a second request can't be sent from this
        // screen.
        if (isAudit) {
            tv_post.setText("审核中");
        } else {
            tv_post.setText("提交申请");
            tv_post.setOnClickListener(v -> {
                PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                builder.setMessage("正在进行账号注销操作，将永久删除，请谨慎操作，是否确认删除。", 14);
                builder.setCanCancelable(true);
                // The dialog is dismissed before the request starts, so only smallDialog shows
                // while it runs.
                builder.setPositiveButton("确认", (di, val) -> {
                    di.dismiss();
                    submitLogout();
                });
                builder.setNegativeButton("取消", (di, val) -> {
                    di.dismiss();
                });
                builder.create();
            });
        }
    }

    private void submitLogout() {
        smallDialog.show();
        String url = "https://api.mall.example/blade-user/update";
        // Gson builds the body from logoutBean's fields; a user id of "42" gives
        // {"status":2,"id":"42"}.
        String json = new Gson().toJson(new logoutBean(2, MyApplication.getInstance().getUserId_2()));
        OKhttpUtils.getInstance().doPostByJson(this, url, json, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The login screen is started before this one finishes, and FinishSetting is
                    // posted so its subscribers can close too.
                    Intent intent = new Intent(context, ActivityPasswordLogin.class);
                    startActivity(intent);
                    EventBus.getDefault().post(new FinishSetting());
                    finish();
                } else {
                    // A rejected request keeps the screen open and shows the server's message.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShort(error_msg);
                smallDialog.dismiss();
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    /**
     * Gson uses these field names as the JSON keys, so renaming a field changes the request body.
     */
    class logoutBean {
        int status;
        String id;

        public logoutBean(int status, String id) {
            this.status = status;
            this.id = id;
        }
    }

    @Override
    public String getTitleCenter() {
        return "账号注销";
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_user_delete;
    }
}
