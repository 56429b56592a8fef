/*
 * Lists the platform's qualification records page by page and lets the user request them by email.
 * onCreate gives the RecyclerView an empty adapter, loads page mPage through initData, and wires
 * the download button. The download needs an email on the current store from MyApplication;
 * without one, a dialog offers to open ActivitySettingEmail instead. The download request only
 * reports the server's message in a toast, while the records themselves come from initData.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterPlatformApprove;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.entity.ApproveBean;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.setting.ActivitySettingEmail;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPlatformApprove extends BaseActivity {

    private AdapterPlatformApprove mAdapter;
    /**
     * This is the 1-based page number sent as "current". It advances only after a non-empty page,
     * and a value of 1 decides whether the download button is hidden.
     */
    private int mPage = 1;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.btn_download)
    Button btn_download;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_approve;
    }
    @Override
    public String getTitleCenter() {
        return "平台资质";
    }
    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new AdapterPlatformApprove(this,new ArrayList<>());
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);
        initData();
        btn_download.setOnClickListener(v -> {
            StoreBean curStore = MyApplication.getInstance().getCurStore();
            // A missing store and a null or empty email take the same path, the prompt to set an
            // email.
            if(curStore == null || NullUtil.isStringEmpty(curStore.getEmail())) {
                PopUpWindowAlertDialog.Builder builder= new PopUpWindowAlertDialog.Builder(context);
                builder.setMessage("您还没有设置您的电子邮箱地址，请前往个人中心设置",16);
                builder.setTitle("温馨提示",18);
                builder.setCanCancelable(true);
                builder.setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int w) {
                        Intent intent = new Intent(context, ActivitySettingEmail.class);
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int w) {
                        d.dismiss();
                    }
                });
                builder.create();
            }else {
                downLoadApprove(curStore.getEmail());
            }
        });
    }

    //下载资质
    private void downLoadApprove(String email){
        // The loading dialog is shown before the request, and both callbacks dismiss it. Any new
        // exit path must also dismiss it.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("mail", email);
        // The email is sent under the key "mail". Either outcome shows the response's message,
        // falling back to "", and differs only in the toast's last argument.
        OKhttpUtils.getInstance().doPost(this, "https://api.drugshop.example/blade-system/tenantnatural/gitTenantNatural", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context,JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                } else {
                    ToastUtil.showToastWithImg(context,JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context,error_msg, 30);
            }
        });
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(mPage));
        // The page size is fixed at 20 records.
        params.put("size", "20");
        OKhttpUtils.getInstance().doGet(this, "https://api.drugshop.example/blade-system/tenantnatural/list", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if(JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // Records are read from data.records. If data is missing, the
                        // JSONException is only printed, and the adapter, button and mPage stay
                        // unchanged.
                        List<ApproveBean> list = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"),"records",ApproveBean.class);
                        // For example, a first page of 20 records shows the button, goes to
                        // dealAdapter with mPage 1, and sets mPage to 2. A later empty reply then
                        // passes 2 to dealEnd and keeps the button visible.
                        if(!NullUtil.isListEmpty(list)){
                            btn_download.setVisibility(View.VISIBLE);
                            UnitSociax.dealAdapter(mAdapter, mPage,list);
                            mPage++;
                        }else {
                            UnitSociax.dealEnd(mAdapter, mPage);
                            if(mPage == 1)
                                btn_download.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    UnitSociax.dealFailure(mAdapter,mPage);
                    // Only an empty or failed first page hides the download button, so records
                    // already loaded keep it available.
                    if(mPage == 1)
                        btn_download.setVisibility(View.GONE);
                    LogUtil.print("平台资质接口错误"+JsonUtil.getInstance().getMsgFromResponse(response,""));
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A transport failure is only logged; the adapter, button and mPage are left as
                // they were.
                LogUtil.print("平台资质接口错误"+error_msg);
            }
        });
    }

}
