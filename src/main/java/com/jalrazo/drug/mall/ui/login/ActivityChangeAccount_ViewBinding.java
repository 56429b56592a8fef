/*
 * Connects ActivityChangeAccount's four view fields to the views found by id, and clears them on
 * unbind. The one-argument constructor searches the activity's decor view. unbind may be called
 * only once per binding.
 */
package com.jalrazo.drug.mall.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityChangeAccount_ViewBinding implements Unbinder {
  private ActivityChangeAccount target;

  /**
   * Uses the window's whole view tree as the search root.
   */
  public ActivityChangeAccount_ViewBinding(ActivityChangeAccount target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityChangeAccount_ViewBinding(ActivityChangeAccount target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.et_new_phone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'et_new_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_get_code = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityChangeAccount target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.et_new_phone = null;
    target.et_code = null;
    target.btn_get_code = null;
    target.tv_submit = null;
  }
}
