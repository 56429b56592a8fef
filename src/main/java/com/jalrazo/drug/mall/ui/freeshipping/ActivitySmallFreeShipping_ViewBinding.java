/*
 * Pulls ActivitySmallFreeShipping's refresh layout, RecyclerView, TextView and ImageView out of
 * the layout by id into its fields; unbind() nulls each one and the target, and may run only once.
 */
package com.jalrazo.drug.mall.ui.freeshipping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

public class ActivitySmallFreeShipping_ViewBinding implements Unbinder {
  private ActivitySmallFreeShipping target;

  public ActivitySmallFreeShipping_ViewBinding(ActivitySmallFreeShipping target) {
    // The root defaults to the window's decor view, which contains these views only after the
    // content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySmallFreeShipping_ViewBinding(ActivitySmallFreeShipping target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
    // Each lookup is required and type-checked: a missing id or a wrong class throws
    // IllegalStateException here.
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivitySmallFreeShipping target = this.target;
    // Throws on a second call, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_goods_list = null;
    target.tv_rule = null;
    target.iv_back = null;
  }
}
