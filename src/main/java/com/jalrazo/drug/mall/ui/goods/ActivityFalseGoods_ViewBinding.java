/*
 * Looks up ActivityFalseGoods' EmptyLayout, RecyclerView and MySwipeRefreshLayout by id and stores
 * them in its fields; unbind() nulls them once and throws if called again.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

public class ActivityFalseGoods_ViewBinding implements Unbinder {
  private ActivityFalseGoods target;

  public ActivityFalseGoods_ViewBinding(ActivityFalseGoods target) {
    // Searches the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityFalseGoods_ViewBinding(ActivityFalseGoods target, View source) {
    this.target = target;

    // Each required lookup fails with IllegalStateException if its id is absent or the view has
    // another class.
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityFalseGoods target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_layout = null;
    target.rv_goods = null;
    target.refresh_layout = null;
  }
}
