/*
 * Wires the charge screen's seven view fields: the constructor looks up each id in a source view,
 * failing if a view is missing or of the wrong type, and unbind sets all of them back to null. The
 * one-argument constructor uses the activity window's decor view as that source.
 */
package com.jalrazo.drug.mall.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityChargeMoney_ViewBinding implements Unbinder {
  private ActivityChargeMoney target;

  public ActivityChargeMoney_ViewBinding(ActivityChargeMoney target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityChargeMoney_ViewBinding(ActivityChargeMoney target, View source) {
    this.target = target;

    // Each lookup passes its field name so that a missing or mistyped view gives a readable error.
    target.et_charge_amount = Utils.findRequiredViewAsType(source, R.id.et_charge_amount, "field 'et_charge_amount'", EditText.class);
    target.rl_check_wechat = Utils.findRequiredViewAsType(source, R.id.rl_check_wechat, "field 'rl_check_wechat'", RelativeLayout.class);
    target.rl_check_ali = Utils.findRequiredViewAsType(source, R.id.rl_check_ali, "field 'rl_check_ali'", RelativeLayout.class);
    target.rl_daifubao = Utils.findRequiredViewAsType(source, R.id.rl_daifubao, "field 'rl_daifubao'", RelativeLayout.class);
    target.cb_wechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cb_wechat'", CheckBox.class);
    target.cb_ali = Utils.findRequiredViewAsType(source, R.id.cb_ali, "field 'cb_ali'", CheckBox.class);
    target.btn_charge = Utils.findRequiredViewAsType(source, R.id.btn_charge, "field 'btn_charge'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityChargeMoney target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_charge_amount = null;
    target.rl_check_wechat = null;
    target.rl_check_ali = null;
    target.rl_daifubao = null;
    target.cb_wechat = null;
    target.cb_ali = null;
    target.btn_charge = null;
  }
}
