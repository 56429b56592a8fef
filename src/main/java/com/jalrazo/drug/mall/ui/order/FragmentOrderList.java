/*
 * Shows a paged, pull-to-refresh list of orders filtered by one status, loaded from the order page
 * endpoint. newInstance puts the status in the arguments, and initIntentData reads it back.
 * initView builds the list, adapter and refresh header. initData fetches page mPage and passes the
 * records to the adapter. A pull or a RefreshOrder event resets mPage to 1 first, while load-more
 * keeps mPage so that the following page is fetched.
 */
package com.jalrazo.drug.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterOrderList;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.OrderBean;
import com.jalrazo.drug.mall.entity.RefreshOrder;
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

public class FragmentOrderList extends FragmentSociax {

    private RecyclerView recycler_view;
    private MySwipeRefreshLayout refresh_layout;
    private AdapterOrderList mAdapter;
    /**
     * 1-based page counter, raised only after a page with records is shown. For example, it is 2
     * after the first page loads and goes back to 1 on refresh.
     */
    private int mPage = 1;
    private String status;

    public static FragmentOrderList newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        FragmentOrderList fragmentOrderList = new FragmentOrderList();
        fragmentOrderList.setArguments(bundle);
        return fragmentOrderList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribes to RefreshOrder events for as long as the fragment exists; onDestroy removes
        // the subscription.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);
        refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        mAdapter = new AdapterOrderList(mActivity, new ArrayList<>(), smallDialog);
        recycler_view.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ActivityOrderDetail.class);
                // The detail activity gets the tapped order's id under order_id.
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
                // A pull starts again at page 1, which makes the loaded data replace the list.
                mPage = 1;
                initData();
            }
        });


        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mPage is not reset, so this asks for the page after the last one received.
                initData();
            }
        }, recycler_view);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

        Map<String, String> app_order = new HashMap<>();
        // Requests 20 records of page mPage for the given status.
        app_order.put("current", String.valueOf(mPage));
        app_order.put("size", "20");
        app_order.put("status", status);


        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-order/order/page", app_order, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Ends the refresh animation on every success response before the data is checked.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        List<OrderBean> arrayByName = JsonUtil.getInstance().getDataArrayByName(data, "records", OrderBean.class);
                        if (!NullUtil.isListEmpty(arrayByName)) {
                            // Gives the helper the current page number so it can decide how to
                            // place the records, then moves on to the next page.
                            UnitSociax.dealAdapter(mAdapter, mPage, arrayByName);
                            mPage++;
                        } else {
                            // No records means the end of the list; the page counter does not
                            // advance.
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        // A parse error is printed only; the list and counter stay unchanged.
                        e.printStackTrace();
                    }
                } else {
                    // A server-side failure shows the placeholder image and no-data text and logs
                    // the message from the response.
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
        // Reloads from page 1 whenever any component posts RefreshOrder; the handler runs on the
        // main thread.
        mPage = 1;
        initData();
    }

    @Override
    public void initIntentData() {
        // Reads back the status that newInstance stored.
        status = getArguments().getString("status");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
           // Matches the register in onCreate so the bus releases this fragment.
           EventBus.getDefault().unregister(this);
    }
}
