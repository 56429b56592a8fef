/*
 * Binds the five text views of ActivityFdRefundDetail by id and releases them on unbind. The
 * one-argument constructor searches the activity's decor view, and the two-argument one accepts
 * any root view that contains those ids. A lookup fails for a missing id or for a view of another
 * type, and unbind may run only once.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityFdRefundDetail_ViewBinding implements Unbinder {
  private ActivityFdRefundDetail target;

  @UiThread
  public ActivityFdRefundDetail_ViewBinding(ActivityFdRefundDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFdRefundDetail_ViewBinding(ActivityFdRefundDetail target, View source) {
    this.target = target;

    // Each lookup names its field in the message it uses if the view is missing or has the wrong
    // type.
    target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
    target.tv_loan_time = Utils.findRequiredViewAsType(source, R.id.tv_loan_time, "field 'tv_loan_time'", TextView.class);
    target.tv_refund_time = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tv_refund_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFdRefundDetail target = this.target;
    // Nulling target before the fields means a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed even while the activity object is still
    // referenced.
    target.tv_refund_amount = null;
    target.tv_order_amount = null;
    target.tv_order_sn = null;
    target.tv_loan_time = null;
    target.tv_refund_time = null;
  }
}
