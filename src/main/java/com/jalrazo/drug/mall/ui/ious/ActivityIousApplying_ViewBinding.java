/*
 * Binds the tv_see_result TextView of an ActivityIousApplying to its field by id, and nulls that
 * field on unbind; one binder serves one bind and unbind cycle.
 */
package com.jalrazo.drug.mall.ui.ious;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityIousApplying_ViewBinding implements Unbinder {
  private ActivityIousApplying target;

  public ActivityIousApplying_ViewBinding(ActivityIousApplying target) {
    // Looks in the window's decor view, so the layout holding tv_see_result must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityIousApplying_ViewBinding(ActivityIousApplying target, View source) {
    this.target = target;

    target.tv_see_result = Utils.findRequiredViewAsType(source, R.id.tv_see_result, "field 'tv_see_result'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityIousApplying target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_see_result = null;
  }
}
