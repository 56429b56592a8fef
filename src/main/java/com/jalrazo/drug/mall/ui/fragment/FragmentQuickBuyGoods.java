/*
 * Shows a paged list of in-stock goods for one tab, filtered by the isNoBuy flag taken from the
 * fragment arguments. initView wires three triggers to initData: pull-to-refresh (which first
 * resets the page to 1), load-more and the first load. initData asks for 20 goods per page. It
 * passes the results to the UnitSociax helpers and posts the server's total as a QuickGoodsNum
 * event, which the parent tab bar shows. mPage is the one piece of state shared by these paths: it
 * always holds the next page to request.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterQuickBuy;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.QuickGoodsNum;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentQuickBuyGoods extends FragmentSociax {

    private AdapterQuickBuy mAdapter;
    /**
     * Holds the next page to fetch. It starts at 1 and rises only after a response that returns
     * goods.
     */
    private int mPage = 1;
    private MySwipeRefreshLayout refresh_layout;
    private RecyclerView recycler_view;
    /**
     * Set to 0 or 1 by newInstance. It is sent as the server filter and also tags the count event,
     * so the parent knows which tab label to update.
     */
    private int isNoBuy;

    /**
     * The flag is stored in the arguments Bundle rather than a field, so it is restored when
     * Android recreates the fragment.
     */
    public static FragmentQuickBuyGoods newInstance(int isNoBuy) {
        Bundle args = new Bundle();
        args.putInt("isNoBuy", isNoBuy);

        FragmentQuickBuyGoods fragment = new FragmentQuickBuyGoods();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public void initIntentData() {
        // If the arguments have no flag, this reads 0 and the page shows bought goods.
        isNoBuy = getArguments().getInt("isNoBuy", 0);
    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);
        refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        mAdapter = new AdapterQuickBuy(mActivity, 88, new ArrayList<>(), smallDialog);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        recycler_view.setAdapter(mAdapter);
        recycler_view.addItemDecoration(new ChatDetailItemDecoration(DensityUtil.dip2px(mActivity, 12)));
        // The tapped item's id and its isRecentExpiration value are passed to the goods detail
        // screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", mAdapter.getItem(position).getId());
            intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
            startActivity(intent);
        });

        refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // The page must be reset before initData builds its request, so a refresh asks for
                // page 1 and not the next unread page.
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

        // Load-more calls initData unchanged, so it requests whatever page mPage holds. After two
        // loaded pages that is current=3.
        mAdapter.setOnLoadMoreListener(() -> initData(), recycler_view);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(mPage));
        map.put("size", "20");
        map.put("isRecentExpiration", "0");
        map.put("isHaveStock", "1");
        map.put("isNoBuy", String.valueOf(isNoBuy));
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-business/product/page", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The refresh spinner is stopped on success and on failure alike, so it never
                // stays on screen after a reply.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        List<GoodsBean> goodsBeans = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", GoodsBean.class);
                        if (!NullUtil.isListEmpty(goodsBeans)) {
                            // The total is posted only when the page is not empty, so an empty
                            // page leaves the tab label as it was.
                            EventBus.getDefault().post(new QuickGoodsNum(isNoBuy, response.getJSONObject("data").getLong("total")));
                            UnitSociax.dealAdapter(mAdapter, mPage, goodsBeans);
                            // Advancing only here means a failed or empty response retries the
                            // same page on the next load-more.
                            mPage++;
                        } else {//数据已为最后一组
                            // An empty list tells the adapter that paging has ended, using the
                            // current page number.
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    UnitSociax.dealFailure(mAdapter, mPage, R.drawable.img_no_net, JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                refresh_layout.setRefreshing(false);
                UnitSociax.dealFailure(mAdapter, mPage, R.drawable.img_no_net, error_msg);
            }
        });
    }


    /**
     * Every item gets the spacing on its left, right and bottom, and only adapter position 0 also
     * gets it on top. Gaps between items are therefore one space and not two. For example, 12dp
     * becomes dip2px(12) pixels on every side of the first card.
     */
    class ChatDetailItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public ChatDetailItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
}
