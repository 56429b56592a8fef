/*
 * Lists in-stock goods tagged 尾品特卖 in a two-column staggered grid with a fixed header, loading 20
 * per page as the user scrolls. mPage is the shared cursor: initData requests page mPage and
 * advances it only when that page brought goods, so the load-more listener just calls initData
 * again. Empty pages, server errors and request failures are each passed to a UnitSociax helper
 * with the current page, and errors also show a toast. Tapping a card opens the goods detail
 * screen for that item.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGridGoods;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.StaggeredGridDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTailStock extends BaseActivity {

    private RecyclerView rv_tail_list;
    /**
     * Starts empty; rows arrive only through UnitSociax.dealAdapter in initData.
     */
    private AdapterGridGoods mAdapter;

    /**
     * 1-based page to request next; for example, after pages 1 and 2 both return goods, mPage is 3
     * and the next scroll asks for current=3.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected CustomTitle setCustomTitle() {
        // Title bar built with the back drawable and this activity.
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    public void initView() {
        // The adapter gets the base class's smallDialog and 0, and is created first so that its
        // listeners and header can be attached below.
        mAdapter = new AdapterGridGoods(ActivityTailStock.this, new ArrayList<>(), smallDialog, 0);
        // The cast on the next line needs the default item animator to be a SimpleItemAnimator; it
        // turns off change animations.
        rv_tail_list = (RecyclerView) findViewById(R.id.rv_tail_list);
        ((SimpleItemAnimator) rv_tail_list.getItemAnimator()).setSupportsChangeAnimations(false);
        // Two columns with vertical scrolling; the divider is built with 12.
        rv_tail_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_tail_list.addItemDecoration(new StaggeredGridDivider(ActivityTailStock.this, 12));
        rv_tail_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                SDKUtil.UMengClickMul(context, "spxq", "尾品特卖进入商品详情");
                Intent intent = new Intent(ActivityTailStock.this, ActivityGoodsDetail.class);
                // Both extras are read from the tapped item, so the position must index the
                // adapter's data.
                intent.putExtra("goods_id", mAdapter.getItem(position).getId());
                intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
                startActivity(intent);
            }
        });
        // A load-more request calls initData, which reads mPage as advanced by the last successful
        // page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData();
            }
        }, rv_tail_list);

        //头
        View header = LayoutInflater.from(ActivityTailStock.this).inflate(R.layout.header_tail_stock, null);
        // The header is inflated without a parent and added once, ahead of the goods rows.
        mAdapter.addHeaderView(header);
    }

    public void initData() {
        Map<String, String> params = new HashMap<>();
        // Only current changes between calls; size, stock flag and tag stay fixed.
        params.put("current", String.valueOf(mPage));
        params.put("size", "20");
        params.put("isHaveStock", "1");
        params.put("tagName", "尾品特卖");
        OKhttpUtils.getInstance().doGet(ActivityTailStock.this, "https://api.shop.example/blade-business/product/page", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // records sits inside the data object; a missing or non-object data throws
                        // JSONException, which is only printed, so mPage stays the same.
                        List<GoodsBean> list = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", GoodsBean.class);
                        if (!NullUtil.isListEmpty(list)) {
                            // mPage is passed before it is incremented, so the helper sees the
                            // page these goods belong to.
                            UnitSociax.dealAdapter(mAdapter, mPage, list);
                            mPage++;
                        } else {
                            // An empty or null list is passed to dealEnd with the current page,
                            // and mPage is not advanced.
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-success reply is handled like a network failure, but its toast shows
                    // the server's message.
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int errType, String error_msg) {
                // Neither failure path advances mPage, so the next load-more retries the same
                // page.
                UnitSociax.dealFailure(mAdapter, mPage);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tail_stock;
    }

    @Override
    public String getTitleCenter() {
        return "尾品特卖";
    }
}
