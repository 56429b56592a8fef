/*
 * Settings screen that sends each row to another screen and picks the pay-password row's label and
 * target from the current store's flag. It also logs out through the server and offers to dial a
 * fixed support number after a confirmation dialog. It registers with EventBus in onCreate and
 * unregisters in onDestroy, and a FinishSetting event closes it. handlePayPwd runs once at
 * creation and again when the set-pay-password screen returns RESULT_OK under request code 123.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.entity.FinishSetting;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.ui.login.ActivityChangeAccount;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ActivitySetting extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public String getTitleCenter() {
        return "设置";
    }

    @BindView(R.id.rl_user_info)
    RelativeLayout rl_user_info;
    @BindView(R.id.rl_change_password)
    RelativeLayout rl_change_password;
    @BindView(R.id.tv_pay_password)
    TextView tv_pay_password;
    @BindView(R.id.rl_set_pay_password)
    RelativeLayout rl_set_pay_password;
    @BindView(R.id.rl_false)
    RelativeLayout rl_false;
    @BindView(R.id.rl_change_account)
    RelativeLayout rl_change_account;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;
    @BindView(R.id.rl_version)
    RelativeLayout rl_version;
    @BindView(R.id.rl_call)
    RelativeLayout rl_call;
    @BindView(R.id.rl_user_pact)
    RelativeLayout rl_user_pact;
    @BindView(R.id.rl_policy)
    RelativeLayout rl_policy;
    @BindView(R.id.btn_exit_app)
    Button btn_exit_app;
    @BindView(R.id.rl_user_delete)
    RelativeLayout rl_user_delete;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so the bus does not keep holding this activity
        // after it is destroyed.
        EventBus.getDefault().register(this);
        // rl_false is made visible only when the stored login account equals one of these two
        // fixed strings; for every other account it keeps its layout visibility.
        if ("13800000001".equals(PreferenceUtils.getString("login_account", "")) || "13800000002".equals(PreferenceUtils.getString("login_account", ""))) {
            rl_false.setVisibility(View.VISIBLE);
        }
        rl_user_info.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(context, ActivityUserInfo.class));
            }
        });

        rl_user_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(context, ActivityUserDelete.class));
            }
        });

        // Does not dial right away; callPhone first asks for confirmation.
        rl_call.setOnClickListener(v -> {callPhone("4000000000");});

        rl_change_password.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, ActivityChangePassword.class);
                // type 1 is passed as given to ActivityChangePassword.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        rl_change_account.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(context, ActivityChangeAccount.class));
            }
        });

        // Must run after the views are bound, since it sets the label and click listener of the
        // pay-password row.
        handlePayPwd();

        // The version name is shown with a "v" prefix.
        tv_version_name.setText("v" + ToolUtil.getVersionName(this));
        rl_version.setOnClickListener(v -> {
            startActivity(new Intent(context, ActivityAboutUs.class));
        });

        rl_user_pact.setOnClickListener(v -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.shop.example/#/myexplain");
            startActivity(intent);
        });
        rl_policy.setOnClickListener(v -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.shop.example/#/explain");
            startActivity(intent);
        });

        // Logout is a GET request. Local session data is cleared only after the server reports
        // success; on failure or a server error, only a toast is shown and the session stays.
        btn_exit_app.setOnClickListener(v -> {
            smallDialog.show();
            OKhttpUtils.getInstance().doGet(context, "https://api.shop.example/blade-auth/oauth/logout", null, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    smallDialog.dismiss();
                    if (JsonUtil.getInstance().isSuccess(response)) {
                        MyApplication.getInstance().setToken("");
                        MyApplication.getInstance().setRefreshToken("");
                        // Clearing the current store also leaves handlePayPwd with nothing to act
                        // on if it runs again.
                        MyApplication.getInstance().setCurStore(null);
                        Intent intent = new Intent(context, MainActivity.class);
                        // exitApp is passed to MainActivity, and this screen then finishes.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 matches the request made from the set-pay-password branch of handlePayPwd.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            handlePayPwd();
        }
    }

    /**
     * 一键拨打联系人电话号码
     */
    private void callPhone(final String contacter) {
        // The positive button uses ACTION_DIAL with a tel: URI, so the dialer opens with the
        // number filled in and the user still places the call; the negative button only dismisses.
        PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(ActivitySetting.this);
        builder.setMessage("确定拨打电话" + contacter + "吗？", 16);
        builder.setTitle("温馨提示", 18);
        builder.setCanCancelable(true);
        builder.setPositiveButton("确定", (di, i) -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + contacter));
            startActivity(intent);
        });
        builder.setNegativeButton("取消", (di, i) -> {
            di.dismiss();
        });
        builder.create();

    }

    /**
     * A flag of "1" labels the row for changing the password and opens the SMS reset screen
     * without expecting a result. A flag of "0" labels it for setting a password and opens
     * ActivitySettingPayPwd for result 123. A null store or any other flag leaves the label and
     * listener as they were. Each call replaces the row's previous listener.
     */
    private void handlePayPwd() {
        StoreBean curStore = MyApplication.getInstance().getCurStore();
        if (curStore != null) {
            if ("1".equals(curStore.getIsSetPayPassword())) {
                tv_pay_password.setText("修改支付密码");
                rl_set_pay_password.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent intent = new Intent(context, ActivityResetPayPwdSendSms.class);
                        startActivity(intent);
                    }
                });
            } else if ("0".equals(curStore.getIsSetPayPassword())) {
                tv_pay_password.setText("设置支付密码");
                rl_set_pay_password.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        startActivityForResult(new Intent(context, ActivitySettingPayPwd.class), 123);
                    }
                });
            }
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,this);
    }

    /**
     * Runs on the main thread for every posted FinishSetting event while the activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThis(FinishSetting bean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
