/*
 * Connects a ShoppingCartFragment to the views of its inflated layout and later lets go of them.
 * The constructor looks up each view by resource id inside the given source view and stores it,
 * cast to the declared type, in the matching field of the fragment. unbind then sets every one of
 * those fields back to null. The stored target is the only state the two methods share, so they
 * must run in that order and unbind only once.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.switchbutton.SwitchButton;

/**
 * Keeps the fragment between binding and unbinding. Implementing Unbinder lets the caller release
 * all the views with one unbind call, without knowing the field list.
 */
public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind. When it is null, a second unbind is detected.
   */
  private ShoppingCartFragment target;

  /**
   * source must be the root of the fragment's inflated layout. Utils.findRequiredViewAsType throws
   * if an id is missing from it or the view is not of the requested class, and the quoted field
   * name goes into that error. A layout change that drops or retypes any of these views therefore
   * fails here, not later as a null field.
   */
  public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
    this.target = target;

    // Fields are assigned one at a time. If a lookup throws, the fields above it are already set
    // and those below keep their old values.
    target.rl_cart_top = Utils.findRequiredViewAsType(source, R.id.rl_cart_top, "field 'rl_cart_top'", RelativeLayout.class);
    target.rl_coupon_tip = Utils.findRequiredViewAsType(source, R.id.rl_coupon_tip, "field 'rl_coupon_tip'", RelativeLayout.class);
    target.ll_join_gift = Utils.findRequiredViewAsType(source, R.id.ll_join_gift, "field 'll_join_gift'", LinearLayout.class);
    target.ll_shoppingcart_bottom = Utils.findRequiredViewAsType(source, R.id.ll_shoppingcart_bottom, "field 'll_shoppingcart_bottom'", LinearLayout.class);
    target.ll_cart_empty = Utils.findRequiredViewAsType(source, R.id.ll_cart_empty, "field 'll_cart_empty'", LinearLayout.class);
    target.ll_cart_coupon = Utils.findRequiredViewAsType(source, R.id.ll_cart_coupon, "field 'll_cart_coupon'", LinearLayout.class);
    // refresh_layout and sb_gift are typed to the app's own view classes. The layout must declare
    // those classes, or subclasses of them, at these ids.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    target.rv_cart_list = Utils.findRequiredViewAsType(source, R.id.rv_cart_list, "field 'rv_cart_list'", RecyclerView.class);
    target.tv_current_store = Utils.findRequiredViewAsType(source, R.id.tv_current_store, "field 'tv_current_store'", TextView.class);
    target.tv_cart_manage = Utils.findRequiredViewAsType(source, R.id.tv_cart_manage, "field 'tv_cart_manage'", TextView.class);
    target.tv_cart_delete = Utils.findRequiredViewAsType(source, R.id.tv_cart_delete, "field 'tv_cart_delete'", TextView.class);
    target.tv_copy_cart = Utils.findRequiredViewAsType(source, R.id.tv_copy_cart, "field 'tv_copy_cart'", TextView.class);
    target.tv_goto_pay = Utils.findRequiredViewAsType(source, R.id.tv_goto_pay, "field 'tv_goto_pay'", TextView.class);
    target.tv_all_choose_is_or_no = Utils.findRequiredViewAsType(source, R.id.tv_all_choose_is_or_no, "field 'tv_all_choose_is_or_no'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_total_numb = Utils.findRequiredViewAsType(source, R.id.tv_total_numb, "field 'tv_total_numb'", TextView.class);
    target.tv_coupon_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_total_amount, "field 'tv_coupon_total_amount'", TextView.class);
    target.tv_see_coupon = Utils.findRequiredViewAsType(source, R.id.tv_see_coupon, "field 'tv_see_coupon'", TextView.class);
    target.cb_all_check = Utils.findRequiredViewAsType(source, R.id.cb_all_check, "field 'cb_all_check'", CheckBox.class);
    target.sb_gift = Utils.findRequiredViewAsType(source, R.id.sb_gift, "field 'sb_gift'", SwitchButton.class);
    target.tv_empty_cart = Utils.findRequiredViewAsType(source, R.id.tv_empty_cart, "field 'tv_empty_cart'", TextView.class);
    target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    target.tv_coupon_type = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tv_coupon_type'", TextView.class);
    target.tv_coupon_date = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'tv_coupon_date'", TextView.class);
    target.tv_renminbi = Utils.findRequiredViewAsType(source, R.id.tv_renminbi, "field 'tv_renminbi'", TextView.class);
    target.tv_coupon_amount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tv_coupon_amount'", TextView.class);
    target.tv_full_amount = Utils.findRequiredViewAsType(source, R.id.tv_full_amount, "field 'tv_full_amount'", TextView.class);
    // Unlike the others, this field's name does not follow its id: the view is read from
    // R.id.tv222 and stored in tvCouponDiscount. Renaming either side means keeping the other in
    // step.
    target.tvCouponDiscount = Utils.findRequiredViewAsType(source, R.id.tv222, "field 'tvCouponDiscount'", TextView.class);
    target.btn_use_coupon = Utils.findRequiredViewAsType(source, R.id.btn_use_coupon, "field 'btn_use_coupon'", Button.class);
    target.btn_empty_action = Utils.findRequiredViewAsType(source, R.id.btn_empty_action, "field 'btn_empty_action'", Button.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are. Any later call then hits
    // the guard below.
    ShoppingCartFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's hold on its views, so the view tree can be collected
    // even if the fragment lives on. This list must mirror the constructor's; any field left out
    // keeps its view.
    target.rl_cart_top = null;
    target.rl_coupon_tip = null;
    target.ll_join_gift = null;
    target.ll_shoppingcart_bottom = null;
    target.ll_cart_empty = null;
    target.ll_cart_coupon = null;
    target.refresh_layout = null;
    target.rv_cart_list = null;
    target.tv_current_store = null;
    target.tv_cart_manage = null;
    target.tv_cart_delete = null;
    target.tv_copy_cart = null;
    target.tv_goto_pay = null;
    target.tv_all_choose_is_or_no = null;
    target.tv_total_amount = null;
    target.tv_total_numb = null;
    target.tv_coupon_total_amount = null;
    target.tv_see_coupon = null;
    target.cb_all_check = null;
    target.sb_gift = null;
    target.tv_empty_cart = null;
    target.tv_coupon_name = null;
    target.tv_coupon_type = null;
    target.tv_coupon_date = null;
    target.tv_renminbi = null;
    target.tv_coupon_amount = null;
    target.tv_full_amount = null;
    target.tvCouponDiscount = null;
    target.btn_use_coupon = null;
    target.btn_empty_action = null;
  }
}
