/*
 * Binds the two views ActivityLimitChangeList reads, the current-limit text and the change-list
 * RecyclerView, into that activity's fields and nulls them again on unbind. Each lookup is
 * required, so the views must already be in the layout when binding runs.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityLimitChangeList_ViewBinding implements Unbinder {
  private ActivityLimitChangeList target;

  public ActivityLimitChangeList_ViewBinding(ActivityLimitChangeList target) {
    // The window's decor view is the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityLimitChangeList_ViewBinding(ActivityLimitChangeList target, View source) {
    this.target = target;

    target.tv_current_limit = Utils.findRequiredViewAsType(source, R.id.tv_current_limit, "field 'tv_current_limit'", TextView.class);
    target.rv_change_list = Utils.findRequiredViewAsType(source, R.id.rv_change_list, "field 'rv_change_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityLimitChangeList target = this.target;
    // Target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_current_limit = null;
    target.rv_change_list = null;
  }
}
