/*
 * ButterKnife binder for FragmentAB: the constructor assigns the two header layouts, their two
 * underline views and the inner pager from the inflated view, and unbind sets all five fields back
 * to null. A second unbind throws an IllegalStateException.
 */
package com.jalrazo.drug.mall.ui.ab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class FragmentAB_ViewBinding implements Unbinder {
  private FragmentAB target;

  @UiThread
  public FragmentAB_ViewBinding(FragmentAB target, View source) {
    this.target = target;

    target.ll_sales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'll_sales'", LinearLayout.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    // The underline views are used only as plain Views, so no type check is applied to them; a
    // missing id still fails.
    target.line_sales = Utils.findRequiredView(source, R.id.line_sales, "field 'line_sales'");
    target.line_price = Utils.findRequiredView(source, R.id.line_price, "field 'line_price'");
    target.vp_list = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vp_list'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAB target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields are cleared is what makes any later unbind call throw.
    this.target = null;

    target.ll_sales = null;
    target.ll_price = null;
    target.line_sales = null;
    target.line_price = null;
    target.vp_list = null;
  }
}
