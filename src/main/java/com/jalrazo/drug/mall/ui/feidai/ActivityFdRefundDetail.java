/*
 * Loads the refund detail for one payment, identified by the partnerPaymentNo extra, and writes
 * five values into text views. onCreate stores the extra before initData builds the request path
 * from it, so a missing extra puts the text null into the path. An error response or a failed
 * request shows a toast and closes the screen. A successful response fills the views only when
 * data holds a non-null loanDate.
 */
package com.jalrazo.drug.mall.ui.feidai;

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

public class ActivityFdRefundDetail extends BaseActivity {
    TextView tv_refund_amount;
    TextView tv_order_amount;
    TextView tv_order_sn;
    TextView tv_loan_time;
    TextView tv_refund_time;


    /**
     * Set once in onCreate from the launching intent and read only when the request path is built.
     */
    private String partnerPaymentNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        partnerPaymentNo = getIntent().getStringExtra("partnerPaymentNo");
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.drugmall.example/blade-credit-fd/loanInfo/getRefundDetailByPartnerPaymentNo/" + partnerPaymentNo, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        // Without a usable loanDate the views keep whatever the layout gives them,
                        // and the screen stays open.
                        if (jsonObject.has("loanDate") && !jsonObject.isNull("loanDate")) {
                            // All five values are read before any view is touched, so if one key
                            // is absent getString throws and none of the views change.
                            String loanDate = jsonObject.getString("loanDate");
                            String orderAmount = jsonObject.getString("orderAmount");
                            String orderId = jsonObject.getString("orderId");
                            String refundAmount = jsonObject.getString("refundAmount");
                            String refundTime = jsonObject.getString("refundTime");
                            tv_order_sn.setText(orderId);
                            tv_loan_time.setText(loanDate);
                            tv_refund_time.setText(refundTime);
                            // Amounts are shown as the raw server string with the yuan suffix
                            // appended, so 12.50 becomes 12.50元.
                            tv_order_amount.setText(orderAmount + "元");
                            tv_refund_amount.setText(refundAmount + "元");
                        }
                    } catch (JSONException e) {
                        // A parse error is only logged, and the screen stays open with no views
                        // changed.
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                    // finish closes the screen after the toast. The bill list screen, by contrast,
                    // stays open on failure.
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fd_refund_detail;
    }

    @Override
    public String getTitleCenter() {
        return "我的退款";
    }
}
