/*
 * Binds the single tv_back TextView of ActivityApproveSubmitted and releases it on unbind. The
 * one-argument constructor searches the window's decor view, the lookup fails if the view is
 * missing or not a TextView, and unbind throws if called twice.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityApproveSubmitted_ViewBinding implements Unbinder {
  private ActivityApproveSubmitted target;

  public ActivityApproveSubmitted_ViewBinding(ActivityApproveSubmitted target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityApproveSubmitted_ViewBinding(ActivityApproveSubmitted target, View source) {
    this.target = target;

    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityApproveSubmitted target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field leaves the activity without a reference to the view.
    target.tv_back = null;
  }
}
