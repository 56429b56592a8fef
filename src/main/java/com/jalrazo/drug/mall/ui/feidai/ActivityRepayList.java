/*
 * Shows a one-time, non-refreshable list of repayment records for the payment number passed in the
 * launching Intent. onCreate first gives the RecyclerView an empty AdapterRepayList, then initData
 * sends one GET request. Its callback hands the parsed RepayBean list, an empty-list end, or a
 * failure to that same adapter through UnitSociax. The adapter is the only state that setup and
 * callback share.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterRepayList;
import com.jalrazo.drug.mall.entity.RepayBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.Bind;
import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class ActivityRepayList extends BaseActivity {

    @Bind(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    private AdapterRepayList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView reads the @Bind fields, which this class never binds itself, so it has to run
        // after the base onCreate.
        super.onCreate(savedInstanceState);
        initView();
        // Must follow initView so that mAdapter exists when the response callback uses it.
        initData();
    }

    public void initView() {
        // Pull-to-refresh is disabled, so the records load once per screen. The cast on the next
        // line assumes the default item animator, and turning off change animations avoids a flash
        // when an item is updated.
        refresh_layout.setEnabled(false);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new AdapterRepayList(this, new ArrayList<RepayBean>());
        recycler_view.setAdapter(mAdapter);
    }


    /**
     * 从服务器获取还款记录
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        // If the Intent has no such extra, getStringExtra returns null and null is put into the
        // map.
        map.put("partnerPaymentNo", getIntent().getStringExtra("partnerPaymentNo"));
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-credit-fd/activeRepay/getRepayInfoByPartnerPaymentNo", map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<RepayBean> list = JsonUtil.getInstance().getDataArrayByName(response, "data", RepayBean.class);
                    if (!NullUtil.isListEmpty(list)) {
                        // Page index 1 is used in every branch because this screen only ever loads
                        // a single page.
                        UnitSociax.dealAdapter(mAdapter, 1, list);
                    } else {
                        UnitSociax.dealEnd(mAdapter, 1);
                    }
                } else {
                    // A response that arrives but is not marked successful gets the same adapter
                    // handling as a network failure. The server's message is toasted, or "" if
                    // there is none.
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
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "还款记录";
    }


}
