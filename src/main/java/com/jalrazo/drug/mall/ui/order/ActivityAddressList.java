/*
 * Lists the user's saved delivery addresses page by page. When started with needSelect, it also
 * lets the user pick one and return it to the caller. mPage holds the next page to fetch: onResume
 * and pull-to-refresh reset it to 1 and call getAddressList, and each non-empty page advances it.
 * Because onResume reloads page 1, returning from ActivityEditAddress after an add or edit shows
 * the fresh data.
 */
package com.jalrazo.drug.mall.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterAddressList;
import com.jalrazo.drug.mall.entity.Address;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收货地址
 */
public class ActivityAddressList extends BaseActivity {
    RecyclerView recycler_view;
    MySwipeRefreshLayout refresh_layout;
    Button btn_red_bottom;

    private AdapterAddressList mAdapter;
    /**
     * Next page number to request, starting at 1. It is reset before each full reload and advanced
     * only after a non-empty page arrives.
     */
    private int mPage;
    /**
     * True when the caller expects an address back; otherwise tapping a row does nothing.
     */
    private boolean needSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needSelect = getIntent().getBooleanExtra("needSelect", false);
        initView();
    }

    public void initView() {
        mAdapter = new AdapterAddressList(this, new ArrayList<Address>());
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler_view.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1,
                getResources().getColor(R.color.color_line)));
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (needSelect) {
                    Intent intent = new Intent();
                    // Returns the tapped Address under the extra select_address. The cast requires
                    // Address to implement Serializable, or it throws ClassCastException here.
                    intent.putExtra("select_address", (Serializable) adapter.getItem(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        btn_red_bottom.setVisibility(View.VISIBLE);
        btn_red_bottom.setText("新增收货地址");
        btn_red_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No address_id extra is passed, so the editor opens in add mode.
                startActivity(new Intent(context, ActivityEditAddress.class));
            }
        });

        refresh_layout.setHeaderView(UnitSociax.createHeadView(this));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, the same way onResume does.
                mPage = 1;
                getAddressList();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the page, so changes made in the editor appear without a
        // manual refresh.
        mPage = 1;
        getAddressList();
    }

    private void getAddressList() {
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(mPage));
        // Each request asks for a fixed page size of 20 records.
        map.put("size", "20");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstoreaddress/list", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The refresh indicator is stopped first, so it ends on every reply, including one
                // that later fails to parse.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // The records array sits inside the data object. If data is missing or is
                        // not an object, getJSONObject throws, the reply is only logged, and mPage
                        // is left unchanged.
                        List<Address> list = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", Address.class);
                        if (!NullUtil.isListEmpty(list)) {
                            // The current page number is passed along with the list. mPage
                            // advances only afterwards, so the next call asks for the following
                            // page, for example 1 and then 2.
                            UnitSociax.dealAdapter(mAdapter, mPage, list);
                            mPage++;
                        } else {
                            // An empty page is reported with the unadvanced page number, and mPage
                            // stays on that page.
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed reply passes the current page to dealFailure and shows a toast.
                    // mPage is not advanced, so the same page is requested again next time.
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                refresh_layout.setRefreshing(false);
                UnitSociax.dealFailure(mAdapter, mPage);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "收货地址";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }
}
