/*
 * Shows the group-buy area: a banner image and a two-column grid of group-buy goods, loaded from
 * the promotion product-list endpoint. The banner and grid are inflated as a header view that sits
 * on top of an outer RecyclerView inside a pull-to-refresh layout. initView builds this view tree
 * once. initData fetches the goods and then passes either the results or the failure to mAdapter
 * through UnitSociax helpers for page 1. A pull gesture calls initData again, and tapping a goods
 * item opens ActivityGroupGoodsDetail with that item's promotion id.
 */
package com.jalrazo.drug.mall.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGroupGoods;
import com.jalrazo.drug.mall.adapter.AdapterLine;
import com.jalrazo.drug.mall.entity.PackBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.StaggeredGridDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团专区
 */

public class ActivityGroupHome extends BaseActivity {

    /**
     * Adapter of the grid inside the header; it starts with an empty list and is filled only by
     * initData's callbacks.
     */
    private AdapterGroupGoods mAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before initView, which dereferences recycler_view and refresh_layout, so those
        // bound fields must already be set.
        super.onCreate(savedInstanceState);
        initView();

        initData();
    }

    public void initView() {
        // Inflated without a parent; it becomes the header of the outer list, so the banner and
        // grid scroll together with it.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_group_home, null);
        RecyclerView rv_goods_list = (RecyclerView) headerView.findViewById(R.id.rv_goods_list);
        ImageView iv_group_img = (ImageView) headerView.findViewById(R.id.iv_group_img);

        LinearLayout.LayoutParams ll_iv_group_img = (LinearLayout.LayoutParams) iv_group_img.getLayoutParams();
        // The banner fills the screen width and keeps a 1125:636 ratio, e.g. 1080 px wide gives
        // 1080 * 636 / 1125 = 610 px high with integer division; multiplying first avoids losing
        // precision.
        ll_iv_group_img.width = ToolUtil.getWindowWidth(this);
        ll_iv_group_img.height = ll_iv_group_img.width * 636 / 1125;

        ((SimpleItemAnimator) rv_goods_list.getItemAnimator()).setSupportsChangeAnimations(false);
        // Turning off change animations on the inner grid avoids item flicker when its data is
        // replaced. The empty view is given a 580 dp height so the empty or failed state still
        // takes up visible space inside the header.
        mAdapter = new AdapterGroupGoods(this, new ArrayList<PackBean>());
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mAdapter.getEmptyView().getLayoutParams();
        lp.height = DensityUtil.dip2px(context, 580);
        // Two vertical staggered columns with a 12-unit divider between items.
        rv_goods_list.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        rv_goods_list.addItemDecoration(new StaggeredGridDivider(this, 12));
        rv_goods_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the clicked item's id under the key "promotion_id"; position comes
                // straight from the adapter's own data.
                Intent intent = new Intent(context, ActivityGroupGoodsDetail.class);
                intent.putExtra("promotion_id", mAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });

        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        // The outer list holds one placeholder entry in AdapterLine. It exists to carry
        // headerView, so the scrollable content of the page is that header.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        List<String> list = new ArrayList<>();
        list.add("ssss");
        AdapterLine adapterLine = new AdapterLine(this, list);
        recycler_view.setAdapter(adapterLine);
        adapterLine.addHeaderView(headerView);

        // Pulling down re-runs initData, which reloads page 1. The pull-distance and enable
        // callbacks do nothing.
        refresh_layout.setHeaderView(UnitSociax.createHeadView(this));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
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

    /**
     * Plain GET with no parameters. Every outcome calls setRefreshing(false) first, so the pull
     * spinner stops even when parsing fails.
     */
    public void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/promotion/group/productlist", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // Reads data.records as a list of PackBean. A non-empty list is handed to
                        // dealAdapter as page 1. An empty list goes to dealEnd instead, and a
                        // JSONException is only printed.
                        List<PackBean> packBeans = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", PackBean.class);
                        if (!NullUtil.isListEmpty(packBeans)) {
                            UnitSociax.dealAdapter(mAdapter, 1, packBeans);
                        } else {
                            UnitSociax.dealEnd(mAdapter, 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A response that arrives but reports failure is treated like a network
                    // failure, and the server message is shown with "" as the fallback.
                    UnitSociax.dealFailure(mAdapter, 1);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                refresh_layout.setRefreshing(false);
                // On transport failure the adapter is put into its failed state for page 1, and
                // the error text is shown as a toast.
                UnitSociax.dealFailure(mAdapter, 1);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "拼团专区";
    }
}
