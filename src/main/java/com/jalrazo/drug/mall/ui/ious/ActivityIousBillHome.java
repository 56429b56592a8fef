/*
 * Shows one month's credit bill: the month label, repayment date and amount, an overdue notice,
 * and a list of loan records split into a successful tab and a failed tab. onCreate reads the
 * month string from the "monthDate" extra, wires the views, and fetches that month with the
 * successful tab active. Every tab tap and every month picked in the time picker goes back through
 * initData. initData replaces billHome and refills the shared adapter. The item click handler then
 * reads from that same billHome, using the tab held in the type field.
 */
package com.jalrazo.drug.mall.ui.ious;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterIousBill;
import com.jalrazo.drug.mall.entity.IousBillHome;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityIousBillHome extends BaseActivity {
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_repay_amount)
    TextView tv_repay_amount;
    @BindView(R.id.tv_repay_date)
    TextView tv_repay_date;
    @BindView(R.id.tv_overdue)
    TextView tv_overdue;
    @BindView(R.id.tv_overdue_tips)
    TextView tv_overdue_tips;
    @BindView(R.id.tv_success_count)
    TextView tv_success_count;
    @BindView(R.id.tv_failure_count)
    TextView tv_failure_count;
    @BindView(R.id.recycler_view)
    RecyclerView rv_bill_list;

    /**
     * Replaced on each successful fetch and read by the list item click handler to pick the record
     * handed to the detail screen.
     */
    private IousBillHome billHome;
    private AdapterIousBill mAdapter;
    /**
     * Rebuilt from scratch each time the month label is tapped.
     */
    private TimePickerView timePickerView;

    //服务器所需的月份数据
    private String monthDate;
    //放款记录状态 1放款成功 2放款失败
    private int type = 1;

    @Override
    public String getTitleCenter() {
        return "我的账单";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ious_bill_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value must contain a '-' between year and month, because showMonth splits on it
        // during initView.
        monthDate = getIntent().getStringExtra("monthDate");
        initView();
        // Starts on the successful-loan tab, matching the initial value 1 of the type field.
        initData(monthDate, 1);
    }

    private void initView() {
        // With change animations off, rows refreshed in place are redrawn directly instead of
        // cross-fading.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator)rv_bill_list.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        rv_bill_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new AdapterIousBill(this, new ArrayList<>());
        rv_bill_list.setAdapter(mAdapter);
        // position indexes into the list for the current tab, the same reversed list that initData
        // handed to the adapter. If that list is empty, no record extras are added, but the detail
        // screen still opens with only the type.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, ActivityIousBillDetail.class);
            intent.putExtra("type", type);
            if (type == 1) {
                if (!NullUtil.isListEmpty(billHome.getOrderDetails().getSuccess())) {
                    intent.putExtra("billBean", (Serializable) billHome.getOrderDetails().getSuccess().get(position));
                    intent.putExtra("repayDate", billHome.getRefundDate());
                }
            } else if (type == 2) {
                if (!NullUtil.isListEmpty(billHome.getOrderDetails().getFail())) {
                    intent.putExtra("billBean", (Serializable) billHome.getOrderDetails().getFail().get(position));
                    intent.putExtra("repayDate", billHome.getRefundDate());
                }
            }
            startActivity(intent);
        });
        // The tab's type is set before refetching, so the click handler and the next response
        // agree on which list is shown. The two tabs swap red text and the highlighted background.
        tv_success_count.setOnClickListener(v -> {
            type = 1;
            tv_success_count.setTextColor(getResources().getColor(R.color.text_red));
            tv_failure_count.setTextColor(getResources().getColor(R.color.text_666));
            tv_success_count.setBackgroundResource(R.drawable.round8dp_f8e);
            tv_failure_count.setBackgroundResource(R.drawable.round8dp_white);
            initData(monthDate, type);
        });
        tv_failure_count.setOnClickListener(v -> {
            type = 2;
            tv_failure_count.setTextColor(getResources().getColor(R.color.text_red));
            tv_success_count.setTextColor(getResources().getColor(R.color.text_666));
            tv_failure_count.setBackgroundResource(R.drawable.round8dp_f8e);
            tv_success_count.setBackgroundResource(R.drawable.round8dp_white);
            initData(monthDate, type);
        });
        // Relies on monthDate having been read in onCreate before initView runs.
        showMonth();
        tv_month.setOnClickListener(v -> {
            initTimePicker();
        });
    }

    /**
     * Requests the bill for monthDate under the "dates" query key and renders it. Inside the
     * callback, type is this method's parameter, not the field. The list handed to the adapter
     * therefore follows the tab that was active when the request was sent.
     */
    private void initData(String monthDate, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("dates", monthDate);
        String url = "https://api.pharmacy.example/blade-credit-fd/orderloandata/list4MonthByDate";
        OKhttpUtils.getInstance().doGet(this, url, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    billHome = JsonUtil.getInstance().getDataObjectByName(response, "data", IousBillHome.class);
                    // Status 0 shows the amount with the overdue views, 1 shows the amount without
                    // them, and 2 shows a paid-off message in smaller text. Any other status
                    // leaves these views as the previous response set them.
                    tv_repay_date.setText("还款日" + billHome.getRefundDate());
                    if (billHome.getStatus() == 0) {
                        tv_repay_amount.setTextSize(30);
                        tv_repay_amount.setText(billHome.getTotalAmount());
                        tv_overdue.setVisibility(View.VISIBLE);
                        tv_overdue_tips.setVisibility(View.VISIBLE);
                    } else if (billHome.getStatus() == 1) {
                        tv_repay_amount.setTextSize(30);
                        tv_repay_amount.setText(billHome.getTotalAmount());
                        tv_overdue.setVisibility(View.GONE);
                        tv_overdue_tips.setVisibility(View.GONE);
                    } else if (billHome.getStatus() == 2) {
                        tv_repay_amount.setTextSize(23);
                        tv_repay_amount.setText("本月已还清");
                        tv_overdue.setVisibility(View.GONE);
                        tv_overdue_tips.setVisibility(View.GONE);
                    }

                    // If any of the three lists is missing, both counts read zero and the method
                    // returns before reversing or handing a list to the adapter. The refund list
                    // is only checked here.
                    if (billHome.getOrderDetails().getSuccess() == null || billHome.getOrderDetails().getFail() == null
                        || billHome.getOrderDetails().getRefund() == null) {
                        UnitSociax.dealEndNoBgc(mAdapter, 1);
                        tv_success_count.setText("放款成功0笔");
                        tv_failure_count.setText("放款失败0笔");
                        return;
                    }

                    // Reverses in place on the freshly parsed object, so each response is reversed
                    // exactly once. The click handler indexes these same reversed lists, which
                    // keeps positions aligned with the rows.
                    Collections.reverse(billHome.getOrderDetails().getSuccess());
                    Collections.reverse(billHome.getOrderDetails().getFail());
                    if (type == 1) {
                        UnitSociax.dealAdapterNoBgc(mAdapter, 1, billHome.getOrderDetails().getSuccess());
                        mAdapter.setType(1);
                    } else if (type == 2) {
                        UnitSociax.dealAdapterNoBgc(mAdapter, 1, billHome.getOrderDetails().getFail());
                        mAdapter.setType(2);
                    }
                    // Both counts come from both lists regardless of tab. For example, 3 successes
                    // and 1 failure show 放款成功3笔 and 放款失败1笔 whichever tab is active.
                    tv_success_count.setText("放款成功" + billHome.getOrderDetails().getSuccess().size() + "笔");
                    tv_failure_count.setText("放款失败" + billHome.getOrderDetails().getFail().size() + "笔");
                } else {
                    // The server reported failure: the adapter is told of the error and the
                    // server's message is toasted, while billHome keeps its previous value.
                    UnitSociax.dealFailure(mAdapter, 1);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Request-level failure: the adapter gets the same failure handling, and the error
                // text is toasted.
                UnitSociax.dealFailure(mAdapter, 1);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    /**
     * The picker always opens on the current month, not on the month already shown.
     */
    private void initTimePicker() {
        //控制时间范围：1970年1月1日至本月最后一天
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January.
        startDate.set(1970, 0, 1);
        // ToolUtil.getMonth() goes to Calendar.set as its month argument, while getMonthDays
        // receives that value plus one.
        endDate.set(ToolUtil.getYear(), ToolUtil.getMonth(),
                ToolUtil.getMonthDays(ToolUtil.getYear(), ToolUtil.getMonth() + 1));

        timePickerView =
                new TimePickerBuilder(context, (date, v) -> {//选中事件回调
                    LogUtil.print("白条月份=" + TimeHelper.getTime(date));
                    // TimeHelper.getTime formats the chosen date into the string that is sent as
                    // "dates" and later split by showMonth.
                    monthDate = TimeHelper.getTime(date);
                    showMonth();
                    // The programmatic click resets the view to the successful-loan tab and
                    // triggers the fetch for the newly chosen month.
                    tv_success_count.performClick();
                }).setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setSubCalSize(16)//确定和取消文字大小
                        .setTitleSize(18)//标题文字大小
                        .setContentTextSize(16)//滚轮文字大小
                        .setTitleText("请选择日期")//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setTitleColor(getResources().getColor(R.color.text_333))//标题文字颜色
                        .setSubmitColor(getResources().getColor(R.color.text_red))//确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.text_666))//取消按钮文字颜色
                        .setDate(selectedDate)//默认选中当前时间
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .setType(new boolean[] {true, true, false, false, false, false})//显示年月
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                        .isDialog(true)//是否显示为对话框样式
                        .build();
        // Styling is applied only when the picker built a dialog. It docks the picker container
        // full-width at the bottom, slides it in with the picker animation, and dims the rest of
        // the screen to 0.3.
        Dialog dialog = timePickerView.getDialog();
        if (dialog != null) {
            //设置时间选择控件位置
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            //设置时间选择控件动画
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//设置位置为底部
                window.setDimAmount(0.3f);//设置dialog以外区域的暗度，其值范围是0~1
            }
        }
        //弹出时间选择
        timePickerView.show();
    }

    /**
     * For a value shaped year-month-..., s[0] and s[1] become the year and month in the label, and
     * any later parts are ignored.
     */
    private void showMonth() {
        String[] s = monthDate.split("-");
        tv_month.setText(s[0] + "年" + s[1] + "月" + "账单");
    }
}
