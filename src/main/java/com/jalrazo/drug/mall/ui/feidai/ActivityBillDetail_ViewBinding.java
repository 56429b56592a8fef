/*
 * Binds the bill-detail screen's status labels, amount fields, order fields, clickable rows, repay
 * button and arrow icon to the matching fields of an ActivityBillDetail instance, and clears them
 * again. The constructor resolves each view by id under a root view and casts it to the field
 * type. unbind() clears those fields once and refuses a second call.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityBillDetail_ViewBinding implements Unbinder {
  private ActivityBillDetail target;

  public ActivityBillDetail_ViewBinding(ActivityBillDetail target) {
    // Uses the decor view as the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has a different class. The quoted field
   * name identifies the failing field in the error.
   */
  public ActivityBillDetail_ViewBinding(ActivityBillDetail target, View source) {
    this.target = target;

    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_over_status = Utils.findRequiredViewAsType(source, R.id.tv_over_status, "field 'tv_over_status'", TextView.class);
    target.tv_due_to_amount = Utils.findRequiredViewAsType(source, R.id.tv_due_to_amount, "field 'tv_due_to_amount'", TextView.class);
    target.tv_principal_amount = Utils.findRequiredViewAsType(source, R.id.tv_principal_amount, "field 'tv_principal_amount'", TextView.class);
    target.tv_rate_amount = Utils.findRequiredViewAsType(source, R.id.tv_rate_amount, "field 'tv_rate_amount'", TextView.class);
    target.tv_paied_amount = Utils.findRequiredViewAsType(source, R.id.tv_paied_amount, "field 'tv_paied_amount'", TextView.class);
    target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_repay_date = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'tv_repay_date'", TextView.class);
    target.ll_repay_info = Utils.findRequiredViewAsType(source, R.id.ll_repay_info, "field 'll_repay_info'", LinearLayout.class);
    target.rl_refund = Utils.findRequiredViewAsType(source, R.id.rl_refund, "field 'rl_refund'", RelativeLayout.class);
    target.btn_go_repay = Utils.findRequiredViewAsType(source, R.id.btn_go_repay, "field 'btn_go_repay'", Button.class);
    // The arrow must be an ImageView, because the activity shows or hides it to match the
    // repayment row's clickability.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityBillDetail target = this.target;
    // A binding can be released only once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so callbacks that arrive later and read
    // them get null references.
    target.tv_status = null;
    target.tv_over_status = null;
    target.tv_due_to_amount = null;
    target.tv_principal_amount = null;
    target.tv_rate_amount = null;
    target.tv_paied_amount = null;
    target.tv_order_sn = null;
    target.tv_order_time = null;
    target.tv_repay_date = null;
    target.ll_repay_info = null;
    target.rl_refund = null;
    target.btn_go_repay = null;
    target.arrow = null;
  }
}
