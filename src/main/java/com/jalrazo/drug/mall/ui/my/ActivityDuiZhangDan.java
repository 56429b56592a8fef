/*
 * Shows a bill for one month: three totals (purchase, saved and refund amounts) above a paged list
 * of orders. initView sets up the list and load-more, then calls getData for the current month.
 * Picking a month in the time picker replaces time, resets mPage to 1 and calls getData again.
 * Every reply rewrites the three totals and hands the "page"/"content" list to the UnitSociax
 * helpers together with mPage. Tapping a row opens the order detail screen for that row's id.
 */
package com.jalrazo.drug.mall.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterDuiZhangDan;
import com.jalrazo.drug.mall.entity.DuiZhangDan;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.order.ActivityOrderDetail;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDuiZhangDan extends BaseActivity {

    @BindView(R.id.tv_buy_amount)
    TextView tv_buy_amount;

    @BindView(R.id.tv_filter_date)
    TextView tv_filter_date;

    @BindView(R.id.tv_save_amount)
    TextView tv_save_amount;

    @BindView(R.id.tv_refund_amount)
    TextView tv_refund_amount;

    @BindView(R.id.rv_bill_list)
    RecyclerView rv_bill_list;

    private AdapterDuiZhangDan mAdapter;

    /**
     * Month sent as beginTime. It starts at TimeHelper.getCurYM() and is replaced by each picker
     * choice. The label on screen uses separate formatting (getCurYM2 and getTimeText).
     */
    private String time = TimeHelper.getCurYM();
    private TimePickerView timePickerView;
    /**
     * Next page to request, counting from 1; it goes up after each non-empty page and is reset to
     * 1 when the month changes.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        tv_filter_date.setText(TimeHelper.getCurYM2());
        // A new picker is built on every tap rather than kept and reused.
        tv_filter_date.setOnClickListener(v -> initTimePicker());
        ((SimpleItemAnimator) rv_bill_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_bill_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new AdapterDuiZhangDan(this, new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, ActivityOrderDetail.class);
            intent.putExtra("order_id", mAdapter.getItem(position).getId());
            startActivity(intent);
        });
        rv_bill_list.setAdapter(mAdapter);
        // Load-more reuses the current time and mPage, so it pages through the month already
        // selected.
        mAdapter.setOnLoadMoreListener(() -> getData(), rv_bill_list);
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("beginTime", time);
        map.put("current", String.valueOf(mPage));
        // Ten rows per request.
        map.put("size", "10");
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-search/eSOrder/bill", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // Each total is written only when present and non-null. Otherwise the label
                    // is cleared, so no amount from an earlier month stays.
                    if (response.has("payableResult") && !response.isNull("payableResult")) {
                        tv_buy_amount.setText("¥" + response.getString("payableResult"));//购药金额
                    } else {
                        tv_buy_amount.setText("");
                    }

                    if (response.has("discountsResult") && !response.isNull("discountsResult")) {
                        tv_save_amount.setText("¥" + response.getString("discountsResult"));//为您节省
                    } else {
                        tv_save_amount.setText("");
                    }

                    if (response.has("refundResult") && !response.isNull("refundResult")) {
                        tv_refund_amount.setText("¥" + response.getString("refundResult"));//退货金额
                    } else {
                        tv_refund_amount.setText("");
                    }

                    // The rows come from "page" then "content". A reply without "page" throws here
                    // and takes the failure path, after the totals above have already been
                    // written.
                    List<DuiZhangDan> mList = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("page"), "content", DuiZhangDan.class);
                    if (!NullUtil.isListEmpty(mList)) {
                        UnitSociax.dealAdapter(mAdapter, mPage, mList);
                        // Any non-empty page advances the counter. After pages 1 and 2 have
                        // loaded, the next load-more asks for page 3, while an empty page goes to
                        // dealEnd with mPage unchanged.
                        mPage++;
                    } else {
                        UnitSociax.dealEnd(mAdapter, mPage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is treated like a network failure: dealFailure with the
                    // current page, plus a "加载失败" toast.
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, "加载失败", 30);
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
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();//起始时间
        Calendar endDate = Calendar.getInstance();//终止时间

        // Calendar months start at 0, so this lower bound is 1 January 1970; the upper bound is
        // set to the current year and month.
        startDate.set(1970, 0, 1);
        endDate.set(ToolUtil.getYear(), ToolUtil.getMonth(), ToolUtil.getMonthDays(ToolUtil.getYear(), ToolUtil.getMonth() + 1));

        // Confirming a date updates the label and the request month, then reloads from page 1.
        TimePickerBuilder builder = new TimePickerBuilder(context, (date, v) -> {
            tv_filter_date.setText(TimeHelper.getTimeText(date));
            time = TimeHelper.getTime(date);
            mPage = 1;
            getData();
        });

        builder.setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setContentTextSize(16)
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.text_333))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.text_red))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_666))//取消按钮文字颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).isDialog(true);
        timePickerView = builder.build();

        // The restyling below runs only when the picker returns a dialog. It is needed because
        // isDialog(true) shows the picker as a dialog and not anchored to the screen bottom.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {

            // The container fills the width with no side margins and wraps its height, gravity
            // bottom, so the dialog sits flush along the bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // The window behind the picker is dimmed by 30 percent.
                dialogWindow.setDimAmount(0.3f);
            }
        }
        timePickerView.show();
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dui_zhang_dan;
    }

    @Override
    public String getTitleCenter() {
        return "账单列表";
    }
}
