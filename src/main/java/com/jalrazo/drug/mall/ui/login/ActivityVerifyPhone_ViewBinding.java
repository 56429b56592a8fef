/*
 * Binds the verify-phone screen into ActivityVerifyPhone's fields: the account text, code input,
 * finish text, get-code button and code row. Unbind nulls them once and throws on a second call.
 */
package com.jalrazo.drug.mall.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityVerifyPhone_ViewBinding implements Unbinder {
  private ActivityVerifyPhone target;

  public ActivityVerifyPhone_ViewBinding(ActivityVerifyPhone target) {
    // The decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityVerifyPhone_ViewBinding(ActivityVerifyPhone target, View source) {
    this.target = target;

    // A missing id or a wrong widget type throws IllegalStateException naming the field.
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.btn_get_code = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    // ll_sms_code is bound as its own LinearLayout, apart from et_code and btn_get_code.
    target.ll_sms_code = Utils.findRequiredViewAsType(source, R.id.ll_sms_code, "field 'll_sms_code'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityVerifyPhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The cleared target marks the binding as spent.
    this.target = null;

    target.tv_account = null;
    target.et_code = null;
    target.tv_finish = null;
    target.btn_get_code = null;
    target.ll_sms_code = null;
  }
}
