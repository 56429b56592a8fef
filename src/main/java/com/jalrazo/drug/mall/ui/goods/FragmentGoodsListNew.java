/*
 * Shows goods in a two-column grid, fetched either by tag id or by keyword search depending on
 * which factory built the fragment. initIntentData restores type, keyword and id. initData then
 * POSTs a search when type is positive, or GETs the tag's product list when it is 0, asking for up
 * to 999 items in one request. dealSuccess reads the matching JSON shape and fills the adapter.
 * Load-more ends at once, so refreshData, which resets the page and refetches, is the only way to
 * get new data. The grid is also exposed as the scrollable view for HeaderScrollHelper.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGridGoods;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.fragment.FragmentSociax;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.GridDivider;
import com.jalrazo.drug.mall.view.HeaderScrollHelper;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentGoodsListNew extends FragmentSociax implements HeaderScrollHelper.ScrollableContainer {
    private MySwipeRefreshLayout refresh_layout;
    private RecyclerView rv_goods;
    private AdapterGridGoods mAdapter;

    private int mPage = 1;
    private String keyword;
    /**
     * Tag id, set only by the single-argument factory and sent as tagId.
     */
    private String id;
    /**
     * Stays 0 for the tag factory, because it stores no "type" and Bundle.getInt then returns 0;
     * any positive value switches to keyword search.
     */
    private int type = 0;

    /**
     * 根据标签获取商品
     * @param id 标签id
     */
    public static FragmentGoodsListNew newInstance(String id) {
        // Tag-based instance: keyword is left null and type resolves to 0.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        FragmentGoodsListNew fgln = new FragmentGoodsListNew();
        fgln.setArguments(bundle);
        return fgln;
    }
    /**
     * 搜索关键字获取商品
     * @param type 类型
     * @param keyword 关键字
     */
    public static FragmentGoodsListNew newInstance(int type, String keyword) {
        // Search instance: type should be positive, otherwise initData takes the tag path with a
        // null id.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keyword", keyword);
        FragmentGoodsListNew fragment = new FragmentGoodsListNew();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grid_list;
    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);
        refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refresh_layout.setEnabled(false);

        rv_goods = (RecyclerView) findViewById(R.id.rv_goods);
        mAdapter = new AdapterGridGoods(mActivity, new ArrayList<>(), smallDialog,44 );

        ((SimpleItemAnimator) rv_goods.getItemAnimator()).setSupportsChangeAnimations(false);

        // A plain grid layout, unlike the staggered grid in FragmentGoodsList, so items in a row
        // line up.
        rv_goods.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rv_goods.addItemDecoration(new GridDivider(mActivity, 12));
        rv_goods.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(type == 1 || type == 2){
                SDKUtil.UMengClickMul(context,"spxq","医保用药进入商品详情");
            }else if(type == 4 || type == 5){
                SDKUtil.UMengClickMul(context,"spxq","非处方药进入商品详情");
            }else if(type == 6){
                SDKUtil.UMengClickMul(context,"spxq","高毛专区进入商品详情");
            }

            Intent intent = new Intent(mActivity, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", mAdapter.getItem(position).getId());
            intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
            startActivity(intent);
        });
        // Every load-more request is closed at once, so no second page is fetched; this is why
        // initData asks for 999 items.
        mAdapter.setOnLoadMoreListener(() ->{
            mAdapter.loadMoreEnd();
        }, rv_goods);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(mPage));
        map.put("size", "999");
        map.put("isRecentExpiration", "0");//是否近效期药品

        // Used only by the tag path; any positive type posts to the search URL instead.
        String url = "https://api.shop.example/blade-business/productNewTag/productList";
        if(type > 0){
            if(type == 7){//搜索商品
                url = null;
                map.put("keyword", keyword);
            }else {
                // Positive types other than 7 come from the type-and-keyword factory, which sets
                // no id, so they search by its keyword too.
                map.put("keyword", keyword);
            }
        }else {
            // Type 0 means the tag factory was used, so the tag id is the only filter.
            map.put("tagId",id);
        }
        //请求数据
        if(type > 0){
            OKhttpUtils.getInstance().doPost(mActivity, "https://api.shop.example/blade-business/product/search", map, new JsonResponseHandler(){
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    dealSuccess(response);
                }
                @Override
                public void onFailure(int statusCode, String error_msg) {
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, error_msg, 30);
                }
            });
        }else{
            OKhttpUtils.getInstance().doGet(mActivity, url, map, new JsonResponseHandler(){
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    dealSuccess(response);
                }
                @Override
                public void onFailure(int statusCode, String error_msg) {
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, error_msg, 30);
                }
            });
        }
    }

    /**
     * 处理成功请求返回的数据
     *
     * @param response 返回给你数据
     */
    private void dealSuccess(JSONObject response) {
        if (JsonUtil.getInstance().isSuccess(response)) {
            try {
                List<GoodsBean> arrayList;
                // Search responses are paged, with the list under "data.records"; the tag list is
                // an array directly under "data".
                if(type > 0) {
                    arrayList = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", GoodsBean.class);
                }else{
                    arrayList = JsonUtil.getInstance().getDataArrayByName(response, "data", GoodsBean.class);
                }
                // For example, a tag with 35 goods gives 35 items for page 1 and mPage becomes 2;
                // more data comes only after refreshData resets it.
                if (!NullUtil.isListEmpty(arrayList)) {
                    UnitSociax.dealAdapter(mAdapter, mPage, arrayList);
                    mPage++;
                } else {
                    UnitSociax.dealEnd(mAdapter, mPage);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            UnitSociax.dealFailure(mAdapter, mPage);
            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
        }
    }

    /**
     * 切换数据
     */
    public void refreshData(){
        // Resetting to 1 means dealAdapter receives page 1, as on the first load; rv_goods must
        // already exist, so call this only after initView.
        mPage = 1;
        rv_goods.scrollToPosition(0);
        initData();
    }
    @Override
    public void initIntentData() {
        // getInt and getString return 0 and null for keys the chosen factory did not store.
        type = getArguments().getInt("type");
        keyword = getArguments().getString("keyword");
        id = getArguments().getString("id");
    }

    @Override
    public RecyclerView getScrollableView() {
        // Lets HeaderScrollHelper see this grid as the scrolling child; it is null until initView
        // has run.
        return rv_goods;
    }

}
