/*
 * Binds ActivityGift's four view fields from its view tree and clears them again. The one-argument
 * constructor looks the views up in the activity's window decor view. unbind drops the references
 * and may be called only once.
 */
package com.jalrazo.drug.mall.ui.gift;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityGift_ViewBinding implements Unbinder {
  private ActivityGift target;

  public ActivityGift_ViewBinding(ActivityGift target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityGift_ViewBinding(ActivityGift target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the error
    // names the field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_gift_tip = Utils.findRequiredViewAsType(source, R.id.tv_gift_tip, "field 'tv_gift_tip'", TextView.class);
    target.tv_delete_all = Utils.findRequiredViewAsType(source, R.id.tv_delete_all, "field 'tv_delete_all'", TextView.class);
    target.rv_gift_list = Utils.findRequiredViewAsType(source, R.id.rv_gift_list, "field 'rv_gift_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityGift target = this.target;
    // A second unbind call throws rather than clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_gift_tip = null;
    target.tv_delete_all = null;
    target.rv_gift_list = null;
  }
}
