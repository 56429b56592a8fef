/*
 * Shows a user whose qualification authorization is still under review. onCreate starts two
 * independent network requests, one for the current store and one for the authorization status,
 * and each updates its own views when it returns. The store response also sets the shared phone
 * field, which the contact button later puts into a confirmation dialog and a dial intent.
 * Switching account clears the session kept in MyApplication and sends the user to password login.
 */
package com.jalrazo.drug.mall.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityEmpowerVerifying extends BaseActivity {

    TextView tv_status;
    TextView tv_name;
    TextView tv_phone;
    TextView tv_sss;
    TextView tv_switch_account;
    Button btn_contact_cs;
    LinearLayout ll_phone;

    /**
     * Number the contact button dials. It is assigned only in the store-info success callback, to
     * either the store's custom phone or a fixed fallback.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        // Both requests are sent one after the other without waiting, so their callbacks may
        // arrive in either order. Neither callback reads what the other writes.
        getStoreInfo();
        getEmpowerInfo();

      btn_contact_cs.setOnClickListener(v ->{
          PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
          // The dialog text embeds phone as it is at click time, so it shows whatever the store
          // request has set by then.
          builder.setMessage("确定拨打电话"+phone+"吗？",16);
          builder.setTitle("温馨提示",18);
          builder.setCanCancelable(true);
          builder.setPositiveButton("确定",
                  (dialog, which) -> {
                      Intent phoneIntent = new Intent();
                      // ACTION_DIAL opens the dialer with the number already filled in rather than
                      // placing the call.
                      phoneIntent.setAction(Intent.ACTION_DIAL);
                      Uri data = Uri.parse("tel:" + phone);
                      phoneIntent.setData(data);
                      startActivity(phoneIntent);
                  });
          builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
          builder.create();
      });
        tv_switch_account.setOnClickListener(v -> {
            //切换账号
            //清空token
            MyApplication.getInstance().setToken("");
            MyApplication.getInstance().setRefreshToken("");
            // The cached store is cleared along with both tokens, so the next login starts with no
            // session state. Calling finish() after starting login removes this screen from the
            // back stack.
            MyApplication.getInstance().setCurStore(null);
            startActivity(new Intent(context,ActivityPasswordLogin.class));
            finish();
        });
    }

    /**
     * 获取小店信息
     */
    private void getStoreInfo() {

        OKhttpUtils.getInstance().doGet(this, "https://api.pharmacy.example/blade-user/memberstore/checkedDetail", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The parsed store is saved to MyApplication before the null check, so a
                    // response with no usable data still replaces the cached store with null.
                    StoreBean bean = JsonUtil.getInstance().getDataObjectByName(response, "data", StoreBean.class);
                    MyApplication.getInstance().setCurStore(bean);
                    if (null != bean) {
                        // With no custom phone, the service section and phone row are hidden, yet
                        // phone still gets a fixed number so the contact button has something to
                        // dial. Otherwise both rows are shown with the contact's name and phone.
                        if (NullUtil.isStringEmpty(bean.getCustomPhone())) {
                            phone = "4000000000";
                            tv_sss.setVisibility(View.GONE);
                            ll_phone.setVisibility(View.GONE);
                        } else {
                            phone = bean.getCustomPhone();
                            tv_sss.setVisibility(View.VISIBLE);
                            ll_phone.setVisibility(View.VISIBLE);
                            tv_name.setText("姓名：" + bean.getCustomName());
                            tv_phone.setText("电话：" + bean.getCustomPhone());
                        }
                    }
                } else {
                    // Failures here and in onFailure are only logged, and the views keep their
                    // layout defaults.
                    LogUtil.print("获取当前登录门店错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取当前登录门店详情错误：" + error_msg);
            }
        });
    }


    /**
     * 获取审核状态 接口
     */
    private void getEmpowerInfo() {
        OKhttpUtils.getInstance().doPost(this, "https://api.pharmacy.example/blade-user/userauth/info", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");

                        int status = data.getInt("status");// 认证状态：0待授权审核，2授权不通过，3待复审
                        // Only statuses 0, 2 and 3 change the text. Any other value, or a missing
                        // data or status key caught below, leaves tv_status as it was.
                        if (status == 0) {
                            tv_status.setText("资质授权待审核");
                        } else if (status == 2) {
                            tv_status.setText("资质授权不通过");
                        } else if (status == 3) {
                            tv_status.setText("资质授权待复审");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    LogUtil.print("获取授权状态接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取授权状态接口错误：" + error_msg);
            }
        });
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empower_verifying;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);

    }

}
