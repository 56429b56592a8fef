/*
 * Assigns ActivityExchangedGoods's list, refresh container and root RelativeLayout from the view
 * tree by id, and clears them on unbind.
 */
package com.jalrazo.drug.mall.ui.score;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

public class ActivityExchangedGoods_ViewBinding implements Unbinder {
  private ActivityExchangedGoods target;

  public ActivityExchangedGoods_ViewBinding(ActivityExchangedGoods target) {
    // Starts the search at the decor view, so the content view must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityExchangedGoods_ViewBinding(ActivityExchangedGoods target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    // rl_root has to be a RelativeLayout or a subclass, or binding fails here.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivityExchangedGoods target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binding cannot be reused, and a second unbind throws.
    this.target = null;

    target.recycler_view = null;
    target.refresh_layout = null;
    target.rl_root = null;
  }
}
