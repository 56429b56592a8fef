/*
 * Shows a paged list of group-buy orders, filtered by the groupStatus string given to newInstance.
 * That string travels through the fragment arguments and is read back in initIntentData.
 * Pull-to-refresh resets mPage to 1, while load-more keeps the current mPage; both then call
 * initData. initData requests records with current=mPage and size=20, and advances mPage only when
 * a page comes back non-empty. A RefreshOrder event on EventBus also reloads from page 1, so the
 * registration in onCreate must be matched by the unregister in onDestroy.
 */
package com.jalrazo.drug.mall.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGroupOrderList;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.GroupOrderBean;
import com.jalrazo.drug.mall.entity.RefreshOrder;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.fragment.FragmentSociax;
import com.jalrazo.drug.mall.ui.order.ActivityOrderDetail;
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

/**
 * <p>拼团订单列表</p>
 */
public class FragmentGroupOrderList extends FragmentSociax {

    private MySwipeRefreshLayout refresh_layout;
    private RecyclerView recycler_view;
    private AdapterGroupOrderList mAdapter;
    /**
     * Next page to request; it starts at 1 and moves up after each non-empty page, so it always
     * names the page the next load-more call will fetch.
     */
    private int mPage = 1;//页码
    /**
     * Filter sent as the groupStatus request parameter; it is set only from the arguments written
     * by newInstance.
     */
    private String groupStatus;

    /**
     * The status goes into the arguments Bundle rather than a field, and the key "groupStatus"
     * must match the one read in initIntentData.
     */
    public static FragmentGroupOrderList newInstance(String source) {
        Bundle args = new Bundle();
        args.putString("groupStatus", source);
        FragmentGroupOrderList fragment = new FragmentGroupOrderList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets finish(RefreshOrder) receive events; it stays active until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initIntentData() {
        groupStatus = getArguments().getString("groupStatus");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);
        refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));

        mAdapter = new AdapterGroupOrderList(mActivity, new ArrayList<GroupOrderBean>());
        recycler_view.setAdapter(mAdapter);

        //条目点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent itNext = new Intent(mActivity, ActivityOrderDetail.class);
                // The detail screen receives the clicked order's id under the extra "group_id".
                itNext.putExtra("group_id", mAdapter.getItem(position).getId());
                startActivity(itNext);
            }
        });

        //下拉刷新
        refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));//设置头布局
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so the next request asks for page 1 again.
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
        //上拉加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses mPage unchanged: after a first page of rows has arrived mPage is 2, so this
                // request sends current=2.
                initData();
            }
        }, recycler_view);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        //参数
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("current", String.valueOf(mPage));
        requestParams.put("size", "20");
        requestParams.put("groupStatus", groupStatus);

        //网络请求
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-promotion/promotiongroupwork/list", requestParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The spinner stops before any parsing, so it also stops when the response is an
                // error or cannot be parsed.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject json = response.getJSONObject("data");
                        List<GroupOrderBean> prbeans = JsonUtil.getInstance().getDataArrayByName(json, "records", GroupOrderBean.class);
                        if (!NullUtil.isListEmpty(prbeans)) {
                            //分页数据加载
                            UnitSociax.dealAdapter(mAdapter, mPage, prbeans);
                            mPage++;//页码递增
                        } else {
                            // An empty records list ends paging at the current page without moving
                            // mPage, so a later load-more would ask for the same page again.
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A response the server marks as failed is handed to dealFailure for the
                    // current page, with a placeholder image and the "no data" text.
                    UnitSociax.dealFailure(mAdapter, mPage, R.drawable.img_coming_soon, "暂无数据");
                    LogUtil.print("拼团订单列表接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                refresh_layout.setRefreshing(false);
                UnitSociax.dealFailure(mAdapter, mPage, R.drawable.img_coming_soon, "暂无数据");
                LogUtil.print("拼团订单列表接口错误：" + error_msg);
            }
        });
    }

    /**
     * Any RefreshOrder posted on the bus reloads page 1 on the main thread; the event's contents
     * are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(RefreshOrder bean) {
        mPage = 1;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the registration made in onCreate so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }
}
