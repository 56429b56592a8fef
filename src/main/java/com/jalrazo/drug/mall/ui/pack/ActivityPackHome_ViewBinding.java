/*
 * Binds ActivityPackHome's back image, two LinearLayouts, two plain views and a ViewPager by id,
 * and nulls them on unbind.
 */
package com.jalrazo.drug.mall.ui.pack;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityPackHome_ViewBinding implements Unbinder {
  private ActivityPackHome target;

  public ActivityPackHome_ViewBinding(ActivityPackHome target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPackHome_ViewBinding(ActivityPackHome target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_sales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'll_sales'", LinearLayout.class);
    // findRequiredView does no cast, so line_sales is taken as a plain View of any class.
    target.line_sales = Utils.findRequiredView(source, R.id.line_sales, "field 'line_sales'");
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.line_price = Utils.findRequiredView(source, R.id.line_price, "field 'line_price'");
    // ViewPager here is the support-library class, so a view of another pager class under vp_list
    // would fail the type check.
    target.vp_list = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vp_list'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityPackHome target = this.target;
    // Only one unbind is allowed; a second one finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.ll_sales = null;
    target.line_sales = null;
    target.ll_price = null;
    target.line_price = null;
    target.vp_list = null;
  }
}
