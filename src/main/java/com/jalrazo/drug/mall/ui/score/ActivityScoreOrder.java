/*
 * Lists the signed-in user's points-exchange orders in a vertical list, twenty per page, and
 * reloads when the user pulls down. initData builds the query from mPage and the user id held by
 * MyApplication. It passes the parsed records to the same UnitSociax helpers as the mall screen
 * and advances mPage only when a page has records. Pull-to-refresh resets mPage to 1 before
 * reloading, and a rejected or failed request while mPage is 1 closes the activity.
 */
package com.jalrazo.drug.mall.ui.score;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterScoreOrder;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.ScoreOrder;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityScoreOrder extends BaseActivity{

    RecyclerView recycler_view;
    MySwipeRefreshLayout refresh_layout;
    private AdapterScoreOrder mAdapter;

    /**
     * Page number for the next request. It starts at 1 and pull-to-refresh sets it back to 1.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter receives the inherited smallDialog and starts with an empty list that the
        // first response fills.
        mAdapter = new AdapterScoreOrder(this,new ArrayList<>(),smallDialog);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        // 4 dp of top padding, converted to pixels for the current screen density.
        recycler_view.setPadding(0, DensityUtil.dip2px(this, 4), 0, 0);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(ActivityScoreOrder.this));
        // Rows are separated by an 8 dp divider in the bg_ios colour.
        recycler_view.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayoutManager.HORIZONTAL,
                DensityUtil.dip2px(this, 8),
                getResources().getColor(R.color.bg_ios)));
        recycler_view.setAdapter(mAdapter);
        // onRefresh is the only pull callback that does anything; the distance and enable hooks
        // are empty.
        refresh_layout.setHeaderView(UnitSociax.createHeadView(this));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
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
        // First load, run once after the list and the refresh layout are set up.
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(mPage));
        map.put("size", "20");
        // Orders are filtered by the user id taken from the application singleton.
        map.put("userId", MyApplication.getInstance().getUserId_2());
        map.put("isApp", "1");
        OKhttpUtils.getInstance().doGet(this,
                "https://api.shop.example/blade-order/pointsorder/list",
                map,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        // The refresh indicator stops on every successful response, before the
                        // body is checked, so it stops even when the body reports an error.
                        refresh_layout.setRefreshing(false);
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                List<ScoreOrder> list = JsonUtil.getInstance()
                                        .getDataArrayByName(response.getJSONObject("data"),
                                                "records",
                                                ScoreOrder.class);
                                // Example: after pages 1 and 2 arrive, mPage is 3. An empty third
                                // page goes to dealEnd and mPage stays 3.
                                if (!NullUtil.isListEmpty(list)) {
                                    UnitSociax.dealAdapter(mAdapter, mPage, list);
                                    mPage++;
                                } else {
                                    UnitSociax.dealEnd(mAdapter, mPage);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showToastWithImg(context,
                                    JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                            // Pull-to-refresh also sets mPage to 1, so a rejected refresh closes
                            // the screen just as a rejected first load does.
                            if (mPage == 1)
                                finish();
                            else
                                UnitSociax.dealFailure(mAdapter, mPage);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Transport failures apply the same page-1 rule as a rejected response.
                        ToastUtil.showToastWithImg(context, error_msg, 30);
                        if (mPage == 1)
                            finish();
                        else
                            UnitSociax.dealFailure(mAdapter, mPage);
                    }
                });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,ActivityScoreOrder.this);
    }

    @Override
    protected int getLayoutId() {
        // A shared list layout. The recycler_view and refresh_layout fields must be bound from it
        // before onCreate uses them after super.onCreate.
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "兑换记录";
    }
}
