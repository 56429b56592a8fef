/*
 * Binds the four view fields of ActivitySettingPayPwd to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * looks up each id under the given root. unbind nulls the fields and may run only once per
 * binding.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.PasswordEditText;

public class ActivitySettingPayPwd_ViewBinding implements Unbinder {
  private ActivitySettingPayPwd target;

  @UiThread
  public ActivitySettingPayPwd_ViewBinding(ActivitySettingPayPwd target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySettingPayPwd_ViewBinding(ActivitySettingPayPwd target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails at
    // construction; the quoted text names the field in that error.
    target.et_pay_pwd_input = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd_input, "field 'et_pay_pwd_input'", PasswordEditText.class);
    target.tv_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
    target.tv_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
    target.btn_setting_pay_pwd = Utils.findRequiredViewAsType(source, R.id.btn_setting_pay_pwd, "field 'btn_setting_pay_pwd'", Button.class);
  }

  @Override
  public void unbind() {
    ActivitySettingPayPwd target = this.target;
    // Clearing target first makes a second unbind call throw instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pay_pwd_input = null;
    target.tv_tip1 = null;
    target.tv_tip2 = null;
    target.btn_setting_pay_pwd = null;
  }
}
