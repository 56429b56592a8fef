/*
 * Looks up the five views of ActivityResetPayPwdSendSms by id and assigns them to its fields, and
 * sets them back to null on unbind.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityResetPayPwdSendSms_ViewBinding implements Unbinder {
  private ActivityResetPayPwdSendSms target;

  public ActivityResetPayPwdSendSms_ViewBinding(ActivityResetPayPwdSendSms target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityResetPayPwdSendSms_ViewBinding(ActivityResetPayPwdSendSms target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.tv_phone_tips = Utils.findRequiredViewAsType(source, R.id.tv_phone_tips, "field 'tv_phone_tips'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.btn_get_code = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityResetPayPwdSendSms target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone_tips = null;
    target.tv_phone = null;
    target.btn_get_code = null;
    target.et_code = null;
    target.tv_next = null;
  }
}
