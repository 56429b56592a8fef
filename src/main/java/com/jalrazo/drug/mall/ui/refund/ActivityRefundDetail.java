/*
 * Shows the details of one refund request, whose id arrives as the intent extra "refund_id".
 * onCreate starts a single GET, and its success callback fills every view: the status label, a
 * three-step progress indicator with timestamps, the amount, the destination, the method, the
 * return method, the goods list and a photo grid. Depending on status, refund method and draw
 * method, one action button offers either a logistics-entry dialog or a cancel request. A
 * successful cancel posts RefreshRefund on EventBus and closes the screen. A failed or
 * unsuccessful load also closes the screen, after showing a toast.
 */
package com.jalrazo.drug.mall.ui.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterImg;
import com.jalrazo.drug.mall.adapter.AdapterRefundGoods;
import com.jalrazo.drug.mall.dialog.LogisticsInputDialog;
import com.jalrazo.drug.mall.entity.AttachInfoBean;
import com.jalrazo.drug.mall.entity.RefreshRefund;
import com.jalrazo.drug.mall.entity.RefundBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.ActivityViewPager;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ActivityRefundDetail extends BaseActivity {


    /**
     * Assigned only when the detail response reports success. Everything that reads it runs inside
     * that same success branch.
     */
    private RefundBean refundBean;
    /**
     * Used as the request id for the detail GET and the cancel POST, and passed to the logistics
     * dialog.
     */
    private String refund_id;

    TextView tv_refund_status;//退款状态
    TextView tv_refund_amount;//退款金额
    TextView tv_back_account;//退款到
    TextView tv_refund_type;//退款方式
    ListView lv_refund_goods;//商品列表
    TextView tv_refund_sn;//退款单号
    TextView tv_apply_time;//申请时间
    TextView tv_refund_reason;//退款原因
    GridView gv_refund_imgs;//退款图片
    TextView tv_draw_method;//退回方式
    /**
     * These containers are shown or hidden per response, so a row with nothing to show takes no
     * space.
     */
    RelativeLayout rl_refund_pics;
    RelativeLayout rl_draw_type;
    RelativeLayout rl_refund_btns;

    /**
     * These are the three progress steps. Each has an icon, a label and a timestamp, and each is
     * filled from dateString by position.
     */
    ImageView iv_status1;
    ImageView iv_status2;
    ImageView iv_status3;
    TextView tv_text1;
    TextView tv_text2;
    TextView tv_text3;
    TextView tv_refund_time1;
    TextView tv_refund_time2;
    TextView tv_refund_time3;

    /**
     * This is the only action button. Its text and click listener are replaced according to the
     * loaded state.
     */
    Button btn_refund_one;

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "售后详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    /**
     * These are the connectors between steps: a dashed line for a step not yet reached, solid
     * white for one that is reached.
     */
    View line1, line2;

    EmptyLayout empty_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves refund_id null, and that null is sent as the "id" parameter.
        refund_id = getIntent().getStringExtra("refund_id");
        initData();
    }

    public void initData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", refund_id);
        // The request sends only the refund id. Every view update below happens in these
        // callbacks.
        OKhttpUtils.getInstance().doGet(this, "https://api.drugmall.example/blade-order/refund/detail", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // This is called before the success check, so it runs for both a successful and an
                // unsuccessful response.
                empty_layout.setErrorType(4);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    refundBean = JsonUtil.getInstance().getDataObjectByName(response, "data", RefundBean.class);
                    // Maps status codes 1 through 7 to their labels. Any other code leaves
                    // tv_refund_status unchanged.
                    if (refundBean.getStatus() == 1)
                        tv_refund_status.setText("待审核");
                    else if (refundBean.getStatus() == 2)
                        tv_refund_status.setText("已通过");
                    else if (refundBean.getStatus() == 3)
                        tv_refund_status.setText("不通过");
                    else if (refundBean.getStatus() == 4)
                        tv_refund_status.setText("受理中");
                    else if (refundBean.getStatus() == 5)
                        tv_refund_status.setText("已受理");
                    else if (refundBean.getStatus() == 6)
                        tv_refund_status.setText("退货完成");
                    else if (refundBean.getStatus() == 7)
                        tv_refund_status.setText("撤销申请");
                    // Progress depends on status. Statuses 1 and 7 mark only step one. Statuses 4,
                    // 5 and 6 mark the first two steps. Statuses 2 and 3 mark all three. For
                    // example, status 5 with three dates shows the first two dates and blanks the
                    // third slot. Any other status leaves the indicator unchanged.
                    switch (refundBean.getStatus()) {
                        case 1:
                        case 7:
                            iv_status1.setImageResource(R.drawable.ic_check_with_bg);
                            iv_status2.setImageResource(R.drawable.circle_white);
                            iv_status3.setImageResource(R.drawable.circle_white);
                            line1.setBackgroundResource(R.drawable.shape_dash_line);
                            line2.setBackgroundResource(R.drawable.shape_dash_line);
                            tv_text1.setTextColor(getResources().getColor(R.color.white));
                            tv_refund_time1.setTextColor(getResources().getColor(R.color.white));
                            tv_text2.setTextColor(getResources().getColor(R.color.transparent_white_50));
                            tv_refund_time2.setTextColor(getResources().getColor(R.color.transparent_white_50));
                            tv_text3.setTextColor(getResources().getColor(R.color.transparent_white_50));

                            // Only the first date is shown here. The later slots are blanked, even
                            // if the list holds more dates.
                            if (!NullUtil.isListEmpty(refundBean.getDateString()))
                                tv_refund_time1.setText(refundBean.getDateString().get(0));

                            tv_refund_time2.setText("");
                            tv_refund_time3.setText("");
                            break;
                        case 2:
                        case 3:
                            iv_status1.setImageResource(R.drawable.ic_check_with_bg);
                            iv_status2.setImageResource(R.drawable.ic_check_with_bg);
                            iv_status3.setImageResource(R.drawable.ic_check_with_bg);
                            line1.setBackgroundResource(R.color.white);
                            line2.setBackgroundResource(R.color.white);
                            tv_text1.setTextColor(getResources().getColor(R.color.white));
                            tv_refund_time1.setTextColor(getResources().getColor(R.color.white));
                            tv_text2.setTextColor(getResources().getColor(R.color.white));
                            tv_refund_time2.setTextColor(getResources().getColor(R.color.white));
                            tv_text3.setTextColor(getResources().getColor(R.color.white));

                            // The size checks show as many dates as exist, up to three. For
                            // example, with two dates, slots one and two are filled and slot three
                            // keeps whatever text it already had, since this branch does not blank
                            // it.
                            if (!NullUtil.isListEmpty(refundBean.getDateString())) {
                                tv_refund_time1.setText(refundBean.getDateString().get(0));
                                if (refundBean.getDateString().size() > 1)
                                    tv_refund_time2.setText(refundBean.getDateString().get(1));
                                if (refundBean.getDateString().size() > 2)
                                    tv_refund_time3.setText(refundBean.getDateString().get(2));
                            }
                            break;
                        case 4:
                        case 5:
                        case 6:
                            iv_status1.setImageResource(R.drawable.ic_check_with_bg);
                            iv_status2.setImageResource(R.drawable.ic_check_with_bg);
                            iv_status3.setImageResource(R.drawable.circle_white);
                            line1.setBackgroundResource(R.color.white);
                            line2.setBackgroundResource(R.drawable.shape_dash_line);
                            tv_text1.setTextColor(getResources().getColor(R.color.white));
                            tv_refund_time1.setTextColor(getResources().getColor(R.color.white));
                            tv_text2.setTextColor(getResources().getColor(R.color.white));
                            tv_refund_time2.setTextColor(getResources().getColor(R.color.white));
                            tv_text3.setTextColor(getResources().getColor(R.color.transparent_white_50));

                            if (!NullUtil.isListEmpty(refundBean.getDateString())) {
                                tv_refund_time1.setText(refundBean.getDateString().get(0));
                                if (refundBean.getDateString().size() > 1)
                                    tv_refund_time2.setText(refundBean.getDateString().get(1));
                            }
                            // Step three is not reached for statuses 4 to 6, so its time is always
                            // blank here.
                            tv_refund_time3.setText("");
                            break;
                    }
                    // The amount is formatted by PriceUtils.parsePriceSign before display.
                    tv_refund_amount.setText(PriceUtils.parsePriceSign(refundBean.getRefundAmount()));
                    // Only refundType 1 shows the pre-deposit label. Every other value shows the
                    // coupon label.
                    tv_back_account.setText(refundBean.getRefundType() == 1 ? "我的预存款" : "我的优惠券");
                    // Only refundMethod 1 shows the refund-only label. Any other value shows the
                    // return-and-refund label.
                    tv_refund_type.setText(refundBean.getRefundMethod() == 1 ? "退款" : "退货退款");

                    // drawMethod values 1 to 3 each show the return-method row with their own
                    // label. Any other value hides the row.
                    if (refundBean.getDrawMethod() == 1) {
                        tv_draw_method.setText("拒收");
                        rl_draw_type.setVisibility(View.VISIBLE);
                    } else if (refundBean.getDrawMethod() == 2) {
                        tv_draw_method.setText("寄回");
                        rl_draw_type.setVisibility(View.VISIBLE);
                    } else if (refundBean.getDrawMethod() == 3) {
                        tv_draw_method.setText("未收货");
                        rl_draw_type.setVisibility(View.VISIBLE);
                    } else {
                        rl_draw_type.setVisibility(View.GONE);
                    }
                    // The logistics button appears only when all three conditions hold: status 4,
                    // return-and-refund (method 2), and mail-back (draw method 2). For example,
                    // status 4 with draw method 1 falls through to the later branches and ends
                    // with no buttons.
                    if (refundBean.getStatus() == 4 && refundBean.getRefundMethod() == 2 && refundBean.getDrawMethod() == 2) {
                        rl_refund_btns.setVisibility(View.VISIBLE);
                        btn_refund_one.setText("添加物流信息");
                        btn_refund_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog gets the same refund_id. On submit this activity only
                                // finishes, without posting a refresh event.
                                LogisticsInputDialog logisticsInputDialog = new LogisticsInputDialog(context, refund_id);
                                logisticsInputDialog.setOnSubmitListener(new LogisticsInputDialog.OnSubmitListener() {
                                    @Override
                                    public void submit() {

                                        finish();

                                    }
                                });
                                ToolUtil.showDialog(logisticsInputDialog);

                            }
                        });

                    } else if (refundBean.getStatus() == 1) {
                        rl_refund_btns.setVisibility(View.VISIBLE);
                        btn_refund_one.setText("撤销申请");
                        btn_refund_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The progress dialog is shown before the POST and dismissed in
                                // both callbacks, so it cannot stay on screen after a response.
                                smallDialog.show();
                                Map<String, String> paramsMap = new HashMap<>();
                                paramsMap.put("id", refund_id);
                                OKhttpUtils.getInstance().doPost(context, "https://api.drugmall.example/blade-order/refund/cancel", paramsMap, new JsonResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, JSONObject response) {
                                        smallDialog.dismiss();
                                        if (JsonUtil.getInstance().isSuccess(response)) {
                                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                                            // The event is posted before finish so that
                                            // subscribers can reload the refund list. The screen
                                            // closes only when cancellation succeeds. An
                                            // unsuccessful response just shows the server message.
                                            EventBus.getDefault().post(new RefreshRefund());
                                            finish();

                                        } else
                                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String error_msg) {
                                        ToastUtil.showToastWithImg(context, error_msg, 30);
                                        smallDialog.dismiss();
                                    }
                                });
                            }
                        });
                    } else {
                        // Every other combination of status and methods shows no action button.
                        rl_refund_btns.setVisibility(View.GONE);
                    }

                    // The goods list is shown through an adapter built from the order detail list.
                    AdapterRefundGoods adapterRefundGoods = new AdapterRefundGoods(context, refundBean.getOrderDetailList());
                    lv_refund_goods.setAdapter(adapterRefundGoods);
                    tv_refund_sn.setText(refundBean.getId());
                    tv_apply_time.setText(refundBean.getCreateTime());
                    tv_refund_reason.setText(refundBean.getQuestion());
                    // Blank entries are skipped, and imgStrs and imgs are filled together so their
                    // positions stay aligned. For example, pics ["a", "", "b"] gives two items,
                    // and tapping grid position 1 opens "b" in the viewer.
                    String[] pics = ToolUtil.getPicList(refundBean.getProductPics());
                    List<AttachInfoBean> imgs = new ArrayList<>();
                    List<String> imgStrs = new ArrayList<>();
                    for (String pic : pics)
                        if (!NullUtil.isStringEmpty(pic)) {
                            imgStrs.add(pic);
                            imgs.add(new AttachInfoBean(pic));
                        }
                    if (!NullUtil.isListEmpty(imgStrs)) {
                        // The thumbnail size of 74 dp is converted to pixels for the current
                        // screen density.
                        AdapterImg adapterImg = new AdapterImg(context, imgStrs, DensityUtil.dip2px(context, 74.0F));
                        gv_refund_imgs.setAdapter(adapterImg);
                        gv_refund_imgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(context, ActivityViewPager.class);
                                // The viewer receives the tapped position as the start index and
                                // the full photo list as a Serializable extra.
                                intent.putExtra("index", position);
                                intent.putExtra("photolist", (Serializable) imgs);
                                startActivity(intent);
                            }
                        });
                        // The photo section is shown only when at least one non-blank picture
                        // exists. Otherwise it is hidden.
                        rl_refund_pics.setVisibility(View.VISIBLE);
                    } else {
                        rl_refund_pics.setVisibility(View.GONE);
                    }
                } else {
                    // Loading failed as reported by the server, so the screen closes and the
                    // server message is shown as a toast.
                    finish();
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

                // On a network or transport failure the error text is shown and the screen closes,
                // leaving no half-filled details behind.
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
            }
        });
    }
}
