/*
 * Binds ActivityScoreOrder's list and refresh container by id, and clears both on unbind.
 */
package com.jalrazo.drug.mall.ui.score;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

public class ActivityScoreOrder_ViewBinding implements Unbinder {
  private ActivityScoreOrder target;

  public ActivityScoreOrder_ViewBinding(ActivityScoreOrder target) {
    // Rooted at the window's decor view, which holds the activity's content once it is set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityScoreOrder_ViewBinding(ActivityScoreOrder target, View source) {
    this.target = target;

    // Lookups run in order, so a missing recycler_view throws before refresh_layout is tried.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityScoreOrder target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.refresh_layout = null;
  }
}
