/*
 * Binds the growth-value list, its refresh wrapper and the total-value text into
 * ActivityGrowthValueList's fields, and nulls them on unbind, which may run once.
 */
package com.jalrazo.drug.mall.ui.membercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

public class ActivityGrowthValueList_ViewBinding implements Unbinder {
  private ActivityGrowthValueList target;

  public ActivityGrowthValueList_ViewBinding(ActivityGrowthValueList target) {
    // Lookups start at the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityGrowthValueList_ViewBinding(ActivityGrowthValueList target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // The refresh view is checked against the project's MySwipeRefreshLayout class; a plain
    // refresh layout with this id fails the cast.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    // Throws IllegalStateException naming the field if tv_sum_growth_value is missing or not a
    // TextView.
    target.tv_sum_growth_value = Utils.findRequiredViewAsType(source, R.id.tv_sum_growth_value, "field 'tv_sum_growth_value'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityGrowthValueList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Any unbind after this throws.
    this.target = null;

    target.recycler_view = null;
    target.refresh_layout = null;
    target.tv_sum_growth_value = null;
  }
}
