/*
 * Fills ActivityTransferCharge2's list, confirm button and two labels from the view tree by id,
 * and releases them on unbind. Lookups run in field order, and the first missing view aborts the
 * rest, leaving the earlier fields set.
 */
package com.jalrazo.drug.mall.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityTransferCharge2_ViewBinding implements Unbinder {
  private ActivityTransferCharge2 target;

  public ActivityTransferCharge2_ViewBinding(ActivityTransferCharge2 target) {
    // Searching from the decor view requires the activity's content to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTransferCharge2_ViewBinding(ActivityTransferCharge2 target, View source) {
    this.target = target;

    target.rv_store_list = Utils.findRequiredViewAsType(source, R.id.rv_store_list, "field 'rv_store_list'", RecyclerView.class);
    target.btn_confirm_transfer = Utils.findRequiredViewAsType(source, R.id.btn_confirm_transfer, "field 'btn_confirm_transfer'", Button.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityTransferCharge2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding is spent, and calling unbind again throws IllegalStateException.
    this.target = null;

    target.rv_store_list = null;
    target.btn_confirm_transfer = null;
    target.tv_store_name = null;
    target.tv_balance = null;
  }
}
