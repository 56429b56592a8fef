/*
 * Looks up each of the sixteen views that ActivityIousBillDetail uses by resource id and assigns
 * them to its package-private fields, then nulls them all on unbind. The binder holds the activity
 * as target between the two calls. Unbind must run at most once, since it clears target and a
 * second call throws IllegalStateException.
 */
package com.jalrazo.drug.mall.ui.ious;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityIousBillDetail_ViewBinding implements Unbinder {
  private ActivityIousBillDetail target;

  public ActivityIousBillDetail_ViewBinding(ActivityIousBillDetail target) {
    // Without a root view, lookups run against the activity window's decor view, so the content
    // layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityIousBillDetail_ViewBinding(ActivityIousBillDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another class, so each of
    // these sixteen ids must exist in the layout with the matching widget type.
    target.tv_repay_status = Utils.findRequiredViewAsType(source, R.id.tv_repay_status, "field 'tv_repay_status'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_failure_reason = Utils.findRequiredViewAsType(source, R.id.tv_failure_reason, "field 'tv_failure_reason'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_repay_amount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'tv_repay_amount'", TextView.class);
    target.tv_rate_amount = Utils.findRequiredViewAsType(source, R.id.tv_rate_amount, "field 'tv_rate_amount'", TextView.class);
    target.tv_overdue_status = Utils.findRequiredViewAsType(source, R.id.tv_overdue_status, "field 'tv_overdue_status'", TextView.class);
    target.tv_overdue_fine_amount = Utils.findRequiredViewAsType(source, R.id.tv_overdue_fine_amount, "field 'tv_overdue_fine_amount'", TextView.class);
    target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
    target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_from = Utils.findRequiredViewAsType(source, R.id.tv_order_from, "field 'tv_order_from'", TextView.class);
    target.tv_repay_date = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'tv_repay_date'", TextView.class);
    target.ll_success = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'll_success'", LinearLayout.class);
    target.rl_failure_reason = Utils.findRequiredViewAsType(source, R.id.rl_failure_reason, "field 'rl_failure_reason'", RelativeLayout.class);
    target.btn_go_repay = Utils.findRequiredViewAsType(source, R.id.btn_go_repay, "field 'btn_go_repay'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityIousBillDetail target = this.target;
    // Reading target into a local before nulling it lets the fields be cleared after the binder
    // drops the activity; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views, so they cannot be used
    // after unbind.
    target.tv_repay_status = null;
    target.tv_status = null;
    target.tv_failure_reason = null;
    target.tv_order_amount = null;
    target.tv_repay_amount = null;
    target.tv_rate_amount = null;
    target.tv_overdue_status = null;
    target.tv_overdue_fine_amount = null;
    target.tv_refund_amount = null;
    target.tv_order_sn = null;
    target.tv_order_time = null;
    target.tv_order_from = null;
    target.tv_repay_date = null;
    target.ll_success = null;
    target.rl_failure_reason = null;
    target.btn_go_repay = null;
  }
}
