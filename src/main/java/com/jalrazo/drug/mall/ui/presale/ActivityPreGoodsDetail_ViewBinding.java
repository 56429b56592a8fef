/*
 * Looks up the pre-sale goods detail screen's views in a view hierarchy, assigns them to fields of
 * ActivityPreGoodsDetail, and clears those fields again in unbind. The one-argument constructor
 * searches from the activity window's decor view, so the activity's content view must already be
 * set when it runs. Each lookup is required: ButterKnife's Utils.findRequiredViewAsType throws if
 * an id is absent from the layout or the view is not of the requested class, so a layout change
 * that drops or retypes one of these views fails at construction. unbind nulls the same fields the
 * constructor assigned, in the same order.
 */
package com.jalrazo.drug.mall.ui.presale;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityPreGoodsDetail_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private ActivityPreGoodsDetail target;

  public ActivityPreGoodsDetail_ViewBinding(ActivityPreGoodsDetail target) {
    // Uses the decor view as the search root so that every view in the activity's window can be
    // found, including views outside the content frame.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view must contain every id listed below. Lookups stop at the first missing one, so
   * fields after that one stay unassigned.
   */
  public ActivityPreGoodsDetail_ViewBinding(ActivityPreGoodsDetail target, View source) {
    this.target = target;

    // The quoted field description only goes into the exception message when this view is missing
    // or has another type.
    target.empty_goods_detail = Utils.findRequiredViewAsType(source, R.id.empty_goods_detail, "field 'empty_goods_detail'", EmptyLayout.class);
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_desc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tv_goods_desc'", TextView.class);
    target.tv_renminbi = Utils.findRequiredViewAsType(source, R.id.tv_renminbi, "field 'tv_renminbi'", TextView.class);
    target.tv_activity_price = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tv_activity_price'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.tv_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tv_time_tip'", TextView.class);
    target.tv_left_day = Utils.findRequiredViewAsType(source, R.id.tv_left_day, "field 'tv_left_day'", TextView.class);
    // ll_count_timer is typed as LinearLayout here, so the layout's view with this id must be a
    // LinearLayout or a subclass of it.
    target.ll_count_timer = Utils.findRequiredViewAsType(source, R.id.ll_count_timer, "field 'll_count_timer'", LinearLayout.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_min_order_num = Utils.findRequiredViewAsType(source, R.id.tv_min_order_num, "field 'tv_min_order_num'", TextView.class);
    target.tv_stock_count = Utils.findRequiredViewAsType(source, R.id.tv_stock_count, "field 'tv_stock_count'", TextView.class);
    target.tv_send_date = Utils.findRequiredViewAsType(source, R.id.tv_send_date, "field 'tv_send_date'", TextView.class);
    target.tv_add_cart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tv_add_cart'", TextView.class);
    // The image area is a WebView, so its layout entry must be a WebView rather than an ImageView.
    target.wv_imgs = Utils.findRequiredViewAsType(source, R.id.wv_imgs, "field 'wv_imgs'", WebView.class);
    target.ll_to_home = Utils.findRequiredViewAsType(source, R.id.ll_to_home, "field 'll_to_home'", LinearLayout.class);
    target.ll_contact_cs = Utils.findRequiredViewAsType(source, R.id.ll_contact_cs, "field 'll_contact_cs'", LinearLayout.class);
    target.ll_bottom_shoppingcart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_shoppingcart, "field 'll_bottom_shoppingcart'", LinearLayout.class);
    target.ll_spec_title = Utils.findRequiredViewAsType(source, R.id.ll_spec_title, "field 'll_spec_title'", LinearLayout.class);
    target.lv_goods_content = Utils.findRequiredViewAsType(source, R.id.lv_goods_content, "field 'lv_goods_content'", ListView.class);
  }

  @Override
  public void unbind() {
    ActivityPreGoodsDetail target = this.target;
    // A second unbind throws because the first call set target to null, rather than silently
    // nulling fields of nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are touched, so the binding itself no longer
    // keeps the activity reachable.
    this.target = null;

    // Nulling these fields drops the activity's references to views of a hierarchy that is going
    // away.
    target.empty_goods_detail = null;
    target.iv_goods_img = null;
    target.tv_goods_name = null;
    target.tv_goods_desc = null;
    target.tv_renminbi = null;
    target.tv_activity_price = null;
    target.tv_origin_price = null;
    target.tv_time_tip = null;
    target.tv_left_day = null;
    target.ll_count_timer = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.tv_second = null;
    target.tv_min_order_num = null;
    target.tv_stock_count = null;
    target.tv_send_date = null;
    target.tv_add_cart = null;
    target.wv_imgs = null;
    target.ll_to_home = null;
    target.ll_contact_cs = null;
    target.ll_bottom_shoppingcart = null;
    target.ll_spec_title = null;
    target.lv_goods_content = null;
  }
}
