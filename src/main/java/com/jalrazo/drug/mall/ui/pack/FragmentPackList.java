/*
 * Shows one sort's promotion packs in a two-column staggered grid, loaded 20 at a time from a
 * paged list request. The sort value comes from the fragment arguments and must be read by
 * initIntentData before initData or a refresh calls getData with the field. The first page is
 * loaded at start and on pull-to-refresh, and the adapter's load-more callback requests mPage. The
 * success handler advances mPage, so that counter is state shared between the response callback
 * and load-more. Tapping a pack opens its detail screen with the pack id.
 */
package com.jalrazo.drug.mall.ui.pack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGridPackGoods;
import com.jalrazo.drug.mall.entity.PackBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.fragment.FragmentSociax;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.StaggeredGridDivider2;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentPackList extends FragmentSociax {

    @BindView(R.id.swipe_layout)
    MySwipeRefreshLayout swipe_layout;
    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;

    /**
     * Holds every loaded page in one list; a successful non-empty page 1 clears it first.
     */
    private AdapterGridPackGoods mAdapter;
    /**
     * Next page for load-more, advanced only after a page returns items: after page 2 returns
     * items it becomes 3, and a successful refresh sets it back to 2.
     */
    private int mPage = 1;
    private int sort;

    /**
     * The sort is stored in the arguments so initIntentData can read it back.
     */
    public static FragmentPackList newInstance(int sort) {
        Bundle bundle = new Bundle();
        bundle.putInt("sort", sort);
        FragmentPackList fragment = new FragmentPackList();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ab_list;
    }

    @Override
    public void initView() {
        ((SimpleItemAnimator) rv_goods_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_goods_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_goods_list.addItemDecoration(new StaggeredGridDivider2(mActivity, 12));
        mAdapter = new AdapterGridPackGoods(getActivity(), new ArrayList<PackBean>());
        rv_goods_list.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests mPage rather than counting here, so a failed or empty page is asked for
                // again on the next load-more.
                getData(mPage, sort);
            }
        }, rv_goods_list);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PackBean item = mAdapter.getItem(position);
                Intent intent = new Intent(context, ActivityPackGoodsDetail.class);
                intent.putExtra("promotion_id", item.getId());
                startActivity(intent);
            }
        });

        swipe_layout.setHeaderView(UnitSociax.createHeadView(mActivity));
        swipe_layout.setTargetScrollWithLayout(true);
        swipe_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always requests page 1, and on success the old items are replaced
                // rather than appended to.
                getData(1, sort);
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
    public void initListener() {

    }

    @Override
    public void initIntentData() {
        // Falls back to 0 when no sort was supplied.
        sort = getArguments().getInt("sort", 0);
    }

    @Override
    public void initData() {
        getData(1, sort);
    }

    /**
     * page is final so the callbacks can test page == 1; the sort parameter shadows the field.
     */
    public void getData(final int page, int sort) {
        Map<String, String> params = new HashMap<>();
        params.put("sort", String.valueOf(sort));
        params.put("current", String.valueOf(page));
        params.put("size", "20");

        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-promotion/combopromotion/list", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The refresh spinner stops on any answer, including one whose body reports
                // failure.
                swipe_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    JSONObject data = null;
                    try {
                        data = response.getJSONObject("data");
                        List<PackBean> packBeanList = JsonUtil.getInstance().getDataArrayByName(data, "records", PackBean.class);
                        if (!NullUtil.isListEmpty(packBeanList)) {
                            // Clearing only for page 1 makes a refresh replace the list while
                            // later pages append.
                            if (page == 1) {
                                mAdapter.getData().clear();
                            }
                            UnitSociax.dealAdapter(mAdapter, page, packBeanList);
                            mPage = page + 1;
                        } else {
                            // An empty records list on a later page goes to dealEnd and leaves
                            // mPage unchanged.
                            UnitSociax.dealEnd(mAdapter, page);
                        }
                    } catch (JSONException e) {
                        // A missing data object or records array only prints a trace; the list and
                        // mPage stay as they were.
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    // If the first page is rejected and nothing is shown, the hosting activity is
                    // closed.
                    if (page == 1 && mAdapter.getData().isEmpty()) {
                        mActivity.finish();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                if (page == 1) {
                    // The screen closes only when there is nothing to show; with items already
                    // present it just stops the spinner and keeps them.
                    if (mAdapter.getData().isEmpty()) {
                        mActivity.finish();
                    } else {
                        swipe_layout.setRefreshing(false);
                    }
                } else {
                    // Failures on later pages are handed to dealFailure with the page that failed.
                    UnitSociax.dealFailure(mAdapter, page);
                }
            }
        });
    }

}
