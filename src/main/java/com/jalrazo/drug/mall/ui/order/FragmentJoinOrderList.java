/*
 * Shows a paged, pull-to-refresh list of one store's orders with a given status, loaded from the
 * store-order page endpoint. initIntentData reads status and store id from the arguments that
 * newInstance sets. initView wires the RecyclerView, adapter and refresh header. initData requests
 * page mPage and hands the records to the adapter. Pull-to-refresh and both EventBus handlers
 * reset mPage to 1 before calling initData, while load-more calls it unchanged to get the next
 * page.
 */
package com.jalrazo.drug.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterJoinOrderList;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.OrderBean;
import com.jalrazo.drug.mall.entity.RefreshOrder;
import com.jalrazo.drug.mall.entity.StoreOrder;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.fragment.FragmentSociax;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentJoinOrderList extends FragmentSociax {

    private RecyclerView recycler_view;
    private MySwipeRefreshLayout refresh_layout;
    private AdapterJoinOrderList mAdapter;
    /**
     * Next page to request: starts at 1 and moves up only after a non-empty page arrives, so after
     * pages 1 and 2 have loaded it holds 3.
     */
    private int mPage = 1;
    /**
     * Status filter and store id sent with every request; a StoreOrder event can replace id later.
     */
    private String status, id;

    public static FragmentJoinOrderList newInstance(String status, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("id", id);
        FragmentJoinOrderList fragmentJoinOrderList = new FragmentJoinOrderList();
        fragmentJoinOrderList.setArguments(bundle);
        return fragmentJoinOrderList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers for RefreshOrder and StoreOrder events. The unregister in onDestroy must match
        // it so the bus stops holding and calling this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);

        refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        mAdapter = new AdapterJoinOrderList(mActivity, new ArrayList<>(), smallDialog);
        recycler_view.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ActivityJoinOrderDetail.class);
                // Sends the clicked order's id to the detail screen as the order_id extra.
                intent.putExtra("order_id", mAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });

        refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onRefresh() {
                // A pull always reloads from the first page instead of adding to the list.
                mPage = 1;
                initData();
            }
        });


        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No reset here, because mPage already points at the page after the last one
                // loaded.
                initData();
            }
        }, recycler_view);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_recyclerview;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

        Map<String, String> app_order = new HashMap<>();
        // current is the 1-based page number, and size asks for 20 records per page.
        app_order.put("current", String.valueOf(mPage));
        app_order.put("size", "20");
        app_order.put("status", status);
        app_order.put("storeId", id);


        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-order/order/pageByStoreId", app_order, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Stops the spinner before any branching, so it also stops when parsing throws.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        List<OrderBean> arrayByName = JsonUtil.getInstance().getDataArrayByName(data, "records", OrderBean.class);
                        if (!NullUtil.isListEmpty(arrayByName)) {
                            // Gets the page number before it is incremented, so the helper can
                            // tell the first page from later ones.
                            UnitSociax.dealAdapter(mAdapter, mPage, arrayByName);
                            mPage++;
                        } else {
                            // An empty records array means there are no more pages; mPage is left
                            // as it is.
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        // A malformed data object is only printed, and mPage and the list keep
                        // their state.
                        e.printStackTrace();
                    }
                } else {
                    // A response that the server marks as failed is treated like a network
                    // failure: the placeholder image with the no-data text, and the server message
                    // is logged.
                    UnitSociax.dealFailure(mAdapter, mPage, R.drawable.img_coming_soon, "暂无数据");
                    LogUtil.print("订单列表接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response,""));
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

    //刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(RefreshOrder bean) {
        // Any RefreshOrder posted on the bus reloads this list from page 1, on the main thread.
        mPage = 1;
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void storeId(StoreOrder commitStore) {
        // Switches to the store named in the event and reloads from page 1, so later load-more
        // requests also use the new id.
        id = commitStore.getId();
        mPage = 1;
        initData();
    }


    @Override
    public void initIntentData() {
        status = getArguments().getString("status");
        id = getArguments().getString("id");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
