/*
 * Connects ActivityGroupDetail's twelve view fields to views found in a layout and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one accepts any root view, so the same lookups can run against another hierarchy.
 * Each lookup requires the id to exist with the declared view type. unbind rejects a second call
 * by checking the stored activity, which it nulls before clearing the fields.
 */
package com.jalrazo.drug.mall.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityGroupDetail_ViewBinding implements Unbinder {
    private ActivityGroupDetail target;

    @UiThread
    public ActivityGroupDetail_ViewBinding(ActivityGroupDetail target) {
        // The decor view is the window's top-level view, so the ids are searched across the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityGroupDetail_ViewBinding(ActivityGroupDetail target, View source) {
        this.target = target;

        // A missing id or a view of another class throws IllegalStateException that names the
        // field, so a layout without one of these ids fails during binding rather than later at
        // first use.
        target.tv_tricks_detail = Utils.findRequiredViewAsType(source, R.id.tv_tricks_detail, "field 'tv_tricks_detail'", TextView.class);
        target.tv_grouping_tip = Utils.findRequiredViewAsType(source, R.id.tv_grouping_tip, "field 'tv_grouping_tip'", TextView.class);
        target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
        target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
        target.tv_group_detail = Utils.findRequiredViewAsType(source, R.id.tv_group_detail, "field 'tv_group_detail'", TextView.class);
        target.lv_group_list = Utils.findRequiredViewAsType(source, R.id.lv_group_list, "field 'lv_group_list'", ListView.class);
        target.ll_grouping = Utils.findRequiredViewAsType(source, R.id.ll_grouping, "field 'll_grouping'", LinearLayout.class);
        target.ll_group_finish = Utils.findRequiredViewAsType(source, R.id.ll_group_finish, "field 'll_group_finish'", LinearLayout.class);
        target.iv_group_status = Utils.findRequiredViewAsType(source, R.id.iv_group_status, "field 'iv_group_status'", ImageView.class);
        target.tv_group_status = Utils.findRequiredViewAsType(source, R.id.tv_group_status, "field 'tv_group_status'", TextView.class);
        target.btn_invite_join_group = Utils.findRequiredViewAsType(source, R.id.btn_invite_join_group, "field 'btn_invite_join_group'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityGroupDetail target = this.target;
        // Guards against unbinding twice: target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;

        // Afterwards every one of the activity's bound view fields is null, so code that touches
        // them after unbind raises NullPointerException.
        target.tv_tricks_detail = null;
        target.tv_grouping_tip = null;
        target.tv_hour = null;
        target.tv_minute = null;
        target.tv_second = null;
        target.tv_group_detail = null;
        target.lv_group_list = null;
        target.ll_grouping = null;
        target.ll_group_finish = null;
        target.iv_group_status = null;
        target.tv_group_status = null;
        target.btn_invite_join_group = null;
    }
}
