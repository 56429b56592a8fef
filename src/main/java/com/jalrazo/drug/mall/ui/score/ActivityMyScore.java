/*
 * Shows the user's points balance and a paged history of points entries for a chosen month,
 * filterable as all, gained or used. The filter state lives in gtPoints, ltPoints, time and mPage.
 * The three filter tabs, the month picker and load-more each change that state and call initData,
 * which builds the query from it. Each tab and the month picker reset mPage to 1 so the list
 * starts over, and each non-empty page advances it. The balance is read once from the
 * application's cached user score.
 */
package com.jalrazo.drug.mall.ui.score;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterScoreList;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.ScoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyScore extends BaseActivity {
	@BindView(R.id.rl_score_title)
	RelativeLayout rl_score_title;
	@BindView(R.id.tv_my_score)
	TextView tv_my_score;
	@BindView(R.id.tv_filter_date)
	TextView tv_filter_date;
	@BindView(R.id.rv_score_list)
	RecyclerView rv_score_list;
	@BindView(R.id.tv_all_score)
	TextView tv_all_score;
	@BindView(R.id.tv_get_score)
	TextView tv_get_score;
	@BindView(R.id.tv_use_score)
	TextView tv_use_score;
	@BindView(R.id.iv_back)
	ImageView iv_back;
	private AdapterScoreList mAdapter;
	/**
	 * Sent only when non-empty. The tab handlers set at most one of this and ltPoints to "1".
	 */
	private String gtPoints;//积分含正负     正为获得积分  负为使用积分
	private String ltPoints;//积分含正负     正为获得积分  负为使用积分
	/**
	 * The selected month as TimeHelper formats it, replaced by TimeHelper.getTime after a pick. It
	 * is sent with "-" appended.
	 */
	private String time = TimeHelper.getCurYM ( );
	/**
	 * The next page to request, counted from 1 and shared by load-more and the filter resets.
	 */
	private int mPage = 1;
	private TimePickerView timePickerView;

	@Override
	protected int getLayoutId ( ) {
		return R.layout.activity_my_score;
	}

	@Override
	protected ImmersionBar initStateBar ( ) {
		return mImmersionBar;
	}

	@Override
	public String getTitleCenter ( ) {
		return "";
	}

	@Override
	protected void onCreate ( Bundle savedInstanceState ) {
		super.onCreateNoTitle ( savedInstanceState );
		// Shows the cached balance, which is not refetched by this screen.
		tv_my_score.setText ( String.valueOf ( MyApplication.getInstance ( ).getUserScore ( ) ) );
		mAdapter = new AdapterScoreList ( this, new ArrayList < ScoreBean > ( ) );
		((SimpleItemAnimator) rv_score_list.getItemAnimator ( )).setSupportsChangeAnimations ( false );
		rv_score_list.setLayoutManager ( new WrapContentLinearLayoutManager ( this ) );
		rv_score_list.setAdapter ( mAdapter );
		// Load-more reuses the current filters and requests the next page.
		mAdapter.setOnLoadMoreListener ( new BaseQuickAdapter.RequestLoadMoreListener ( ) {
			@Override
			public void onLoadMoreRequested ( ) {
				initData ( );
			}
		}, rv_score_list );
		iv_back.setOnClickListener ( new View.OnClickListener ( ) {
			@Override
			public void onClick ( View view ) {
				finish ( );
			}
		} );
		// The label uses getCurYM2 while the query uses getCurYM, so display text and request
		// value come from different formats.
		tv_filter_date.setText ( TimeHelper.getCurYM2 ( ) );
		tv_filter_date.setOnClickListener ( new View.OnClickListener ( ) {
			@Override
			public void onClick ( View view ) {
				initTimePicker ( );
			}
		} );
		//..........点击全部.................................................................................................................................
		tv_all_score.setOnClickListener ( new View.OnClickListener ( ) {
			@Override
			public void onClick ( View view ) {
				// Clears both point filters and highlights only the "all" tab before reloading
				// from page 1.
				mPage = 1;
				gtPoints = "";
				ltPoints = "";
				tv_all_score.setTextColor ( getResources ( ).getColor ( R.color.yellow_f56 ) );
				tv_get_score.setTextColor ( getResources ( ).getColor ( R.color.text_333 ) );
				tv_use_score.setTextColor ( getResources ( ).getColor ( R.color.text_333 ) );
				initData ( );
			}
		} );
		//..........点击获取的积分.................................................................................................................................
		tv_get_score.setOnClickListener ( new View.OnClickListener ( ) {
			@Override
			public void onClick ( View view ) {
				// Filters to gained entries by setting gtPoints and clearing ltPoints, then
				// restarts at page 1.
				gtPoints = "1";
				ltPoints = "";
				mPage = 1;
				tv_get_score.setTextColor ( getResources ( ).getColor ( R.color.yellow_f56 ) );
				tv_all_score.setTextColor ( getResources ( ).getColor ( R.color.text_333 ) );
				tv_use_score.setTextColor ( getResources ( ).getColor ( R.color.text_333 ) );
				initData ( );
			}
		} );
		//..........点击使用的积分.................................................................................................................................
		tv_use_score.setOnClickListener ( new View.OnClickListener ( ) {
			@Override
			public void onClick ( View view ) {
				// Filters to used entries by setting ltPoints and clearing gtPoints, then restarts
				// at page 1.
				ltPoints = "1";
				gtPoints = "";
				mPage = 1;
				tv_use_score.setTextColor ( getResources ( ).getColor ( R.color.yellow_f56 ) );
				tv_get_score.setTextColor ( getResources ( ).getColor ( R.color.text_333 ) );
				tv_all_score.setTextColor ( getResources ( ).getColor ( R.color.text_333 ) );
				initData ( );
			}
		} );
		initData ( );
	}

	/**
	 * Builds the query from the current filter state. For example, the gained tab on its second
	 * page sends current=2, time with "-" appended, gtPoints=1, size=20 and the cached user id.
	 */
	private void initData ( ) {
		Map < String, String > map = new HashMap < String, String > ( );
		map.put ( "current", String.valueOf ( mPage ) );
		map.put ( "time", time + "-" );
		if ( !NullUtil.isStringEmpty ( gtPoints ) ) map.put ( "gtPoints", gtPoints );
		if ( !NullUtil.isStringEmpty ( ltPoints ) ) map.put ( "ltPoints", ltPoints );
		map.put ( "size", "20" );
		map.put ( "userId", MyApplication.getInstance ( ).getUserId_2 ( ) );
		OKhttpUtils.getInstance ( ).doGet ( this, "https://api.mall.example/blade-user/userpoints/pointsLogList", map, new JsonResponseHandler ( ) {
			@Override
			public void onSuccess ( int statusCode, JSONObject response ) {
				if ( JsonUtil.getInstance ( ).isSuccess ( response ) ) {
					try {
						JsonUtil jsonUtil = JsonUtil.getInstance ( );
						List < ScoreBean > list = jsonUtil.getDataArrayByName ( response.getJSONObject ( "data" ), "records", ScoreBean.class );
						// A non-empty page goes to the adapter for mPage, then the counter
						// advances. An empty page ends paging.
						if ( !NullUtil.isListEmpty ( list ) ) {
							UnitSociax.dealAdapter ( mAdapter, mPage, list );
							mPage++;
						} else UnitSociax.dealEnd ( mAdapter, mPage );
					} catch ( JSONException e ) {
						e.printStackTrace ( );
					}
				} else {
					// Failures never close this screen, even on page 1. The adapter is told of the
					// failure at the current page and the server message is shown.
					UnitSociax.dealFailure ( mAdapter, mPage );
					ToastUtil.showToastWithImg ( context, JsonUtil.getInstance ( ).getMsgFromResponse ( response, "" ), 20 );
				}
			}

			@Override
			public void onFailure ( int statusCode, String error_msg ) {
				UnitSociax.dealFailure ( mAdapter, mPage );
				ToastUtil.showToastWithImg ( context, error_msg, 30 );
			}

		} );
	}

	/**
	 * Builds a new year-and-month picker each time the date label is tapped. It opens on today and
	 * allows dates from 1970-01-01 up to the current month as ToolUtil reports it. Picking a month
	 * updates the label and query and reloads from page 1.
	 */
	private void initTimePicker ( ) {
		Calendar selectedDate = Calendar.getInstance ( );//系统当前时间
		Calendar startDate = Calendar.getInstance ( );
		Calendar endDate = Calendar.getInstance ( );
		// Calendar months count from 0, so this is January 1, 1970.
		startDate.set ( 1970, 0, 1 );
		endDate.set ( ToolUtil.getYear ( ), ToolUtil.getMonth ( ), ToolUtil.getMonthDays ( ToolUtil.getYear ( ), ToolUtil.getMonth ( ) + 1 ) );
		// setType turns on only the year and month wheels. isDialog makes the picker show as a
		// dialog, which is positioned below.
		timePickerView = new TimePickerBuilder ( context, new OnTimeSelectListener ( ) {
			@Override
			public void onTimeSelect ( Date date, View v ) {
				tv_filter_date.setText ( TimeHelper.getTimeText ( date ) );
				time = TimeHelper.getTime ( date );
				mPage = 1;
				initData ( );
			}
		} ).setCancelText ( "取消" ).setSubmitText ( "确定" ).setSubCalSize ( 16 ).setTitleSize ( 18 ).setContentTextSize ( 16 ).setTitleText ( "请选择日期" ).setOutSideCancelable ( false ).isCyclic ( true ).setTitleColor ( getResources ( ).getColor ( R.color.text_333 ) ).setSubmitColor ( getResources ( ).getColor ( R.color.text_red ) ).setCancelColor ( getResources ( ).getColor ( R.color.text_666 ) ).setDate ( selectedDate ).setRangDate ( startDate, endDate ).setType ( new boolean[]{true, true, false, false, false, false} ).setLabel ( "年", "月", "日", "时", "分", "秒" ).isCenterLabel ( false ).isDialog ( true )//是否显示为对话框样式
				.build ( );
		// The dialog is styled only if the picker built one.
		Dialog mDialog = timePickerView.getDialog ( );
		if ( mDialog != null ) {
			// Stretches the picker content to full width and anchors it to the bottom.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams ( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM );
			params.leftMargin = 0;
			params.rightMargin = 0;
			timePickerView.getDialogContainerLayout ( ).setLayoutParams ( params );
			Window window = mDialog.getWindow ( );
			if ( window != null ) {
				// Slides the window in from the bottom and dims what lies behind it to 30%.
				window.setWindowAnimations ( R.style.picker_view_slide_anim );
				window.setGravity ( Gravity.BOTTOM );
				window.setDimAmount ( 0.3f );
			}
		}
		timePickerView.show ( );
	}
}
