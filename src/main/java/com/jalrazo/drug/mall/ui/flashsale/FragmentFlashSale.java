/*
 * Paged flash-sale promotion list with pull-to-refresh and load-more. initView sets up the
 * adapter: tapping an item opens the detail screen with the item's id, load-more calls
 * getData(mPage), and a pull refresh calls initData, which loads page 1. getData sends a GET with
 * the page number and a size of 20. Non-empty records go to UnitSociax.dealAdapter and advance
 * mPage, while empty records end paging. mPage is shared between the success callback and
 * load-more, and it changes only after a page loads with data. The failure paths can close the
 * host activity when nothing is on screen.
 */
package com.jalrazo.drug.mall.ui.flashsale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterFlashSaleGoodsList;
import com.jalrazo.drug.mall.entity.PackBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.fragment.FragmentSociax;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentFlashSale extends FragmentSociax {
    RelativeLayout rl_root;
    RecyclerView rv_goods_list;
    MySwipeRefreshLayout refresh_layout;

    private String categoryId;
    private AdapterFlashSaleGoodsList mAdapter;
    /**
     * Page to request on the next load-more; it starts at 1 and becomes page + 1 after each
     * non-empty page.
     */
    private int mPage = 1;

    public static FragmentFlashSale newInstance(String categoryId) {
        Bundle args = new Bundle();
        // A null category is allowed and stored as null.
        args.putString("categoryId", categoryId);
        FragmentFlashSale fragment = new FragmentFlashSale();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        rl_root.setBackgroundColor(getResources().getColor(R.color.transparent));

        rv_goods_list.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        mAdapter = new AdapterFlashSaleGoodsList(mActivity, new ArrayList<PackBean>());
        rv_goods_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's id travels as the "promotion_id" extra.
                PackBean item = mAdapter.getItem(position);
                Intent intent = new Intent(context, ActivityFlashSaleGoodsDetail.class);
                intent.putExtra("promotion_id", item.getId());
                startActivity(intent);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses mPage as it stands, so a failed page is asked for again on the next
                // load-more.
                getData(mPage);
            }
        }, rv_goods_list);

        refresh_layout.setHeaderView(UnitSociax.createHeadView(mActivity));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from page 1 and does not reset mPage first.
                initData();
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
    public void initIntentData() {
        // getArguments() is non-null only when the fragment was built through newInstance; a bare
        // constructor would make this throw.
        categoryId = getArguments().getString("categoryId");
    }

    @Override
    public void initData() {
        // Initial load is always page 1.
        getData(1);
    }

    /**
     * 获取数据
     *
     * @param page
     */
    public void getData(final int page) {
        Map<String, String> params = new HashMap<>();
        // Example: after pages 1 and 2 succeed, mPage is 3, so the next load-more sends current=3
        // and size=20.
        params.put("current", String.valueOf(page));
        params.put("size", "20");

        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-promotion/flashSale/list", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Stops the refresh indicator on every successful response, before the body is
                // checked.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {

                    try {
                        // Reads the "records" array from the "data" object as PackBean items.
                        List<PackBean> data = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", PackBean.class);
                        if (!NullUtil.isListEmpty(data)) {
                            UnitSociax.dealAdapter(mAdapter, page, data);
                            // Example: a non-empty page 2 sets mPage to 3.
                            mPage = page + 1;
                        } else {
                            // An empty records list marks the end of paging, and mPage stays the
                            // same.
                            UnitSociax.dealEnd(mAdapter, page);
                        }

                    } catch (JSONException e) {
                        // A malformed body is only logged; mPage keeps its value.
                        e.printStackTrace();
                    }

                } else {
                    // A server-side error on the first page closes the host activity while no list
                    // is shown. On later pages it only ends paging.
                    if (page == 1 && mAdapter.getData().isEmpty()) {
                        mActivity.finish();
                    }
                    UnitSociax.dealEnd(mAdapter, page);
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The error text is shown as a toast on every transport failure, before the page
                // check.
                ToastUtil.showToastWithImg(context, error_msg, 30);
                // A transport failure on page 1 closes the activity while no list is shown. On
                // later pages, mPage is left unchanged, so the next load-more asks for the same
                // page.
                if (page == 1) {
                    if (mAdapter.getData().isEmpty()) {
                        mActivity.finish();
                    } else {
                        // When a list is already shown, a failed refresh keeps it and only stops
                        // the indicator.
                        refresh_layout.setRefreshing(false);
                    }
                } else {
                    // For later pages, the adapter's failure handling gets the failed page number.
                    UnitSociax.dealFailure(mAdapter, page);
                }

            }
        });
    }


}
