/*
 * Fetches the new-arrival calendar once, when the screen is created, and shows the returned
 * entries in a RecyclerView. onCreate runs initView before initData because the request callback
 * writes into mAdapter, which initView creates. The GET sends isRecentExpiration=0 and has three
 * outcomes: a successful, non-empty "data" list goes to UnitSociax.dealAdapter as page 1; a
 * successful but empty list goes to dealEnd; an unsuccessful response or a network failure goes to
 * dealFailure.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterNewCalendar;
import com.jalrazo.drug.mall.entity.NewsCalendar;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class ActivityNewCalendar extends BaseActivity {

	private AdapterNewCalendar mAdapter;
	private RecyclerView rv_new_calendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	/**
	 *   initialize view
	 */
	public void initView() {
		rv_new_calendar = (RecyclerView) findViewById(R.id.rv_new_calendar);
		((SimpleItemAnimator) rv_new_calendar.getItemAnimator()).setSupportsChangeAnimations(false);
		rv_new_calendar.setLayoutManager(new WrapContentLinearLayoutManager(this));
		// The adapter starts with an empty list and is filled later by the request callback. It
		// also receives the smallDialog inherited from BaseActivity.
		mAdapter = new AdapterNewCalendar(this,new ArrayList<>(),smallDialog);
		rv_new_calendar.setAdapter(mAdapter);
	}

	/**
	 *   initialize data
	 */
	public void initData() {
		Map<String, String> map = new HashMap<>();
		map.put("isRecentExpiration", "0");
		OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-business/product/newArrivalCalendar", map, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				if (JsonUtil.getInstance().isSuccess(response)) {
					List<NewsCalendar> data = JsonUtil.getInstance().getDataArrayByName(response, "data", NewsCalendar.class);
					if (!NullUtil.isListEmpty(data)) {
						// Page 1 is always passed here, because this screen makes a single request
						// and has no paging.
						UnitSociax.dealAdapter(mAdapter, 1, data);
					} else {
						UnitSociax.dealEnd(mAdapter, 1);
					}
				} else {
					UnitSociax.dealFailure(mAdapter, 1);
				}
			}
			
			@Override
			public void onFailure(int statusCode, String error_msg) {
				UnitSociax.dealFailure(mAdapter, 1);
			}
		});
	}
	
	@Override
	protected CustomTitle setCustomTitle() {
		return new LeftAndRightTitle(R.drawable.img_back, this);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_new_calendar;
	}
	
	@Override
	public String getTitleCenter() {
		return "新品日历";
	}
	
}
