/*
 * Wires the views of ActivityPayType's layout into that activity's fields, using the Butter Knife
 * runtime. The constructor looks up each view by resource id under a root view, checks its type
 * and assigns it to the matching field. unbind() later nulls every field and can run only once per
 * binding. The single-argument constructor searches the window's decor view, so the activity's
 * content must already be in place when it is built.
 */
package com.jalrazo.drug.mall.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityPayType_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards marks the binding as cleared.
   */
  private ActivityPayType target;

  public ActivityPayType_ViewBinding(ActivityPayType target) {
    // Uses the whole window as the search root, so ids anywhere in the activity's content view can
    // be found; built before the layout is set, every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view here is required, so the constructor either fills all fields or throws at the first
   * one that is missing.
   */
  public ActivityPayType_ViewBinding(ActivityPayType target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view is not the
    // requested class; the quoted field name only feeds the error message.
    target.rl_ious_pay = Utils.findRequiredViewAsType(source, R.id.rl_ious_pay, "field 'rl_ious_pay'", RelativeLayout.class);
    target.rl_wechat_pay = Utils.findRequiredViewAsType(source, R.id.rl_wechat_pay, "field 'rl_wechat_pay'", RelativeLayout.class);
    target.rl_ali_pay = Utils.findRequiredViewAsType(source, R.id.rl_ali_pay, "field 'rl_ali_pay'", RelativeLayout.class);
    target.rl_balance_pay = Utils.findRequiredViewAsType(source, R.id.rl_balance_pay, "field 'rl_balance_pay'", RelativeLayout.class);
    target.rl_sx_pay = Utils.findRequiredViewAsType(source, R.id.rl_sx_pay, "field 'rl_sx_pay'", RelativeLayout.class);
    target.rl_friend_pay = Utils.findRequiredViewAsType(source, R.id.rl_friend_pay, "field 'rl_friend_pay'", RelativeLayout.class);
    target.rl_fd_pay = Utils.findRequiredViewAsType(source, R.id.rl_fd_pay, "field 'rl_fd_pay'", RelativeLayout.class);
    target.cb_ious_pay = Utils.findRequiredViewAsType(source, R.id.cb_ious_pay, "field 'cb_ious_pay'", CheckBox.class);
    target.cb_wechat_pay = Utils.findRequiredViewAsType(source, R.id.cb_wechat_pay, "field 'cb_wechat_pay'", CheckBox.class);
    target.cb_ali_pay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cb_ali_pay'", CheckBox.class);
    target.cb_balance_pay = Utils.findRequiredViewAsType(source, R.id.cb_balance_pay, "field 'cb_balance_pay'", CheckBox.class);
    target.cb_fd_pay = Utils.findRequiredViewAsType(source, R.id.cb_fd_pay, "field 'cb_fd_pay'", CheckBox.class);
    target.cb_sx_pay = Utils.findRequiredViewAsType(source, R.id.cb_sx_pay, "field 'cb_sx_pay'", CheckBox.class);
    target.cb_friend_pay = Utils.findRequiredViewAsType(source, R.id.cb_friend_pay, "field 'cb_friend_pay'", CheckBox.class);
    target.tv_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    target.tv_balance_amount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tv_balance_amount'", TextView.class);
    target.tv_ious_tip = Utils.findRequiredViewAsType(source, R.id.tv_ious_tip, "field 'tv_ious_tip'", TextView.class);
    target.tv_fd_tip = Utils.findRequiredViewAsType(source, R.id.tv_fd_tip, "field 'tv_fd_tip'", TextView.class);
    target.tv_sx_tip = Utils.findRequiredViewAsType(source, R.id.tv_sx_tip, "field 'tv_sx_tip'", TextView.class);
    target.iv_dongjie = Utils.findRequiredViewAsType(source, R.id.iv_dongjie, "field 'iv_dongjie'", ImageView.class);
    target.btn_go_pay = Utils.findRequiredViewAsType(source, R.id.btn_go_pay, "field 'btn_go_pay'", Button.class);
    target.tv_countdown_timer = Utils.findRequiredViewAsType(source, R.id.tv_countdown_timer, "field 'tv_countdown_timer'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that this.target can be cleared before the fields are reset.
    ActivityPayType target = this.target;
    // A second unbind() on the same binding fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any callback or timer that touches
    // them after unbind() hits a null reference.
    target.rl_ious_pay = null;
    target.rl_wechat_pay = null;
    target.rl_ali_pay = null;
    target.rl_balance_pay = null;
    target.rl_sx_pay = null;
    target.rl_friend_pay = null;
    target.rl_fd_pay = null;
    target.cb_ious_pay = null;
    target.cb_wechat_pay = null;
    target.cb_ali_pay = null;
    target.cb_balance_pay = null;
    target.cb_fd_pay = null;
    target.cb_sx_pay = null;
    target.cb_friend_pay = null;
    target.tv_pay_amount = null;
    target.tv_balance_amount = null;
    target.tv_ious_tip = null;
    target.tv_fd_tip = null;
    target.tv_sx_tip = null;
    target.iv_dongjie = null;
    target.btn_go_pay = null;
    target.tv_countdown_timer = null;
  }
}
