/*
 * Shows one loan bill, identified by the "partnerPaymentNo" intent extra. onCreate stores that
 * number, then wires the click handlers and starts a GET request for the bill detail. When the
 * request succeeds, the response fills the amounts, dates and order fields, and status flags and
 * amounts decide which rows, labels and buttons are visible. The same number is passed on to the
 * repayment-list and refund-detail screens. A failed request, or a response not marked as
 * successful, shows a toast and closes the screen.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.BillBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityBillDetail extends BaseActivity{

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_over_status)
    TextView tv_over_status;

    @BindView(R.id.tv_due_to_amount)
    TextView tv_due_to_amount;

    @BindView(R.id.tv_principal_amount)
    TextView tv_principal_amount;

    @BindView(R.id.tv_rate_amount)
    TextView tv_rate_amount;

    @BindView(R.id.tv_paied_amount)
    TextView tv_paied_amount;

    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;

    @BindView(R.id.tv_order_time)
    TextView tv_order_time;

    @BindView(R.id.tv_repay_date)
    TextView tv_repay_date;

    @BindView(R.id.ll_repay_info)
    LinearLayout ll_repay_info;

    @BindView(R.id.rl_refund)
    RelativeLayout rl_refund;

    @BindView(R.id.btn_go_repay)
    Button btn_go_repay;

    @BindView(R.id.arrow)
    ImageView arrow;

    /**
     * Read once from the launching intent and used as both the query key and the extra forwarded
     * to the child screens; it is null if the caller did not supply it.
     */
    private String partnerPaymentNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        partnerPaymentNo = getIntent().getStringExtra("partnerPaymentNo");
        // The view fields are used right after super.onCreate, so they must already be bound when
        // initView runs.
        initView();
        initData();
    }

    private void initView(){
        // The listener is always attached, but initData later turns clickability on or off based
        // on the paid amount, so this row only opens the repayment list when something has been
        // paid.
        ll_repay_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityRepayList.class);
                intent.putExtra("partnerPaymentNo", partnerPaymentNo);
                startActivity(intent);
            }
        });
        rl_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityFdRefundDetail.class);
                intent.putExtra("partnerPaymentNo", partnerPaymentNo);
                startActivity(intent);
            }
        });
        btn_go_repay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the in-app web page with a fixed URL and the "type" and "isNeedBack"
                // options that WebViewActivity reads. The bill number is not passed along.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://iflow.feidai.com/fdcr/#/lead?as=YOUR_PARTNER_ID&cs=YOUR_CHANNEL_ID");
                intent.putExtra("type", "photo");
                intent.putExtra("isNeedBack",true);
                startActivity(intent);
            }
        });
    }

    private void initData(){
        Map<String,String> map = new HashMap<>();
        map.put("partnerPaymentNo",partnerPaymentNo);
        // The bill number is sent as a query parameter, and the callbacks update the views once
        // the response arrives.
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-credit-fd/loanInfo/getCurrentMemberStoreLoanDetailByPartnerPaymentNo", map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    BillBean bean = JsonUtil.getInstance().getDataObjectByName(response, "data", BillBean.class);
                    // Only the values 1 (shown as "pending settlement" in blue) and 0 ("settled"
                    // in the standard text color) change the label; any other value leaves the
                    // layout's default text.
                    if (bean.getRepayStatus() == 1){
                        tv_status.setText("待结清");
                        tv_status.setTextColor(getResources().getColor(R.color.blue));
                    } else if (bean.getRepayStatus() == 0){
                        tv_status.setText("已结清");
                        tv_status.setTextColor(getResources().getColor(R.color.text_333));
                    }

                    String dueToAmount = bean.getRemainingAmount();
                    tv_due_to_amount.setText(dueToAmount);
                    tv_principal_amount.setText(bean.getTradeMoney());
                    tv_rate_amount.setText(bean.getInterest());
                    String paiedAmount = bean.getTotalRepayAmount();
                    tv_paied_amount.setText(paiedAmount);

                    // The paid total decides whether repayment history can be opened: for example,
                    // "0" hides the arrow and makes the row unclickable, while "150.00" shows the
                    // arrow and lets a tap open ActivityRepayList.
                    if (ToolUtil.stringParseDouble(paiedAmount) > 0){
                        ll_repay_info.setClickable(true);
                        arrow.setVisibility(View.VISIBLE);
                    } else {
                        ll_repay_info.setClickable(false);
                        arrow.setVisibility(View.GONE);
                    }
                    tv_order_sn.setText(bean.getOrderId());
                    tv_order_time.setText(bean.getCreateTime());
                    tv_repay_date.setText(bean.getLastRepayDay());

                    // The refund row appears only when status is 1, and the overdue label only
                    // when overdueStatus is 1. The repay button appears only when the remaining
                    // amount parses above zero; for example, a remaining amount of "0.00" hides
                    // it.
                    rl_refund.setVisibility(bean.getStatus() == 1 ? View.VISIBLE : View.GONE);
                    tv_over_status.setVisibility(bean.getOverdueStatus() == 1 ? View.VISIBLE : View.GONE);
                    btn_go_repay.setVisibility(ToolUtil.stringParseDouble(dueToAmount)>0? View.VISIBLE : View.GONE);
                } else {
                    // Falls back to an empty message when the response carries none. The screen is
                    // closed so that no half-filled bill is left on display.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Network or transport errors also close the screen, after showing the error text.
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        // A title bar with a back icon, bound to this activity.
        return new LeftAndRightTitle(R.drawable.img_back,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public String getTitleCenter() {
        // Center title "My bills", the same one the bill home screen uses.
        return "我的账单";
    }
}
