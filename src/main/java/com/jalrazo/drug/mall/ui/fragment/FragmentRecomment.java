/*
 * Shows recommended goods in a two-column staggered grid, fetched in a single request with no
 * paging. Pull-to-refresh repeats the same request. Tapping a product logs a click event and opens
 * the goods detail screen. Because there is only one page, every UnitSociax helper is given page
 * 1, so each response is treated as the first page.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGridGoods;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.StaggeredGridDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class FragmentRecomment extends FragmentSociax {

    private RecyclerView rv_recommend_goods;
    private AdapterGridGoods adapterGrid;
    private MySwipeRefreshLayout refresh_layout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grid_list;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);
        refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
        rv_recommend_goods = (RecyclerView) findViewById(R.id.rv_goods);
        // Two spans in vertical orientation give two columns, and each item keeps its own height.
        rv_recommend_goods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The divider adds a 12 spacing value between grid cells. How that value is scaled is
        // decided inside StaggeredGridDivider.
        rv_recommend_goods.addItemDecoration(new StaggeredGridDivider(mActivity, 12));
        ((SimpleItemAnimator) rv_recommend_goods.getItemAnimator()).setSupportsChangeAnimations(false);
        adapterGrid = new AdapterGridGoods(mActivity, new ArrayList<>(), smallDialog, 55);
        rv_recommend_goods.setAdapter(adapterGrid);
        adapterGrid.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The analytics click event is recorded before the detail screen starts, so it is
                // logged even if the launch fails.
                SDKUtil.UMengClickMul(context, "spxq", "发现里推荐用药进入商品详情");
                Intent intent = new Intent(mActivity, ActivityGoodsDetail.class);
                intent.putExtra("goods_id", adapterGrid.getItem(position).getId());
                // The detail screen receives the item's id and its isRecentExpiration value, the
                // same extras used by the quick-buy list.
                intent.putExtra("isRecentExpiration", adapterGrid.getItem(position).getIsRecentExpiration());
                startActivity(intent);
            }
        });
        refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // There is no page counter to reset, because the request never sends a page
                // number.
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

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // The only parameter is isRecentExpiration=0. There are no current or size parameters.
        map.put("isRecentExpiration", "0");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-content/content/front/getRecommendedProduct", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The product array sits directly under "data" here. The paged endpoints nest
                    // it under data.records.
                    List<GoodsBean> goodsBeans = JsonUtil.getInstance().getDataArrayByName(response, "data", GoodsBean.class);
                    if (!NullUtil.isListEmpty(goodsBeans)) {
                        // A fixed page of 1 makes the helper treat each result as the first and
                        // only page.
                        UnitSociax.dealAdapter(adapterGrid, 1, goodsBeans);
                    } else {//数据已为最后一组
                        // An empty list is reported as the end of the data, again as page 1.
                        UnitSociax.dealEnd(adapterGrid, 1);
                    }
                } else {
                    // If the response carries no message, an empty string is passed as the failure
                    // text.
                    UnitSociax.dealFailure(adapterGrid, 1, R.drawable.img_no_net, JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                refresh_layout.setRefreshing(false);
                UnitSociax.dealFailure(adapterGrid, 1, R.drawable.img_no_net, error_msg);
            }
        });
    }
}
