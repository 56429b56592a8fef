/*
 * Shows a paged two-column staggered grid of goods redeemed with points. The page counter mPage is
 * shared by the first load, pull-to-refresh and load-more. Refresh resets it to 1, each non-empty
 * page goes to UnitSociax.dealAdapter with the page it was requested for before the counter
 * increments, and an empty page ends paging through dealEnd. A failure on page 1 closes the
 * screen, while a later failure goes to dealFailure. Tapping an item of type 3 opens the video
 * player with its video URL, and other types do nothing on tap.
 */
package com.jalrazo.drug.mall.ui.score;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.RelativeLayout;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterScoreGoodsList;
import com.jalrazo.drug.mall.entity.ScoreGoods;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.video.ActivityVideoBiLi;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityExchangedGoods extends BaseActivity {
	@BindView(R.id.recycler_view)
	RecyclerView recycler_view;
	@BindView(R.id.refresh_layout)
	MySwipeRefreshLayout refresh_layout;
	@BindView(R.id.rl_root)
	RelativeLayout rl_root;
	private AdapterScoreGoodsList mAdapter;
	/**
	 * The next page to request, counted from 1. For example, after pages 1 and 2 have loaded it is
	 * 3.
	 */
	private int mPage = 1;

	@Override
	protected int getLayoutId ( ) {
		return R.layout.activity_common_recyclerview;
	}

	@Override
	protected void onCreate ( Bundle savedInstanceState ) {
		super.onCreate ( savedInstanceState );
		rl_root.setBackgroundColor ( getResources ( ).getColor ( R.color.white ) );
		mAdapter = new AdapterScoreGoodsList ( this, new ArrayList < ScoreGoods > ( ) );
		((SimpleItemAnimator) recycler_view.getItemAnimator ( )).setSupportsChangeAnimations ( false );
		recycler_view.setLayoutManager ( new StaggeredGridLayoutManager ( 2, StaggeredGridLayoutManager.VERTICAL ) );
		recycler_view.setAdapter ( mAdapter );
		mAdapter.setOnItemClickListener ( ( adapter, view, position ) -> {
			ScoreGoods book = mAdapter.getItem ( position );
			if ( book.getType ( ) == 3 ) {
				Intent intent = new Intent ( context, ActivityVideoBiLi.class );
				intent.putExtra ( "video_url", book.getVideoUrl ( ) );
				startActivity ( intent );
			}
		} );
		// Load-more requests the current mPage, which is the page after the last one loaded.
		mAdapter.setOnLoadMoreListener ( ( ) -> initData ( ), recycler_view );
		refresh_layout.setHeaderView ( UnitSociax.createHeadView ( this ) );
		refresh_layout.setTargetScrollWithLayout ( true );
		refresh_layout.setOnPullRefreshListener ( new MySwipeRefreshLayout.OnPullRefreshListener ( ) {
			@Override
			public void onRefresh ( ) {
				// Resetting before the request means dealAdapter receives page 1 for this load.
				mPage = 1;
				initData ( );
			}

			@Override
			public void onPullDistance ( int distance ) {

			}

			@Override
			public void onPullEnable ( boolean enable ) {

			}
		} );
		initData ( );
	}

	@Override
	protected CustomTitle setCustomTitle ( ) {
		return new LeftAndRightTitle ( R.drawable.img_back, ActivityExchangedGoods.this, true );
	}

	@Override
	public String getTitleCenter ( ) {
		return "已兑商品";
	}

	private void initData ( ) {
		Map < String, String > map = new HashMap < String, String > ( );
		map.put ( "current", String.valueOf ( mPage ) );
		// Fixed page size of 20 records.
		map.put ( "size", "20" );
		OKhttpUtils.getInstance ( ).doGet ( this, "https://api.mall.example/blade-business/pointsredeemproduct/conversionList", map, new JsonResponseHandler ( ) {
			@Override
			public void onSuccess ( int statusCode, JSONObject response ) {
				// Stops the refresh spinner as soon as any response arrives, before success is
				// checked.
				refresh_layout.setRefreshing ( false );
				if ( JsonUtil.getInstance ( ).isSuccess ( response ) ) {
					try {
						JsonUtil jsonUtil = JsonUtil.getInstance ( );
						List < ScoreGoods > list = jsonUtil.getDataArrayByName ( response.getJSONObject ( "data" ), "records", ScoreGoods.class );
						// An empty list means no more records, so the adapter is told paging has
						// ended at this page.
						if ( !NullUtil.isListEmpty ( list ) ) {
							UnitSociax.dealAdapter ( mAdapter, mPage, list );
							// Advances only after a non-empty page, so a later load-more asks for
							// the following page.
							mPage++;
						} else {
							UnitSociax.dealEnd ( mAdapter, mPage );
						}
					} catch ( JSONException e ) {
						e.printStackTrace ( );
					}
				} else {
					ToastUtil.showToastWithImg ( context, JsonUtil.getInstance ( ).getMsgFromResponse ( response, "" ), 20 );
					// With nothing shown yet on page 1, the screen closes instead of leaving an
					// empty grid.
					if ( mPage == 1 ) {
						finish ( );
					} else {
						UnitSociax.dealFailure ( mAdapter, mPage );
					}
				}
			}

			@Override
			public void onFailure ( int statusCode, String error_msg ) {
				ToastUtil.showToastWithImg ( context, error_msg, 30 );
				// Same rule as a server error: a first-page failure closes the screen, and a later
				// one is handed to the adapter.
				if ( mPage == 1 ) {
					finish ( );
				} else {
					UnitSociax.dealFailure ( mAdapter, mPage );
				}
			}

		} );
	}
}
