/*
 * Binds the hot-goods screen's refresh layout, back icon, title and list into ActivityHotGoods's
 * fields, and clears them on unbind; the binding keeps its own reference to the activity so a
 * second unbind can be detected.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;

public class ActivityHotGoods_ViewBinding implements Unbinder {
  private ActivityHotGoods target;

  public ActivityHotGoods_ViewBinding(ActivityHotGoods target) {
    // Searches from the window's decor view, so this only works after the activity has set its
    // content view; before that every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityHotGoods_ViewBinding(ActivityHotGoods target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another type, so a layout change fails here, not later.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_hot_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_hot_goods_list, "field 'rv_hot_goods_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityHotGoods target = this.target;
    // Clearing twice is treated as a misuse and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.iv_back = null;
    target.tv_title = null;
    target.rv_hot_goods_list = null;
  }
}
