/*
 * Binds the add-store form into ActivityAddStore's fields: two text inputs, the area text and the
 * save button. The fields are nulled on unbind, and the stored target makes a second unbind throw.
 */
package com.jalrazo.drug.mall.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityAddStore_ViewBinding implements Unbinder {
  private ActivityAddStore target;

  public ActivityAddStore_ViewBinding(ActivityAddStore target) {
    // Uses the decor view as the lookup root; calling it before the layout is set makes the first
    // lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAddStore_ViewBinding(ActivityAddStore target, View source) {
    this.target = target;

    // The inputs are checked as EditText and the area as TextView; a layout that swaps these types
    // throws IllegalStateException naming the field.
    target.et_store_name = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'et_store_name'", EditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.et_store_address = Utils.findRequiredViewAsType(source, R.id.et_store_address, "field 'et_store_address'", EditText.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityAddStore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target cleared, any later unbind throws.
    this.target = null;

    target.et_store_name = null;
    target.tv_area = null;
    target.et_store_address = null;
    target.btn_save = null;
  }
}
