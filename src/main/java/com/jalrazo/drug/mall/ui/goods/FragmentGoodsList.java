/*
 * Loads a two-column staggered grid of goods page by page, where the int type passed to a factory
 * picks the endpoint and filter parameters. initIntentData reads type and keyword from the
 * arguments. initData uses them to build the request for the current mPage, and the endpoint's
 * JSON goes to dealSuccess, which appends the list and advances the page. Scrolling to the end
 * calls initData again for the next page. Tapping an item logs an analytics event for some types
 * and opens ActivityGoodsDetail.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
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
import com.jalrazo.drug.mall.ui.fragment.FragmentSociax;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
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

public class FragmentGoodsList extends FragmentSociax {

    private MySwipeRefreshLayout refresh_layout;
    private RecyclerView rv_goods;
    private AdapterGridGoods mAdapter;

    /**
     * Next page number to request. It starts at 1 and goes up only after a non-empty page is
     * added, so a failed or empty response leaves it unchanged.
     */
    private int mPage = 1;
    /**
     * Chooses the endpoint and filters in initData, the JSON shape in dealSuccess and the
     * analytics label on item click; types 11 and 12 reuse keyword as a postId.
     */
    private int type;
    private String keyword;

    /**
     * 实例化一个对象
     *
     * @param type 类型
     */
    public static FragmentGoodsList newInstance(int type) {
        // No keyword is stored, so keyword is null after initIntentData; use this only for types
        // whose request does not read it.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        FragmentGoodsList fragment = new FragmentGoodsList();
        fragment.setArguments(bundle);

        return fragment;
    }

    public static FragmentGoodsList newInstance(int type, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keyword", keyword);
        FragmentGoodsList fragment = new FragmentGoodsList();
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
        // Pull-to-refresh is switched off; new data arrives only through the adapter's load-more
        // callback.
        refresh_layout.setEnabled(false);

        rv_goods = (RecyclerView) findViewById(R.id.rv_goods);
        mAdapter = new AdapterGridGoods(mActivity, new ArrayList<>(), smallDialog,0 );

        ((SimpleItemAnimator) rv_goods.getItemAnimator()).setSupportsChangeAnimations(false);

        rv_goods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_goods.addItemDecoration(new StaggeredGridDivider(mActivity, 12));
        rv_goods.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Types 1 and 2, 4 and 5, and 6 each log the same event id with their own label;
                // any other type opens the detail screen without logging.
                if(type == 1 || type == 2){
                    SDKUtil.UMengClickMul(context,"spxq","医保用药进入商品详情");
                }else if(type == 4 || type == 5){
                    SDKUtil.UMengClickMul(context,"spxq","非处方药进入商品详情");
                }else if(type == 6){
                    SDKUtil.UMengClickMul(context,"spxq","高毛专区进入商品详情");
                }

                Intent intent = new Intent(mActivity, ActivityGoodsDetail.class);
                // The goods id and near-expiry flag come from the tapped item in the adapter and
                // go to the detail screen as extras.
                intent.putExtra("goods_id", mAdapter.getItem(position).getId());
                intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reuses initData, which sends the current mPage; the last successful page has
                // already advanced it.
                initData();
            }
        }, rv_goods);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();

        // Every request asks for the page in mPage, 20 items per page and isRecentExpiration 0;
        // the type branches below add their own filters.
        params.put("current", String.valueOf(mPage));
        params.put("size", "20");
        params.put("isRecentExpiration", "0");//是否近效期药品

        //根据type初始化数据
        String url = null;
        if(type == 1){//医保用药
            url = "https://api.shop.example/blade-business/product/page";
            params.put("medicalInsuranceScope", "0");
            params.put("medicalInsuranceType", "1");
            params.put("isHaveStock", "1");
        }else if(type == 2){
            url = "https://api.shop.example/blade-business/product/page";
            params.put("medicalInsuranceScope", "0");
            params.put("medicalInsuranceType", "2");
            params.put("isHaveStock", "1");
        }else if(type == 4){
            url = "https://api.shop.example/blade-business/product/page";
            params.put("otcType", "1");
            params.put("drugCategory", "0");
            params.put("isHaveStock", "1");
        }else if(type == 5){
            url = "https://api.shop.example/blade-business/product/page";
            params.put("otcType", "1");
            params.put("drugCategory", "1");
            params.put("isHaveStock", "1");
        }else if(type == 6){
            url = "https://api.shop.example/blade-business/product/page";
            params.put("isHighGrossProfit", "1");
            params.put("isHaveStock", "1");
        }else if(type == 7){//搜索商品
            params.put("keyword", keyword);
        }else if(type == 11){
            url = "https://api.shop.example/blade-business/product/page";
            params.put("postId", keyword);
        }else if(type == 12){
            url = "https://api.shop.example/blade-business/producttag/getProductsByPostId";
            params.put("postId", keyword);
        }

        LogUtil.e("1111url",type);
        LogUtil.e("1111url",url);

        LogUtil.e("111url+++",params.toString());
        //请求数据
        if(type == 7){//搜索
            OKhttpUtils.getInstance().doPost(mActivity, "https://api.shop.example/blade-business/product/search", params, new JsonResponseHandler(){
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    dealSuccess(response);
                }
                @Override
                public void onFailure(int statusCode, String error_msg) {
                    // On failure mPage is handed to dealFailure unchanged, so the next load asks
                    // for the same page again.
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, error_msg, 30);
                }
            });
        }else{
            OKhttpUtils.getInstance().doGet(mActivity, url, params, new JsonResponseHandler(){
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
                // Type 12 returns the goods array directly under "data"; the other endpoints
                // return a paged object whose list is under "data.records".
                if(type == 12){
                     arrayList = JsonUtil.getInstance().getDataArrayByName(response, "data", GoodsBean.class);
                }else {
                     arrayList = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", GoodsBean.class);
                }

                // For example, on the first load mPage is 1: 20 records go to dealAdapter with
                // page 1 and mPage becomes 2, so the next load sends current=2. An empty list goes
                // to dealEnd instead.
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

    @Override
    public void initIntentData() {
        // Both initData and the click listener depend on type, so this must run before them; a
        // missing "keyword" leaves keyword null.
        type = getArguments().getInt("type");
        keyword = getArguments().getString("keyword");
    }

}
