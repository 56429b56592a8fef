/*
 * Puts ActivitySettingEmail's back image, email field and save button into its fields by id, and
 * sets them back to null on unbind.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivitySettingEmail_ViewBinding implements Unbinder {
  private ActivitySettingEmail target;

  public ActivitySettingEmail_ViewBinding(ActivitySettingEmail target) {
    // Looks through the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySettingEmail_ViewBinding(ActivitySettingEmail target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Must be an EditText or a subclass; anything else under et_email makes binding throw.
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  public void unbind() {
    ActivitySettingEmail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_email = null;
    target.btn_save = null;
  }
}
