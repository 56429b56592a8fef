/*
 * Wires the coupon list, confirm button and total text of ActivitySelectSingleCoupon to its
 * fields, throwing if any id is missing or of the wrong type. The one-argument form searches the
 * window's decor view. unbind() nulls the three fields and fails on a second call.
 */
package com.jalrazo.drug.mall.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivitySelectSingleCoupon_ViewBinding implements Unbinder {
  private ActivitySelectSingleCoupon target;

  public ActivitySelectSingleCoupon_ViewBinding(ActivitySelectSingleCoupon target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySelectSingleCoupon_ViewBinding(ActivitySelectSingleCoupon target, View source) {
    this.target = target;

    target.lv_coupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'lv_coupon'", ListView.class);
    target.btn_use_coupon = Utils.findRequiredViewAsType(source, R.id.btn_use_coupon, "field 'btn_use_coupon'", Button.class);
    target.tv_reduce_amount = Utils.findRequiredViewAsType(source, R.id.tv_reduce_amount, "field 'tv_reduce_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitySelectSingleCoupon target = this.target;
    // Guards against unbinding twice; the target is cleared first so the next call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_coupon = null;
    target.btn_use_coupon = null;
    target.tv_reduce_amount = null;
  }
}
