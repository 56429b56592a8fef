/*
 * Connects ActivityApplyDaiFuBao's six view fields to views found by id in a source view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as the source, so the content layout must already be set. The activity's onCreate dereferences
 * btn_commit, so this binding has to be in place before that point.
 */
package com.jalrazo.drug.mall.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityApplyDaiFuBao_ViewBinding implements Unbinder {
  private ActivityApplyDaiFuBao target;

  public ActivityApplyDaiFuBao_ViewBinding(ActivityApplyDaiFuBao target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityApplyDaiFuBao_ViewBinding(ActivityApplyDaiFuBao target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted field name appears in that error.
    target.et_owner_name = Utils.findRequiredViewAsType(source, R.id.et_owner_name, "field 'et_owner_name'", EditText.class);
    target.et_owner_phone = Utils.findRequiredViewAsType(source, R.id.et_owner_phone, "field 'et_owner_phone'", EditText.class);
    target.et_identity_no = Utils.findRequiredViewAsType(source, R.id.et_identity_no, "field 'et_identity_no'", EditText.class);
    target.et_zip_code = Utils.findRequiredViewAsType(source, R.id.et_zip_code, "field 'et_zip_code'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityApplyDaiFuBao target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails the check above and throws
    // IllegalStateException.
    this.target = null;

    target.et_owner_name = null;
    target.et_owner_phone = null;
    target.et_identity_no = null;
    target.et_zip_code = null;
    target.et_remark = null;
    target.btn_commit = null;
  }
}
