/*
 * Looks up the settlement screen's views by ID and stores them in the fields of an
 * ActivityOrderSettlement. Through Butterknife's Unbinder, it nulls those fields again on unbind.
 * The one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any root view passed in. Every lookup is required: a missing ID or a view of another
 * class throws during construction, so the layout must hold all twenty-eight views. The binding
 * and the activity share these fields, so once unbind has run the activity finds them null.
 */
package com.jalrazo.drug.mall.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;

public class ActivityOrderSettlement_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; after that, the null value marks a used-up
   * binding.
   */
  private ActivityOrderSettlement target;

  public ActivityOrderSettlement_ViewBinding(ActivityOrderSettlement target) {
    // The decor view can only be searched usefully once the activity's content view has been set,
    // so this form belongs after that point.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityOrderSettlement_ViewBinding(ActivityOrderSettlement target, View source) {
    this.target = target;

    // Despite its prefix, this field is bound as a RecyclerView, so both the activity's field and
    // the layout element must be of that type. The next field, by contrast, is a ListView.
    target.lv_order_goods = Utils.findRequiredViewAsType(source, R.id.lv_order_goods, "field 'lv_order_goods'", RecyclerView.class);
    target.lv_gift_coupon = Utils.findRequiredViewAsType(source, R.id.lv_gift_coupon, "field 'lv_gift_coupon'", ListView.class);
    // Each quoted text names its field in the exception thrown when that lookup fails, which
    // points at the exact missing or mistyped view.
    target.tv_goods_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_amount, "field 'tv_goods_total_amount'", TextView.class);
    target.tv_bill_type = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tv_bill_type'", TextView.class);
    target.tv_bill_kind = Utils.findRequiredViewAsType(source, R.id.tv_bill_kind, "field 'tv_bill_kind'", TextView.class);
    target.et_order_remark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'et_order_remark'", EditText.class);
    target.tv_goods_freight = Utils.findRequiredViewAsType(source, R.id.tv_goods_freight, "field 'tv_goods_freight'", TextView.class);
    target.tv_goods_coupon = Utils.findRequiredViewAsType(source, R.id.tv_goods_coupon, "field 'tv_goods_coupon'", TextView.class);
    target.tv_order_coupon = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon, "field 'tv_order_coupon'", TextView.class);
    target.tv_no_buy_coupon = Utils.findRequiredViewAsType(source, R.id.tv_no_buy_coupon, "field 'tv_no_buy_coupon'", TextView.class);
    target.tv_goods_discount = Utils.findRequiredViewAsType(source, R.id.tv_goods_discount, "field 'tv_goods_discount'", TextView.class);
    target.tv_order_total = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tv_order_total'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_order_freight = Utils.findRequiredViewAsType(source, R.id.tv_order_freight, "field 'tv_order_freight'", TextView.class);
    target.btn_summit_order = Utils.findRequiredViewAsType(source, R.id.btn_summit_order, "field 'btn_summit_order'", Button.class);
    target.tv_current_store = Utils.findRequiredViewAsType(source, R.id.tv_current_store, "field 'tv_current_store'", TextView.class);
    target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", TextView.class);
    target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", TextView.class);
    target.tv_receiver_address = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tv_receiver_address'", TextView.class);
    target.tv_group_left = Utils.findRequiredViewAsType(source, R.id.tv_group_left, "field 'tv_group_left'", TextView.class);
    target.tv_group_right = Utils.findRequiredViewAsType(source, R.id.tv_group_right, "field 'tv_group_right'", TextView.class);
    // The RelativeLayout lookups require containers of exactly that class or a subclass; a layout
    // that wraps these blocks in another ViewGroup type fails the typed check.
    target.rl_group_tip = Utils.findRequiredViewAsType(source, R.id.rl_group_tip, "field 'rl_group_tip'", RelativeLayout.class);
    target.rl_select_coupon = Utils.findRequiredViewAsType(source, R.id.rl_select_coupon, "field 'rl_select_coupon'", RelativeLayout.class);
    target.rl_select_address = Utils.findRequiredViewAsType(source, R.id.rl_select_address, "field 'rl_select_address'", RelativeLayout.class);
    target.rl_order_tip = Utils.findRequiredViewAsType(source, R.id.rl_order_tip, "field 'rl_order_tip'", RelativeLayout.class);
    target.tv_order_tips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'tv_order_tips'", TextView.class);
    target.iv_close_tip = Utils.findRequiredViewAsType(source, R.id.iv_close_tip, "field 'iv_close_tip'", ImageView.class);
    // EmptyLayout is a custom view class, and the view with this ID must be an instance of it or
    // the typed lookup throws.
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ActivityOrderSettlement target = this.target;
    // The field is copied to a local and cleared before anything else, so a repeated call sees
    // null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A field added above without a matching
    // line here would keep its view reachable after unbind.
    target.lv_order_goods = null;
    target.lv_gift_coupon = null;
    target.tv_goods_total_amount = null;
    target.tv_bill_type = null;
    target.tv_bill_kind = null;
    target.et_order_remark = null;
    target.tv_goods_freight = null;
    target.tv_goods_coupon = null;
    target.tv_order_coupon = null;
    target.tv_no_buy_coupon = null;
    target.tv_goods_discount = null;
    target.tv_order_total = null;
    target.tv_order_amount = null;
    target.tv_order_freight = null;
    target.btn_summit_order = null;
    target.tv_current_store = null;
    target.tv_receiver_name = null;
    target.tv_receiver_phone = null;
    target.tv_receiver_address = null;
    target.tv_group_left = null;
    target.tv_group_right = null;
    target.rl_group_tip = null;
    target.rl_select_coupon = null;
    target.rl_select_address = null;
    target.rl_order_tip = null;
    target.tv_order_tips = null;
    target.iv_close_tip = null;
    target.empty_layout = null;
  }
}
