/*
 * Binds ActivityCheckIn's six view fields to views found by id, and clears all six again on
 * unbind.
 */
package com.jalrazo.drug.mall.ui.score;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityCheckIn_ViewBinding implements Unbinder {
	private ActivityCheckIn target;

	@UiThread
	public ActivityCheckIn_ViewBinding ( ActivityCheckIn target ) {
		// Searches the activity's decor view, so each bound id must exist somewhere in the
		// activity's window.
		this ( target, target.getWindow ( ).getDecorView ( ) );
	}

	@UiThread
	public ActivityCheckIn_ViewBinding ( ActivityCheckIn target, View source ) {
		this.target = target;

		// Each lookup is required. A missing id or a view of the wrong type fails here during
		// binding, not later as a null field.
		target.rl_title = Utils.findRequiredViewAsType ( source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class );
		target.rv_checkin_days = Utils.findRequiredViewAsType ( source, R.id.rv_checkin_days, "field 'rv_checkin_days'", RecyclerView.class );
		target.tv_keep_days = Utils.findRequiredViewAsType ( source, R.id.tv_keep_days, "field 'tv_keep_days'", TextView.class );
		target.iv_checkin = Utils.findRequiredViewAsType ( source, R.id.iv_checkin, "field 'iv_checkin'", ImageView.class );
		target.rv_task_list = Utils.findRequiredViewAsType ( source, R.id.rv_task_list, "field 'rv_task_list'", RecyclerView.class );
		target.iv_back = Utils.findRequiredViewAsType ( source, R.id.iv_back, "field 'iv_back'", ImageView.class );
	}

	@Override
	public void unbind ( ) {
		ActivityCheckIn target = this.target;
		// unbind may run only once; a second call throws because target was already cleared.
		if ( target == null ) throw new IllegalStateException ( "Bindings already cleared." );
		// Drops the reference to the activity before clearing its fields.
		this.target = null;

		target.rl_title = null;
		target.rv_checkin_days = null;
		target.tv_keep_days = null;
		target.iv_checkin = null;
		target.rv_task_list = null;
		target.iv_back = null;
	}
}
