/*
 * Fills ActivityAddressList's list, refresh container and bottom button fields by id from a root
 * view, and clears them in unbind.
 */
package com.jalrazo.drug.mall.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

public class ActivityAddressList_ViewBinding implements Unbinder {
  private ActivityAddressList target;

  public ActivityAddressList_ViewBinding(ActivityAddressList target) {
    // Convenience form rooted at the window's decor view; call it only after the activity has set
    // its content.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAddressList_ViewBinding(ActivityAddressList target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    // A required lookup: if btn_red_bottom is missing, binding throws after the two earlier fields
    // were already set.
    target.btn_red_bottom = Utils.findRequiredViewAsType(source, R.id.btn_red_bottom, "field 'btn_red_bottom'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityAddressList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.refresh_layout = null;
    target.btn_red_bottom = null;
  }
}
