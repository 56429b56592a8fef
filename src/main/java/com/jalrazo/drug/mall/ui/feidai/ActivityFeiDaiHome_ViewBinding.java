/*
 * Binds the view fields of ActivityFeiDaiHome to layout views by id using ButterKnife, and clears
 * them again. The one-argument constructor takes the activity window's decor view as the search
 * root and delegates to the two-argument constructor, which looks up all seventeen fields one
 * after another. unbind can succeed once: it drops its target reference first and then sets every
 * bound field to null.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityFeiDaiHome_ViewBinding implements Unbinder {
  private ActivityFeiDaiHome target;

  @UiThread
  public ActivityFeiDaiHome_ViewBinding(ActivityFeiDaiHome target) {
    // Searching from the decor view covers the whole activity layout, so the content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFeiDaiHome_ViewBinding(ActivityFeiDaiHome target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // class, and names the field in its message. A layout without one of these ids therefore fails
    // here rather than later through a null field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_fd_intro = Utils.findRequiredViewAsType(source, R.id.iv_fd_intro, "field 'iv_fd_intro'", ImageView.class);
    target.tv_ad = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tv_ad'", TextView.class);
    target.ll_ad = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'll_ad'", LinearLayout.class);
    target.ll_not_open = Utils.findRequiredViewAsType(source, R.id.ll_not_open, "field 'll_not_open'", LinearLayout.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    target.gv_fd_intro = Utils.findRequiredViewAsType(source, R.id.gv_fd_intro, "field 'gv_fd_intro'", GridView.class);
    target.ll_has_open = Utils.findRequiredViewAsType(source, R.id.ll_has_open, "field 'll_has_open'", LinearLayout.class);
    target.tv_current_limit = Utils.findRequiredViewAsType(source, R.id.tv_current_limit, "field 'tv_current_limit'", TextView.class);
    target.tv_goto_detail = Utils.findRequiredViewAsType(source, R.id.tv_goto_detail, "field 'tv_goto_detail'", TextView.class);
    target.rl_my_limit = Utils.findRequiredViewAsType(source, R.id.rl_my_limit, "field 'rl_my_limit'", RelativeLayout.class);
    target.tv_current_limit2 = Utils.findRequiredViewAsType(source, R.id.tv_current_limit2, "field 'tv_current_limit2'", TextView.class);
    target.rl_my_bill = Utils.findRequiredViewAsType(source, R.id.rl_my_bill, "field 'rl_my_bill'", RelativeLayout.class);
    target.tv_due_to_amount = Utils.findRequiredViewAsType(source, R.id.tv_due_to_amount, "field 'tv_due_to_amount'", TextView.class);
    target.tv_go_repay = Utils.findRequiredViewAsType(source, R.id.tv_go_repay, "field 'tv_go_repay'", TextView.class);
    target.rl_my_flk = Utils.findRequiredViewAsType(source, R.id.rl_my_flk, "field 'rl_my_flk'", RelativeLayout.class);
    target.tv_exceed_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_exceed_time_tip, "field 'tv_exceed_time_tip'", TextView.class);
  }

  /**
   * Any subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityFeiDaiHome target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, the activity no longer holds these views even if the activity object
    // itself stays reachable.
    target.iv_back = null;
    target.iv_fd_intro = null;
    target.tv_ad = null;
    target.ll_ad = null;
    target.ll_not_open = null;
    target.tv_open = null;
    target.gv_fd_intro = null;
    target.ll_has_open = null;
    target.tv_current_limit = null;
    target.tv_goto_detail = null;
    target.rl_my_limit = null;
    target.tv_current_limit2 = null;
    target.rl_my_bill = null;
    target.tv_due_to_amount = null;
    target.tv_go_repay = null;
    target.rl_my_flk = null;
    target.tv_exceed_time_tip = null;
  }
}
