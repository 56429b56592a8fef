/*
 * Shows goods in a two-column staggered grid, filtered by the tag passed in the launching intent's
 * "title" extra, fetched ten at a time from the product page endpoint with an in-stock filter. The
 * same title names the screen through getTitleCenter. When the title equals "授权下单", it also sets
 * up the empty layout with a coming-soon image and a no-data text. onCreate reads the title,
 * builds the list and then loads the first page, and mPage tracks the next page to request.
 * Tapping a tile opens ActivityGoodsDetail with that item's id and recent-expiration flag.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGridGoods;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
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

/**
 * 按标签（如授权下单）展示的商品列表
 */
public class ActivityFalseGoods extends BaseActivity {

    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;
    /**
     * Set from the intent before super.onCreate and used as the screen title, the tagName filter
     * and the switch for the empty layout. It stays null if the extra is absent.
     */
    private String title;
    private AdapterGridGoods mAdapter;
    /**
     * Number of the next page to request; it starts at 1 and goes up by one only after a page that
     * contained records.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that title is already set if the base class calls
        // getTitleCenter during its own setup.
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    public void initView() {
        // The constant is on the left of equals, so a null title simply skips this block.
        if ("授权下单".equals(title)) {
            empty_layout.setErrorType(3);
            empty_layout.setErrorImag(R.drawable.img_coming_soon);
            empty_layout.showTvNoData("暂无数据");
        }

        // Pull-to-refresh is disabled, so within this class the only load is the single initData
        // call from onCreate.
        refresh_layout.setEnabled(false);
        ((SimpleItemAnimator) rv_goods.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new AdapterGridGoods(this, new ArrayList<>(), smallDialog, 0);
        rv_goods.setLayoutManager(new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL));
        rv_goods.addItemDecoration(new StaggeredGridDivider(this, 12));
        rv_goods.setAdapter(mAdapter);
        //跳转详情
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ActivityGoodsDetail.class);
                intent.putExtra("goods_id", mAdapter.getItem(position).getId());
                //近期商品参数
                intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
                startActivity(intent);
            }
        });
    }

    /**
     * 设置分页参数 获取数据
     */
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // Worked example: the first call sends current=1 and size=10. If ten records come back,
        // mPage becomes 2 and a following call asks for current=2. An empty page leaves mPage at 1
        // and passes that page number to dealEnd.
        map.put("current", String.valueOf(mPage));
        map.put("size", "10");
        map.put("isHaveStock", "1");
        map.put("tagName", title);
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-business/product/page", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        List<GoodsBean> good_list = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", GoodsBean.class);
                        // An empty or missing record list is treated as the end of the data for
                        // the current page number rather than as an error.
                        if (NullUtil.isListEmpty(good_list)) {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        } else {
                            UnitSociax.dealAdapter(mAdapter, mPage, good_list);
                            mPage++;
                        }
                    } catch (JSONException e) {
                        // A JSON error is only printed: the adapter gets neither dealEnd nor
                        // dealFailure, and mPage stays as it was.
                        e.printStackTrace();
                    }
                } else {
                    // A response the server marks as unsuccessful is handled like a network
                    // failure for the adapter, but its toast text comes from the response message,
                    // with an empty string as the fallback. mPage is not changed on either failure
                    // path, so a retry asks for the same page.
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                UnitSociax.dealFailure(mAdapter, mPage);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Nullable
    @Override
    public String getTitleCenter() {
        return title;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public @LayoutRes
    int getLayoutId() {
        return R.layout.fragment_grid_list;
    }
}
