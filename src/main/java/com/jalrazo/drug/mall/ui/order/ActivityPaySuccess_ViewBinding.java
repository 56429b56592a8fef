/*
 * Looks up ActivityPaySuccess's amount, id and time labels and its finish button by id, stores
 * them in its fields, and sets them to null again on unbind.
 */
package com.jalrazo.drug.mall.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityPaySuccess_ViewBinding implements Unbinder {
  private ActivityPaySuccess target;

  public ActivityPaySuccess_ViewBinding(ActivityPaySuccess target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPaySuccess_ViewBinding(ActivityPaySuccess target, View source) {
    this.target = target;

    // Each call checks that the view exists and is a TextView; otherwise it throws with the field
    // name in the message.
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityPaySuccess target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_amount = null;
    target.tv_order_id = null;
    target.tv_order_time = null;
    target.btn_finish = null;
  }
}
