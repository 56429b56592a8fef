/*
 * Binds ActivityBillList's swipe layout and recycler view to views found by id, and clears both
 * references again on unbind. The list's field is filled from the shared recycler_view id, not an
 * id named after the field.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

public class ActivityBillList_ViewBinding implements Unbinder {
  private ActivityBillList target;

  @UiThread
  public ActivityBillList_ViewBinding(ActivityBillList target) {
    // Uses the window's decor view as the search root, so both ids must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBillList_ViewBinding(ActivityBillList target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    target.rv_bill_list = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv_bill_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBillList target = this.target;
    // Clearing target first means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_bill_list = null;
  }
}
