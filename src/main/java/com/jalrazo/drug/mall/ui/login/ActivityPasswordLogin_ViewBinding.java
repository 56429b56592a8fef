/*
 * Binds the password-login screen into ActivityPasswordLogin's fields: the account and password
 * inputs, the register, phone-login, forgot-password and login texts, the terms text and the
 * policy checkbox. Unbind nulls all eight once; a second call throws because the target is already
 * gone.
 */
package com.jalrazo.drug.mall.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityPasswordLogin_ViewBinding implements Unbinder {
  private ActivityPasswordLogin target;

  public ActivityPasswordLogin_ViewBinding(ActivityPasswordLogin target) {
    // Uses the window's decor view as the root, which exists for the whole window but holds these
    // ids only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPasswordLogin_ViewBinding(ActivityPasswordLogin target, View source) {
    this.target = target;

    // If an id is missing, or a view has another type, IllegalStateException names the field, e.g.
    // "field 'et_account'".
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.tv_phone_login = Utils.findRequiredViewAsType(source, R.id.tv_phone_login, "field 'tv_phone_login'", TextView.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    // The login control is a TextView here, not a Button; the cast check would reject a layout
    // that replaced it with another type.
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_items = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tv_items'", TextView.class);
    // cb_policy must be a CheckBox in the layout.
    target.cb_policy = Utils.findRequiredViewAsType(source, R.id.cb_policy, "field 'cb_policy'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ActivityPasswordLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The cleared target is the only state marking the binding as spent.
    this.target = null;

    // Nulling each field lets these views be released after unbinding.
    target.et_account = null;
    target.et_password = null;
    target.tv_register = null;
    target.tv_phone_login = null;
    target.tv_forget_password = null;
    target.tv_login = null;
    target.tv_items = null;
    target.cb_policy = null;
  }
}
