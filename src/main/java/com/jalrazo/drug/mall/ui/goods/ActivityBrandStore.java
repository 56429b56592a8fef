/*
 * Lists brand stores twenty per request and opens a store's goods screen on tap. initView sets up
 * the list and wires load-more to initData. initData requests page mPage and adds non-empty
 * results through UnitSociax before advancing mPage. An empty page goes to dealEnd and any failure
 * goes to dealFailure.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterBrandStoreList;
import com.jalrazo.drug.mall.entity.StoreInfo;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class ActivityBrandStore extends BaseActivity {

    /**
     * Bound by ActivityBrandStore_ViewBinding to the layout's recycler_view id.
     */
    RecyclerView rv_brand_store;
    MySwipeRefreshLayout refresh_layout;

    /**
     * Next page to request, starting at 1. It is left unchanged on empty or failed responses, so
     * load-more after a failure asks for the same page again.
     */
    private int mPage = 1;
    private AdapterBrandStoreList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    public void initView() {

        // Refresh is disabled, so the list only grows through load-more.
        refresh_layout.setEnabled(false);
        mAdapter = new AdapterBrandStoreList(this,new ArrayList<>());

        ((SimpleItemAnimator)rv_brand_store.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_brand_store.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_brand_store.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> initData(), rv_brand_store);

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent(context,ActivityStoreGoods.class);
            // Only the store's postId is passed to ActivityStoreGoods, under the "postId" key.
            intent.putExtra("postId",mAdapter.getItem(i).getPostId());
            startActivity(intent);
        });

    }

    private void initData() {

        HashMap<String,String > map = new HashMap<>();
        // For example, the first request sends current=1 and size=20. If twenty stores come back,
        // mPage becomes 2 and the next load-more sends current=2.
        map.put("size","20");
        map.put("current",String.valueOf(mPage));

        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-business/product/postProductList", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                if(JsonUtil.getInstance().isSuccess(response)){
                    // Stores are read from the data array directly, not from a nested records
                    // field.
                    List<StoreInfo> list = JsonUtil.getInstance().getDataArrayByName(response, "data", StoreInfo.class);

                    if(!NullUtil.isListEmpty(list)){
                        UnitSociax.dealAdapter(mAdapter,mPage,list);
                        mPage++;
                    }else{
                        UnitSociax.dealEnd(mAdapter,mPage);
                    }

                }else{
                    UnitSociax.dealFailure(mAdapter,mPage);
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                UnitSociax.dealFailure(mAdapter,mPage);
            }
        });

    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,this,true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "品牌店铺";
    }

}
