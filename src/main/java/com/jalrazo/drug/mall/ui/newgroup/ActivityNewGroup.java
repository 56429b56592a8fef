/*
 * Lists flash group-buy packages in a paged list with pull-to-refresh and load-more, twenty per
 * request. Tapping a row opens ActivityNewGroupGoodsDetail with that package's id. initData
 * requests the page in mPage; each non-empty page is passed to the adapter and advances mPage,
 * while pull-to-refresh resets mPage to 1. Errors on the first page close the screen, and errors
 * on later pages are reported to the adapter as an end or a failure.
 */
package com.jalrazo.drug.mall.ui.newgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterNewGroupGoodsList;
import com.jalrazo.drug.mall.entity.PackBean;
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

public class ActivityNewGroup extends BaseActivity {

    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Page number sent as "current". After two non-empty pages it is 3, so the next load-more
     * requests current=3.
     */
    private int mPage = 1;
    private AdapterNewGroupGoodsList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);

        initView();
        // Must run after initView, because the response handler uses mAdapter and refresh_layout.
        initData();
    }

    private void initView() {

        //初始化——水平布局
        LinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_goods_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        //初始化适配器
        mAdapter = new AdapterNewGroupGoodsList(this,new ArrayList<>());
        rv_goods_list.setAdapter(mAdapter);
        //子项点击
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Looks the item up by adapter position and passes its id under the "promotion_id"
            // key.
            PackBean packBean = mAdapter.getItem(i);
            //跳转团购商品详情
            Intent intent = new Intent(context,ActivityNewGroupGoodsDetail.class);
            intent.putExtra("promotion_id",packBean.getId());
            startActivity(intent);
        });

        //加载更多监听
        mAdapter.setOnLoadMoreListener(ActivityNewGroup.this::initData,rv_goods_list);
        //初始化头部
        refresh_layout.setHeaderView(UnitSociax.createHeadView(this));
        //同步滚动
        refresh_layout.setTargetScrollWithLayout(true);
        //初始化下拉刷新
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                //页码变一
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

        //点击监听
        iv_back.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Builds a GET with current=mPage and size=20. Rows are parsed from "records" under "data"
     * into PackBean items.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(mPage));
        map.put("size", "20");
        String url = "https://api.mall.example/blade-promotion/flashGroup/list";
        OKhttpUtils.getInstance().doGet(ActivityNewGroup.this, url, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The refresh spinner stops before parsing, so it stops for both successful and
                // unsuccessful bodies.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {//成功
                    try {
                        //数据
                        List<PackBean> dataArrayByName = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", PackBean.class);
                        //处理数据
                        if (!NullUtil.isListEmpty(dataArrayByName)) {
                            UnitSociax.dealAdapter(mAdapter, mPage, dataArrayByName);
                            mPage++;
                        } else {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        // A parse error is only printed; mPage stays the same, so the next load
                        // asks for the same page.
                        e.printStackTrace();
                    }
                } else {
                    //第一页失败则退出
                    if (mPage == 1) {
                        finish();
                    }
                    // dealEnd runs for every page here, including right after finish() on page 1.
                    UnitSociax.dealEnd(mAdapter, mPage);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Shows the network error text before deciding between closing the screen and
                // reporting the failure.
                ToastUtil.showToastWithImg(context, error_msg, 30);
                if (mPage == 1) {
                    finish();
                } else {
                    // For later pages the adapter is told the load failed, and mPage stays on the
                    // page that failed.
                    UnitSociax.dealFailure(mAdapter, mPage);
                }
            }
        });

    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }

    @Override
    protected int getLayoutId() {
        // Layout holding the refresh layout, goods list and back arrow bound above.
        return R.layout.activity_new_group;
    }

    @Override
    public String getTitleCenter() {
        // No center title text is supplied.
        return null;
    }
}
