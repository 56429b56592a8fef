/*
 * Shows a fixed-width dialog listing certification entries fetched from the server, closed by its
 * OK button. onCreate sizes the window, starts the request through getData, then builds the
 * RecyclerView with an empty AdapterOverdueApprove. The response callback later hands the parsed
 * list, or an end or failure signal, to that same adapter through UnitSociax. The adapter field is
 * the state that view setup and the network callback share.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterOverdueApprove;
import com.jalrazo.drug.mall.entity.CertificationBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * 审核通过超时 敬请稍后
 */

public class ApproveOverdueDialog extends Dialog {
    /**
     * Activity the dialog was opened from; the request, adapter, layout manager and error toast
     * all use it.
     */
    private Activity mActivity;
    private RecyclerView rv_approve_list;
    /**
     * Starts empty and is filled only from the getData callbacks.
     */
    private AdapterOverdueApprove mAdapter;

    public ApproveOverdueDialog(Activity context) {
        super(context, R.style.my_dialog);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_approve_overdue, null, false));
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 290dp converted to pixels, so 870px at a density of 3; the height follows the content.
        attributes.width = DensityUtil.dip2px(getContext(), 290);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getData();
        TextView tvOk = (TextView) findViewById(R.id.tv_ok);
        rv_approve_list = (RecyclerView) findViewById(R.id.rv_approve_list);
        mAdapter = new AdapterOverdueApprove(mActivity, new ArrayList<>());
        rv_approve_list.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        rv_approve_list.setAdapter(mAdapter);
        tvOk.setOnClickListener(view -> {
            dismiss();
        });
    }


    /**
     * Issues a GET without parameters and routes the result into mAdapter. A non-empty "data"
     * array is handed on as the list, and an empty or missing one is reported as the end. A
     * transport failure is reported as a failure and its message is shown as a toast.
     */
    private void getData() {

        OKhttpUtils.getInstance().doGet(mActivity,
                "https://api.shop.example/blade-user/memberstorecertificationconfig/getMemberStoreCertification",
                null, new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // When the success check fails, nothing is done and the list stays as it
                        // was.
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            List<CertificationBean> data = JsonUtil.getInstance().getDataArrayByName(response, "data", CertificationBean.class);
                            if (!NullUtil.isListEmpty(data)) {
                                UnitSociax.dealAdapter(mAdapter, 1, data);
                            } else {
                                UnitSociax.dealEnd(mAdapter, 1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        UnitSociax.dealFailure(mAdapter, 1);
                        ToastUtil.showToastWithImg(mActivity, error_msg, 30);

                    }
                });
    }

}
