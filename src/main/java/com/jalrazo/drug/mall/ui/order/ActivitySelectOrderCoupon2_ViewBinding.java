/*
 * Wires the list, confirm button, total text and EmptyLayout of ActivitySelectOrderCoupon2 to its
 * fields by resource id, using Butter Knife's required-view lookup. The one-argument form searches
 * the window's decor view, so the content view must already be set. unbind() nulls the fields and
 * throws if called twice.
 */
package com.jalrazo.drug.mall.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;

public class ActivitySelectOrderCoupon2_ViewBinding implements Unbinder {
  private ActivitySelectOrderCoupon2 target;

  public ActivitySelectOrderCoupon2_ViewBinding(ActivitySelectOrderCoupon2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySelectOrderCoupon2_ViewBinding(ActivitySelectOrderCoupon2 target, View source) {
    this.target = target;

    target.lv_order_coupon = Utils.findRequiredViewAsType(source, R.id.lv_order_coupon, "field 'lv_order_coupon'", ListView.class);
    target.btn_use_coupon = Utils.findRequiredViewAsType(source, R.id.btn_use_coupon, "field 'btn_use_coupon'", Button.class);
    target.tv_reduce_amount = Utils.findRequiredViewAsType(source, R.id.tv_reduce_amount, "field 'tv_reduce_amount'", TextView.class);
    // EmptyLayout is a custom view, so the layout must declare this id with that exact class or
    // the lookup throws.
    target.empty_coupon = Utils.findRequiredViewAsType(source, R.id.empty_coupon, "field 'empty_coupon'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ActivitySelectOrderCoupon2 target = this.target;
    // The target is cleared before the fields are reset, so a repeated call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_order_coupon = null;
    target.btn_use_coupon = null;
    target.tv_reduce_amount = null;
    target.empty_coupon = null;
  }
}
