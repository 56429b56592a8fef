/*
 * Binds the view fields of ActivityMyShouXin from a view tree and later clears them. The
 * one-argument constructor uses the activity window's decor view as the source. Each lookup is
 * required, so an id missing from the layout, or a view of another type, makes binding fail
 * instead of leaving a null field. unbind nulls the same thirteen fields, drops the target and may
 * succeed only once.
 */
package com.jalrazo.drug.mall.ui.shouxin;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityMyShouXin_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private ActivityMyShouXin target;

  public ActivityMyShouXin_ViewBinding(ActivityMyShouXin target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyShouXin_ViewBinding(ActivityMyShouXin target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_use_desc = Utils.findRequiredViewAsType(source, R.id.tv_use_desc, "field 'tv_use_desc'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_left_limit = Utils.findRequiredViewAsType(source, R.id.tv_left_limit, "field 'tv_left_limit'", TextView.class);
    target.tv_used_limit = Utils.findRequiredViewAsType(source, R.id.tv_used_limit, "field 'tv_used_limit'", TextView.class);
    target.tv_total_limit = Utils.findRequiredViewAsType(source, R.id.tv_total_limit, "field 'tv_total_limit'", TextView.class);
    target.tv_period = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tv_period'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_payback_detail = Utils.findRequiredViewAsType(source, R.id.tv_payback_detail, "field 'tv_payback_detail'", TextView.class);
    target.tv_filter_date = Utils.findRequiredViewAsType(source, R.id.tv_filter_date, "field 'tv_filter_date'", TextView.class);
    target.tv_freeze_tip = Utils.findRequiredViewAsType(source, R.id.tv_freeze_tip, "field 'tv_freeze_tip'", TextView.class);
    target.rl_jiesuan_info = Utils.findRequiredViewAsType(source, R.id.rl_jiesuan_info, "field 'rl_jiesuan_info'", RelativeLayout.class);
    target.lv_shouxin_bill = Utils.findRequiredViewAsType(source, R.id.lv_shouxin_bill, "field 'lv_shouxin_bill'", ListView.class);
  }

  @Override
  public void unbind() {
    ActivityMyShouXin target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so from here on this binding no longer holds the activity.
    this.target = null;

    target.iv_back = null;
    target.tv_use_desc = null;
    target.rl_title = null;
    target.tv_left_limit = null;
    target.tv_used_limit = null;
    target.tv_total_limit = null;
    target.tv_period = null;
    target.tv_balance = null;
    target.tv_payback_detail = null;
    target.tv_filter_date = null;
    target.tv_freeze_tip = null;
    target.rl_jiesuan_info = null;
    target.lv_shouxin_bill = null;
  }
}
