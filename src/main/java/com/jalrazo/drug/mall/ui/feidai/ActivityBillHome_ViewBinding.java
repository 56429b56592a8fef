/*
 * Binds the bill home screen's refresh layout and list to an ActivityBillHome instance, and clears
 * them once on unbind(). The header views are not bound here, because the activity looks them up
 * itself from the header it inflates.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

public class ActivityBillHome_ViewBinding implements Unbinder {
  private ActivityBillHome target;

  public ActivityBillHome_ViewBinding(ActivityBillHome target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityBillHome_ViewBinding(ActivityBillHome target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    // The list field is bound to the id recycler_view, which is taken from the shared layout, not
    // from the field's name.
    target.rv_bill_list = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv_bill_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityBillHome target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_bill_list = null;
  }
}
