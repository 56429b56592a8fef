/*
 * Shows a paged list of related-drug entries, 20 per request. Pull-to-refresh resets the page to
 * 1, load-more fetches the next page, and both run through initData. Results go through the
 * UnitSociax helpers, and mPage holds the next page to request. Tapping an entry opens the
 * related-drug detail screen with that entry's id.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterFindRelatedDrug;
import com.jalrazo.drug.mall.entity.RelatedBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.goods.ActivityRelatedDetail;
import com.jalrazo.drug.mall.util.JsonUtil;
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

public class FragmentRelated extends FragmentSociax {

    private RecyclerView rv_related_goods;
    private MySwipeRefreshLayout refresh_layout;
    private AdapterFindRelatedDrug mAdapter;
    /**
     * Holds the next page to request. It is reset to 1 on refresh and advanced after each page
     * that returns entries.
     */
    private int mPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_related;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initView() {
        refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
        // The wrap-content linear layout manager lays the entries out as a single vertical list.
        rv_related_goods = (RecyclerView) findViewById(R.id.rv_related_goods);
        rv_related_goods.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        ((SimpleItemAnimator) rv_related_goods.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new AdapterFindRelatedDrug(mActivity, new ArrayList<>());
        rv_related_goods.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the id of the tapped entry is passed. Unlike the goods screens, no
                // expiration flag is sent.
                Intent intent = new Intent(context, ActivityRelatedDetail.class);
                intent.putExtra("related_id", mAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the fetch, so a refresh asks for page 1 and not the
                // next unread page.
                mPage = 1;
                initData();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });

        // Load-more reuses initData with the current mPage. After one loaded page it therefore
        // asks for current=2.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData();
            }
        }, rv_related_goods);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // size is fixed at 20 entries per page.
        map.put("current", String.valueOf(mPage));
        map.put("size", "20");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-content/correlationdrug/list", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject dataJson = response.getJSONObject("data");
                        // If records is missing or null, none of the branches below run, so the
                        // adapter gets no update for this reply.
                        if (dataJson.has("records") && !dataJson.isNull("records")) {
                            List<RelatedBean> dataRelated = JsonUtil.getInstance().getDataArrayByName(dataJson, "records", RelatedBean.class);
                            if (!NullUtil.isListEmpty(dataRelated)) {
                                UnitSociax.dealAdapter(mAdapter, mPage, dataRelated);
                                // The page advances only after a page with entries, so a failure
                                // or empty reply retries the same page.
                                mPage++;
                            } else {
                                // An empty records array marks the end of paging at the current
                                // page.
                                UnitSociax.dealEnd(mAdapter, mPage);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Failures use the short helper form, with no image or message, for both a
                    // server error flag and a network failure.
                    UnitSociax.dealFailure(mAdapter, mPage);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                refresh_layout.setRefreshing(false);
                UnitSociax.dealFailure(mAdapter, mPage);
            }
        });
    }
}
