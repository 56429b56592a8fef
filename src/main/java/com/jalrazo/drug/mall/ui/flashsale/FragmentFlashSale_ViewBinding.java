/*
 * Binds FragmentFlashSale's RelativeLayout, RecyclerView and MySwipeRefreshLayout from a root view
 * by id, and unbind() clears all three along with the target.
 */
package com.jalrazo.drug.mall.ui.flashsale;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

public class FragmentFlashSale_ViewBinding implements Unbinder {
  private FragmentFlashSale target;

  /**
   * The only constructor takes the root explicitly; a fragment has no window of its own, so the
   * caller supplies the view tree to search.
   */
  public FragmentFlashSale_ViewBinding(FragmentFlashSale target, View source) {
    this.target = target;

    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentFlashSale target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_root = null;
    target.rv_goods_list = null;
    target.refresh_layout = null;
  }
}
