/*
 * Collects a return shipment's tracking number and carrier name for one refund and posts them to
 * the server as JSON. Alongside this, it loads the default receiving address and shows it in four
 * read-only text views. onCreate inflates the layout and looks up the views, then starts the
 * address request and wires the submit and close buttons. A submit that succeeds notifies the
 * optional OnSubmitListener, shows the server message and closes the dialog. An unsuccessful
 * response or a network error leaves the dialog open with the inputs intact.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.CommitLogistics;
import com.jalrazo.drug.mall.entity.OrderBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.google.gson.Gson;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class LogisticsInputDialog extends Dialog {
    /**
     * These views are written from the address request's callback, so they must be looked up
     * before initData is called.
     */
    private TextView tv_company_name, tv_company_address, tv_receiver_name, tv_receiver_phone;
    /**
     * Passed unchanged into every CommitLogistics this dialog submits, tying the shipment to one
     * refund.
     */
    private String refundId;
    /**
     * Kept apart from getContext() because the HTTP helper takes an Activity.
     */
    private Activity activity;
    /**
     * Optional; when null, a successful submit only shows the message and dismisses.
     */
    private OnSubmitListener onSubmitListener;

    public LogisticsInputDialog(Activity context, String refundId) {
        super(context, R.style.my_dialog);
        this.activity = context;
        this.refundId = refundId;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_input_logistics, null, false);
        setContentView(rootView);
        getWindow().getDecorView().setPadding(-1, 0, -1, 0);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        final EditText et_logistics_num = (EditText) findViewById(R.id.et_logistics_num);
        final EditText et_logistics_name = (EditText) findViewById(R.id.et_logistics_name);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_company_address = (TextView) findViewById(R.id.tv_company_address);
        tv_receiver_name = (TextView) findViewById(R.id.tv_receiver_name);
        tv_receiver_phone = (TextView) findViewById(R.id.tv_receiver_phone);
        Button button = (Button) findViewById(R.id.btn_submit_logistics);
        // Called after the four address views are assigned, because the response callback writes
        // to them; the address load does not gate the submit button.
        initData();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, so with both fields blank only the tracking-number
                // message is shown.
                if (NullUtil.isTextEmpty(et_logistics_num)) {
                    ToastUtil.showToastWithImg(getContext(),
                            "请填写物流单号", 20);
                    return;
                }
                if (NullUtil.isTextEmpty(et_logistics_name)) {
                    ToastUtil.showToastWithImg(getContext(),
                            "请填写物流公司名称", 20);
                    return;
                }
                // A new loading dialog is created for each click and dismissed in both the success
                // and failure callbacks.
                final LoadingDialog smallDialog = new LoadingDialog(getContext());
                smallDialog.show();
                // The arguments are the carrier name, then the tracking number, then refundId,
                // each input trimmed before it is serialized with Gson.
                CommitLogistics commitLogistics = new CommitLogistics(et_logistics_name.getText().toString().trim(),
                        et_logistics_num.getText().toString().trim(), refundId);
                OKhttpUtils.getInstance().doPostByJson(activity, "https://api.mall.example/blade-order/reship/submit", new Gson().toJson(commitLogistics), new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        smallDialog.dismiss();
                        // Success is decided from the response body, not from the HTTP status; a
                        // body that reports failure goes to the else branch and keeps this dialog
                        // open for a retry.
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            // The caller is notified before the toast and dismiss, so it can
                            // refresh its own screen while the dialog is still closing.
                            if (onSubmitListener != null) {
                                onSubmitListener.submit();
                            }
                            ToastUtil.showToastWithImg(getContext(),
                                    JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                            dismiss();
                        } else {
                            ToastUtil.showToastWithImg(getContext(),
                                    JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A transport failure only shows the error text; the dialog and its typed
                        // values stay, so the user can submit again.
                        smallDialog.dismiss();
                        ToastUtil.showToastWithImg(getContext(), error_msg, 30);
                    }
                });
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Errors here are only logged, leaving the address views at their layout defaults; submission
     * still works without the address.
     */
    private void initData() {
        //获取默认收货地址
        OKhttpUtils.getInstance().doGet(activity, "https://api.mall.example/blade-system/shippingaddress/detail", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Reads the "data" object as an OrderBean and copies its company name,
                    // address, consignee name and consignee phone into the views.
                    OrderBean orderBean = JsonUtil.getInstance().getDataObjectByName(response, "data", OrderBean.class);
                    tv_company_name.setText(orderBean.getCompanyName());
                    tv_company_address.setText(orderBean.getAddress());
                    tv_receiver_name.setText(orderBean.getConsigneeName());
                    tv_receiver_phone.setText(orderBean.getConsigneeTel());
                } else {
                    LogUtil.print("获取默认收货地址：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取默认收货地址：" + error_msg);
            }
        });
    }

    /**
     * Has no arguments and is called only after the server reports a successful submit.
     */
    public interface OnSubmitListener {
        void submit();
    }
}
