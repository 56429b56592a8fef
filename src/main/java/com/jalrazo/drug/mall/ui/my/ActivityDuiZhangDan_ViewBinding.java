/*
 * Binding class for ButterKnife. It assigns ActivityDuiZhangDan's five annotated view fields from
 * a view tree and nulls them again on unbind.
 */
package com.jalrazo.drug.mall.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityDuiZhangDan_ViewBinding implements Unbinder {
  private ActivityDuiZhangDan target;

  @UiThread
  public ActivityDuiZhangDan_ViewBinding(ActivityDuiZhangDan target) {
    // With no source given, the window's decor view is the root that all five ids are looked up
    // in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDuiZhangDan_ViewBinding(ActivityDuiZhangDan target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type, so the
    // layout must contain all five.
    target.tv_buy_amount = Utils.findRequiredViewAsType(source, R.id.tv_buy_amount, "field 'tv_buy_amount'", TextView.class);
    target.tv_filter_date = Utils.findRequiredViewAsType(source, R.id.tv_filter_date, "field 'tv_filter_date'", TextView.class);
    target.tv_save_amount = Utils.findRequiredViewAsType(source, R.id.tv_save_amount, "field 'tv_save_amount'", TextView.class);
    target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
    target.rv_bill_list = Utils.findRequiredViewAsType(source, R.id.rv_bill_list, "field 'rv_bill_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDuiZhangDan target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_buy_amount = null;
    target.tv_filter_date = null;
    target.tv_save_amount = null;
    target.tv_refund_amount = null;
    target.rv_bill_list = null;
  }
}
