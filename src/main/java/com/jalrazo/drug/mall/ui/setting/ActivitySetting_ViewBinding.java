/*
 * Binds the thirteen view fields of ActivitySetting, ten rows, two texts and one button, to views
 * in its layout, and clears them again. The one-argument constructor searches the window's decor
 * view. The two-argument constructor fills every field from the given root, and unbind nulls them
 * all and can run only once.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivitySetting_ViewBinding implements Unbinder {
  private ActivitySetting target;

  /**
   * Uses the decor view as the root, so the activity's content view must already be set when this
   * runs.
   */
  @UiThread
  public ActivitySetting_ViewBinding(ActivitySetting target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a layout lacking any of the thirteen ids, or holding one with a
   * different view class, fails here at construction rather than at first use.
   */
  @UiThread
  public ActivitySetting_ViewBinding(ActivitySetting target, View source) {
    this.target = target;

    target.rl_user_info = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rl_user_info'", RelativeLayout.class);
    target.rl_change_password = Utils.findRequiredViewAsType(source, R.id.rl_change_password, "field 'rl_change_password'", RelativeLayout.class);
    target.rl_change_account = Utils.findRequiredViewAsType(source, R.id.rl_change_account, "field 'rl_change_account'", RelativeLayout.class);
    target.rl_set_pay_password = Utils.findRequiredViewAsType(source, R.id.rl_set_pay_password, "field 'rl_set_pay_password'", RelativeLayout.class);
    target.rl_user_pact = Utils.findRequiredViewAsType(source, R.id.rl_user_pact, "field 'rl_user_pact'", RelativeLayout.class);
    target.rl_policy = Utils.findRequiredViewAsType(source, R.id.rl_policy, "field 'rl_policy'", RelativeLayout.class);
    target.rl_call = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'rl_call'", RelativeLayout.class);
    target.rl_version = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rl_version'", RelativeLayout.class);
    target.rl_false = Utils.findRequiredViewAsType(source, R.id.rl_false, "field 'rl_false'", RelativeLayout.class);
    target.rl_user_delete = Utils.findRequiredViewAsType(source, R.id.rl_user_delete, "field 'rl_user_delete'", RelativeLayout.class);
    // The class passed to each lookup must match the view in the layout, since the result is cast
    // to it.
    target.tv_pay_password = Utils.findRequiredViewAsType(source, R.id.tv_pay_password, "field 'tv_pay_password'", TextView.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
    target.btn_exit_app = Utils.findRequiredViewAsType(source, R.id.btn_exit_app, "field 'btn_exit_app'", Button.class);
  }

  /**
   * Drops every view reference so the activity no longer holds them once unbound.
   */
  @Override
  public void unbind() {
    ActivitySetting target = this.target;
    // Clearing target before the fields makes a second call throw instead of quietly running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any field added to the constructor must also be nulled here, or it stays referenced after
    // unbind.
    target.rl_user_info = null;
    target.rl_change_password = null;
    target.rl_change_account = null;
    target.rl_set_pay_password = null;
    target.rl_user_pact = null;
    target.rl_policy = null;
    target.rl_call = null;
    target.rl_version = null;
    target.rl_false = null;
    target.rl_user_delete = null;
    target.tv_pay_password = null;
    target.tv_version_name = null;
    target.btn_exit_app = null;
  }
}
