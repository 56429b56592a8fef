/*
 * Assigns ActivityNewGroup's goods list, refresh container and back image from the view tree by
 * id, and nulls them on unbind so the activity stops holding the views.
 */
package com.jalrazo.drug.mall.ui.newgroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

public class ActivityNewGroup_ViewBinding implements Unbinder {
  private ActivityNewGroup target;

  public ActivityNewGroup_ViewBinding(ActivityNewGroup target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNewGroup_ViewBinding(ActivityNewGroup target, View source) {
    this.target = target;

    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
    // Type-checked lookup: a view under this id that is not a MySwipeRefreshLayout stops binding
    // with an exception.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityNewGroup target = this.target;
    // Guards against a second unbind, which finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_goods_list = null;
    target.refresh_layout = null;
    target.iv_back = null;
  }
}
