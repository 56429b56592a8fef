/*
 * Binds the phone-login screen into ActivityPhoneLogin's fields: the phone and code inputs, login
 * text, policy checkbox and terms text, back icon, get-code button and the code row. Unbind nulls
 * all eight once; calling it again throws because the stored target is already null.
 */
package com.jalrazo.drug.mall.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityPhoneLogin_ViewBinding implements Unbinder {
  private ActivityPhoneLogin target;

  public ActivityPhoneLogin_ViewBinding(ActivityPhoneLogin target) {
    // Searches from the decor view, so the activity must have set its layout before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPhoneLogin_ViewBinding(ActivityPhoneLogin target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field text on a missing id or a
    // wrong type.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.cb_policy = Utils.findRequiredViewAsType(source, R.id.cb_policy, "field 'cb_policy'", CheckBox.class);
    target.tv_items = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tv_items'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // btn_get_code is checked as a Button, unlike the login control, which is a TextView.
    target.btn_get_code = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    // ll_sms_code is bound as its own LinearLayout, apart from et_code.
    target.ll_sms_code = Utils.findRequiredViewAsType(source, R.id.ll_sms_code, "field 'll_sms_code'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityPhoneLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeat unbind throw.
    this.target = null;

    // Nulling the fields drops the activity's hold on these views.
    target.et_phone = null;
    target.et_code = null;
    target.tv_login = null;
    target.cb_policy = null;
    target.tv_items = null;
    target.iv_back = null;
    target.btn_get_code = null;
    target.ll_sms_code = null;
  }
}
