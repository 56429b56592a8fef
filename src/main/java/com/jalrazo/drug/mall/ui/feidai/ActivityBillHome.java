/*
 * Shows the bill home screen: a header with the outstanding amount and the number of completed
 * bills, above a list of bills. initView sets up an empty adapter, adds the header, and wires
 * taps: a list item opens ActivityBillDetail with that bill's number, and the header row opens
 * ActivityBillList. initData makes one GET request and then either fills the header and list, or
 * shows an empty view with a button back to the main screen. If the request fails or the response
 * is not successful, a toast is shown and the screen closes.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterBillList;
import com.jalrazo.drug.mall.entity.BillBean;
import com.jalrazo.drug.mall.entity.BillHome;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityBillHome extends BaseActivity{

    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;

    @BindView(R.id.recycler_view)
    RecyclerView rv_bill_list;

    private TextView tv_current_due_to;
    private TextView tv_bill_count;
    private AdapterBillList mAdapter;
    private RelativeLayout rl_bill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView(){
        // The list starts empty, so the header can be attached and shown before any data arrives.
        mAdapter = new AdapterBillList(this, new ArrayList<BillBean>());
        ((SimpleItemAnimator) rv_bill_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_bill_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_bill_list.setAdapter(mAdapter);
        // Pull-to-refresh is disabled; the data loads only once, from onCreate.
        refresh_layout.setEnabled(false);

        View header = LayoutInflater.from(this).inflate(R.layout.header_bill_home, null);
        rl_bill = (RelativeLayout) header.findViewById(R.id.rl_bill);
        tv_current_due_to = (TextView) header.findViewById(R.id.tv_current_due_to);
        tv_bill_count = (TextView) header.findViewById(R.id.tv_bill_count);
        // The header is added to the adapter, so it scrolls with the list and stays visible when
        // the list is empty.
        mAdapter.addHeaderView(header);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked bill's partnerPaymentNo is the key ActivityBillDetail needs to load
                // that bill.
                BillBean billBean = mAdapter.getItem(position);
                Intent intent = new Intent(context, ActivityBillDetail.class);
                intent.putExtra("partnerPaymentNo", billBean.getPartnerPaymentNo());
                startActivity(intent);
            }
        });
        rl_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ActivityBillList.class));
            }
        });
    }

    private void initData(){
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-credit-fd/loanInfo/getCurrentMemberStorePeriod", null, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    BillHome bean = JsonUtil.getInstance().getDataObjectByName(response, "data", BillHome.class);
                    // A positive outstanding amount is shown large (40 sp); for example, "1200.00"
                    // appears as the amount. Otherwise the text shrinks to 24 sp and reads "You
                    // currently have no bills to repay".
                    if (ToolUtil.stringParseDouble(bean.getOutstandingAmount()) > 0){
                        tv_current_due_to.setTextSize(40);
                        tv_current_due_to.setText(bean.getOutstandingAmount());
                    } else {
                        tv_current_due_to.setTextSize(24);
                        tv_current_due_to.setText("您当前无待还账单");
                    }

                    // Builds "completed N" text from the count; for example, a count of 3 gives
                    // "已完成3笔".
                    tv_bill_count.setText("已完成"+bean.getCompleteOrderCount()+"笔");

                    if (!NullUtil.isListEmpty(bean.getMemberStorePeriodDetailVOS())){
                        // A non-empty list replaces the adapter's data in one call, and
                        // loadMoreComplete then resets the adapter's load-more state.
                        mAdapter.setNewData(bean.getMemberStorePeriodDetailVOS());
                        mAdapter.loadMoreComplete();
                    } else {
                        // The empty state has its own layout, with a button that leads back to the
                        // main screen.
                        View empty = LayoutInflater.from(context).inflate(R.layout.empty_bill, null);
                        Button button = (Button) empty.findViewById(R.id.btn_go_order);
                        mAdapter.setEmptyView(empty);
                        ((RecyclerView.LayoutParams)mAdapter.getEmptyView().getLayoutParams()).height = DensityUtil.dip2px(context, 370);
                        // Clearing the data is what makes the adapter show the empty view under
                        // the header.
                        mAdapter.setNewData(null);

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, MainActivity.class);
                                // The "to" extra passes the value 3 to MainActivity, which decides
                                // what to show with it.
                                intent.putExtra("to", 3);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    // Falls back to an empty message, then closes the screen rather than leave a
                    // blank header.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Transport failures also end the screen, after showing the error text.
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "我的账单";
    }
}
