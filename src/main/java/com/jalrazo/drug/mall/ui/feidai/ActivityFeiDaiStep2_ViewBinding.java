/*
 * Binds the single apply button of ActivityFeiDaiStep2 by id, searching from the window's decor
 * view when no root is given. unbind clears the button and throws if it is called a second time.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityFeiDaiStep2_ViewBinding implements Unbinder {
  private ActivityFeiDaiStep2 target;

  @UiThread
  public ActivityFeiDaiStep2_ViewBinding(ActivityFeiDaiStep2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFeiDaiStep2_ViewBinding(ActivityFeiDaiStep2 target, View source) {
    this.target = target;

    // Fails at once if the layout lacks btn_apply_fd or that view is not a Button.
    target.btn_apply_fd = Utils.findRequiredViewAsType(source, R.id.btn_apply_fd, "field 'btn_apply_fd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFeiDaiStep2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_apply_fd = null;
  }
}
