/*
 * Binds six views of ActivityCommitEmpower (four text fields, a button and a tips label) into its
 * fields by id, and clears them on unbind. The fields can be used only between construction and
 * unbind.
 */
package com.jalrazo.drug.mall.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityCommitEmpower_ViewBinding implements Unbinder {
  private ActivityCommitEmpower target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run or
   * the lookups fail.
   */
  public ActivityCommitEmpower_ViewBinding(ActivityCommitEmpower target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCommitEmpower_ViewBinding(ActivityCommitEmpower target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view is not of the
    // given type.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", EditText.class);
    target.et_apply_name = Utils.findRequiredViewAsType(source, R.id.et_apply_name, "field 'et_apply_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityCommitEmpower target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_time = null;
    target.et_apply_name = null;
    target.et_phone = null;
    target.btn_commit = null;
    target.tv_tips = null;
  }
}
