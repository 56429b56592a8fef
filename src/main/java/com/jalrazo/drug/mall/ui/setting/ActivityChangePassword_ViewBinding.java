/*
 * Binds ActivityChangePassword's three password fields and OK button: the constructor looks each
 * one up by id in the window's decor view, or in a supplied source view, and assigns it to the
 * activity's matching field. A missing or wrongly typed view fails during binding. unbind releases
 * all four references and can be called once.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityChangePassword_ViewBinding implements Unbinder {
  private ActivityChangePassword target;

  @UiThread
  public ActivityChangePassword_ViewBinding(ActivityChangePassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityChangePassword_ViewBinding(ActivityChangePassword target, View source) {
    this.target = target;

    target.et_oldPwd = Utils.findRequiredViewAsType(source, R.id.et_oldPwd, "field 'et_oldPwd'", EditText.class);
    target.et_newPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'et_newPwd'", EditText.class);
    target.et_confirmNewPwd = Utils.findRequiredViewAsType(source, R.id.et_confirmNewPwd, "field 'et_confirmNewPwd'", EditText.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityChangePassword target = this.target;
    // Calling unbind twice throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_oldPwd = null;
    target.et_newPwd = null;
    target.et_confirmNewPwd = null;
    target.btn_ok = null;
  }
}
