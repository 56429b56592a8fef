/*
 * Shows the current store's credit account. On create it reads a status extra to decide whether to
 * show the frozen notice, then fetches the quota summary and the list of settlement periods. When
 * periods come back, the first one is selected, its bills are fetched and listed, and the date
 * label opens a popup of every period so another can be chosen. Tapping a bill opens its detail
 * screen with that bill's id. The screen is subscribed to EventBus from onCreate to onDestroy, and
 * any SXRepay event repeats both initial requests.
 */
package com.jalrazo.drug.mall.ui.shouxin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterSXBillList;
import com.jalrazo.drug.mall.dialog.PopupWindowListDialog;
import com.jalrazo.drug.mall.entity.Period;
import com.jalrazo.drug.mall.entity.SXJieSuan;
import com.jalrazo.drug.mall.entity.SXRepay;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyShouXin extends BaseActivity {
    @BindView(R.id.tv_use_desc)
    TextView tv_use_desc;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_left_limit)
    TextView tv_left_limit;
    @BindView(R.id.tv_used_limit)
    TextView tv_used_limit;
    @BindView(R.id.tv_total_limit)
    TextView tv_total_limit;
    @BindView(R.id.tv_period)
    TextView tv_period;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_payback_detail)
    TextView tv_payback_detail;

    @BindView(R.id.tv_filter_date)
    TextView tv_filter_date;
    @BindView(R.id.tv_freeze_tip)
    TextView tv_freeze_tip;
    @BindView(R.id.rl_jiesuan_info)
    RelativeLayout rl_jiesuan_info;
    @BindView(R.id.lv_shouxin_bill)
    ListView lv_shouxin_bill;
    /**
     * Credit account status passed in by the caller. It defaults to 1 when the extra is absent,
     * and only the value 3 changes this screen, by showing the frozen notice.
     */
    private int sx_status;

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shouxin;
    }

    @Override
    public String getTitleCenter() {
        // Empty center title; this layout carries its own title row with a back icon.
        return "";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the base class's no-title creation path. The bound views are read straight after
        // this call, so it has to come first.
        super.onCreateNoTitle(savedInstanceState);
        sx_status = getIntent().getIntExtra("sx_status", 1);
        // 3: account frozen
        if (sx_status == 3) {
            tv_freeze_tip.setVisibility(View.VISIBLE);
            tv_freeze_tip.setText("(您的授信账户已被冻结，请联系客服)");
        } else {
            // Any other status, including the default 1, hides the notice.
            tv_freeze_tip.setVisibility(View.GONE);
        }
        // Registered before the requests start, so a repay event that arrives while this screen is
        // open reaches refreshUI. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        tv_payback_detail.setOnClickListener(v -> startActivity(new Intent(context, ActivitySXPaybackList.class)));
        iv_back.setOnClickListener(v -> finish());
        tv_use_desc.setOnClickListener(v -> {
            Intent intent1 = new Intent(context, WebViewActivity.class);
            // Opens a fixed instructions page in WebViewActivity, which receives it through the
            // url extra.
            intent1.putExtra("url", "https://html5.shop.example/#/creditInstructions");
            startActivity(intent1);
        });
        // Neither request uses the other's result, so their order here does not matter.
        getBaseInfo();
        getDate();

    }

    /**
     * Fetches the quota summary and writes each value into its view exactly as the server sent it,
     * with no number formatting; only the period gets a month suffix. All five keys are read
     * before the first setText, so a single missing key throws JSONException and leaves every view
     * unchanged. A non-success or failed response is only logged.
     */
    private void getBaseInfo() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-credit-fd/credit/memberStore/getCurrentMemberStoreCreditBaseInfo", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        String availableQuota = jsonObject.getString("availableQuota");//剩余额度
                        String currentQuota = jsonObject.getString("currentQuota");//总授信额度
                        String alreadyUsedQuota = jsonObject.getString("alreadyUsedQuota");//已使用额度
                        String currentAccountPeriod = jsonObject.getString("currentAccountPeriod");//结算周期（每个月）
                        String balance = jsonObject.getString("balance");//余额
                        tv_left_limit.setText(availableQuota);
                        tv_total_limit.setText(currentQuota);
                        tv_used_limit.setText(alreadyUsedQuota);
                        tv_period.setText(currentAccountPeriod + "个月");
                        tv_balance.setText(balance);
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
     * Fetches the settlement periods. With at least one period, the bill section is shown, the
     * first period is selected and its bills are loaded. With an empty list, a non-success
     * response or a failure, the whole section is hidden.
     */
    private void getDate() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-credit-fd/credit/memberStore/getSettlementOrderDate", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<Period> dataArrayByName = JsonUtil.getInstance().getDataArrayByName(response, "data", Period.class);
                    if (!NullUtil.isListEmpty(dataArrayByName)) {
                        rl_jiesuan_info.setVisibility(View.VISIBLE);
                        getJieSuanInfo(dataArrayByName.get(0));
                        // Same start-to-end format as the popup rows built below, so the label
                        // matches the row the user picks.
                        tv_filter_date.setText(dataArrayByName.get(0).getStartDate() + "至" + dataArrayByName.get(0).getEndDate());
                        // The listener captures this response's list. A later getDate call, for
                        // example from refreshUI, replaces the listener with one bound to the new
                        // list.
                        tv_filter_date.setOnClickListener(v -> {
                            PopupWindowListDialog.Builder builder = new PopupWindowListDialog.Builder(context);
                            // position indexes the same list the popup rows were built from, so
                            // row i always maps to period i.
                            builder.setOnItemClickListener((parent, view1, position, id) -> {
                                tv_filter_date.setText(dataArrayByName.get(position).getStartDate() + "至" + dataArrayByName.get(position).getEndDate());
                                getJieSuanInfo(dataArrayByName.get(position));

                            });
                            // Rows are rebuilt on every click, one per period, in list order.
                            List<String> data = new ArrayList<>();
                            for (Period period : dataArrayByName) {
                                data.add(period.getStartDate() + "至" + period.getEndDate());
                            }
                            builder.create(data);
                        });
                    } else {
                        rl_jiesuan_info.setVisibility(View.GONE);
                    }
                } else {
                    rl_jiesuan_info.setVisibility(View.GONE);
                    LogUtil.print("获取结算单日期接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                rl_jiesuan_info.setVisibility(View.GONE);
                LogUtil.print("获取结算单日期接口错误：" + error_msg);
            }
        });
    }

    /**
     * Posts the chosen period, serialized to JSON by Gson, and lists the bills that come back. An
     * empty result clears the adapter so the previous period's bills are not left on screen. A
     * non-success or failed response leaves the current list as it is and only logs.
     */
    private void getJieSuanInfo(Period period) {
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.shop.example/blade-credit-fd/credit/memberStore/getCurrentMemberStoreSettlementOrderInfo", new Gson().toJson(period), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<SXJieSuan> dataArrayByName = JsonUtil.getInstance().getDataArrayByName(response, "data", SXJieSuan.class);
                    if (!NullUtil.isListEmpty(dataArrayByName)) {
                        // A new adapter is made for each response, and the click listener is set
                        // again with it, because the listener reads ids from this adapter
                        // instance.
                        AdapterSXBillList list = new AdapterSXBillList(context, dataArrayByName);
                        lv_shouxin_bill.setAdapter(list);
                        lv_shouxin_bill.setOnItemClickListener((parent, view, position, id) -> {
                            Intent intent = new Intent(context, ActivitySXBillDetail.class);
                            // The row's bill id goes to the detail screen under the
                            // settlementOrderId key, which ActivitySXBillDetail reads.
                            intent.putExtra("settlementOrderId", list.getItem(position).getId());
                            startActivity(intent);
                        });
                    } else {
                        lv_shouxin_bill.setAdapter(null);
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

    //刷新UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(SXRepay bean) {
        // Runs on the main thread because of its MAIN thread mode. The event's contents are not
        // used. Both requests run again, and when periods come back the selection resets to the
        // first period.
        getBaseInfo();
        getDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the finished activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
