/*
 * Connects the single tv_finish_info field of ActivityIousApplying1 to its view and clears it
 * again. The one-argument constructor searches the window's decor view. unbind can succeed only
 * once; a second call throws because target is already null.
 */
package com.jalrazo.drug.mall.ui.ious;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityIousApplying1_ViewBinding implements Unbinder {
  private ActivityIousApplying1 target;

  @UiThread
  public ActivityIousApplying1_ViewBinding(ActivityIousApplying1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityIousApplying1_ViewBinding(ActivityIousApplying1 target, View source) {
    this.target = target;

    // Fails, quoting the field name, if the id is missing or the view is not a TextView.
    target.tv_finish_info = Utils.findRequiredViewAsType(source, R.id.tv_finish_info, "field 'tv_finish_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityIousApplying1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_finish_info = null;
  }
}
