/*
 * Links the find-password activity's view fields to views in its layout by id, and clears them
 * again on unbind. Every lookup is required, so a missing id stops binding with an error that
 * names the field. The AsType lookups also cast each view to the field's declared widget type.
 */
package com.jalrazo.drug.mall.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityFindPassword_ViewBinding implements Unbinder {
  private ActivityFindPassword target;

  public ActivityFindPassword_ViewBinding(ActivityFindPassword target) {
    // Looks views up from the window's decor view, so it must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityFindPassword_ViewBinding(ActivityFindPassword target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    // The underline views are kept as plain View because the activity only changes their
    // background colour.
    target.line_phone = Utils.findRequiredView(source, R.id.line_phone, "field 'line_phone'");
    target.line_code = Utils.findRequiredView(source, R.id.line_code, "field 'line_code'");
    target.line_password = Utils.findRequiredView(source, R.id.line_password, "field 'line_password'");
    target.line_confirm_password = Utils.findRequiredView(source, R.id.line_confirm_password, "field 'line_confirm_password'");
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.tv_update_password = Utils.findRequiredViewAsType(source, R.id.tv_update_password, "field 'tv_update_password'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityFindPassword target = this.target;
    // A second unbind finds target already null and throws. The first one drops the activity
    // reference and every field, so the views are no longer held through this object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_password = null;
    target.et_confirm_password = null;
    target.line_phone = null;
    target.line_code = null;
    target.line_password = null;
    target.line_confirm_password = null;
    target.tv_get_code = null;
    target.tv_update_password = null;
  }
}
