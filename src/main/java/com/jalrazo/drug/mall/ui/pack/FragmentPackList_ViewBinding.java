/*
 * Binds the two views FragmentPackList needs from its inflated layout by id and casts them to
 * their types, failing if either is absent; unbind nulls both fields and drops the target.
 */
package com.jalrazo.drug.mall.ui.pack;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

public class FragmentPackList_ViewBinding implements Unbinder {
  private FragmentPackList target;

  public FragmentPackList_ViewBinding(FragmentPackList target, View source) {
    this.target = target;

    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", MySwipeRefreshLayout.class);
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentPackList target = this.target;
    // Unbinding a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.rv_goods_list = null;
  }
}
