/*
 * Binds ActivityFeiDaiFailure's reason text and reapply button by id and clears them on unbind.
 * The activity reads both fields in onCreate, so binding must happen before that code runs.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityFeiDaiFailure_ViewBinding implements Unbinder {
  private ActivityFeiDaiFailure target;

  @UiThread
  public ActivityFeiDaiFailure_ViewBinding(ActivityFeiDaiFailure target) {
    // Roots the lookup at the decor view, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFeiDaiFailure_ViewBinding(ActivityFeiDaiFailure target, View source) {
    this.target = target;

    target.tv_failure_reason = Utils.findRequiredViewAsType(source, R.id.tv_failure_reason, "field 'tv_failure_reason'", TextView.class);
    target.btn_reapply = Utils.findRequiredViewAsType(source, R.id.btn_reapply, "field 'btn_reapply'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFeiDaiFailure target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_failure_reason = null;
    target.btn_reapply = null;
  }
}
