/*
 * ButterKnife binder for FragmentABList: the constructor looks up the refresh layout and the grid
 * in the inflated view and assigns them to the fragment's fields, and unbind clears them.
 */
package com.jalrazo.drug.mall.ui.ab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

public class FragmentABList_ViewBinding implements Unbinder {
  private FragmentABList target;

  /**
   * Each lookup fails at once if its id is missing from the layout or the view has a different
   * type.
   */
  @UiThread
  public FragmentABList_ViewBinding(FragmentABList target, View source) {
    this.target = target;

    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", MySwipeRefreshLayout.class);
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentABList target = this.target;
    // A second unbind throws, because the target reference was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.rv_goods_list = null;
  }
}
