/*
 * Looks up ActivityXifeiList's refresh layout and RecyclerView by id and stores them in its
 * fields; unbind() clears them and may run only once.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

public class ActivityXifeiList_ViewBinding implements Unbinder {
  private ActivityXifeiList target;

  public ActivityXifeiList_ViewBinding(ActivityXifeiList target) {
    // Defaults the search root to the window's decor view, which holds the content layout once it
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityXifeiList_ViewBinding(ActivityXifeiList target, View source) {
    this.target = target;

    // Both lookups are required and type-checked, so an absent id or another class throws
    // IllegalStateException.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityXifeiList target = this.target;
    // A repeated unbind() finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.recycler_view = null;
  }
}
