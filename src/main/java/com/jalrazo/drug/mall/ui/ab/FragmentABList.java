/*
 * Shows promotion goods for one category and sort order as a two-column staggered grid, loaded 20
 * at a time through getData. initData and pull-to-refresh request page 1, and the adapter's
 * load-more requests mPage. The callback replaces the list on page 1 and appends otherwise, and it
 * advances mPage only when a page returns items. An empty, failed or unsuccessful reply therefore
 * leaves mPage unchanged, so the next load-more asks for the same page again. Tapping an item
 * opens ActivityGoodsDetail with the goods id, promotion id and type 22.
 */
package com.jalrazo.drug.mall.ui.ab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGridABGoods;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.fragment.FragmentSociax;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.StaggeredGridDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentABList extends FragmentSociax {
    @BindView(R.id.swipe_layout)
    MySwipeRefreshLayout swipe_layout;
    @BindView(R.id.rv_goods_list)
    RecyclerView         rv_goods_list;
    private String categoryId;
    private AdapterGridABGoods mAdapter;
    /**
     * Next page for load-more to request; set to page + 1 after each non-empty reply.
     */
    private int                 mPage = 1;
    /**
     * Sent as the "order" parameter: 1 for the sales tab and 2 for the price tab in FragmentAB;
     * defaults to 1 when the argument is missing.
     */
    private int order = 1;

    public static FragmentABList newInstance(String categoryId, int order) {
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putInt("order",order);
        FragmentABList fragment = new FragmentABList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ab_list;
    }

    @Override
    public void initView() {
        ((SimpleItemAnimator) rv_goods_list.getItemAnimator()).setSupportsChangeAnimations(false);
        // Turning off change animations stops updated items from flashing; the cast works only
        // while the grid keeps its default item animator.
        rv_goods_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        //设置Item之间的间隔样式
        rv_goods_list.addItemDecoration(
                new StaggeredGridDivider(mActivity, 12)
        );
        mAdapter = new AdapterGridABGoods(getActivity(), new ArrayList<GoodsBean>());
        rv_goods_list.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses mPage, so after a refresh that loaded page 1 (mPage becomes 2), the next
                // load-more asks for page 2.
                getData(mPage,categoryId,order);
            }
        }, rv_goods_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean bean = mAdapter.getItem(position);
                Intent intent = new Intent(context, ActivityGoodsDetail.class);
                intent.putExtra("goods_id", bean.getId());
                intent.putExtra("promotion_id", bean.getPromotionId());
                intent.putExtra("type", 22);
                startActivity(intent);
            }
        });
        swipe_layout.setHeaderView(UnitSociax.createHeadView(mActivity));
        swipe_layout.setTargetScrollWithLayout(true);
        swipe_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1; the old items are cleared only when that
                // page comes back with items.
                getData(1,categoryId,order);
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
        this.categoryId = getArguments().getString("categoryId");
        this.order = getArguments().getInt("order", 1);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        getData(1,categoryId,order);
    }

    public void getData(final int page, String categoryId, int order) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        params.put("current", String.valueOf(page));
        params.put("size", "20");
        params.put("order",String.valueOf(order));
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-promotion/front/ab/select-promotion-product-page", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The refresh spinner is stopped first, on every success path, including one that
                // fails to parse.
                swipe_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        List<GoodsBean> goodsList = JsonUtil.getInstance().getDataArrayByName(data, "records", GoodsBean.class);
                        if (!NullUtil.isListEmpty(goodsList)) {
                            if (page == 1) {
                                // Page 1 replaces the list rather than appending, so a refresh
                                // does not duplicate items.
                                mAdapter.getData().clear();
                            }
                            UnitSociax.dealAdapter(mAdapter, page, goodsList);
                            mPage = page + 1;
                        } else {
                            // Example: page 2 returns no records, so dealEnd runs for page 2 and
                            // mPage stays 2.
                            UnitSociax.dealEnd(mAdapter, page);
                        }
                    } catch (JSONException e) {
                        // A reply without a "data" object is only logged; the items and mPage stay
                        // as they were.
                        e.printStackTrace();
                    }
                } else {
                    // A reply the server marks as unsuccessful is handled like an empty page.
                    UnitSociax.dealEnd(mAdapter, page);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                swipe_layout.setRefreshing(false);
                UnitSociax.dealFailure(mAdapter, page);
            }
        });
    }
}
