/*
 * Binds ActivityRepayAccount's five view fields, including the back icon and both copy buttons, to
 * the layout and releases them. The one-argument constructor searches from the window's decor
 * view, the other from the given source. Each lookup checks both presence and type. unbind nulls
 * its target reference before the fields, so calling it twice throws.
 */
package com.jalrazo.drug.mall.ui.ious;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityRepayAccount_ViewBinding implements Unbinder {
  private ActivityRepayAccount target;

  @UiThread
  public ActivityRepayAccount_ViewBinding(ActivityRepayAccount target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRepayAccount_ViewBinding(ActivityRepayAccount target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
    target.tv_bank_no = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tv_bank_no'", TextView.class);
    target.tv_copy_name = Utils.findRequiredViewAsType(source, R.id.tv_copy_name, "field 'tv_copy_name'", TextView.class);
    target.tv_copy_num = Utils.findRequiredViewAsType(source, R.id.tv_copy_num, "field 'tv_copy_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRepayAccount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above catches a repeated unbind.
    this.target = null;

    target.iv_back = null;
    target.tv_account_name = null;
    target.tv_bank_no = null;
    target.tv_copy_name = null;
    target.tv_copy_num = null;
  }
}
