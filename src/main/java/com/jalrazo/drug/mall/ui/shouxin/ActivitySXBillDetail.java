/*
 * Shows one settlement bill, identified by the settlementOrderId extra, with its summary and two
 * tabs: repayments made against it and the orders it covers. onCreate styles both empty views,
 * wires the tab headers and the repay button, then starts three requests for bill info, repayment
 * list and order list. Each list request stores in a flag whether its data came back empty, and if
 * its tab is the one currently underlined, it re-clicks that tab so the view matches. Any SXRepay
 * event on EventBus reruns all three requests; registration lasts from onCreate to onDestroy.
 */
package com.jalrazo.drug.mall.ui.shouxin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterSXPayList;
import com.jalrazo.drug.mall.adapter.AdapterSXRepayList;
import com.jalrazo.drug.mall.entity.OrderBean;
import com.jalrazo.drug.mall.entity.SXRepay;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySXBillDetail extends BaseActivity {
    @BindView(R.id.lv_pay)
    ListView lv_pay;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_bill_date)
    TextView tv_bill_date;
    @BindView(R.id.tv_bill_amount)
    TextView tv_bill_amount;
    @BindView(R.id.tv_repaid_amount)
    TextView tv_repaid_amount;
    @BindView(R.id.tv_create_date)
    TextView tv_create_date;
    @BindView(R.id.tv_jiesuan_amount)
    TextView tv_jiesuan_amount;
    @BindView(R.id.lv_repay)
    ListView lv_repay;
    @BindView(R.id.ll_repay)
    LinearLayout ll_repay;
    @BindView(R.id.line_repay)
    View line_repay;
    @BindView(R.id.empty_repay)
    EmptyLayout empty_repay;
    @BindView(R.id.line_pay)
    View line_pay;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.empty_pay)
    EmptyLayout empty_pay;
    @BindView(R.id.btn_go_repay)
    Button btn_go_repay;
    /**
     * Bill id from the intent, sent with every request and forwarded to the repay screen.
     */
    private String settlementOrderId;
    /**
     * Filled by the info response and forwarded to the repay screen. It stays null until that
     * response arrives.
     */
    private String repayDate;
    /**
     * True when the repay list came back empty, was rejected or failed. The repay tab's click
     * handler reads it to choose between the empty view and the list, and it is false before any
     * response.
     */
    private boolean emptyRepay;
    /**
     * Same meaning as emptyRepay, for the order list and the pay tab.
     */
    private boolean emptyPay;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sx_bill_detail;
    }

    @Override
    public String getTitleCenter() {
        return "结算单详情";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        settlementOrderId = getIntent().getStringExtra("settlementOrderId");
        empty_repay.setNoDataContent("暂无数据");
        // Adds 20dp of bottom padding, converted to pixels for this device.
        empty_repay.getContentLayout().setPadding(0, 0, 0, DensityUtil.dip2px(this, 20.0F));
        empty_repay.getContentLayout().setBackgroundColor(Color.parseColor("#FFFFFF"));
        empty_pay.setNoDataContent("暂无数据");
        empty_pay.getContentLayout().setPadding(0, 0, 0, DensityUtil.dip2px(this, 20.0F));
        empty_pay.getContentLayout().setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The amount passed on is whatever tv_bill_amount shows at click time, which getInfo fills
        // with the remaining amount. Before getInfo succeeds, repayDate is still null.
        btn_go_repay.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivitySXGoRepay.class);
            intent.putExtra("amount", tv_bill_amount.getText().toString().trim());
            intent.putExtra("repayDate", repayDate);
            intent.putExtra("id", settlementOrderId);
            startActivity(intent);
        });
        // Repay tab: shows the repay list or its empty view depending on emptyRepay, hides both
        // pay views and moves the underline here. The underline's visibility is also how the list
        // callbacks tell which tab is active.
        ll_repay.setOnClickListener(v -> {
            if (emptyRepay) {
                // 3: no-data state
                empty_repay.setErrorType(3);
                lv_repay.setVisibility(View.GONE);
            } else {
                empty_repay.setVisibility(View.GONE);
                lv_repay.setVisibility(View.VISIBLE);
            }
            empty_pay.setVisibility(View.GONE);
            lv_pay.setVisibility(View.GONE);
            line_repay.setVisibility(View.VISIBLE);
            line_pay.setVisibility(View.INVISIBLE);
        });
        // Pay tab, the mirror of the repay tab with the flags and views swapped.
        ll_pay.setOnClickListener(v -> {
            if (emptyPay) {
                // Same no-data state as on the repay tab.
                empty_pay.setErrorType(3);
                lv_pay.setVisibility(View.GONE);
            } else {
                empty_pay.setVisibility(View.GONE);
                lv_pay.setVisibility(View.VISIBLE);
            }
            empty_repay.setVisibility(View.GONE);
            lv_repay.setVisibility(View.GONE);
            line_pay.setVisibility(View.VISIBLE);
            line_repay.setVisibility(View.INVISIBLE);
        });
        initData();
    }

    private void initData() {
        getInfo();
        getRepayList();
        getPayList();
    }

    /**
     * Loads the bill summary. The repay button shows only when the remaining amount, parsed by
     * ToolUtil, is above zero: a parsed 0 hides it, and any positive value shows it. Every key is
     * read before any view is written, so a missing key leaves the whole summary untouched.
     */
    private void getInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("settlementOrderId", settlementOrderId);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-credit-fd/credit/memberStore/getSettlementOrderInfo", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        String alreadyRepayAmount = jsonObject.getString("alreadyRepayAmount");  //已还款金额
                        String createTime = jsonObject.getString("createTime");  //结算时间
                        // Stored in the field, not a local, because the repay button's click
                        // handler reads it later.
                        repayDate = jsonObject.getString("repayDate");  //还款日
                        String id = jsonObject.getString("id");  //结算单id
                        String orderAmount = jsonObject.getString("orderAmount");  //结算金额
                        String remainingAmount = jsonObject.getString("remainingAmount");  //剩余金额
                        btn_go_repay.setVisibility(ToolUtil.stringParseDouble(remainingAmount) > 0 ? View.VISIBLE : View.GONE);

                        tv_sn.setText(id);
                        // The main amount label shows what is still owed, not the bill total,
                        // which goes to tv_jiesuan_amount. The repay button forwards this label's
                        // text.
                        tv_bill_amount.setText(remainingAmount);
                        tv_repaid_amount.setText(alreadyRepayAmount);
                        tv_create_date.setText(createTime);
                        tv_jiesuan_amount.setText(orderAmount);
                        tv_bill_date.setText("还款日" + repayDate);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.print("门店授信信息接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("门店授信信息接口错误：" + error_msg);
            }
        });
    }

    /**
     * Loads the repayments for the bill. The same bill id goes under the key id here, while
     * getInfo sends it as settlementOrderId.
     */
    private void getRepayList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", settlementOrderId);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-credit-fd/credit/memberStore/getSettlementOrderRepay", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<SXRepay> dataArrayByName = JsonUtil.getInstance().getDataArrayByName(response, "data", SXRepay.class);
                    if (!NullUtil.isListEmpty(dataArrayByName)) {
                        emptyRepay = false;
                        AdapterSXRepayList list = new AdapterSXRepayList(context, dataArrayByName);
                        lv_repay.setAdapter(list);
                    } else {
                        emptyRepay = true;
                    }
                } else {
                    emptyRepay = true;
                    LogUtil.print("授信还款列表接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
                // performClick runs the tab's handler, which reads the emptyRepay flag set just
                // above, so the flag must be set first. If the pay tab is showing, nothing is
                // redrawn now, and the flag takes effect the next time the repay tab is tapped.
                if (line_repay.getVisibility() == View.VISIBLE)
                    ll_repay.performClick();

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The flag is set before the re-click for the same reason as in onSuccess.
                emptyRepay = true;
                if (line_repay.getVisibility() == View.VISIBLE)
                    ll_repay.performClick();
                LogUtil.print("授信还款列表接口错误：" + error_msg);
            }
        });
    }

    /**
     * Loads the orders covered by the bill, using the same id key and empty-flag scheme as
     * getRepayList.
     */
    private void getPayList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", settlementOrderId);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-credit-fd/credit/memberStore/getSettlementOrderDetail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<OrderBean> dataArrayByName = JsonUtil.getInstance().getDataArrayByName(response, "data", OrderBean.class);
                    if (!NullUtil.isListEmpty(dataArrayByName)) {
                        emptyPay = false;
                        AdapterSXPayList list = new AdapterSXPayList(context, dataArrayByName);
                        lv_pay.setAdapter(list);
                    } else {
                        emptyPay = true;
                    }
                } else {
                    emptyPay = true;
                    LogUtil.print("授信订单列表接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
                // Redraws only if the pay tab is the underlined one; otherwise emptyPay waits for
                // the next tap on that tab.
                if (line_pay.getVisibility() == View.VISIBLE)
                    ll_pay.performClick();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                emptyPay = true;
                LogUtil.print("授信订单列表接口错误：" + error_msg);
                if (line_pay.getVisibility() == View.VISIBLE)
                    ll_pay.performClick();
            }
        });
    }


    //刷新UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(SXRepay bean) {
        // The event's contents are not used; it only triggers a reload of the summary and both
        // lists on the main thread.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription that onCreate started, so no reload is attempted after the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
