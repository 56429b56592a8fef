/*
 * Binds the settlement screen's view fields from its layout and clears them again on unbind. Each
 * field is looked up by resource id and cast to its declared type, which fails fast when the
 * layout lacks an id or holds a different view type. unbind nulls all eleven fields and may be
 * called only once.
 */
package com.jalrazo.drug.mall.ui.score;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityScoreOrderSettlement_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the bindings as cleared.
   */
  private ActivityScoreOrderSettlement target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity.
   */
  public ActivityScoreOrderSettlement_ViewBinding(ActivityScoreOrderSettlement target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every assignment uses the required lookup, so none of these fields is left null after a
   * successful bind.
   */
  public ActivityScoreOrderSettlement_ViewBinding(ActivityScoreOrderSettlement target,
      View source) {
    this.target = target;

    target.btn_summit_order = Utils.findRequiredViewAsType(source, R.id.btn_summit_order, "field 'btn_summit_order'", Button.class);
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
    target.tv_pay_score = Utils.findRequiredViewAsType(source, R.id.tv_pay_score, "field 'tv_pay_score'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_single_need_score = Utils.findRequiredViewAsType(source, R.id.tv_single_need_score, "field 'tv_single_need_score'", TextView.class);
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", TextView.class);
    target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", TextView.class);
    target.tv_receiver_address = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tv_receiver_address'", TextView.class);
    target.rl_select_address = Utils.findRequiredViewAsType(source, R.id.rl_select_address, "field 'rl_select_address'", RelativeLayout.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ActivityScoreOrderSettlement target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call hits the check above.
    this.target = null;

    target.btn_summit_order = null;
    target.iv_goods_img = null;
    target.tv_pay_score = null;
    target.tv_goods_name = null;
    target.tv_single_need_score = null;
    target.tv_goods_num = null;
    target.tv_receiver_name = null;
    target.tv_receiver_phone = null;
    target.tv_receiver_address = null;
    target.rl_select_address = null;
    target.empty_layout = null;
  }
}
