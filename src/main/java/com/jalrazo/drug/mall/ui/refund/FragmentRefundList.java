/*
 * Shows one paged list of refund records whose status matches the string given to newInstance.
 * Records are fetched by GET from the refund list endpoint, 20 at a time. Pull-to-refresh and
 * EventBus RefreshRefund events reset the page counter to 1 and reload, while the adapter's
 * load-more callback fetches the next page. All three paths go through initData and share mPage.
 * Tapping a row opens ActivityRefundDetail with that record's id.
 */
package com.jalrazo.drug.mall.ui.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterRefundList;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.RefreshRefund;
import com.jalrazo.drug.mall.entity.RefundBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.fragment.FragmentSociax;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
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
 * 售后/退款列表
 */
public class FragmentRefundList extends FragmentSociax {
	/**
	 * Next page to request, starting at 1. It advances only after a page returns at least one
	 * record.
	 */
	private int mPage = 1;
	private String status;//查询条件
	private RecyclerView recycler_view;
	private MySwipeRefreshLayout refresh_layout;
	private AdapterRefundList mAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_common_recyclerview;
	}


	/**
	 * Stores the status in the arguments bundle, where initIntentData reads it back.
	 */
	public static FragmentRefundList newInstance(String status) {
		Bundle args = new Bundle();
		args.putString("status", status);
		FragmentRefundList fragment = new FragmentRefundList();
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stays registered until onDestroy, so refresh events arrive even while this tab is off
		// screen.
		EventBus.getDefault().register(this);
	}

	@Override
	public void initIntentData() {
		status = getArguments().getString("status");
	}

	@Override
	public void initView() {
		smallDialog = new LoadingDialog(mActivity);
		refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
		recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
		mAdapter = new AdapterRefundList(mActivity, new ArrayList<RefundBean>(), smallDialog);
		((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
		recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
		recycler_view.setAdapter(mAdapter);
		// 为每个item设置点击事件
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent = new Intent(mActivity, ActivityRefundDetail.class);
				// The position indexes the adapter's data, so the id sent is that of the record
				// under the tap.
				intent.putExtra("refund_id", mAdapter.getItem(position).getId());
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
				// Restarts from the first page, whatever page load-more had reached.
				mPage = 1;
				initData();
			}
		});
		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Uses mPage as the last successful load left it, so a page that failed or came
				// back empty is requested again on the next attempt.
				initData();
			}
		}, recycler_view);
	}

	private static final String URL_REFUND_LIST = "https://api.drugmall.example/blade-order/refund/list";

	@Override
	public void initListener() {

	}

	/**
	 * 查询售后/退款列表
	 */
	@Override
	public void initData() {
		Map<String, String> map = new HashMap<>();
		// For example, after two non-empty pages mPage is 3, so this sends current=3 with size=20.
		map.put("current", String.valueOf(mPage));
		map.put("size", "20");
		map.put("status4DTO", status);
		OKhttpUtils.getInstance().doGet(mActivity, URL_REFUND_LIST, map, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				// The refresh spinner is stopped in both callbacks, whatever the outcome.
				refresh_layout.setRefreshing(false);
				if (JsonUtil.getInstance().isSuccess(response)) {
					try {
						// Records are read from the records array inside the response's data
						// object.
						List<RefundBean> list = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", RefundBean.class);
						if (!NullUtil.isListEmpty(list)) {
							UnitSociax.dealAdapter(mAdapter, mPage, list);
							mPage++;
						} else {
							// An empty page leaves mPage unchanged, and the adapter helper is told
							// which page came back empty.
							UnitSociax.dealEnd(mAdapter, mPage);
						}
					} catch (JSONException e) {
						// A malformed payload is only logged. No adapter call is made for this
						// request.
						e.printStackTrace();
					}
				} else {
					UnitSociax.dealFailure(mAdapter, mPage);
					ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
				}
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				refresh_layout.setRefreshing(false);
				UnitSociax.dealFailure(mAdapter, mPage);
				ToastUtil.showToastWithImg(context, error_msg, 30);
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshRefund(RefreshRefund rr) {
		// Does the same reset as pull-to-refresh, triggered by a RefreshRefund event and delivered
		// on the main thread.
		mPage = 1;
		initData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the bus stops delivering to a destroyed
		// fragment.
		EventBus.getDefault().unregister(this);
	}
}
