/*
 * Shows one credit bill passed in through the Intent: onCreate reads the bill, a loan-result flag
 * and a repayment date, then initView fills every label from them. The bill's plans JSON is
 * parsed, and only its first entry supplies interest, late fee and overdue state. The bill status
 * picks which of three layouts is shown. For a pending bill, a button asks the server for a
 * repayment H5 address and opens it in WebViewActivity.
 */
package com.jalrazo.drug.mall.ui.ious;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.DueBean;
import com.jalrazo.drug.mall.entity.IousBill;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityIousBillDetail extends BaseActivity {

    @BindView(R.id.tv_repay_status)
    TextView tv_repay_status;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_failure_reason)
    TextView tv_failure_reason;

    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;

    @BindView(R.id.tv_repay_amount)
    TextView tv_repay_amount;

    @BindView(R.id.tv_rate_amount)
    TextView tv_rate_amount;

    @BindView(R.id.tv_overdue_status)
    TextView tv_overdue_status;

    @BindView(R.id.tv_overdue_fine_amount)
    TextView tv_overdue_fine_amount;

    @BindView(R.id.tv_refund_amount)
    TextView tv_refund_amount;

    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;

    @BindView(R.id.tv_order_time)
    TextView tv_order_time;

    @BindView(R.id.tv_order_from)
    TextView tv_order_from;

    @BindView(R.id.tv_repay_date)
    TextView tv_repay_date;

    @BindView(R.id.ll_success)
    LinearLayout ll_success;

    @BindView(R.id.rl_failure_reason)
    RelativeLayout rl_failure_reason;

    @BindView(R.id.btn_go_repay)
    Button btn_go_repay;

    /**
     * Only the value 1 means the loan succeeded, and it changes the tv_status text only when
     * status is 1 or 2.
     */
    private int type = 1;//1：放款成功，其它：放款失败

    private IousBill billBean;
    private String repayDate;//还款日期

    /**
     * First repayment plan of the bill; it stays null when the plans list is empty, and the fee,
     * interest and overdue labels then keep their layout values.
     */
    private DueBean due;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ious_bill_detail;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "账单详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before initView, which dereferences billBean; type defaults to 1
        // (success) when that extra is absent.
        billBean = (IousBill) getIntent().getSerializableExtra("billBean");
        type = getIntent().getIntExtra("type", 1);
        repayDate = getIntent().getStringExtra("repayDate");
        initView();
    }

    private void initView() {
        // The anonymous TypeToken subclass keeps the generic ArrayList<DueBean> type, so Gson
        // builds DueBean elements.
        Type listType = new TypeToken<ArrayList<DueBean>>() {
        }.getType();
        List<DueBean> list = new Gson().fromJson(billBean.getPlans(), listType);
        if (!NullUtil.isListEmpty(list)) {
            due = list.get(0);
        }
        // Status 1 is pending repayment (yellow, repay button shown), 2 is paid off (green, late
        // fee already paid) and 0 is not disbursed (red, failure reason shown); any other value
        // leaves these views as laid out.
        if (billBean.getStatus() == 1) {
            tv_repay_status.setTextColor(getResources().getColor(R.color.yellow_ffa));
            tv_repay_status.setText("待还款");
            tv_status.setTextColor(getResources().getColor(R.color.text_333));
            tv_status.setText(type == 1 ? "放款成功" : "放款失败");
            if (due != null) {
                tv_overdue_fine_amount.setText(PriceUtils.parsePriceSign(due.getLateFee()));
            }
            ll_success.setVisibility(View.VISIBLE);
            rl_failure_reason.setVisibility(View.GONE);
            btn_go_repay.setVisibility(View.VISIBLE);
        } else if (billBean.getStatus() == 2) {
            tv_repay_status.setTextColor(getResources().getColor(R.color.green_07b));
            tv_repay_status.setText("已还清");
            tv_status.setTextColor(getResources().getColor(R.color.text_333));
            tv_status.setText(type == 1 ? "放款成功" : "放款失败");
            if (due != null) {
                tv_overdue_fine_amount.setText(PriceUtils.parsePriceSign(due.getLateFeePaid()));
            }
            ll_success.setVisibility(View.VISIBLE);
            rl_failure_reason.setVisibility(View.GONE);
            btn_go_repay.setVisibility(View.GONE);
        } else if (billBean.getStatus() == 0) {
            tv_repay_status.setTextColor(getResources().getColor(R.color.text_red));
            tv_repay_status.setText("未放款");
            tv_status.setTextColor(getResources().getColor(R.color.text_red));
            tv_status.setText("放款失败");
            ll_success.setVisibility(View.GONE);
            rl_failure_reason.setVisibility(View.VISIBLE);
            btn_go_repay.setVisibility(View.GONE);
            tv_failure_reason.setText("请确认营业执照、身份证、其它证件是否过期！");
        }
        if (due != null) {
            tv_rate_amount.setText(PriceUtils.parsePriceSign(due.getInterest()));
            // The bill counts as overdue when the days-in-default value parses above zero, e.g.
            // "3" gives overdue and "0" gives not overdue.
            if (ToolUtil.stringParseDouble(due.getDayInDefault()) > 0) {//逾期
                tv_overdue_status.setText("已逾期");
                tv_overdue_status.setTextColor(getResources().getColor(R.color.text_red));
            } else {
                tv_overdue_status.setText("未逾期");
                tv_overdue_status.setTextColor(getResources().getColor(R.color.text_333));
            }
        }
        // The loan amount is shown as received, without the price-sign formatting used for the
        // other amounts.
        tv_repay_amount.setText(billBean.getLoanAmount());
        tv_order_amount.setText(PriceUtils.parsePriceSign(billBean.getOrderAmount()));
        tv_refund_amount.setText(PriceUtils.parsePriceSign(billBean.getRefundAmount()));
        tv_order_sn.setText(billBean.getOrderId());
        tv_order_time.setText(billBean.getCreateTime());
        // Only a tenant ID equal to this exact string chooses the first source label; every other
        // value, null included, gets the second.
        tv_order_from.setText("104704".equals(billBean.getTenantId()) ? "示例商城" : "示例药城");
        tv_repay_date.setText(repayDate);
        // The listener is set for every status, but branches 0 and 2 hide the button.
        btn_go_repay.setOnClickListener(v -> getRepayH5Url());
    }

    //获取还款页面地址
    private void getRepayH5Url() {
        Map<String, String> map = new HashMap<String, String>();
        // The device number is the first entry of the device info array, or the second entry when
        // the first is "unknown".
        if (TextUtils.equals(UnitSociax.getTestDeviceInfo(this)[0], "unknown")) {
            map.put("deviceNo", UnitSociax.getTestDeviceInfo(this)[1]);
        } else {
            map.put("deviceNo", UnitSociax.getTestDeviceInfo(this)[0]);
        }
        OKhttpUtils.getInstance().doPost(ActivityIousBillDetail.this, "https://api.drugmall.example/blade-credit-fd/xiaoyudian/client/getCenterUserH5Url", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // On a business success the data.h5Url value opens in WebViewActivity with a back
                // option; otherwise the server message is shown as a toast.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject dataObject = response.getJSONObject("data");
                        Intent intent = new Intent(ActivityIousBillDetail.this.context, WebViewActivity.class);
                        intent.putExtra("url", dataObject.getString("h5Url"));
                        LogUtil.print("白条个人中心h5地址=" + dataObject.getString("h5Url"));
                        intent.putExtra("type", "photo");
                        intent.putExtra("isNeedBack", true);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.showToastWithImg(ActivityIousBillDetail.this.context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Transport failures show the error text in a toast and are logged.
                ToastUtil.showToastWithImg(ActivityIousBillDetail.this.context, error_msg, 30);
                LogUtil.print("获取白条个人中心h5页面失败=" + error_msg);
            }
        });
    }
}
