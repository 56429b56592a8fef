/*
 * Binds the amount input, the balance text and the withdraw button into ActivityPickXifei's
 * fields, and nulls them on unbind. These lookups must succeed before onCreate writes the balance
 * text and sets the click listener.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityPickXifei_ViewBinding implements Unbinder {
  private ActivityPickXifei target;

  public ActivityPickXifei_ViewBinding(ActivityPickXifei target) {
    // The decor view is the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPickXifei_ViewBinding(ActivityPickXifei target, View source) {
    this.target = target;

    target.et_xifei_amount = Utils.findRequiredViewAsType(source, R.id.et_xifei_amount, "field 'et_xifei_amount'", EditText.class);
    target.tv_left_amount = Utils.findRequiredViewAsType(source, R.id.tv_left_amount, "field 'tv_left_amount'", TextView.class);
    target.btn_pick_xifei = Utils.findRequiredViewAsType(source, R.id.btn_pick_xifei, "field 'btn_pick_xifei'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityPickXifei target = this.target;
    // Only the first unbind does anything; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_xifei_amount = null;
    target.tv_left_amount = null;
    target.btn_pick_xifei = null;
  }
}
