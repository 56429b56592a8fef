/*
 * Lists in-stock goods tagged with one fixed brand name, ten per request, in a two-column grid
 * that loads more as the user scrolls. The grid is not the screen's own list: it sits in a header
 * view added to an outer RecyclerView whose adapter holds a single placeholder row. initData
 * requests page mPage and hands the results to UnitSociax. It advances mPage only when a page has
 * goods, and load-more on the inner grid calls initData again.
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
import com.jalrazo.drug.mall.adapter.AdapterLine;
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

public class ActivityBrandGoods extends BaseActivity{
    /**
     * Next page to request, starting at 1. It increases only after a non-empty page is added, so a
     * failed request repeats the same page.
     */
    private int mPage = 1;

    private AdapterGridGoods mAdapter;

    /**
     * Both are used in initView without being assigned in this class, so they must be set before
     * it runs.
     */
    MySwipeRefreshLayout refresh_layout;
    RecyclerView recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
    }

    public void initView() {

        // Pull-to-refresh is off, so paging happens only through load-more.
        refresh_layout.setEnabled(false);
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_brand_goods,null);

        RecyclerView rv_goods = headerView.findViewById(R.id.rv_goods_list);
        ((SimpleItemAnimator)rv_goods.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new AdapterGridGoods(this,new ArrayList<>(),smallDialog,0);

        rv_goods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_goods.addItemDecoration(new StaggeredGridDivider(this, 12));
        rv_goods.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records an analytics click event before opening the detail screen.
                SDKUtil.UMengClickMul(context,"spxq","日常洗护进入商品详情");
                Intent intent = new Intent(context, ActivityGoodsDetail.class);
                intent.putExtra("goods_id",mAdapter.getItem(position).getId());
                intent.putExtra("isRecentExpiration",mAdapter.getItem(position).getIsRecentExpiration());
                startActivity(intent);
            }
        });

        // The listener is tied to the inner grid rather than recycler_view, because the grid is
        // the view this adapter fills.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData();
            }
        },rv_goods);

        ((SimpleItemAnimator)recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // the outer list holds a single placeholder row; the goods grid lives in its header
        List<String> lineList = new ArrayList<>();
        lineList.add("ssss");

        AdapterLine line = new AdapterLine(this,lineList);
        recycler_view.setAdapter(line);
        line.addHeaderView(headerView);

    }

    public void initData(){

        Map<String,String> map = new HashMap<>();

        map.put("current",String.valueOf(mPage));
        // For example, the first call sends current=1 and size=10. If ten goods return, they are
        // passed with page 1 and mPage becomes 2, so the next load-more sends current=2. If that
        // page comes back empty, dealEnd is called with 2 and mPage stays 2.
        map.put("size","10");
        map.put("isHaveStock","1");
        map.put("tagName","汤臣本草");

        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-business/product/page", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if(JsonUtil.getInstance().isSuccess(response)){

                    try {
                        // Goods are read from data.records, unlike the store list, which reads
                        // data directly. If data is not an object, the JSONException is only
                        // printed and the adapter is not updated.
                        List<GoodsBean> goodsList = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", GoodsBean.class);
                        if (!NullUtil.isListEmpty(goodsList)){
                            UnitSociax.dealAdapter(mAdapter,mPage,goodsList);
                            mPage++;
                        }else{
                            UnitSociax.dealEnd(mAdapter,mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else{

                    // A response marked unsuccessful is handled like a network failure for paging.
                    // The server's message is shown, or an empty string if it has none.
                    UnitSociax.dealFailure(mAdapter,mPage);
                    ToastUtil.showToastWithImg(context,JsonUtil.getInstance().getMsgFromResponse(response,""),20);
                }

            }


            @Override
            public void onFailure(int statusCode, String error_msg) {
                UnitSociax.dealFailure(mAdapter,mPage);
                ToastUtil.showToastWithImg(context,error_msg,30);
            }

        });

    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "汤臣本草";
    }

}
