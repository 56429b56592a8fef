/*
 * Looks up the order detail screen's views by resource id inside a source view and stores each one
 * in the matching field of ActivityOrderDetail, then clears those fields again in unbind. The
 * binding keeps one reference to its target between the constructor and unbind. Once unbind has
 * run, that reference is null and any further unbind call throws. Every lookup runs eagerly in the
 * constructor, so the layout must already be inflated when the binding is built. The field list in
 * the constructor and the one in unbind have to be kept in step.
 */
package com.jalrazo.drug.mall.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;

/**
 * Binds and clears the views of one ActivityOrderDetail; an instance serves a single target and
 * has nothing left to clear after unbind.
 */
public class ActivityOrderDetail_ViewBinding implements Unbinder {
  /**
   * The bound activity: non-null from construction until unbind, then set to null to mark that the
   * bindings were cleared.
   */
  private ActivityOrderDetail target;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs,
   * otherwise the first required lookup fails.
   */
  public ActivityOrderDetail_ViewBinding(ActivityOrderDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns straight into the activity's fields, so every name used below, such as
   * rv_order_fuction, must match a field the activity declares.
   */
  public ActivityOrderDetail_ViewBinding(ActivityOrderDetail target, View source) {
    this.target = target;

    // ButterKnife's required-view helper throws IllegalStateException naming the quoted field when
    // the id is absent from source or the view is not of the requested class; the first failure
    // stops all bindings after it.
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    target.iv_order_status = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'iv_order_status'", ImageView.class);
    target.ll_group_info = Utils.findRequiredViewAsType(source, R.id.ll_group_info, "field 'll_group_info'", LinearLayout.class);
    target.rl_btns = Utils.findRequiredViewAsType(source, R.id.rl_btns, "field 'rl_btns'", RelativeLayout.class);
    target.rv_order_fuction = Utils.findRequiredViewAsType(source, R.id.rv_order_fuction, "field 'rv_order_fuction'", RecyclerView.class);
    target.tv_more_order_action = Utils.findRequiredViewAsType(source, R.id.tv_more_order_action, "field 'tv_more_order_action'", TextView.class);
    target.tv_group_left = Utils.findRequiredViewAsType(source, R.id.tv_group_left, "field 'tv_group_left'", TextView.class);
    target.tv_group_right = Utils.findRequiredViewAsType(source, R.id.tv_group_right, "field 'tv_group_right'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_group_desc = Utils.findRequiredViewAsType(source, R.id.tv_group_desc, "field 'tv_group_desc'", TextView.class);
    target.tv_contact_cs = Utils.findRequiredViewAsType(source, R.id.tv_contact_cs, "field 'tv_contact_cs'", TextView.class);
    target.gv_goods_img = Utils.findRequiredViewAsType(source, R.id.gv_goods_img, "field 'gv_goods_img'", GridView.class);
    target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_goods_coupon = Utils.findRequiredViewAsType(source, R.id.tv_goods_coupon, "field 'tv_goods_coupon'", TextView.class);
    target.tv_order_coupon = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon, "field 'tv_order_coupon'", TextView.class);
    target.tv_no_buy_coupon = Utils.findRequiredViewAsType(source, R.id.tv_no_buy_coupon, "field 'tv_no_buy_coupon'", TextView.class);
    target.tv_goods_discount = Utils.findRequiredViewAsType(source, R.id.tv_goods_discount, "field 'tv_goods_discount'", TextView.class);
    target.tv_freight_amount = Utils.findRequiredViewAsType(source, R.id.tv_freight_amount, "field 'tv_freight_amount'", TextView.class);
    target.tv_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
    target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.ll_delivery_type = Utils.findRequiredViewAsType(source, R.id.ll_delivery_type, "field 'll_delivery_type'", LinearLayout.class);
    target.tv_delivery_type = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tv_delivery_type'", TextView.class);
    target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", TextView.class);
    target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", TextView.class);
    target.tv_receiver_address = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tv_receiver_address'", TextView.class);
    target.tv_gift_num = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tv_gift_num'", TextView.class);
    target.tv_bill_type = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tv_bill_type'", TextView.class);
    target.tv_bill_kind = Utils.findRequiredViewAsType(source, R.id.tv_bill_kind, "field 'tv_bill_kind'", TextView.class);
    target.ll_pay_method = Utils.findRequiredViewAsType(source, R.id.ll_pay_method, "field 'll_pay_method'", LinearLayout.class);
    target.ll_bill_info = Utils.findRequiredViewAsType(source, R.id.ll_bill_info, "field 'll_bill_info'", LinearLayout.class);
    target.ll_remark_info = Utils.findRequiredViewAsType(source, R.id.ll_remark_info, "field 'll_remark_info'", LinearLayout.class);
    target.tv_remark_content = Utils.findRequiredViewAsType(source, R.id.tv_remark_content, "field 'tv_remark_content'", TextView.class);
    target.tv_pre_sale = Utils.findRequiredViewAsType(source, R.id.tv_pre_sale, "field 'tv_pre_sale'", TextView.class);
    target.rl_order_gift = Utils.findRequiredViewAsType(source, R.id.rl_order_gift, "field 'rl_order_gift'", RelativeLayout.class);
    // The only editable view in this set; like every other field here it becomes null after
    // unbind, so reading its text later needs a null check.
    target.et_remark_content = Utils.findRequiredViewAsType(source, R.id.et_remark_content, "field 'et_remark_content'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copied into a local first because the field is nulled next, yet the activity's view fields
    // still have to be cleared through it.
    ActivityOrderDetail target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the old view tree; activity code
    // that touches these fields after unbind must expect null.
    target.empty_layout = null;
    target.iv_order_status = null;
    target.ll_group_info = null;
    target.rl_btns = null;
    target.rv_order_fuction = null;
    target.tv_more_order_action = null;
    target.tv_group_left = null;
    target.tv_group_right = null;
    target.tv_order_status = null;
    target.tv_group_desc = null;
    target.tv_contact_cs = null;
    target.gv_goods_img = null;
    target.tv_total_count = null;
    target.tv_total_amount = null;
    target.tv_goods_coupon = null;
    target.tv_order_coupon = null;
    target.tv_no_buy_coupon = null;
    target.tv_goods_discount = null;
    target.tv_freight_amount = null;
    target.tv_pay_amount = null;
    target.tv_order_id = null;
    target.tv_order_sn = null;
    target.tv_order_date = null;
    target.tv_pay_type = null;
    target.ll_delivery_type = null;
    target.tv_delivery_type = null;
    target.tv_receiver_name = null;
    target.tv_receiver_phone = null;
    target.tv_receiver_address = null;
    target.tv_gift_num = null;
    target.tv_bill_type = null;
    target.tv_bill_kind = null;
    target.ll_pay_method = null;
    target.ll_bill_info = null;
    target.ll_remark_info = null;
    target.tv_remark_content = null;
    target.tv_pre_sale = null;
    target.rl_order_gift = null;
    target.et_remark_content = null;
  }
}
