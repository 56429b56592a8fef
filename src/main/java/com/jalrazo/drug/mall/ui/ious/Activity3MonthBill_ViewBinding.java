/*
 * Connects the nine view fields of Activity3MonthBill to the views in its layout and clears them
 * again. The one-argument constructor uses the window's decor view as the search root and
 * delegates to the two-argument one. That constructor resolves each id and casts the view to the
 * field's type. unbind nulls the stored target and the same nine fields, so it can succeed only
 * once per binding.
 */
package com.jalrazo.drug.mall.ui.ious;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class Activity3MonthBill_ViewBinding implements Unbinder {
  private Activity3MonthBill target;

  @UiThread
  public Activity3MonthBill_ViewBinding(Activity3MonthBill target) {
    // Views are looked up across the whole window, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity3MonthBill_ViewBinding(Activity3MonthBill target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, quoting the field name, if the id is missing or the view has
    // another type.
    target.tv_bill_amount1 = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount1, "field 'tv_bill_amount1'", TextView.class);
    target.tv_bill_amount2 = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount2, "field 'tv_bill_amount2'", TextView.class);
    target.tv_bill_amount3 = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount3, "field 'tv_bill_amount3'", TextView.class);
    target.tv_month1 = Utils.findRequiredViewAsType(source, R.id.tv_month1, "field 'tv_month1'", TextView.class);
    target.tv_month2 = Utils.findRequiredViewAsType(source, R.id.tv_month2, "field 'tv_month2'", TextView.class);
    target.tv_see_history = Utils.findRequiredViewAsType(source, R.id.tv_see_history, "field 'tv_see_history'", TextView.class);
    target.ll_to_bill_detail1 = Utils.findRequiredViewAsType(source, R.id.ll_to_bill_detail1, "field 'll_to_bill_detail1'", LinearLayout.class);
    target.ll_to_bill_detail2 = Utils.findRequiredViewAsType(source, R.id.ll_to_bill_detail2, "field 'll_to_bill_detail2'", LinearLayout.class);
    target.ll_to_bill_detail3 = Utils.findRequiredViewAsType(source, R.id.ll_to_bill_detail3, "field 'll_to_bill_detail3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity3MonthBill target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    target.tv_bill_amount1 = null;
    target.tv_bill_amount2 = null;
    target.tv_bill_amount3 = null;
    target.tv_month1 = null;
    target.tv_month2 = null;
    target.tv_see_history = null;
    target.ll_to_bill_detail1 = null;
    target.ll_to_bill_detail2 = null;
    target.ll_to_bill_detail3 = null;
  }
}
