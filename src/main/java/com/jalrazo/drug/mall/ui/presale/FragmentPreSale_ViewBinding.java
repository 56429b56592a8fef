/*
 * Binds FragmentPreSale's goods list, refresh container and root layout from the fragment's view
 * by id, and nulls them on unbind.
 */
package com.jalrazo.drug.mall.ui.presale;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

public class FragmentPreSale_ViewBinding implements Unbinder {
  private FragmentPreSale target;

  /**
   * There is no one-argument form: a fragment has no window of its own, so the caller supplies the
   * inflated root as source.
   */
  public FragmentPreSale_ViewBinding(FragmentPreSale target, View source) {
    this.target = target;

    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentPreSale target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.rv_goods_list = null;
    target.refresh_layout = null;
    target.rl_root = null;
  }
}
