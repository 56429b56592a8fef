/*
 * Builds the new-arrivals screen: a two-column staggered grid of recommended goods under a header.
 * The header holds a banner carousel, a second grid of up to 10 new-arrival goods, and a link to
 * ActivityNewCalendar. onCreate builds every view first, then starts three independent requests:
 * recommended goods, banners and new arrivals. Each callback fills or hides only its own part of
 * the screen. Pull-to-refresh is disabled, mPage changes only in initData, and both grids open
 * ActivityGoodsDetail with the tapped item's getId.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGridGoods;
import com.jalrazo.drug.mall.adapter.AdapterGridNewArrival;
import com.jalrazo.drug.mall.adapter.RollPagerAdapter;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.ModelAds;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.StaggeredGridDivider;
import com.jalrazo.drug.mall.view.rollviewpager.RollPagerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityNewBooking extends BaseActivity {
    private RollPagerView rollPagerView;
    private RollPagerAdapter rollPagerAdapter;
    private List<ModelAds> banners;
    private LinearLayout ll_new_top;
    private CardView cv_banner;
    private RecyclerView rv_header_goods;
    private AdapterGridNewArrival adapterGrid;
    private EmptyLayout empty_layout;
    private String backImage;
    private AdapterGridGoods mAdapter;
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports a click event tagged "newproduct" through SDKUtil when the screen is created.
        SDKUtil.UMengClick(this, "newproduct");

        // initView must come before the requests because their callbacks use empty_layout, both
        // adapters and the header views created there.
        initView();
        initData();
        getHomeBanner();
        getNewArrival();//获取新品上市数据
    }

    public void initView() {
        empty_layout = findViewById(R.id.empty_layout);
        // Starts with error type 2. Only getNewArrival's callbacks change it, to 4, whether that
        // request succeeds or fails.
        empty_layout.setErrorType(2);

        MySwipeRefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView rvGoods = findViewById(R.id.rv_goods);

        // The refresh gesture is turned off, so nothing here resets mPage to 1.
        refreshLayout.setEnabled(false);
        //设置加载时不刷新item
        ((SimpleItemAnimator) rvGoods.getItemAnimator()).setSupportsChangeAnimations(false);

        // Two vertical columns. The StaggeredGridDivider is built with the value 12.
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvGoods.addItemDecoration(new StaggeredGridDivider(this, 12));
        rvGoods.setAdapter(mAdapter = new AdapterGridGoods(this, new ArrayList<GoodsBean>(), smallDialog, 0));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SDKUtil.UMengClickMul(context, "spxq", "新品上市进入商品详情");
                Intent intent = new Intent(context, ActivityGoodsDetail.class);
                // Uses getId as goods_id, as the header grid below does.
                intent.putExtra("goods_id", mAdapter.getItem(position).getId());
                intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
                startActivity(intent);
            }
        });

        //新品上市header
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_new_booking, null);
        ll_new_top = headerView.findViewById(R.id.ll_new_top);
        rv_header_goods = headerView.findViewById(R.id.rv_header_goods);

        TextView tvMore = headerView.findViewById(R.id.tv_more_new);
        cv_banner = headerView.findViewById(R.id.cv_banner);

        //轮播图容器需要修改宽高
        rollPagerView = headerView.findViewById(R.id.home_ads);//首页广告
        int measuredWidth = ToolUtil.getWindowWidth(this);
        // The carousel is 20 dp narrower than the screen, but its height comes from the full width
        // at a 130:351 ratio. At 1080 px and density 3, the width is 1080 − 60 = 1020 and the
        // height is 1080 × 130 / 351 = 400.
        int width = ToolUtil.getWindowWidth(this) - DensityUtil.dip2px(this, 20);
        int height = measuredWidth * 130 / 351;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        rollPagerView.setLayoutParams(lp);
        // Starts with no banners. getHomeBanner later hands the fetched list to setData.
        rollPagerAdapter = new RollPagerAdapter(this, rollPagerView, new ArrayList<ModelAds>(), 1);
        rollPagerView.setAdapter(rollPagerAdapter);

        rv_header_goods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ((SimpleItemAnimator) rv_header_goods.getItemAnimator()).setSupportsChangeAnimations(false);
        // The header grid starts empty, and getNewArrival fills it as page 1.
        rv_header_goods.setAdapter(adapterGrid = new AdapterGridNewArrival(this, new ArrayList<GoodsBean>()));
        //点击进入到商品详情
        adapterGrid.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SDKUtil.UMengClickMul(context, "spxq", "新品上市进入商品详情");
                Intent intent = new Intent(context, ActivityGoodsDetail.class);
                intent.putExtra("goods_id", adapterGrid.getItem(position).getId());
                intent.putExtra("isRecentExpiration", adapterGrid.getItem(position).getIsRecentExpiration());
                startActivity(intent);
            }
        });

        //点击进入新品上市活动页面
        tvMore.setOnClickListener(v -> {
            startActivity(new Intent(context, ActivityNewCalendar.class));
        });

        // Adding the inflated view as a header makes the carousel and the new-arrival grid scroll
        // together with the recommended goods.
        mAdapter.addHeaderView(headerView);
    }

    public void getNewArrival() {
        Map<String, String> map = new HashMap<>();
        // Always asks for page 1 with 10 in-stock items tagged with the new-arrival label. This
        // request never pages.
        map.put("current", "1");
        map.put("size", "10");
        map.put("isHaveStock", "1");
        map.put("tagName", "新品上市");
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-business/product/page", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The empty layout changes as soon as any response arrives, before the body is
                // checked.
                empty_layout.setErrorType(4);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        List<GoodsBean> list = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", GoodsBean.class);
                        // Shows the header's title row and grid only when the list is non-empty.
                        // An empty list or a server failure hides both. A parse error leaves their
                        // visibility as it was.
                        if (!NullUtil.isListEmpty(list)) {
                            ll_new_top.setVisibility(View.VISIBLE);
                            rv_header_goods.setVisibility(View.VISIBLE);
                            UnitSociax.dealAdapter(adapterGrid, 1, list);
                        } else {
                            ll_new_top.setVisibility(View.GONE);
                            rv_header_goods.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ll_new_top.setVisibility(View.GONE);
                    rv_header_goods.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On a network failure the new-arrival section is hidden and no toast is shown.
                empty_layout.setErrorType(4);
                ll_new_top.setVisibility(View.GONE);
                rv_header_goods.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        // Title shown in the header built by LeftAndRightTitle.
        return "新品上市";
    }

    @Override
    public int getLayoutId() {
        // Uses the shared fragment_grid_list layout, which must contain empty_layout,
        // refresh_layout and rv_goods for initView's lookups.
        return R.layout.fragment_grid_list;
    }

    //轮播图
    private void getHomeBanner() {
        Map<String, String> map = new HashMap<>();
        //首页轮播图
        map.put("channel", "1");
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-content/content/front/getHomeBanners", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        // A missing or null newBanners field returns early. cv_banner then keeps
                        // whatever visibility the layout gave it.
                        if (!jsonObject.has("newBanners") || jsonObject.isNull("newBanners")) {
                            return;
                        }
                        // Kept in the banners field. The carousel gets the list only when it is
                        // non-empty; otherwise the banner card is hidden.
                        banners = JsonUtil.getInstance().getDataArrayByName(jsonObject, "newBanners", ModelAds.class);
                        if (!NullUtil.isListEmpty(banners)) {
                            cv_banner.setVisibility(View.VISIBLE);
                            rollPagerAdapter.setData(banners);
                        } else {
                            cv_banner.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Banner failures are only logged, so the screen still shows the goods.
                LogUtil.print("首页轮播接口错误：" + statusCode + "：" + error_msg);
            }
        });
    }

    /**
     * 请求网络数据方法并解析
     */
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // Asks for recommended products with isRecentExpiration set to 0. mPage is not part of the
        // query and is only passed to the UnitSociax helpers.
        map.put("isRecentExpiration", "0");
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-content/content/front/getRecommendedProduct", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    //获取数据成功会调用这里
                    List<GoodsBean> list = JsonUtil.getInstance().getDataArrayByName(response, "data", GoodsBean.class);
                    if (!NullUtil.isListEmpty(list)) {
                        UnitSociax.dealAdapter(mAdapter, mPage, list);
                        // Advances only after a non-empty result, so an empty result hands the
                        // same page number to dealEnd.
                        mPage++;
                    } else {
                        UnitSociax.dealEnd(mAdapter, mPage);
                    }
                } else {
                    UnitSociax.dealFailure(mAdapter, mPage);
                    // A server-reported failure goes to dealFailure and shows a toast with the
                    // message from the response, using an empty default.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A network failure is handled the same way, except that the toast shows the error
                // message passed to the callback.
                UnitSociax.dealFailure(mAdapter, mPage);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }
}
