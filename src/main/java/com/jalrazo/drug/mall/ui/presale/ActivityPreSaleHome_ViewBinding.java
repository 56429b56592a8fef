/*
 * Binds the four views that ActivityPreSaleHome uses (the category strip, the pager, the back
 * button and the tip text) from its layout, and clears them in unbind. A missing id or a view of
 * another class makes construction throw, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.jalrazo.drug.mall.ui.presale;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityPreSaleHome_ViewBinding implements Unbinder {
  private ActivityPreSaleHome target;

  public ActivityPreSaleHome_ViewBinding(ActivityPreSaleHome target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPreSaleHome_ViewBinding(ActivityPreSaleHome target, View source) {
    this.target = target;

    // The types requested here must match the layout: rv_category must be a RecyclerView and
    // vp_pre_sale_list a ViewPager.
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    target.vp_pre_sale_list = Utils.findRequiredViewAsType(source, R.id.vp_pre_sale_list, "field 'vp_pre_sale_list'", ViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_pre_tip = Utils.findRequiredViewAsType(source, R.id.tv_pre_tip, "field 'tv_pre_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityPreSaleHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check above.
    this.target = null;

    target.rv_category = null;
    target.vp_pre_sale_list = null;
    target.iv_back = null;
    target.tv_pre_tip = null;
  }
}
