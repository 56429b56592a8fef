/*
 * Looks up the five views ActivityTransferCharge uses, each by resource id under a source view,
 * and stores them in the activity's package-private fields; the one-argument constructor uses the
 * window's decor view as that source. unbind nulls the same fields and drops its target, so a
 * second call throws IllegalStateException.
 */
package com.jalrazo.drug.mall.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityTransferCharge_ViewBinding implements Unbinder {
  private ActivityTransferCharge target;

  public ActivityTransferCharge_ViewBinding(ActivityTransferCharge target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTransferCharge_ViewBinding(ActivityTransferCharge target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or the view has another type, so the
    // layout must keep these ids and widget classes.
    target.et_transfer_amount = Utils.findRequiredViewAsType(source, R.id.et_transfer_amount, "field 'et_transfer_amount'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.ll_select_store = Utils.findRequiredViewAsType(source, R.id.ll_select_store, "field 'll_select_store'", LinearLayout.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.btn_confirm_transfer = Utils.findRequiredViewAsType(source, R.id.btn_confirm_transfer, "field 'btn_confirm_transfer'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityTransferCharge target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_transfer_amount = null;
    target.et_remark = null;
    target.ll_select_store = null;
    target.tv_store_name = null;
    target.btn_confirm_transfer = null;
  }
}
