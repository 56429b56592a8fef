/*
 * Binds the empowerment-verifying screen into ActivityEmpowerVerifying's fields: a status line,
 * the name, the phone and its row, tv_sss, a switch-account text and a contact-service button.
 * Unbind nulls all seven, and the stored target marks whether the binding is still live.
 */
package com.jalrazo.drug.mall.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityEmpowerVerifying_ViewBinding implements Unbinder {
  private ActivityEmpowerVerifying target;

  public ActivityEmpowerVerifying_ViewBinding(ActivityEmpowerVerifying target) {
    // Looks up from the decor view, so it works only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityEmpowerVerifying_ViewBinding(ActivityEmpowerVerifying target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException with the quoted field text if its id is missing or
    // the view has another type.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_sss = Utils.findRequiredViewAsType(source, R.id.tv_sss, "field 'tv_sss'", TextView.class);
    target.tv_switch_account = Utils.findRequiredViewAsType(source, R.id.tv_switch_account, "field 'tv_switch_account'", TextView.class);
    target.btn_contact_cs = Utils.findRequiredViewAsType(source, R.id.btn_contact_cs, "field 'btn_contact_cs'", Button.class);
    // ll_phone is bound as a LinearLayout, separate from tv_phone inside it; changing its type in
    // the layout breaks this cast.
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityEmpowerVerifying target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the target is null, a repeat unbind throws instead of passing silently.
    this.target = null;

    // Each field is nulled so the activity stops holding these views after unbinding.
    target.tv_status = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_sss = null;
    target.tv_switch_account = null;
    target.btn_contact_cs = null;
    target.ll_phone = null;
  }
}
