/*
 * Shows the current member store's completed bill periods in a list and opens a detail screen for
 * the tapped bill. onCreate runs initView, which sets up the adapter and the click handler, and
 * then initData, which fetches the list once and passes the result to the adapter through
 * UnitSociax. The view fields are filled by ActivityBillList_ViewBinding and must be set before
 * initView uses them. The adapter created in initView is shared with the network callbacks.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterBillList;
import com.jalrazo.drug.mall.entity.BillBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

//账单列表
public class ActivityBillList extends BaseActivity {
    /**
     * Package-private with no modifier so ActivityBillList_ViewBinding can assign it directly.
     */
    MySwipeRefreshLayout refresh_layout;
    RecyclerView rv_bill_list;
    private AdapterBillList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because the response callbacks write into mAdapter,
        // which would still be null otherwise.
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Turns off the pull-to-refresh gesture, so the single request in initData is the only
        // load this screen makes.
        refresh_layout.setEnabled(false);
        mAdapter = new AdapterBillList(this, new ArrayList<>());
        ((SimpleItemAnimator) rv_bill_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_bill_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_bill_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ActivityBillDetail.class);
                // Reads the bill from mAdapter at the tapped position and sends its
                // partnerPaymentNo under this exact key, which the receiving screen has to read
                // back.
                intent.putExtra("partnerPaymentNo", mAdapter.getItem(position).getPartnerPaymentNo());
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.drugmall.example/blade-credit-fd/loanInfo/getCurrentMemberStoreCompletePeriod", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A response the JSON helper counts as successful fills the list, or ends it when
                // the data array is empty or missing. Any other response, like a transport
                // failure, marks the adapter as failed and shows a toast, and the screen stays
                // open.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<BillBean> data = JsonUtil.getInstance().getDataArrayByName(response, "data", BillBean.class);
                    if (!NullUtil.isListEmpty(data)) {
                        // Each UnitSociax call in this method passes the same constant 1, and this
                        // screen makes no later request.
                        UnitSociax.dealAdapter(mAdapter, 1, data);
                    } else {
                        UnitSociax.dealEnd(mAdapter, 1);
                    }
                } else {
                    UnitSociax.dealFailure(mAdapter, 1);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                UnitSociax.dealFailure(mAdapter, 1);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        // Title bar with a back icon; getTitleCenter supplies its centre text.
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "账单记录";
    }
}
