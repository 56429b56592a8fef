/*
 * Shows the current store's balance and a paged log of balance changes for one chosen month,
 * filtered as all, charges or consumption. Three independent requests fill the screen:
 * getStoreDetail sets the balance label, sumMoney sets the monthly totals line, and getBalanceLog
 * pages records into the adapter. These requests read the shared fields listType, time and mPage
 * when they are issued. So every trigger (a tab click, a month pick, or an OK result from the
 * charge or transfer screens) sets those fields and resets mPage to 1 before calling them. A
 * FinishBalance event posted on EventBus closes the screen; the registration in onCreate is paired
 * with the unregistration in onDestroy.
 */
package com.jalrazo.drug.mall.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterBalanceList;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.BalanceBean;
import com.jalrazo.drug.mall.entity.FinishBalance;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyBanlance extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_balance_title)
    RelativeLayout rl_balance_title;
    @BindView(R.id.rv_balance_list)
    RecyclerView rv_balance_list;

    @BindView(R.id.tv_my_balance)
    TextView tv_my_balance;
    @BindView(R.id.tv_charge)
    TextView tv_charge;
    @BindView(R.id.tv_transfer)
    TextView tv_transfer;
    @BindView(R.id.tv_all_logs)
    TextView tv_all_logs;
    @BindView(R.id.tv_charge_logs)
    TextView tv_charge_logs;
    @BindView(R.id.tv_consume_logs)
    TextView tv_consume_logs;
    @BindView(R.id.tv_filter_date)
    TextView tv_filter_date;
    @BindView(R.id.tv_consume_money)
    TextView tv_consume_money;

    private TimePickerView timePickerView;
    /**
     * Sent as the listType query parameter of the log request, and also read by sumMoney to decide
     * which totals to print.
     */
    private String listType = "1";    // 1（全部），2（充值），3（消费）
    /**
     * Month filter, replaced by the picker's selection. sumMoney sends it unchanged, while
     * getBalanceLog appends a hyphen before sending.
     */
    private String time = TimeHelper.getCurYM();     // 时间
    private StoreBean curStore;
    private AdapterBalanceList mAdapter;
    /**
     * Next page to request. It is advanced only after a non-empty page arrives, so an empty or
     * failed response leaves it in place and the next load-more asks for the same page again.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_balance;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout carries its own title row with the back button, so the base class's titled
        // setup is not used.
        super.onCreateNoTitle(savedInstanceState);
        // Must happen before any FinishBalance can be delivered to the finish(FinishBalance)
        // subscriber below.
        EventBus.getDefault().register(this);
        curStore = MyApplication.getInstance().getCurStore();

        // Pushes the custom title row down by the status bar height so its content sits below the
        // status bar.
        LinearLayout.LayoutParams ll_params = (LinearLayout.LayoutParams) rl_balance_title.getLayoutParams();
        ll_params.setMargins(0, ToolUtil.getStatusBarHeight(ActivityMyBanlance.this), 0, 0);
        mAdapter = new AdapterBalanceList(ActivityMyBanlance.this, new ArrayList<>());
        ((SimpleItemAnimator) rv_balance_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_balance_list.setLayoutManager(new WrapContentLinearLayoutManager(ActivityMyBanlance.this));
        rv_balance_list.setAdapter(mAdapter);
        // Load-more calls getBalanceLog with the current mPage, which already points at the page
        // after the last one loaded.
        mAdapter.setOnLoadMoreListener(() -> getBalanceLog(), rv_balance_list);

        iv_back.setOnClickListener(v -> finish());
        tv_filter_date.setText(TimeHelper.getCurYM2());
        tv_filter_date.setOnClickListener(v -> initTimePicker());

        tv_charge.setOnClickListener(v -> {
            // Only these two tenant ids open the charge screen; any other tenant gets a toast
            // instead. Request code 111 is shared with the transfer screen, so onActivityResult
            // refreshes after either one.
            if (MyApplication.getInstance().getTenantId().equals("104704") || MyApplication.getInstance().getTenantId().equals("521816")){
                startActivityForResult(new Intent(context, ActivityChargeMoney.class), 111);
            }else {
                ToastUtil.show("暂未开放充值功能", 3000);
            }
        });

        tv_transfer.setOnClickListener(v -> startActivityForResult(new Intent(context, ActivityTransferCharge2.class), 111));

        // The clicked tab turns red and the other two revert to the default text colour. Paging
        // then restarts at page 1, and the totals and first page are fetched again for the new
        // type.
        tv_all_logs.setOnClickListener(v -> {
            listType = "1";
            mPage = 1;
            tv_all_logs.setTextColor(getResources().getColor(R.color.text_red));
            tv_charge_logs.setTextColor(getResources().getColor(R.color.text_333));
            tv_consume_logs.setTextColor(getResources().getColor(R.color.text_333));
            sumMoney();
            getBalanceLog();
        });
        tv_charge_logs.setOnClickListener(v -> {
            listType = "2";
            mPage = 1;
            tv_charge_logs.setTextColor(getResources().getColor(R.color.text_red));
            tv_all_logs.setTextColor(getResources().getColor(R.color.text_333));
            tv_consume_logs.setTextColor(getResources().getColor(R.color.text_333));
            sumMoney();
            getBalanceLog();
        });
        tv_consume_logs.setOnClickListener(v -> {
            listType = "3";
            mPage = 1;
            tv_consume_logs.setTextColor(getResources().getColor(R.color.text_red));
            tv_all_logs.setTextColor(getResources().getColor(R.color.text_333));
            tv_charge_logs.setTextColor(getResources().getColor(R.color.text_333));
            sumMoney();
            getBalanceLog();
        });

        // The three requests are asynchronous, and their responses may arrive in any order because
        // each one updates different views.
        getStoreDetail();
        sumMoney();
        getBalanceLog();
    }

    private void getStoreDetail() {
        Map<String, String> map = new HashMap<>();
        // Without a current store the id parameter is left out and the request is still sent.
        if (curStore != null) {
            map.put("id", curStore.getId());
        }
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstore/detail", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The balance label changes only when both data and balance are present; otherwise
                // it keeps its previous text.
                if (JsonUtil.getInstance().isSuccess(response) && response.has("data") && !response.isNull("data")) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        if (jsonObject.has("balance") && !jsonObject.isNull("balance")) {
                            tv_my_balance.setText(jsonObject.getString("balance") + "元");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    private void sumMoney() {
        Map<String, String> map = new HashMap<>();
        map.put("time", time);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberbalancelog/sumMoney", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response) && response.has("data") && !response.isNull("data")) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        // getString throws if either sum is missing, and the catch then leaves the
                        // totals line unchanged.
                        String consumeMoney = jsonObject.getString("consumeSum");
                        String chargeMoney = jsonObject.getString("rechargeSum");
                        // listType is read when the response arrives rather than when the request
                        // was sent.
                        if ("1".equals(listType)) {
                            tv_consume_money.setText("支出：" + consumeMoney + "（元）  充值：" + chargeMoney + "（元）");
                        } else if ("2".equals(listType)) {
                            tv_consume_money.setText("充值：" + chargeMoney + "（元）");
                        } else if ("3".equals(listType)) {
                            tv_consume_money.setText("支出：" + consumeMoney + "（元）");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    private void getBalanceLog() {
        Map<String, String> map = new HashMap<>();
        if (curStore != null) {
            map.put("memberStoreId", curStore.getId());
        }
        map.put("listType", listType);
        // Unlike sumMoney, the log request sends the month with a trailing hyphen.
        map.put("time", time + "-");
        map.put("current", String.valueOf(mPage));
        map.put("size", "20");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberbalancelog/page", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        List<BalanceBean> list = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", BalanceBean.class);
                        // Example: the first load with mPage 1 returns 20 records, so they go to
                        // the adapter as page 1 and mPage becomes 2. The next load-more then asks
                        // for current=2. An empty list lets dealEnd close paging at the current
                        // page.
                        if (!NullUtil.isListEmpty(list)) {
                            UnitSociax.dealAdapter(mAdapter, mPage, list);
                            mPage += 1;
                        } else {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A server-side error and a network failure are handled alike: the adapter is
                    // told the current page failed, and a toast shows the message.
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                UnitSociax.dealFailure(mAdapter, mPage);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    private void initTimePicker() {
        // A new picker is built on every click and always opens on today, not on the month chosen
        // before. Its range runs from 1970 to the end of the current month, so future months
        // cannot be picked.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1970, 0, 1);
        endDate.set(ToolUtil.getYear(), ToolUtil.getMonth(), ToolUtil.getMonthDays(ToolUtil.getYear(), ToolUtil.getMonth() + 1));

        // Confirming updates the label and the month filter, restarts paging, and refetches the
        // totals and the list. The balance is not refetched because it does not depend on the
        // month.
        timePickerView = new TimePickerBuilder(context, (date, v) -> {
            tv_filter_date.setText(TimeHelper.getTimeText(date));
            time = TimeHelper.getTime(date);
            mPage = 1;
            sumMoney();
            getBalanceLog();
        }).setCancelText("取消").setSubmitText("确定")
                .setSubCalSize(16).setTitleSize(18).setContentTextSize(16)
                .setTitleText("请选择日期").setOutSideCancelable(false)
                .isCyclic(true).setTitleColor(getResources().getColor(R.color.text_333))
                .setSubmitColor(getResources().getColor(R.color.text_red))
                .setCancelColor(getResources().getColor(R.color.text_666))
                .setDate(selectedDate).setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).isDialog(true)
                .build();

        // When the picker runs as a dialog, its container is stretched to full width at the
        // bottom, with a slide animation and a light dim behind it.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); // 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);  // 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        timePickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed charge or transfer leaves the screen as it is. An OK result
        // reloads the balance, the totals and the first page.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            mPage = 1;
            getStoreDetail();
            sumMoney();
            getBalanceLog();
        }
    }

    /**
     * Delivered on the main thread, so another screen posting FinishBalance closes this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(FinishBalance bean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
