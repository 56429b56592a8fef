/*
 * Bill summary screen for recent months, plus a year-and-month picker for older bills. onCreate
 * runs initView, which labels two months and attaches click handlers, then initData, which fetches
 * the monthly totals into list and writes three amounts. The three detail panels read list at
 * indexes 0, 1 and 2 and pass that entry's getTotalMonths to ActivityIousBillHome as "monthDate".
 * The picker sends its chosen date under the same key, so both paths open the same bill screen.
 */
package com.jalrazo.drug.mall.ui.ious;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.IousBillHome;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 * <p>账单首页</p>
 */
public class Activity3MonthBill extends BaseActivity{

    @BindView(R.id.tv_bill_amount1)
    TextView tv_bill_amount1;
    @BindView(R.id.tv_bill_amount2)
    TextView tv_bill_amount2;
    @BindView(R.id.tv_bill_amount3)
    TextView tv_bill_amount3;
    @BindView(R.id.tv_month1)
    TextView tv_month1;
    @BindView(R.id.tv_month2)
    TextView tv_month2;
    @BindView(R.id.tv_see_history)
    TextView tv_see_history;
    @BindView(R.id.ll_to_bill_detail1)
    LinearLayout ll_to_bill_detail1;
    @BindView(R.id.ll_to_bill_detail2)
    LinearLayout ll_to_bill_detail2;
    @BindView(R.id.ll_to_bill_detail3)
    LinearLayout ll_to_bill_detail3;
    /**
     * Monthly bill summaries in reversed response order: index 0 feeds amount1 and panel 1, index
     * 1 feeds amount2 and panel 2, and index 2 feeds amount3 and panel 3.
     */
    private List<IousBillHome> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // Month labels come from ToolUtil.getMonth(); if it returns 5, these read "5月账单" and
        // "4月账单".
        tv_month1.setText(ToolUtil.getMonth() + "月账单");
        // The subtraction is evaluated before the string concatenation, so the label holds the
        // number one less than getMonth(), not the month followed by "-1".
        tv_month2.setText(ToolUtil.getMonth() - 1 + "月账单");
        // Each panel checks only that list is non-empty before reading its fixed index.
        ll_to_bill_detail1.setOnClickListener(v -> {
            if(!NullUtil.isListEmpty(list)) {
                Intent intent = new Intent(context, ActivityIousBillHome.class);
                intent.putExtra("monthDate", list.get(0).getTotalMonths());
                startActivity(intent);
            }
        });
        ll_to_bill_detail2.setOnClickListener(v -> {
            if(!NullUtil.isListEmpty(list)) {
                Intent intent = new Intent(context, ActivityIousBillHome.class);
                intent.putExtra("monthDate", list.get(1).getTotalMonths());
                startActivity(intent);
            }
        });
        ll_to_bill_detail3.setOnClickListener(v -> {
            if(!NullUtil.isListEmpty(list)) {
                Intent intent = new Intent(context, ActivityIousBillHome.class);
                intent.putExtra("monthDate", list.get(2).getTotalMonths());
                startActivity(intent);
            }
        });
        //查看历史账单列表
        tv_see_history.setOnClickListener(v -> initTimePicker());
    }

    //近3月账单
    private void initData() {
        // No query parameters are sent; the server decides which months come back.
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-credit-fd/orderloandata/list4Month", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    list = JsonUtil.getInstance().getDataArrayByName(response, "data", IousBillHome.class);
                    // The list is reversed in place before any index is read, so the on-screen
                    // order is the opposite of the response order; the click handlers read this
                    // same reversed list.
                    Collections.reverse(list);
                    tv_bill_amount1.setText(PriceUtils.parsePriceSign(list.get(0).getTotalAmount()));
                    tv_bill_amount2.setText(PriceUtils.parsePriceSign(list.get(1).getTotalAmount()));
                    tv_bill_amount3.setText(PriceUtils.parsePriceSign(list.get(2).getTotalAmount()));
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On a transport failure the screen shows the error and closes, since it has
                // nothing to display.
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
            }
        });

    }
    //选择器获取年月
    private TimePickerView timePickerView;

    /**
     * A fresh picker is built on every history tap; it opens at today's date and is limited to the
     * range set below.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1970, 0, 1) is 1 January 1970, the earliest
        // selectable date.
        startDate.set(1970, 0, 1);
        // The upper bound takes ToolUtil's year and month, and the day count that getMonthDays
        // gives for month getMonth()+1.
        endDate.set(ToolUtil.getYear(), ToolUtil.getMonth(), ToolUtil.getMonthDays(ToolUtil.getYear(), ToolUtil.getMonth() + 1));
        // On confirm, the chosen date is formatted by TimeHelper.getTime and sent as "monthDate",
        // the same extra the panels use.
        timePickerView = new TimePickerBuilder(context, (date, v) -> {
            LogUtil.print("白条历史月份=" + TimeHelper.getTime(date));
            Intent intent = new Intent(context, ActivityIousBillHome.class);
            intent.putExtra("monthDate", TimeHelper.getTime(date));
            startActivity(intent);
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(16)
                .setTitleSize(18)
                .setContentTextSize(16)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(getResources().getColor(R.color.text_333))
                .setSubmitColor(getResources().getColor(R.color.text_red))
                .setCancelColor(getResources().getColor(R.color.text_666))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        // A dialog is present here because isDialog(true) was set; this block anchors it
        // full-width to the bottom of the screen with a slide animation.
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
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the content behind the picker to 30 percent.
                dialogWindow.setDimAmount(0.3f);
            }
        }
        timePickerView.show();
    }
    @Override
    public String getTitleCenter() {
        return "账单列表";
    }
    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_3month_bill;
    }
}
