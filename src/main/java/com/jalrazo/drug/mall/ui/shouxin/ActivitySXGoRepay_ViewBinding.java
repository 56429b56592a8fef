/*
 * Binds the repayment screen's amount field, tip text and two pay buttons into ActivitySXGoRepay.
 * When no root view is given, it looks them up in the decor view. A missing id makes construction
 * fail. unbind nulls the four fields and throws if called twice.
 */
package com.jalrazo.drug.mall.ui.shouxin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivitySXGoRepay_ViewBinding implements Unbinder {
  private ActivitySXGoRepay target;

  public ActivitySXGoRepay_ViewBinding(ActivitySXGoRepay target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySXGoRepay_ViewBinding(ActivitySXGoRepay target, View source) {
    this.target = target;

    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.btn_wx_pay = Utils.findRequiredViewAsType(source, R.id.btn_wx_pay, "field 'btn_wx_pay'", Button.class);
    target.btn_ali_pay = Utils.findRequiredViewAsType(source, R.id.btn_ali_pay, "field 'btn_ali_pay'", Button.class);
  }

  @Override
  public void unbind() {
    ActivitySXGoRepay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind hit the IllegalStateException above.
    this.target = null;

    target.et_amount = null;
    target.tv_tip = null;
    target.btn_wx_pay = null;
    target.btn_ali_pay = null;
  }
}
