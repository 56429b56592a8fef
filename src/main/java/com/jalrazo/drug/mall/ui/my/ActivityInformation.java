/*
 * Shows a read-only list of articles that the calling screen passes in the "articles" intent
 * extra. Nothing is loaded from the network here, and pull-to-refresh is switched off.
 */
package com.jalrazo.drug.mall.ui.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterInformation;
import com.jalrazo.drug.mall.entity.ModelAds;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.List;

/**
 * description：今日资讯
 */
public class ActivityInformation extends BaseActivity {

	private MySwipeRefreshLayout refresh_layout;
	private RecyclerView recycler_view;

	private AdapterInformation mAdapter;
	private List<ModelAds> articles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list must be read before initView, because the adapter is built from it; if the
		// extra is absent, null is passed to the adapter.
		articles = (List<ModelAds>) getIntent().getSerializableExtra("articles");
		initView();
	}

	public void initView() {
		refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
		recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
		// Refreshing is disabled, since the only content is what the intent carried.
		refresh_layout.setEnabled(false);
		mAdapter = new AdapterInformation(this, articles);
		((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
		recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
		recycler_view.setAdapter(mAdapter);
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
		return "今日资讯";
	}

}
