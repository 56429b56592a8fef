/*
 * Fills the seven view fields of ActivityAllNewGroup by looking up their ids under a root view,
 * and sets them back to null in unbind. Each lookup is typed to the field's class, and the quoted
 * field name labels the error raised when a view is missing or has the wrong type.
 */
package com.jalrazo.drug.mall.ui.newgroup;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityAllNewGroup_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private ActivityAllNewGroup target;

  @UiThread
  public ActivityAllNewGroup_ViewBinding(ActivityAllNewGroup target) {
    // With no root view given, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAllNewGroup_ViewBinding(ActivityAllNewGroup target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_group_price = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tv_group_price'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.tv_group_info = Utils.findRequiredViewAsType(source, R.id.tv_group_info, "field 'tv_group_info'", TextView.class);
    target.rv_group_list = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rv_group_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityAllNewGroup target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later unbind call always meets
    // the check above.
    this.target = null;

    // Clearing each field stops the activity from keeping references to its views after unbinding.
    target.iv_back = null;
    target.iv_goods_img = null;
    target.tv_goods_name = null;
    target.tv_group_price = null;
    target.tv_origin_price = null;
    target.tv_group_info = null;
    target.rv_group_list = null;
  }
}
