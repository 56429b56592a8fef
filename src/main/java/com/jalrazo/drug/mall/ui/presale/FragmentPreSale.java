/*
 * Shows one pre-sale category's goods as a pull-to-refresh list. newInstance stores the category
 * id in the fragment arguments, initIntentData copies it into categoryId, and initData sends it as
 * the "categoryId" query parameter, so categoryId is null until initIntentData has run. Tapping a
 * list item opens ActivityPreGoodsDetail for that item's promotion, and pulling down repeats the
 * same request.
 */
package com.jalrazo.drug.mall.ui.presale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterPreSaleGoodsList;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.fragment.FragmentSociax;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class FragmentPreSale extends FragmentSociax {

    RecyclerView rv_goods_list;

  MySwipeRefreshLayout refresh_layout;

  RelativeLayout rl_root;

  private AdapterPreSaleGoodsList mAdapter;

    private String categoryId;

    /**
     * ActivityPreSaleHome passes "" for its first page and a category's id for each later page.
     */
    public static FragmentPreSale newInstance(String categoryId) {
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        FragmentPreSale fragmentDDShop = new FragmentPreSale();
        fragmentDDShop.setArguments(args);
        return fragmentDDShop;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {

      // A transparent root lets the hosting activity's background show through behind the list.
      rl_root.setBackgroundColor(getResources().getColor(R.color.transparent));

        rv_goods_list.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        mAdapter = new AdapterPreSaleGoodsList(mActivity, new ArrayList<>());
        rv_goods_list.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsBean goodBean = mAdapter.getItem(position);
            Intent intent = new Intent(context, ActivityPreGoodsDetail.class);
            // Only the item's promotion id is passed to the detail screen, under the extra key
            // "promotion_id".
            intent.putExtra("promotion_id", goodBean.getPromotionId());
            startActivity(intent);
        });

        refresh_layout.setHeaderView(UnitSociax.createHeadView(mActivity));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the same request with the same categoryId.
                initData();
            }

            @Override
            public void onPullDistance(int i) {

            }

            @Override
            public void onPullEnable(boolean b) {

            }
        });
    }

    @Override
    public void initIntentData() {
      Bundle mBundle = getArguments();
      // Reads back the id that newInstance stored under the same key.
      categoryId = mBundle.getString("categoryId");
    }

    @Override
    public void initData() {
        Map<String, String> reqParamsMap = new HashMap<>();
        reqParamsMap.put("categoryId", categoryId);
        String url = "https://api.mall.example/blade-promotion/presellpromotion/selectPromotionProductPage";
        OKhttpUtils.getInstance().doGet(mActivity, url, reqParamsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject responseObj) {
                // The refresh indicator stops on every success callback, whatever the response
                // contains.
                refresh_layout.setRefreshing(false);
                // An unsuccessful response and an empty list both go to dealEnd; only the
                // onFailure path uses dealFailure.
                if (JsonUtil.getInstance().isSuccess(responseObj)) {
                    List<GoodsBean> goodList = JsonUtil.getInstance().getDataArrayByName(responseObj, "data", GoodsBean.class);
                    if (!NullUtil.isListEmpty(goodList)) {
                        UnitSociax.dealAdapter(mAdapter, 1, goodList);
                    } else {
                        UnitSociax.dealEnd(mAdapter, 1);
                    }
                } else {
                    UnitSociax.dealEnd(mAdapter, 1);
                }
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                UnitSociax.dealFailure(mAdapter, 1);
            }
        });
    }

}
