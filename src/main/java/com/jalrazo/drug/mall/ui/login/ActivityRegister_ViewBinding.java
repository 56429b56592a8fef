/*
 * Binds the sixteen views of the register screen into ActivityRegister's fields: the back icon,
 * get-code text, four inputs, terms and register texts, store row and name, the policy checkbox
 * and five separator lines. Unbind nulls all of them once; the stored target marks whether the
 * binding is live.
 */
package com.jalrazo.drug.mall.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityRegister_ViewBinding implements Unbinder {
  private ActivityRegister target;

  public ActivityRegister_ViewBinding(ActivityRegister target) {
    // The decor view is the root, so the layout must be set before this is called.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any lookup throws, the constructor fails part way, with only the fields before that line
   * set on the activity.
   */
  public ActivityRegister_ViewBinding(ActivityRegister target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
    target.tv_items = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tv_items'", TextView.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    // rl_select_store is checked as a RelativeLayout and tv_store_name, inside it, as a TextView.
    target.rl_select_store = Utils.findRequiredViewAsType(source, R.id.rl_select_store, "field 'rl_select_store'", RelativeLayout.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.cb_policy = Utils.findRequiredViewAsType(source, R.id.cb_policy, "field 'cb_policy'", CheckBox.class);
    // The line_* views use findRequiredView, which requires the id to exist but makes no cast, so
    // their fields stay plain View and any widget type is accepted.
    target.line_phone = Utils.findRequiredView(source, R.id.line_phone, "field 'line_phone'");
    target.line_code = Utils.findRequiredView(source, R.id.line_code, "field 'line_code'");
    target.line_password = Utils.findRequiredView(source, R.id.line_password, "field 'line_password'");
    target.line_invite_code = Utils.findRequiredView(source, R.id.line_invite_code, "field 'line_invite_code'");
    // line_store is the fifth and last separator bound; each needs its own id in the layout.
    target.line_store = Utils.findRequiredView(source, R.id.line_store, "field 'line_store'");
  }

  @Override
  public void unbind() {
    ActivityRegister target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the target is null, a second call throws.
    this.target = null;

    // All sixteen fields are nulled, the five plain-View separators included, so none is held
    // after unbinding.
    target.back = null;
    target.tv_get_code = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_password = null;
    target.et_invite_code = null;
    target.tv_items = null;
    target.tv_register = null;
    target.rl_select_store = null;
    target.tv_store_name = null;
    target.cb_policy = null;
    target.line_phone = null;
    target.line_code = null;
    target.line_password = null;
    target.line_invite_code = null;
    target.line_store = null;
  }
}
