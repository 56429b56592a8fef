/*
 * Shows the daily sign-in screen. On creation it loads the points summary. From that summary it
 * fills a horizontal strip of streak days and a two-row task list, and it sets the sign-in
 * button's image and enabled state from whether today is already signed. Tapping the button sends
 * the sign-in request. On success it posts a ScoreBean on the default EventBus and reloads the
 * summary, so the screen is rebuilt from server state rather than patched locally. An unsuccessful
 * response or a failed request only shows a toast.
 */
package com.jalrazo.drug.mall.ui.score;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterCheckIn;
import com.jalrazo.drug.mall.adapter.AdapterTaskList;
import com.jalrazo.drug.mall.entity.ScoreBean;
import com.jalrazo.drug.mall.entity.Task;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCheckIn extends BaseActivity {
	@BindView(R.id.rl_title)
	RelativeLayout rl_title;
	@BindView(R.id.rv_checkin_days)
	RecyclerView rv_checkin_days;
	@BindView(R.id.tv_keep_days)
	TextView tv_keep_days;
	@BindView(R.id.iv_checkin)
	ImageView iv_checkin;
	@BindView(R.id.rv_task_list)
	RecyclerView rv_task_list;
	@BindView(R.id.iv_back)
	ImageView iv_back;
	private AdapterCheckIn mAdapter;

	@Override
	protected int getLayoutId ( ) {
		return R.layout.activity_check_in;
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
		// Uses the base class's no-title creation path, so the layout's own rl_title bar serves as
		// the header and is positioned by hand just below.
		super.onCreateNoTitle ( savedInstanceState );
		initData ( );
		( (RelativeLayout.LayoutParams) rl_title.getLayoutParams ( ) ).setMargins ( 0, ToolUtil.getStatusBarHeight ( this ), 0, 0 );
		WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager ( this );
		// The days strip scrolls sideways, while the task list keeps the default vertical
		// orientation.
		manager.setOrientation ( LinearLayoutManager.HORIZONTAL );
		rv_checkin_days.setLayoutManager ( manager );
		mAdapter = new AdapterCheckIn ( this );
		rv_checkin_days.setAdapter ( mAdapter );
		rv_task_list.setLayoutManager ( new WrapContentLinearLayoutManager ( this ) );
		rv_task_list.addItemDecoration ( new RecyclerViewDivider ( this, 0, R.drawable.divider_marginleft_12 ) );
		iv_back.setOnClickListener ( new View.OnClickListener ( ) {
			@Override
			public void onClick ( View view ) {
				finish ( );
			}
		} );
		iv_checkin.setOnClickListener ( new View.OnClickListener ( ) {
			@Override
			public void onClick ( View view ) {
				signIn ( );
			}
		} );
	}

	/**
	 * Fetches the points summary and rebuilds the streak label, day strip, button and task list
	 * from it. It is also called after a successful sign-in.
	 */
	private void initData ( ) {
		OKhttpUtils.getInstance ( ).doGet ( this, "https://api.mall.example/blade-user/userpoints/userPointsInfo", null, new JsonResponseHandler ( ) {
			@Override
			public void onSuccess ( int statusCode, JSONObject response ) {
				if ( JsonUtil.getInstance ( ).isSuccess ( response ) ) {
					try {
						// All fields are read before any view is touched. A missing field
						// therefore throws JSONException before anything changes, and the screen
						// keeps its previous state.
						JSONObject jsonObject = response.getJSONObject ( "data" );
						int signInDay = jsonObject.getInt ( "signInDay" );//连续签到天数
						int toDayIsSign = jsonObject.getInt ( "toDayIsSign" );//0今天未签  1今天已签到
						int isRegisterAward = jsonObject.getInt ( "isRegisterAward" );//是否领取
						int toDayPoints = jsonObject.getInt ( "toDayPoints" );//签到领取
						long registerAwardPoints = jsonObject.getInt ( "registerAwardPoints" );//注册领取
						// Only a positive streak updates the label, so with 0 days the label keeps
						// its layout text. For example, signInDay 3 shows "已连续签到3天".
						if ( signInDay > 0 ) {
							tv_keep_days.setText ( "已连续签到" + signInDay + "天" );
						}
						mAdapter.setKeepDays ( signInDay );
						// A value of 1 disables the button so a second sign-in can't be sent
						// today. Any other value re-enables it, which matters when this runs again
						// after a reload.
						if ( toDayIsSign == 1 ) {
							iv_checkin.setImageResource ( R.drawable.icon_has_checkin );
							iv_checkin.setEnabled ( false );
						} else {
							iv_checkin.setImageResource ( R.drawable.icon_checkin );
							iv_checkin.setEnabled ( true );
						}
						// Builds two fixed rows, register first and sign-in second. Each row takes
						// the server's flag as its status and its points with "积分" appended, so
						// toDayPoints 5 gives "5积分". A new adapter is built on every reload.
						List<Task> list = new ArrayList < Task > ( );
						Task task_1 = new Task ( R.drawable.icon_task_register, "注册", registerAwardPoints + "积分", isRegisterAward );
						Task task_2 = new Task ( R.drawable.icon_task_signin, "签到", toDayPoints + "积分", toDayIsSign );
						list.add ( task_1 );
						list.add ( task_2 );
						AdapterTaskList adapter = new AdapterTaskList ( context, list, smallDialog );
						rv_task_list.setAdapter ( adapter );
					} catch ( JSONException e ) {
						e.printStackTrace ( );
					}
				} else {
					// Shows the server's message, or an empty default if there is none.
					ToastUtil.showToastWithImg ( context, JsonUtil.getInstance ( ).getMsgFromResponse ( response, "" ), 30 );
				}
			}

			@Override
			public void onFailure ( int statusCode, String error_msg ) {
				ToastUtil.showToastWithImg ( context, error_msg, 30 );
			}

		} );
	}

	/**
	 * Sends the sign-in request. The screen is refreshed only through initData after the server
	 * confirms, never by changing the button directly.
	 */
	private void signIn ( ) {
		OKhttpUtils.getInstance ( ).doGet ( this, "https://api.mall.example/blade-user/userpoints/sign", null, new JsonResponseHandler ( ) {
			@Override
			public void onSuccess ( int statusCode, JSONObject response ) {
				if ( JsonUtil.getInstance ( ).isSuccess ( response ) ) {
					// Records a sign-in success event through SDKUtil before telling the user.
					SDKUtil.UMengClick ( context, "MB_Sign_success" );
					ToastUtil.showToastWithImg ( context, "签到成功", 10 );
					// Posts a new ScoreBean on the default EventBus so any registered subscriber
					// can react to the points change. It then reloads this screen's summary.
					EventBus.getDefault ( ).post ( new ScoreBean ( ) );
					initData ( );
				} else {
					ToastUtil.showToastWithImg ( context, JsonUtil.getInstance ( ).getMsgFromResponse ( response, "" ), 30 );
				}
			}

			@Override
			public void onFailure ( int statusCode, String error_msg ) {
				ToastUtil.showToastWithImg ( context, error_msg, 30 );
			}

		} );
	}
}
