/*
 * Fills ActivityABHome's RecyclerView, ViewPager and ImageView fields from the layout by id, and
 * unbind() sets them back to null. The one-argument constructor searches the window's decor view,
 * so the content view must be set before binding.
 */
package com.jalrazo.drug.mall.ui.ab;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityABHome_ViewBinding implements Unbinder {
  private ActivityABHome target;

  public ActivityABHome_ViewBinding(ActivityABHome target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityABHome_ViewBinding(ActivityABHome target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view is of another type.
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    target.vp_ab_list = Utils.findRequiredViewAsType(source, R.id.vp_ab_list, "field 'vp_ab_list'", ViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityABHome target = this.target;
    // A second unbind() throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_category = null;
    target.vp_ab_list = null;
    target.iv_back = null;
  }
}
