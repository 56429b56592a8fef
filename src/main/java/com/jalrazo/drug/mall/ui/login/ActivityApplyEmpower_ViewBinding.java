/*
 * Binds ActivityApplyEmpower's name and tips texts and its two choices, the apply button and the
 * not-apply text, into its fields; unbind nulls them once and throws if repeated.
 */
package com.jalrazo.drug.mall.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityApplyEmpower_ViewBinding implements Unbinder {
  private ActivityApplyEmpower target;

  public ActivityApplyEmpower_ViewBinding(ActivityApplyEmpower target) {
    // The decor view is the search root, so the content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityApplyEmpower_ViewBinding(ActivityApplyEmpower target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // btn_apply_empower must be a Button in the layout, or the lookup throws IllegalStateException
    // naming the field.
    target.btn_apply_empower = Utils.findRequiredViewAsType(source, R.id.btn_apply_empower, "field 'btn_apply_empower'", Button.class);
    target.tv_not_apply = Utils.findRequiredViewAsType(source, R.id.tv_not_apply, "field 'tv_not_apply'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityApplyEmpower target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind fail fast.
    this.target = null;

    // Nulling the fields lets the views be released even while the activity lives on.
    target.tv_name = null;
    target.tv_tips = null;
    target.btn_apply_empower = null;
    target.tv_not_apply = null;
  }
}
