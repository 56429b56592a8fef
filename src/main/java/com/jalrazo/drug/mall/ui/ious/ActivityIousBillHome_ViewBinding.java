/*
 * Connects ActivityIousBillHome's annotated view fields to the inflated layout and clears them
 * again. The one-argument constructor searches from the activity window's decor view. The
 * two-argument constructor looks up each id under source, casts it to the field's type and assigns
 * it; rv_bill_list is taken from R.id.recycler_view. unbind drops the target reference first and
 * then nulls every field, so a second call finds no target and throws.
 */
package com.jalrazo.drug.mall.ui.ious;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityIousBillHome_ViewBinding implements Unbinder {
  private ActivityIousBillHome target;

  @UiThread
  public ActivityIousBillHome_ViewBinding(ActivityIousBillHome target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityIousBillHome_ViewBinding(ActivityIousBillHome target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent or has another type,
    // so the layout must hold all eight views.
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_repay_amount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'tv_repay_amount'", TextView.class);
    target.tv_repay_date = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'tv_repay_date'", TextView.class);
    target.tv_overdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'tv_overdue'", TextView.class);
    target.tv_overdue_tips = Utils.findRequiredViewAsType(source, R.id.tv_overdue_tips, "field 'tv_overdue_tips'", TextView.class);
    target.tv_success_count = Utils.findRequiredViewAsType(source, R.id.tv_success_count, "field 'tv_success_count'", TextView.class);
    target.tv_failure_count = Utils.findRequiredViewAsType(source, R.id.tv_failure_count, "field 'tv_failure_count'", TextView.class);
    target.rv_bill_list = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv_bill_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityIousBillHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_month = null;
    target.tv_repay_amount = null;
    target.tv_repay_date = null;
    target.tv_overdue = null;
    target.tv_overdue_tips = null;
    target.tv_success_count = null;
    target.tv_failure_count = null;
    target.rv_bill_list = null;
  }
}
