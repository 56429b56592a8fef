/*
 * Shows one page-by-page list of subscribed products, filtered by the status passed to
 * newInstance. initData fetches the page in mPage and advances it after a non-empty result.
 * Pull-to-refresh, a successful unsubscribe and a RefreshOrder event all reset mPage to 1 before
 * reloading, while load-more fetches the current mPage. The delete action shows smallDialog, posts
 * the unsubscribe and dismisses the dialog in both response callbacks.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterSubscribe;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.RefreshOrder;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSubscribeList extends FragmentSociax {

    private MySwipeRefreshLayout refresh_layout;
    private RecyclerView recycler_view;
    private AdapterSubscribe mAdapter;
    /**
     * Next page to request, starting at 1; a value of 1 tells the UnitSociax helpers to replace
     * the list instead of appending to it.
     */
    private int mPage = 1;

    /**
     * Read from the arguments in initIntentData and sent as the type query parameter.
     */
    private String status;

    /**
     * The status goes into the arguments so initIntentData can read it back, including when the
     * system recreates the fragment.
     */
    public static FragmentSubscribeList newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        FragmentSubscribeList fragment = new FragmentSubscribeList();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime and unregistered in onDestroy, not tied to
        // the view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // The same dialog instance is passed to the adapter and used by the delete flow.
        smallDialog = new LoadingDialog(mActivity);
        refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        // The spacing is 12dp converted to pixels for this device.
        recycler_view.addItemDecoration(new ChatDetailItemDecoration(DensityUtil.dip2px(mActivity,12)));
        mAdapter = new AdapterSubscribe(mActivity, 88, new ArrayList<>(),smallDialog,status);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnDeleteClickListener((view, position) -> {
            // 取消订阅
            smallDialog.show();
            // The id of the product at the clicked position is sent to the server as productId.
            setsubscribe(mAdapter.getItem(position).getId());
        });

        refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                initData();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        // Load-more uses the current mPage, which the last successful non-empty page has already
        // advanced.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData();
            }
        }, recycler_view);
    }

    /**
     * Posts the product with isFavorite "0"; on success the list reloads from page 1, so the
     * removed item disappears.
     */
    private void setsubscribe(String id) {
        Map<String,String> map = new HashMap<>();
        map.put("productId",id);
        map.put("isFavorite","0");
        OKhttpUtils.getInstance().doPostByJson(mActivity, "https://api.shop.example/blade-business/productfavorite/submit", new Gson().toJson(map), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)){
                    ToastUtil.showShort("取消订阅");
                    mPage = 1;
                    initData();
                }else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
                // Runs after both outcomes, so the dialog shown by the delete click always closes
                // once the server answers.
                smallDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(mPage));
        map.put("size", "20");
        map.put("type", status);
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-business/productfavorite/page", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Stops the refresh spinner before parsing, so it stops even when parsing fails.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {

                        JSONObject jsonObject = response.getJSONObject("data");
                        List<GoodsBean> list = JsonUtil.getInstance().getDataArrayByName(jsonObject, "records", GoodsBean.class);
                        if (!NullUtil.isListEmpty(list)) {
                            UnitSociax.dealAdapter(mAdapter, mPage, list);
                            mPage++;
                        } else {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        // A malformed body is only printed: the adapter is not updated and mPage
                        // stays the same.
                        e.printStackTrace();
                    }
                } else {
                    // Server-side errors and network failures both go to dealFailure with the
                    // current page and an empty-state image.
                    UnitSociax.dealFailure(mAdapter, mPage, R.drawable.img_coming_soon, "暂无数据");
                    LogUtil.print("订单列表接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                refresh_layout.setRefreshing(false);
                UnitSociax.dealFailure(mAdapter, mPage, R.drawable.img_coming_soon, "暂无数据");
                LogUtil.print("订单列表接口错误：" + error_msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(RefreshOrder bean) {
        mPage = 1;
        initData();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_list;
    }

    @Override
    public void initIntentData() {
        // Throws if the fragment was created without arguments; onCreateView catches this and logs
        // it through finishByErr.
        status = getArguments().getString("status");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds space on the left, right and bottom of every row and on the top of the first row only.
     * With 12px, the list starts 12px below the top and adjacent rows are 12px apart, not 24px.
     */
    class ChatDetailItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public ChatDetailItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
}
