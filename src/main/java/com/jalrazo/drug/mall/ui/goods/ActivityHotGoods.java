/*
 * Shows one category's goods as a list that pages 20 records at a time, with pull-to-refresh and
 * load-more. onCreate reads the category name and id from the intent, initView wires the list, the
 * refresh header and the back button, and initData sends the request. mPage is shared by all three
 * paths: initData sends it as "current" and advances it after each non-empty page, pull-to-refresh
 * sets it back to 1, and load-more calls initData with its current value. A failed first page
 * closes the screen.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterHotGoodsList;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHotGoods extends BaseActivity {
    MySwipeRefreshLayout refresh_layout;
    ImageView iv_back;
    TextView tv_title;
    RecyclerView rv_hot_goods_list;
    private String categroyName;
    private String categroyId;

    private AdapterHotGoodsList mAdapter;
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        // The extras are read before initView and initData because the title text and the
        // request's category filter depend on them.
        categroyName = getIntent().getStringExtra("categroyName");//名称
        categroyId = getIntent().getStringExtra("categroyId");

        initView();
        initData();
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Hands back the inherited mImmersionBar unchanged.
        return mImmersionBar;
    }

    public void initView() {
        tv_title.setText(categroyName);

        rv_hot_goods_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter starts with an empty list and is filled only by initData's callback through
        // UnitSociax.dealAdapter.
        rv_hot_goods_list.setAdapter(mAdapter = new AdapterHotGoodsList(this, new ArrayList<GoodsBean>(), smallDialog));
        //点击进入到商品详情
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, ActivityGoodsDetail.class);
            // This screen sends the item's getProductId as goods_id, while the new-arrival screen
            // sends getId.
            intent.putExtra("goods_id", mAdapter.getItem(position).getProductId());
            intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
            startActivity(intent);
        });

        // Load-more leaves mPage alone, because the last successful page has already moved it to
        // the next page number.
        mAdapter.setOnLoadMoreListener(() -> initData(), rv_hot_goods_list);

        //自定义下拉刷新label
        refresh_layout.setHeaderView(UnitSociax.createHeadView(this));
        refresh_layout.setTargetScrollWithLayout(true);

        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 first makes the refresh request the first page again, and tells
                // the adapter helpers to treat the result as page 1.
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

        iv_back.setOnClickListener(v -> finish());
    }

    public void initData() {
        Map<String, String> map = new HashMap<>();
        // For example, after two non-empty pages mPage is 3, so the next request sends current=3.
        map.put("current", String.valueOf(mPage));
        map.put("size", "20");
        map.put("categroyId", categroyId);
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-commission/commissionproductcategory/getProductByCategory", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The refresh spinner is stopped before parsing, so it also stops when the body
                // reports a failure or fails to parse.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        List<GoodsBean> list = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", GoodsBean.class);
                        if (!NullUtil.isListEmpty(list)) {
                            UnitSociax.dealAdapter(mAdapter, mPage, list);
                            // mPage advances only after a non-empty page, so an empty result
                            // leaves it on the same number and hands it to dealEnd.
                            mPage++;
                        } else {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        // On a parse error the exception is only printed, and neither the adapter
                        // nor mPage changes.
                        e.printStackTrace();
                    }
                } else {
                    // If the server reports failure on the first page, the screen closes. dealEnd
                    // still runs afterwards for every page.
                    if (mPage == 1) {
                        finish();
                    }
                    UnitSociax.dealEnd(mAdapter, mPage);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The error toast shows on every failure. After that, page 1 closes the screen and
                // later pages go to dealFailure with the current mPage.
                ToastUtil.showToastWithImg(context, error_msg, 30);
                if (mPage == 1) {
                    finish();
                } else {
                    UnitSociax.dealFailure(mAdapter, mPage);
                }
            }
        });
    }

    @Override
    public String getTitleCenter() {
        // No centered title from the base class; tv_title gets categroyName in initView instead.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_goods;
    }
}
