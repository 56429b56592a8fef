/*
 * Binds ActivityBrandStore's refresh layout and list from its view tree and clears them on unbind,
 * which may be called only once.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

public class ActivityBrandStore_ViewBinding implements Unbinder {
  private ActivityBrandStore target;

  public ActivityBrandStore_ViewBinding(ActivityBrandStore target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityBrandStore_ViewBinding(ActivityBrandStore target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    // The field rv_brand_store is looked up by the id recycler_view, not by an id matching its
    // name. Renaming either side must keep this pairing.
    target.rv_brand_store = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv_brand_store'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityBrandStore target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_brand_store = null;
  }
}
