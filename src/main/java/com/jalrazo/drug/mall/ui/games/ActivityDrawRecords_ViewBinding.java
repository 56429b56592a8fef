/*
 * Binds ActivityDrawRecords' seven views by id, an EmptyLayout, a RecyclerView, a RelativeLayout
 * and four TextViews, into its fields, and unbind() sets them all back to null.
 */
package com.jalrazo.drug.mall.ui.games;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;

public class ActivityDrawRecords_ViewBinding implements Unbinder {
  private ActivityDrawRecords target;

  public ActivityDrawRecords_ViewBinding(ActivityDrawRecords target) {
    // The decor view serves as root, so the content layout must be in place before binding, or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDrawRecords_ViewBinding(ActivityDrawRecords target, View source) {
    this.target = target;

    // Required lookups: any id absent from the tree, or bound to another class, throws
    // IllegalStateException and stops the binding.
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_current_store = Utils.findRequiredViewAsType(source, R.id.tv_current_store, "field 'tv_current_store'", TextView.class);
    // The RelativeLayout and the three TextViews after it are looked up like the rest; no listener
    // is attached here.
    target.rl_select_address = Utils.findRequiredViewAsType(source, R.id.rl_select_address, "field 'rl_select_address'", RelativeLayout.class);
    target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", TextView.class);
    target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", TextView.class);
    target.tv_receiver_address = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tv_receiver_address'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityDrawRecords target = this.target;
    // A repeat unbind() throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_layout = null;
    target.recycler_view = null;
    target.tv_current_store = null;
    target.rl_select_address = null;
    target.tv_receiver_name = null;
    target.tv_receiver_phone = null;
    target.tv_receiver_address = null;
  }
}
