/*
 * Builds the shopping home screen and keeps it filled from server data. The screen holds the
 * header, the banner carousel, the category grid, the article ticker, the activity sections, the
 * tabbed goods lists, the store qualification notice and the prize entry. initView finds the
 * views, sets empty adapters and wires the clicks. initData then sends separate GET requests, and
 * each JsonResponseHandler callback fills or hides only its own section. Pull-to-refresh and the
 * RefreshApprove event set isRefresh and isRefreshBanner before running initData again; these
 * flags hold back the one-time dialogs and are cleared by the handlers. A camera scan returns
 * through onActivityResult into a barcode lookup, and the EventBus registration made in onCreate
 * is removed in onDestroy.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterBrandStore;
import com.jalrazo.drug.mall.adapter.AdapterHomeCategory;
import com.jalrazo.drug.mall.adapter.AdapterHomeFlashSale;
import com.jalrazo.drug.mall.adapter.AdapterHomeImg;
import com.jalrazo.drug.mall.adapter.AdapterHomeTag;
import com.jalrazo.drug.mall.adapter.AdapterHomeWebActivity;
import com.jalrazo.drug.mall.adapter.AdapterOtherActivity;
import com.jalrazo.drug.mall.adapter.AdapterTabsPage;
import com.jalrazo.drug.mall.adapter.RollPagerAdapter;
import com.jalrazo.drug.mall.adapter.VerticalAdsAdapter;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.AdsDialog;
import com.jalrazo.drug.mall.dialog.ApproveOverdueDialog;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.entity.ActivityBean;
import com.jalrazo.drug.mall.entity.CertificationBean;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.HomePage;
import com.jalrazo.drug.mall.entity.JinGangBean;
import com.jalrazo.drug.mall.entity.ModelAds;
import com.jalrazo.drug.mall.entity.Msg;
import com.jalrazo.drug.mall.entity.RefreshApprove;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.entity.StoreInfo;
import com.jalrazo.drug.mall.entity.WebActivity;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.ab.ActivityABHome;
import com.jalrazo.drug.mall.ui.approve.ActivityMyApprove;
import com.jalrazo.drug.mall.ui.approve.ActivityStoreInput;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.ui.flashsale.ActivityFlashSaleHome;
import com.jalrazo.drug.mall.ui.freeshipping.ActivitySmallFreeShipping;
import com.jalrazo.drug.mall.ui.games.ActivityGames;
import com.jalrazo.drug.mall.ui.goods.ActivityBarCodeGoodsResult;
import com.jalrazo.drug.mall.ui.goods.ActivityBrandStore;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.goods.ActivitySearch;
import com.jalrazo.drug.mall.ui.goods.ActivityStoreGoods;
import com.jalrazo.drug.mall.ui.goods.FragmentGoodsListNew;
import com.jalrazo.drug.mall.ui.group.ActivityGroupHome;
import com.jalrazo.drug.mall.ui.message.ActivityMessage;
import com.jalrazo.drug.mall.ui.my.ActivityAllCoupon;
import com.jalrazo.drug.mall.ui.my.ActivityInformation;
import com.jalrazo.drug.mall.ui.newgroup.ActivityNewGroup;
import com.jalrazo.drug.mall.ui.pack.ActivityPackHome;
import com.jalrazo.drug.mall.ui.presale.ActivityPreSaleHome;
import com.jalrazo.drug.mall.ui.qrcode.CaptureActivity;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.HeaderScrollHelper;
import com.jalrazo.drug.mall.view.HeaderViewPager;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.jalrazo.drug.mall.view.rollviewpager.RollPagerView;
import com.jalrazo.drug.mall.view.verticalbannerview.VerticalBannerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;
import me.nereo.multi_image_selector.view.TopDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Most fields are views looked up once in initView. The request callbacks below then show, hide or
 * refill them, so those callbacks expect initView to have run first.
 */
public class HomeFragment extends FragmentSociax {

    private HeaderViewPager mHeaderViewPager;
    private RecyclerView rv_tags;
    private ViewPager vp_home_goods;

    private View v_status_height;
    private MySwipeRefreshLayout refreshLayout;
    private RollPagerView rollPagerView;
    private RollPagerAdapter rollPagerAdapter;
    /**
     * True during a reload started by the user or by an event: pull-to-refresh and
     * commitApproveSuccess set it. getHomeIndex clears it only after it has walked the whole data
     * object. While it is set, initData also reloads the open goods tab, the version dialog is
     * skipped and the expired branch of bottomApproveUI skips its alert builder.
     */
    private boolean isRefresh;
    /**
     * Set together with isRefresh so that a reload does not raise the popUps ad dialog again. Only
     * a successful parse in getHomeBanner clears it.
     */
    private boolean isRefreshBanner;
    private AdapterTabsPage tabsAdapter;
    private AdapterHomeTag tagAdapter;
    private CardView cv_banner;
    private GridView iv_ads_image;
    private GridView gv_home_category;
    private TextView tv_banner_more;
    private ImageView iv_message, iv_scan;
    /**
     * Last banner list parsed by getHomeBanner; the same list is handed to rollPagerAdapter.
     */
    private List<ModelAds> banners;
    /**
     * Article list filled by getHomeIndex. It is passed as a Serializable extra when
     * tv_banner_more is tapped, and that tap does nothing while the list is null or empty.
     */
    private List<ModelAds> articles;
    private SimpleDraweeView iv_top_bg;
    private RelativeLayout rl_flash_sale, rl_group;
    private RecyclerView rv_flash_sale_list, rv_group_list;
    private AdapterHomeFlashSale fsAdapter, groupAdapter;
    private TextView tv_to_flash_sale, tv_to_group;
    private RecyclerView rv_other_activity;
    private TextView tv_approve_tip, tv_approve_btn, tv_search_goods;
    private RelativeLayout rl_bottom_approve, rl_bottom_ads, rl_brand_store;
    private ImageView close_bottom_ads, iv_aaaa;
    private GifImageView iv_bottom_ads;
    private TextView tv_unread_msg_num, tv_current_store, tv_more_brand_store;
    private AdapterHomeCategory adapterJinGang;
    private GridView gv_brand_store;
    private VerticalBannerView banner_vertical;
    private LinearLayout ll_web_activity;
    private RelativeLayout rl_vertical_banner;
    private GridView gv_web_activity;
    /**
     * One-based index of the last tapped tag, used only to build the event key "tjfl" + index. It
     * starts at 1 to match the "tjfl1" key sent when the tabs are first built.
     */
    private int curTagIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so both @Subscribe handlers get events for
        // the whole fragment lifetime, even while the fragment is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);
        iv_top_bg = (SimpleDraweeView) findViewById(R.id.iv_top_bg);
        int windowWidth = ToolUtil.getWindowWidth(mActivity);
        // The top background keeps a 3:4 width-to-height box; on a 1080 px wide window it is 1080
        // × 1440 px.
        int topBGHeight = windowWidth * 4 / 3;
        RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(windowWidth, topBGHeight);
        iv_top_bg.setLayoutParams(topLayoutParams);
        tv_approve_tip = (TextView) findViewById(R.id.tv_approve_tip);
        tv_approve_btn = (TextView) findViewById(R.id.tv_approve_btn);
        rl_bottom_approve = (RelativeLayout) findViewById(R.id.rl_bottom_approve);
        tv_search_goods = (TextView) findViewById(R.id.tv_search_goods);

        rl_bottom_ads = (RelativeLayout) findViewById(R.id.rl_bottom_ads);
        close_bottom_ads = (ImageView) findViewById(R.id.close_bottom_ads);
        iv_bottom_ads = (GifImageView) findViewById(R.id.iv_bottom_ads);
        iv_scan = (ImageView) findViewById(R.id.iv_scan);
        tv_unread_msg_num = (TextView) findViewById(R.id.tv_unread_msg_num);
        tv_current_store = (TextView) findViewById(R.id.tv_current_store);
        tv_more_brand_store = (TextView) findViewById(R.id.tv_more_brand_store);
        gv_brand_store = (GridView) findViewById(R.id.gv_brand_store);

        iv_aaaa = (ImageView) findViewById(R.id.iv_aaaa);
        iv_message = (ImageView) findViewById(R.id.iv_message);
        iv_message.setOnClickListener(v -> {
            SDKUtil.UMengClick(context, "MB_News_click");
            startActivity(new Intent(context, ActivityMessage.class));
        });

        tv_more_brand_store.setOnClickListener(v -> startActivity(new Intent(context, ActivityBrandStore.class)));

        iv_scan.setOnClickListener(v -> {
            // The explanation dialog goes up before the system permission request. The subscriber
            // dismisses it whatever the answer, so it closes as soon as the user decides.
            TopDialog dialog = new TopDialog(mActivity, getResources().getString(R.string.app_name) + "申请获取相机权限", "允许后你可以拍摄照片或视频上传资质及扫码等功能。还可使用摄像头尽快找到你想要的商品。");
            ToolUtil.showDialog(dialog);
            new RxPermissions(mActivity).request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        dialog.dismiss();
                        // Only a granted permission opens the scanner, and its result comes back
                        // through onActivityResult under REQUEST_CODE_ERWEIMA. A denial just
                        // closes the dialog.
                        if (granted)
                            startActivityForResult(new Intent(mActivity, CaptureActivity.class), AppConstant.REQUEST_CODE_ERWEIMA);
                    });
        });

        v_status_height = findViewById(R.id.v_status_height);
        // A spacer as tall as the status bar pushes the header content below it.
        v_status_height.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToolUtil.getStatusBarHeight(mActivity)));
        refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refreshLayout.setTargetScrollWithLayout(true);

        cv_banner = (CardView) findViewById(R.id.cv_banner);
        //首页轮播图
        rollPagerView = (RollPagerView) findViewById(R.id.home_ads);
        int bannerWidth = ToolUtil.getWindowWidth(mActivity) - DensityUtil.dip2px(mActivity, 20);
        // The banner is the window width minus 20 dp of margin, but its height is 130/351 of the
        // full window width. On a 1080 px window the height is 1080 * 130 / 351 = 400 px.
        int bannerHeight = windowWidth * 130 / 351;
        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
        rollPagerView.setLayoutParams(bannerLayoutParams);
        //设置轮播Adapter
        rollPagerAdapter = new RollPagerAdapter(mActivity, rollPagerView, new ArrayList<>(), 1);
        rollPagerView.setAdapter(rollPagerAdapter);

        iv_ads_image = (GridView) findViewById(R.id.iv_ads_image);

        gv_home_category = (GridView) findViewById(R.id.gv_home_category);
        // Starts empty; getCateList clears and refills it on every load.
        adapterJinGang = new AdapterHomeCategory(mActivity, new ArrayList<>());
        gv_home_category.setAdapter(adapterJinGang);

        ll_web_activity = (LinearLayout) findViewById(R.id.ll_web_activity);
        gv_web_activity = (GridView) findViewById(R.id.gv_web_activity);

        rl_vertical_banner = (RelativeLayout) findViewById(R.id.rl_vertical_banner);
        banner_vertical = (VerticalBannerView) findViewById(R.id.banner_vertical);
        tv_banner_more = (TextView) findViewById(R.id.tv_banner_more);

        rl_flash_sale = (RelativeLayout) findViewById(R.id.rl_flash_sale);
        tv_to_flash_sale = (TextView) findViewById(R.id.tv_to_flash_sale);
        rv_flash_sale_list = (RecyclerView) findViewById(R.id.rv_flash_sale_list);
        WrapContentLinearLayoutManager fsLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        fsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_flash_sale_list.setLayoutManager(fsLayoutManager);
        fsAdapter = new AdapterHomeFlashSale(mActivity, new ArrayList<>(), 1);
        // Any item in the flash sale strip opens the flash sale home, not that item's own goods
        // page; the tapped position is ignored.
        fsAdapter.setOnItemClickListener((adapter, view, position) -> {
            SDKUtil.UMengClick(context, "MB_XSQG_click");
            startActivity(new Intent(context, ActivityFlashSaleHome.class));
        });
        rv_flash_sale_list.setAdapter(fsAdapter);

        rl_group = (RelativeLayout) findViewById(R.id.rl_group);
        tv_to_group = (TextView) findViewById(R.id.tv_to_group);
        rv_group_list = (RecyclerView) findViewById(R.id.rv_group_list);
        WrapContentLinearLayoutManager groupLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        groupLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_group_list.setLayoutManager(groupLayoutManager);
        groupAdapter = new AdapterHomeFlashSale(mActivity, new ArrayList<>(), 2);
        // Same pattern as the flash sale strip for the second adapter, built with 2: every item
        // opens ActivityNewGroup.
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            SDKUtil.UMengClick(context, "MB_XSPT_click");
            startActivity(new Intent(context, ActivityNewGroup.class));
        });
        rv_group_list.setAdapter(groupAdapter);

        rv_other_activity = (RecyclerView) findViewById(R.id.rv_other_activity);
        rv_other_activity.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        rv_other_activity.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(mActivity, 12), getResources().getColor(R.color.bg_f5)));
        adapterOtherActivity = new AdapterOtherActivity(mActivity, new ArrayList<>());
        rv_other_activity.setAdapter(adapterOtherActivity);

        rl_brand_store = (RelativeLayout) findViewById(R.id.rl_brand_store);
        rv_tags = (RecyclerView) findViewById(R.id.rv_tags);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // rv_tags gets no adapter here; getPageList sets one once the tag list arrives.
        rv_tags.setLayoutManager(layoutManager);

        vp_home_goods = (ViewPager) findViewById(R.id.vp_home_goods);
        mHeaderViewPager = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        // Runs on every header scroll. Pull-to-refresh is enabled only while the header sits at
        // the top (currentY <= 0), so a downward drag further down the page scrolls instead of
        // refreshing. It also scrolls the visible goods tab back to its first item. The null check
        // covers scrolls before getPageList has built the tabs, and the cast relies on every tab
        // page being the FragmentGoodsListNew that getPageList creates.
        mHeaderViewPager.setOnScrollListener((currentY, maxY) -> {
            LogUtil.print("currentY=" + currentY);
            refreshLayout.setEnabled(currentY <= 0);
            if (tabsAdapter != null) {
                ((FragmentGoodsListNew) tabsAdapter.getFragmentAtPosition(vp_home_goods.getCurrentItem())).getScrollableView().scrollToPosition(0);
            }
        });

        tv_banner_more.setOnClickListener(v -> {
            if (!NullUtil.isListEmpty(articles)) {
                Intent intent = new Intent(mActivity, ActivityInformation.class);
                intent.putExtra("articles", (Serializable) articles);
                startActivity(intent);
            }
        });

        refreshLayout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Both flags are set before reloading so the reload skips the one-time dialogs and
                // also refreshes the open goods tab (see initData).
                isRefresh = true;
                isRefreshBanner = true;
                initData();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        tv_search_goods.setOnClickListener(v -> {
            SDKUtil.UMengClick(context, "MB_Search_click");
            startActivity(new Intent(mActivity, ActivitySearch.class));
        });
        tv_to_flash_sale.setOnClickListener(v -> {
            SDKUtil.UMengClick(context, "MB_XSQG_click");
            startActivity(new Intent(mActivity, ActivityFlashSaleHome.class));
        });
        tv_to_group.setOnClickListener(v -> {
            SDKUtil.UMengClick(context, "MB_XSPT_click");
            startActivity(new Intent(mActivity, ActivityNewGroup.class));
        });
        // Closing hides the entry only until checkLotteryShow next receives a non-empty list, for
        // example when the fragment is shown again.
        close_bottom_ads.setOnClickListener(v -> rl_bottom_ads.setVisibility(View.GONE));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when a host toggles this fragment with hide/show; each time it becomes visible,
        // the prize entry is checked again.
        if (!hidden) {
            checkLotteryShow();
        }
    }

    @Override
    public void initData() {
        // Each call below sends its own request and updates only its own section from its
        // callbacks, so one failing section leaves the others as they were.
        getStoreInfo();
        getHomeIndex();
        getHomeBanner();
        getPageList();
        getHomeActivity();
        getCateList();
        getUnreadMsgCount();
        checkLotteryShow();
        // The open goods tab is reloaded only during a user or event refresh, and only once
        // getPageList has built tabsAdapter.
        if (isRefresh && vp_home_goods != null && tabsAdapter != null) {
            ((FragmentGoodsListNew) tabsAdapter.getFragmentAtPosition(vp_home_goods.getCurrentItem())).refreshData();
        }
    }

    @Override
    public void initIntentData() {

    }

    private void getCateList(){
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-business/homepage/homelist", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<JinGangBean> dataArrayByName = JsonUtil.getInstance().getDataArrayByName(response, "data", JinGangBean.class);
                    // Clearing before adding means each load replaces the category grid instead of
                    // appending to it.
                    adapterJinGang.clear();
                    adapterJinGang.addData(dataArrayByName);
                } else {
                    LogUtil.print("金刚区接口报错：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("金刚区接口报错：" + error_msg);
            }
        });
    }

    private void getPageList() {
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-business/productNewTag/all", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<HomePage> homePages = JsonUtil.getInstance().getDataArrayByName(response, "data", HomePage.class);
                    // An empty tag list leaves any existing tabs and tag row in place. A non-empty
                    // one rebuilds the tag adapter and the whole tab pager.
                    if (homePages.size() > 0) {
                        tagAdapter = new AdapterHomeTag(mActivity, homePages);
                        rv_tags.setAdapter(tagAdapter);

                        SDKUtil.UMengClick(context, "tjfl1");
                        // One FragmentGoodsListNew per tag, keyed by the tag id. The tab title is
                        // left empty and rv_tags shows the tags instead.
                        tabsAdapter = new AdapterTabsPage(getChildFragmentManager());
                        for (int i = 0; i < homePages.size(); i++) {
                            tabsAdapter.addTab("", FragmentGoodsListNew.newInstance(homePages.get(i).getId()));
                        }
                        // A one-element array lets the anonymous listener keep and update the
                        // previous page index, which a captured local variable could not be
                        // reassigned for.
                        int[] lastPosition = new int[1];
                        // Keeps every tab page alive off screen (for example, 6 tags keep all 6
                        // fragments), so switching tabs does not tear down their lists.
                        vp_home_goods.setOffscreenPageLimit(homePages.size());
                        vp_home_goods.setAdapter(tabsAdapter);
                        vp_home_goods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // The header pager has to scroll the list of the page now on
                                // screen, so the selected fragment becomes the scrollable
                                // container. This cast needs each tab fragment to implement
                                // ScrollableContainer.
                                mHeaderViewPager.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) tabsAdapter.getFragmentAtPosition(position));

                                tagAdapter.setSelectIndex(position);
                                // For any page after the first, the tag row is moved one item past
                                // the selected tag in the swipe direction so the neighbouring tag
                                // stays visible. Moving from page 2 to 3 scrolls to tag 4, moving
                                // back from 3 to 2 scrolls to tag 1, and page 0 causes no scroll.
                                if (position >= 1 && position <= tagAdapter.getItemCount() - 1) {
                                    if (lastPosition[0] < position) {
                                        rv_tags.smoothScrollToPosition(position + 1);
                                    } else {
                                        rv_tags.smoothScrollToPosition(position - 1);
                                    }
                                }
                                // Recorded after the comparison so the next selection can tell
                                // which way it moved.
                                lastPosition[0] = position;
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // The page listener was added after setAdapter, so page 0's fragment has
                        // to be set as the scroll container by hand.
                        FragmentGoodsListNew fragment = (FragmentGoodsListNew) tabsAdapter.getItem(0);
                        mHeaderViewPager.setCurrentScrollableContainer(fragment);

                        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
                            // Tapping a tag switches the pager, which also fires onPageSelected.
                            // The event index is one-based, so tag 0 sends "tjfl1".
                            curTagIndex = position + 1;
                            vp_home_goods.setCurrentItem(position);
                            SDKUtil.UMengClick(context, "tjfl" + curTagIndex);
                            tagAdapter.setSelectIndex(position);
                        });
                    }

                } else {
                    LogUtil.print("金刚区接口报错：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("金刚区接口报错：" + error_msg);
            }
        });
    }

    private void getHomeIndex() {
        Map<String, String> params = new HashMap<>();
        params.put("channel", "1");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-content/content/front/index", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtil.print("首页数据=" + response.toString());
                // The refresh spinner stops as soon as the index request answers, whatever its
                // content; the failure callback below does the same.
                refreshLayout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject json = response.getJSONObject("data");
                            if (json == null) {
                                return;
                            }
                            // An empty data object hides the article ticker, the tag row and the
                            // web-activity grid, then returns early, which leaves isRefresh set.
                            if (json.toString().equals("{}")) {
                                rl_vertical_banner.setVisibility(View.GONE);
                                rv_tags.setVisibility(View.GONE);
                                ll_web_activity.setVisibility(View.GONE);
                                return;
                            }
                            // The version dialog appears only on a load that is not a refresh. The
                            // cast requires this fragment to be hosted by MainActivity.
                            if (!isRefresh)
                                ((MainActivity) mActivity).showVersionDialog();
                            // A non-empty homeLink turns the header into an image header with
                            // white icons and white store text. An empty one makes it transparent
                            // with gray icons and dark text. A missing or null homeLink keeps the
                            // current look.
                            if (json.has("homeLink") && !json.isNull("homeLink")) {
                                String homeLinkUrl = json.getString("homeLink");

                                if (!NullUtil.isStringEmpty(homeLinkUrl)) {
                                    FrescoUtils.getInstance().setImageUri(iv_top_bg, homeLinkUrl, R.drawable.transparent);
                                    iv_message.setImageResource(R.drawable.icon_message);
                                    Drawable leftDrawable = getResources().getDrawable(R.drawable.icon_location_white);
                                    // setCompoundDrawables draws with the drawable's existing
                                    // bounds, so the bounds are set to its minimum size first;
                                    // without them the icon would not show at the intended size.
                                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                                    tv_current_store.setCompoundDrawables(leftDrawable, null, null, null);
                                    tv_current_store.setTextColor(getResources().getColor(R.color.white));
                                    iv_aaaa.setImageResource(R.drawable.bg_aaaa);
                                } else {
                                    iv_top_bg.setImageResource(R.drawable.transparent);
                                    iv_message.setImageResource(R.drawable.icon_message_gray);
                                    Drawable leftDrawable = getResources().getDrawable(R.drawable.icon_location_gray);
                                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                                    tv_current_store.setCompoundDrawables(leftDrawable, null, null, null);
                                    tv_current_store.setTextColor(getResources().getColor(R.color.text_333));
                                    iv_aaaa.setImageResource(R.drawable.bg_bbbb);
                                }
                            }

                            if (json.has("homeLinkSmall") && !json.isNull("homeLinkSmall")) {
                                String jinGangAreaBgBg = json.getString("homeLinkSmall");
                                if (!NullUtil.isStringEmpty(jinGangAreaBgBg)) {
                                    // The category background is fetched with Glide, given 20 px
                                    // rounded corners and set on the grid from a SimpleTarget,
                                    // because a GridView background is not an image view target.
                                    RequestOptions options = new RequestOptions().transform(new RoundedCorners(20));
                                    Glide.with(context).asDrawable().load(jinGangAreaBgBg)
                                            .apply(options).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            gv_home_category.setBackground(resource);
                                        }
                                    });
                                } else {
                                    // An empty value clears a background from an earlier load,
                                    // while a missing key keeps it.
                                    gv_home_category.setBackgroundResource(R.drawable.transparent);
                                }
                            }

                            // Today's news: the vertical banner, and the list "更多" opens.
                            if (json.has("articles") && !json.isNull("articles")) {
                                articles = JsonUtil.getInstance().getDataArrayByName(json, "articles", ModelAds.class);
                                // An empty list hides the row, but the adapter is still replaced
                                // and the ticker restarted.
                                rl_vertical_banner.setVisibility(NullUtil.isListEmpty(articles) ? View.GONE : View.VISIBLE);
                                banner_vertical.setAdapter(new VerticalAdsAdapter<>(mActivity, articles, 1));
                                banner_vertical.start();
                            }

                            // The web-activity grid is shown only when there is at least one
                            // entry. Each tap opens that entry's url in WebViewActivity, found by
                            // the item id cast to an index.
                            if (json.has("activityDeatil") && !json.isNull("activityDeatil")) {
                                List<WebActivity> dataArrayByName = JsonUtil.getInstance().getDataArrayByName(json, "activityDeatil", WebActivity.class);
                                if (!NullUtil.isListEmpty(dataArrayByName)) {
                                    ll_web_activity.setVisibility(View.VISIBLE);
                                    AdapterHomeWebActivity adapter = new AdapterHomeWebActivity(mActivity, dataArrayByName);
                                    gv_web_activity.setAdapter(adapter);
                                    gv_web_activity.setOnItemClickListener((parent, view, position, id) -> {
                                        SDKUtil.UMengClick(context, "MB_Activity_click");
                                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                                        intent.putExtra("url", dataArrayByName.get((int) id).getUrl());
                                        startActivity(intent);
                                    });
                                } else {
                                    ll_web_activity.setVisibility(View.GONE);
                                }
                            }

                            // Reached only when the whole data object was handled without a
                            // JSONException, so an exception or an early return leaves isRefresh
                            // set.
                            isRefresh = false;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    LogUtil.print("首页错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                refreshLayout.setRefreshing(false);
                LogUtil.print("首页接口错误：" + statusCode + "：" + error_msg);
            }
        });
    }

    private void getHomeBanner() {
        Map<String, String> params = new HashMap<>();
        params.put("channel", "1");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-content/content/front/getHomeBanners", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // getJSONObject throws when data is missing or is not an object. That
                        // skips everything below, including the isRefreshBanner reset.
                        JSONObject data = response.getJSONObject("data");
                        if (data.has("banners") && !data.isNull("banners")) {
                            // A banner list that is present but empty hides the card, while a
                            // missing key leaves the card and its old banners as they were.
                            banners = JsonUtil.getInstance().getDataArrayByName(data, "banners", ModelAds.class);
                            if (!NullUtil.isListEmpty(banners)) {
                                cv_banner.setVisibility(View.VISIBLE);
                                rollPagerAdapter.setData(banners);
                            } else {
                                cv_banner.setVisibility(View.GONE);
                            }
                        }
                        if (!isRefreshBanner && data.has("popUps") && !data.isNull("popUps")) {
                            //聚合弹窗
                            ModelAds ads = new Gson().fromJson(data.getString("popUps"), ModelAds.class);
                            // The pop-up appears only on a load that is not a refresh, and only
                            // when it has something to show. For advTarget "4" it needs a
                            // non-empty coupon list, and for any other target a non-empty image.
                            // For example, advTarget "4" with an image but no coupons shows
                            // nothing.
                            if ((!"4".equals(ads.getAdvTarget()) && !NullUtil.isStringEmpty(ads.getImg())) ||
                                    ("4".equals(ads.getAdvTarget()) && !NullUtil.isListEmpty(ads.getMemberStoreReceiveCouponVO()))) {
                                ToolUtil.showDialog(new AdsDialog(mActivity, ads));
                            }
                        }
                        // Cleared after each successful parse, so only a flag set again by a later
                        // refresh holds back the next pop-up.
                        isRefreshBanner = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.print("首页轮播错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("首页轮播接口错误：" + statusCode + "：" + error_msg);
            }
        });
    }

    /**
     * Created in initView and refilled by getHomeActivity with the other activities plus the built
     * new-products entry.
     */
    private AdapterOtherActivity adapterOtherActivity;

    private void getHomeActivity() {
        Map<String, String> params = new HashMap<>();
        params.put("channel", "1");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-content/content/front/getActivityOperation", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject json = response.getJSONObject("data");
                            if (json == null) return;
                            // newProductsBackGround stays an empty string and newProducts stays
                            // null unless the response has a non-null newProducts key.
                            String newProductsBackGround = "";
                            List<GoodsBean> newProducts = null;
                            if (json.has("newProducts") && !json.isNull("newProducts")) {
                                newProducts = JsonUtil.getInstance().getDataArrayByName(json, "newProducts", GoodsBean.class);
                                // getString throws when newProductsBackGround is absent, which
                                // jumps to the catch and skips the whole activity update.
                                newProductsBackGround = json.getString("newProductsBackGround");
                            }
                            // Without activityOperationVOS nothing below runs, so the new products
                            // read above are not shown either.
                            if (json.has("activityOperationVOS") && !json.isNull("activityOperationVOS")) {
                                List<ActivityBean> dataArrayByName = JsonUtil.getInstance().getDataArrayByName(json, "activityOperationVOS", ActivityBean.class);
                                List<ActivityBean> others = new ArrayList<>();
                                List<ActivityBean> ads = new ArrayList<>();
                                // Beans are sorted in this order. Type 0 goes to the image ads
                                // whatever its activityType. Otherwise activityType 4 fills the
                                // flash sale strip, 7 fills the group strip, and any other
                                // activityType joins others. Several beans with activityType 4
                                // each pass their goods to the same adapter in turn.
                                boolean hasFlashSale = false, hasGroup = false, hasOther = false, hasAds = false;
                                for (ActivityBean bean : dataArrayByName) {
                                    if (bean.getType() == 0) {
                                        hasAds = true;
                                        ads.add(bean);
                                    } else if (bean.getActivityType() == 4) {
                                        hasFlashSale = true;
                                        UnitSociax.dealAdapter(fsAdapter, 1, bean.getProductVOS());
                                    } else if (bean.getActivityType() == 7) {
                                        hasGroup = true;
                                        UnitSociax.dealAdapter(groupAdapter, 1, bean.getProductVOS());
                                    } else if (bean.getActivityType() != 4 && bean.getActivityType() != 7) {
                                        hasOther = true;
                                        others.add(bean);
                                    }
                                }

                                // Each section is hidden when the response had no bean for it; for
                                // example, no activityType 7 bean hides the group strip even if it
                                // showed goods before.
                                rl_flash_sale.setVisibility(hasFlashSale ? View.VISIBLE : View.GONE);
                                rl_group.setVisibility(hasGroup ? View.VISIBLE : View.GONE);
                                // This first setting for the other-activity list is overwritten
                                // below once the new products are counted.
                                rv_other_activity.setVisibility(hasOther ? View.VISIBLE : View.GONE);

                                if (hasAds) {
                                    iv_ads_image.setVisibility(View.VISIBLE);
                                    AdapterHomeImg adapterHomeImg = new AdapterHomeImg(mActivity, ads);
                                    iv_ads_image.setAdapter(adapterHomeImg);
                                    // Tapping an ad routes by target: "1" opens an in-app screen
                                    // chosen by activityType, "0" opens the bean's url in
                                    // WebViewActivity when that url is not empty, and any other
                                    // target does nothing.
                                    iv_ads_image.setOnItemClickListener((parent, view, position, id) -> {
                                        ActivityBean bean = ads.get(position);
                                        if ("1".equals(bean.getTarget())) {
                                            // Types 0 to 7 and 9 each open their own screen, and 6
                                            // opens a fixed web page with a fixed title. Type 8
                                            // and any unlisted value do nothing.
                                            if (bean.getActivityType() == 0)
                                                startActivity(new Intent(context, ActivityABHome.class));
                                            else if (bean.getActivityType() == 1)
                                                startActivity(new Intent(context, ActivityPackHome.class));
                                            else if (bean.getActivityType() == 2) {//预售
                                                SDKUtil.UMengClick(context, "MB_Yushou_click");
                                                startActivity(new Intent(context, ActivityPreSaleHome.class));
                                            } else if (bean.getActivityType() == 3)
                                                startActivity(new Intent(context, ActivityGroupHome.class));
                                            else if (bean.getActivityType() == 4) {
                                                SDKUtil.UMengClick(context, "MB_XSQG_click");
                                                startActivity(new Intent(context, ActivityFlashSaleHome.class));
                                            } else if (bean.getActivityType() == 5)
                                                startActivity(new Intent(context, ActivitySmallFreeShipping.class));
                                            else if (bean.getActivityType() == 6) {
                                                Intent intent = new Intent(context, WebViewActivity.class);
                                                intent.putExtra("url", "https://h5.shop.example/#/buyOneYuan");
                                                intent.putExtra("title", "天天一元购");
                                                startActivity(intent);
                                            } else if (bean.getActivityType() == 7) {//新人拼团
                                                SDKUtil.UMengClick(context, "MB_XSPT_click");
                                                startActivity(new Intent(context, ActivityNewGroup.class));
                                            } else if (bean.getActivityType() == 9) {
                                                startActivity(new Intent(context, ActivityGames.class));
                                            }
                                        } else if ("0".equals(bean.getTarget())) {
                                            if (!NullUtil.isStringEmpty(bean.getUrl())) {
                                                Intent intent = new Intent(context, WebViewActivity.class);
                                                intent.putExtra("url", bean.getUrl());
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    iv_ads_image.setVisibility(View.GONE);
                                }

                                if (!NullUtil.isListEmpty(newProducts)) {
                                    ActivityBean bean = new ActivityBean();
                                    // New products are added as a built bean with activityType 66,
                                    // carrying the goods and the background image, so they reach
                                    // adapterOtherActivity together with the other activities.
                                    bean.setActivityType(66);
                                    bean.setProductVOS(newProducts);
                                    bean.setImg(newProductsBackGround);
                                    others.add(bean);
                                }
                                // Visibility is decided from the final list. With no other
                                // activities but some new products, hasOther was false, yet the
                                // list is shown here.
                                if (!NullUtil.isListEmpty(others)) {
                                    rv_other_activity.setVisibility(View.VISIBLE);
                                    UnitSociax.dealAdapter(adapterOtherActivity, 1, others);
                                } else {
                                    rv_other_activity.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    LogUtil.print("首页活动错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Stops the spinner here as well, while this section's success path leaves that to
                // getHomeIndex.
                refreshLayout.setRefreshing(false);

                LogUtil.print("首页活动接口错误：" + statusCode + "：" + error_msg);
            }
        });
    }

    private void getStoreInfo() {
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-user/memberstore/checkedDetail", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    StoreBean curStore = JsonUtil.getInstance().getDataObjectByName(response, "data", StoreBean.class);
                    // The current store is kept application-wide via setCurStore before its name
                    // is shown in the header.
                    MyApplication.getInstance().setCurStore(curStore);
                    tv_current_store.setText(curStore.getEnterpriseName());

                    // The brand store section loads only for the one tenant id compared here;
                    // every other tenant gets it hidden.
                    if (MyApplication.getInstance().getTenantId().equals("521816")){//指定租户专享
                        getBrandStore();
                    }else {
                        rl_brand_store.setVisibility(View.GONE);
                    }

                    // The certification check runs only after the store is known, because its
                    // fallback, bottomApproveUI, needs curStore's audit status.
                    OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-user/memberstorecertificationconfig/getMemberStoreCertification", null,
                            new JsonResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, JSONObject response) {
                                    if (JsonUtil.getInstance().isSuccess(response)) {
                                        List<CertificationBean> dataArrayByName = JsonUtil.getInstance().getDataArrayByName(response, "data", CertificationBean.class);
                                        // A non-empty certification list means the expiring-soon
                                        // notice takes the place of the audit-status banner, and
                                        // an empty list falls back to the audit status. A
                                        // non-success response changes nothing.
                                        if (!NullUtil.isListEmpty(dataArrayByName)) {
                                            rl_bottom_approve.setVisibility(View.VISIBLE);
                                            tv_approve_tip.setText("您的资质即将过期");
                                            tv_approve_btn.setText("查看详情");
                                            tv_approve_btn.setOnClickListener(v -> ToolUtil.showDialog(new ApproveOverdueDialog(mActivity)));
                                        } else {
                                            bottomApproveUI(curStore);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String error_msg) {
                                    // If the request fails, the audit-status banner is still shown
                                    // and the error text is toasted.
                                    bottomApproveUI(curStore);
                                    ToastUtil.showToastWithImg(mActivity, error_msg, 30);
                                }
                            });
                } else {
                    LogUtil.print("获取当前登录门店错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取当前登录门店详情错误：" + error_msg);
            }
        });
    }

    private void bottomApproveUI(StoreBean curStore) {
        // Maps the audit status string to the bottom banner. "0" leads to ActivityMyApprove.
        // "1"/"3" and "2"/"5" both show "认证中" but open ActivityStoreInput with auditStatus extra 1
        // or 2. "6" shows the expired text with the button hidden. Any other status, null
        // included, hides the banner.
        if ("0".equals(curStore.getAuditStatus())) {
            rl_bottom_approve.setVisibility(View.VISIBLE);
            tv_approve_tip.setText("您还未通过资质审核");
            tv_approve_btn.setText("前往认证");
            tv_approve_btn.setOnClickListener(v -> startActivity(new Intent(mActivity, ActivityMyApprove.class)));
        } else if ("1".equals(curStore.getAuditStatus()) || "3".equals(curStore.getAuditStatus())) {
            rl_bottom_approve.setVisibility(View.VISIBLE);
            tv_approve_tip.setText("您还未通过资质审核");
            tv_approve_btn.setText("认证中");
            tv_approve_btn.setOnClickListener(v -> {
                Intent intent = new Intent(context, ActivityStoreInput.class);
                intent.putExtra("auditStatus", 1);
                startActivity(intent);
            });
        } else if ("2".equals(curStore.getAuditStatus()) || "5".equals(curStore.getAuditStatus())) {
            rl_bottom_approve.setVisibility(View.VISIBLE);
            tv_approve_tip.setText("您还未通过资质审核");
            tv_approve_btn.setText("认证中");
            tv_approve_btn.setOnClickListener(v -> {
                Intent intent = new Intent(context, ActivityStoreInput.class);
                intent.putExtra("auditStatus", 2);
                startActivity(intent);
            });
        } else if ("6".equals(curStore.getAuditStatus())) {   //认证过期
            rl_bottom_approve.setVisibility(View.VISIBLE);
            tv_approve_tip.setText("您的资质已过期，请联系质管及时更新");
            tv_approve_btn.setVisibility(View.GONE);
            // On a refresh the alert builder is skipped, so only the banner text shows the expired
            // state.
            if (!isRefresh) {
                PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                builder.setMessage("您的资质已过期，请联系质管及时更新", 14);
                builder.setTitle("温馨提示", 16);
                builder.setCanCancelable(true);
                builder.setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
                builder.create();
            }
        } else {
            rl_bottom_approve.setVisibility(View.GONE);
        }
    }

    //待领取的金蛋或者优惠券不为空，则显示对应的入口,如果两个均为空，则不显示
    private void checkLotteryShow() {
        Map<String, String> params = new HashMap<>();
        // Both activity types 2 and 3 are requested in one call, and the response lists as strings
        // which of them are pending.
        params.put("activityType", "2,3");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-promotion/lotteryUserPrize/checkLotteryShowNew", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<String> dataArrayByName = JsonUtil.getInstance().getDataArrayByName(response, "data", String.class);
                    if (!NullUtil.isListEmpty(dataArrayByName)) {
                        rl_bottom_ads.setVisibility(View.VISIBLE);
                        // Type "2" takes precedence when present: ["2","3"] shows the gold egg
                        // entry opening a web page, while ["3"] alone shows the coupon gif opening
                        // ActivityAllCoupon.
                        if (dataArrayByName.contains("2")) {
                            iv_bottom_ads.setImageResource(R.drawable.gold_egg);
                            iv_bottom_ads.setOnClickListener(v -> {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("isNeedBack", true);
                                intent.putExtra("url", "https://h5.shop.example/#/hitGoldEgg");
                                startActivity(intent);
                            });
                        } else {
                            iv_bottom_ads.setImageResource(R.drawable.gif_coupon);
                            iv_bottom_ads.setOnClickListener(v -> startActivity(new Intent(mActivity, ActivityAllCoupon.class)));
                        }
                    } else {
                        // An empty list, a non-success response or a failed request each hide the
                        // entry.
                        rl_bottom_ads.setVisibility(View.GONE);
                    }
                } else {
                    rl_bottom_ads.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                rl_bottom_ads.setVisibility(View.GONE);
            }
        });
    }

    private void getBrandStore() {
        HashMap<String, String> params = new HashMap<>();
        params.put("flag", "1");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-business/product/postProductList", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<StoreInfo> dataArrayByName = JsonUtil.getInstance().getDataArrayByName(response, "data", StoreInfo.class);
                    // Each tap opens that store's goods by its postId, read back from the adapter
                    // item at the tapped position.
                    if (!NullUtil.isListEmpty(dataArrayByName)) {
                        rl_brand_store.setVisibility(View.VISIBLE);
                        AdapterBrandStore adapter = new AdapterBrandStore(mActivity,dataArrayByName);
                        gv_brand_store.setAdapter(adapter);
                        gv_brand_store.setOnItemClickListener((parent,v,position,id) -> {
                            Intent intent = new Intent(context, ActivityStoreGoods.class);
                            intent.putExtra("postId", adapter.getItem(position).getPostId());
                            startActivity(intent);
                        });
                    } else {
                        // An empty list, a non-success response or a failed request each hide the
                        // brand store section.
                        rl_brand_store.setVisibility(View.GONE);
                    }
                } else {
                    rl_brand_store.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                rl_brand_store.setVisibility(View.GONE);
            }
        });
    }

    private void getUnreadMsgCount() {
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-content/meaasgeUserRecord/countUnreadNum", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // data must be a number: a missing or non-numeric value throws and hides
                        // the badge. A count of 0 hides it, and any positive count shows the raw
                        // number, for example 12 shows "12".
                        long num = response.getLong("data");
                        tv_unread_msg_num.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                        tv_unread_msg_num.setText(String.valueOf(num));
                    } catch (JSONException e) {
                        tv_unread_msg_num.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } else {
                    tv_unread_msg_num.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                tv_unread_msg_num.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan from the request made in initView is handled. The scanned text
        // comes back in the "result" extra and is looked up as a barcode.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.REQUEST_CODE_ERWEIMA) {
            String scanId = data.getStringExtra("result");
            LogUtil.print("扫一扫的扫描结果=" + scanId);
            searchGoodsByBarcode(scanId);
        }
    }

    private void searchGoodsByBarcode(String barCode) {
        Map<String, String> params = new HashMap<>();
        params.put("barCode", barCode);
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-business/product/byBarCode", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<GoodsBean> goodsList = JsonUtil.getInstance().getDataArrayByName(response, "data", GoodsBean.class);
                    if (!NullUtil.isListEmpty(goodsList)) {
                        // More than one match opens a result list with all the goods, exactly one
                        // opens its detail page directly, and an empty list does nothing. Messages
                        // from a non-success response or a failed request are toasted.
                        if (goodsList.size() > 1) {
                            Intent intent = new Intent(mActivity, ActivityBarCodeGoodsResult.class);
                            intent.putExtra("goodsList", (Serializable) goodsList);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mActivity, ActivityGoodsDetail.class);
                            intent.putExtra("goods_id", goodsList.get(0).getId());
                            intent.putExtra("isRecentExpiration", goodsList.get(0).getIsRecentExpiration());
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtil.showToastWithImg(mActivity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(mActivity, error_msg, 30);
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread so it can touch views. It reloads the whole
     * page like a pull-to-refresh, so the audit banner reflects the new state without the one-time
     * dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commitApproveSuccess(RefreshApprove bean) {
        isRefresh = true;
        isRefreshBanner = true;
        initData();
    }

    /**
     * Also delivered on the main thread; only the unread badge is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRedCount(Msg bean) {
        getUnreadMsgCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timers held by both strip adapters; the null checks cover a destroy that
        // happens before initView created them.
        if (fsAdapter != null) fsAdapter.cancelAllTimers();
        if (groupAdapter != null) groupAdapter.cancelAllTimers();
        // Matches the register call in onCreate so no further events reach this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
