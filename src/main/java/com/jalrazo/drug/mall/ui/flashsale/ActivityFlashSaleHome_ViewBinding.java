/*
 * Connects ActivityFlashSaleHome's ViewPager, RecyclerView and ImageView fields to views of its
 * layout, found by id under the given root; unbind() nulls all three.
 */
package com.jalrazo.drug.mall.ui.flashsale;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityFlashSaleHome_ViewBinding implements Unbinder {
  private ActivityFlashSaleHome target;

  public ActivityFlashSaleHome_ViewBinding(ActivityFlashSaleHome target) {
    // Uses the window's decor view as root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityFlashSaleHome_ViewBinding(ActivityFlashSaleHome target, View source) {
    this.target = target;

    // Required lookups: an absent id or another view class throws IllegalStateException during
    // construction.
    target.vp_time_list = Utils.findRequiredViewAsType(source, R.id.vp_time_list, "field 'vp_time_list'", ViewPager.class);
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityFlashSaleHome target = this.target;
    // unbind() works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_time_list = null;
    target.rv_category = null;
    target.iv_back = null;
  }
}
