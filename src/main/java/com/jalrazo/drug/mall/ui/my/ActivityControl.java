/*
 * Shows a paged list of goods fetched from the controlProduct endpoint, with the server's total
 * count in tv_control, and the list can be flipped between two sort orders. initView wires the
 * views and three triggers to initData: the sort toggle, pull-to-refresh and the adapter's
 * load-more. The first two reset mPage to 1 before calling it. initData sends mPage, a page size
 * of 20 and the isSort flag. Its handler passes each page to UnitSociax.dealAdapter and advances
 * mPage, so mPage and isSort are the shared state that decides every request.
 */
package com.jalrazo.drug.mall.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterControlGoods;
import com.jalrazo.drug.mall.adapter.AdapterGridNewArrival;
import com.jalrazo.drug.mall.dialog.ControlRuleDialog;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.goods.ActivityControlSearch;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityControl extends BaseActivity {

	private RecyclerView rv_header_goods;
	private MySwipeRefreshLayout refresh_layout;
	private TextView tv_control,tv_search_goods;
	private ImageView im_desc;
	private LinearLayout ll_desc;
	private LinearLayout ll_new_top;
	private EmptyLayout empty_layout;
	private AdapterControlGoods mAdapter;
	private AdapterGridNewArrival adapterGrid;
	private String backImage;
	/**
	 * Next page to request, counting from 1; refresh and the sort toggle set it back to 1, and it
	 * only advances after a page of at least 10 items.
	 */
	private int mPage = 1;
	/**
	 * Flipped by each ll_desc click and sent as "1" when true and "0" when false.
	 */
	private boolean isSort = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKUtil.UMengClick(this,"newproduct");
		// initView must run first, because the response handler writes to refresh_layout,
		// tv_control and mAdapter, which initView assigns.
		initView();
		initData();
	}

	public void initView(){
		refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
		tv_control = (TextView) findViewById(R.id.tv_control);
		im_desc = (ImageView)  findViewById(R.id.im_desc);
		ll_desc = (LinearLayout) findViewById(R.id.ll_desc);
		tv_search_goods = (TextView) findViewById(R.id.tv_search_goods);
		RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv_goods);
		((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		ll_desc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click flips the order and its arrow: the first click sets isSort to true
				// with the down arrow, the next sets it to false with the up arrow, and the list
				// then reloads from page 1.
				if(!isSort){
					im_desc.setBackgroundResource(R.drawable.ic_arrow_down);
					isSort = true;
				}else{
					im_desc.setBackgroundResource(R.drawable.ic_arrow_up);
					isSort = false;
				}
				mPage = 1;
				initData();
			}
		});
		mAdapter = new AdapterControlGoods(this, 88, new ArrayList<GoodsBean>(), smallDialog);
		mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
		mRecyclerView.setAdapter(mAdapter);
		// The clicked item's id and isRecentExpiration flag go to the detail screen as intent
		// extras.
		mAdapter.setOnItemClickListener((adapter, view, position) -> {
			SDKUtil.UMengClickMul(context,"spxq","新品上市进入商品详情");
			Intent intent = new Intent(context,ActivityGoodsDetail.class);
			intent.putExtra("goods_id",mAdapter.getItem(position).getId());
			intent.putExtra("isRecentExpiration",mAdapter.getItem(position).getIsRecentExpiration());
			startActivity(intent);
		});
		refresh_layout.setHeaderView(UnitSociax.createHeadView(context));
		refresh_layout.setTargetScrollWithLayout(true);
		tv_search_goods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,ActivityControlSearch.class);
				startActivity(intent);
			}
		});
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
		// Load-more calls initData with mPage unchanged, so it asks for the page after the last
		// one that advanced the counter.
		mAdapter.setOnLoadMoreListener(() -> initData(),mRecyclerView);
	}

	public void initData(){
		Map<String, String> map = new HashMap<>();
		map.put("current", String.valueOf(mPage));
		map.put("size", "20");
		map.put("isSort", isSort?  "1" : "0");
		OKhttpUtils.getInstance().doGet(ActivityControl.this, "https://api.mall.example/blade-business/product/controlProduct", map, new JsonResponseHandler(){
			@Override
			public void onSuccess(int statusCode,JSONObject response) {
				// The refresh spinner is stopped on every reply, whether it carries data or an
				// error.
				refresh_layout.setRefreshing(false);
				if (JsonUtil.getInstance().isSuccess(response)){
					List<GoodsBean> mList;
					try {
						mList = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"),"records",GoodsBean.class);
						if (!NullUtil.isListEmpty(mList)){
							// The label shows the server's "total", not the number of rows loaded
							// so far.
							tv_control.setText(""+response.getJSONObject("data").getInt("total"));
							UnitSociax.dealAdapter(mAdapter, mPage, mList);
							// A page of fewer than 10 items ends load-more and leaves mPage as it
							// is. For example, page 3 returning 7 items stops paging, while a full
							// page of 20 makes the next request ask for page 4.
							if (mList.size()<10){
								mAdapter.loadMoreEnd();
							}else{
								mPage ++;
							}
						}else{
							// An empty first page resets the count to 0 and clears the rows; an
							// empty later page ends load-more.
							if (mPage == 1){
								tv_control.setText("0");
								mAdapter.setNewData(new ArrayList<GoodsBean>());
							}
							mAdapter.loadMoreEnd();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					// A reply that isSuccess rejects is handled like a network failure:
					// dealFailure gets the current page and the server's message is shown.
					UnitSociax.dealFailure(mAdapter, mPage);
					ToastUtil.showToastWithImg(context,JsonUtil.getInstance().getMsgFromResponse(response,""),20);
				}
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				refresh_layout.setRefreshing(false);
				UnitSociax.dealFailure(mAdapter, mPage);
				ToastUtil.showToastWithImg(context,error_msg,30);
			}
		});

	}

	@Override
	public View.OnClickListener getRightListener() {
		// The title's right-hand text opens the rules dialog, filled with the text_control_tips1
		// string.
		return v -> ToolUtil.showDialog(new ControlRuleDialog(context, getResources().getString(R.string.text_control_tips1)));
	}

	@Override
	protected CustomTitle setCustomTitle() {
		return new LeftAndRightTitle(this, R.drawable.img_back, "规则说明", R.color.text_de7719, 14);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_control_list;
	}

	@Override
	public String getTitleCenter() {
		return "我的控销";
	}

}
