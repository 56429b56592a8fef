/*
 * Connects the views of ActivityGoodsDetail's layout to that activity's fields through
 * ButterKnife's Unbinder contract. The constructor looks up each view by its resource id under a
 * root view, checks its type and writes it straight into the matching field of the target. unbind
 * later sets those same fields back to null. unbind must not be called twice: the first call drops
 * the target, and a second call throws.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.rollviewpager.RollPagerView;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityGoodsDetail_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, and a null value here
   * is what marks the binding as cleared.
   */
  private ActivityGoodsDetail target;

  /**
   * Uses the window's decor view as the search root, which is the top of the whole window's view
   * tree, so every view in the activity's content can be found. The content view must already be
   * set, or the required lookups fail.
   */
  public ActivityGoodsDetail_ViewBinding(ActivityGoodsDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is not found under source, or the view is not of the given
   * class, ButterKnife throws, and the quoted field text appears in that error message. The fields
   * are assigned directly from this package, so the target's fields must not be private. Renaming
   * a field, changing its type or removing an id from the layout means changing the matching line
   * here too.
   */
  public ActivityGoodsDetail_ViewBinding(ActivityGoodsDetail target, View source) {
    this.target = target;

    // Each assignment stands on its own. If one lookup throws, the constructor stops at that line:
    // the fields above it are already set and the ones below stay unassigned.
    target.empty_goods_detail = Utils.findRequiredViewAsType(source, R.id.empty_goods_detail, "field 'empty_goods_detail'", EmptyLayout.class);
    // The image pager is typed as RollPagerView, so the view with this id in the layout must be
    // that class or a subclass of it.
    target.vp_goods_img = Utils.findRequiredViewAsType(source, R.id.vp_goods_img, "field 'vp_goods_img'", RollPagerView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_current_img_index = Utils.findRequiredViewAsType(source, R.id.tv_current_img_index, "field 'tv_current_img_index'", TextView.class);
    target.tv_total_img_count = Utils.findRequiredViewAsType(source, R.id.tv_total_img_count, "field 'tv_total_img_count'", TextView.class);
    target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
    target.ll_bottom_heart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_heart, "field 'll_bottom_heart'", LinearLayout.class);
    target.tv_new_tag = Utils.findRequiredViewAsType(source, R.id.tv_new_tag, "field 'tv_new_tag'", TextView.class);
    target.tv_goods_desc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tv_goods_desc'", TextView.class);
    target.tv_renminbi = Utils.findRequiredViewAsType(source, R.id.tv_renminbi, "field 'tv_renminbi'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_goods_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_origin_price, "field 'tv_goods_origin_price'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_replenish_date = Utils.findRequiredViewAsType(source, R.id.tv_replenish_date, "field 'tv_replenish_date'", TextView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
    target.tv_market_price = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tv_market_price'", TextView.class);
    target.tv_make_money = Utils.findRequiredViewAsType(source, R.id.tv_make_money, "field 'tv_make_money'", TextView.class);
    target.tv_make_rate = Utils.findRequiredViewAsType(source, R.id.tv_make_rate, "field 'tv_make_rate'", TextView.class);
    target.tv_min_order_num = Utils.findRequiredViewAsType(source, R.id.tv_min_order_num, "field 'tv_min_order_num'", TextView.class);
    target.im_zh = Utils.findRequiredViewAsType(source, R.id.im_zh, "field 'im_zh'", ImageView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.tv_hot_name = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'tv_hot_name'", TextView.class);
    target.tv_left_btn = Utils.findRequiredViewAsType(source, R.id.tv_left_btn, "field 'tv_left_btn'", TextView.class);
    target.tv_right_btn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tv_right_btn'", TextView.class);
    target.tv_left_price = Utils.findRequiredViewAsType(source, R.id.tv_left_price, "field 'tv_left_price'", TextView.class);
    target.tv_right_price = Utils.findRequiredViewAsType(source, R.id.tv_right_price, "field 'tv_right_price'", TextView.class);
    target.ll_hot_tag = Utils.findRequiredViewAsType(source, R.id.ll_hot_tag, "field 'll_hot_tag'", LinearLayout.class);
    target.ll_left_btn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'll_left_btn'", LinearLayout.class);
    target.ll_right_btn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'll_right_btn'", LinearLayout.class);
    target.rl_goods_img = Utils.findRequiredViewAsType(source, R.id.rl_goods_img, "field 'rl_goods_img'", RelativeLayout.class);
    target.rl_video_explain = Utils.findRequiredViewAsType(source, R.id.rl_video_explain, "field 'rl_video_explain'", RelativeLayout.class);
    // The WebView is bound like any other view. Nothing here loads content into it or releases it,
    // and unbind only drops the field reference.
    target.wv_imgs = Utils.findRequiredViewAsType(source, R.id.wv_imgs, "field 'wv_imgs'", WebView.class);
    target.ll_to_home = Utils.findRequiredViewAsType(source, R.id.ll_to_home, "field 'll_to_home'", LinearLayout.class);
    target.ll_contact_cs = Utils.findRequiredViewAsType(source, R.id.ll_contact_cs, "field 'll_contact_cs'", LinearLayout.class);
    target.ll_bottom_shoppingcart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_shoppingcart, "field 'll_bottom_shoppingcart'", LinearLayout.class);
    target.ll_spec_title = Utils.findRequiredViewAsType(source, R.id.ll_spec_title, "field 'll_spec_title'", LinearLayout.class);
    target.lv_goods_content = Utils.findRequiredViewAsType(source, R.id.lv_goods_content, "field 'lv_goods_content'", ListView.class);
    target.ll_sale_coupon = Utils.findRequiredViewAsType(source, R.id.ll_sale_coupon, "field 'll_sale_coupon'", LinearLayout.class);
    target.ll_sales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'll_sales'", LinearLayout.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.tv_coupn_content = Utils.findRequiredViewAsType(source, R.id.tv_coupn_content, "field 'tv_coupn_content'", TextView.class);
    target.tv_subscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tv_subscribe'", TextView.class);
    target.rl_related = Utils.findRequiredViewAsType(source, R.id.rl_related, "field 'rl_related'", RelativeLayout.class);
    target.lv_sale_activity = Utils.findRequiredViewAsType(source, R.id.lv_sale_activity, "field 'lv_sale_activity'", ListView.class);
    target.lv_related_drug = Utils.findRequiredViewAsType(source, R.id.lv_related_drug, "field 'lv_related_drug'", ListView.class);
    // im_subscribe is typed as Fresco's SimpleDraweeView rather than a plain ImageView, so the
    // layout must declare that class, or a subclass, for this id.
    target.im_subscribe = Utils.findRequiredViewAsType(source, R.id.im_subscribe, "field 'im_subscribe'", SimpleDraweeView.class);
  }

  /**
   * Clears the binding so the activity no longer holds references to its views once they are
   * released.
   */
  @Override
  public void unbind() {
    ActivityGoodsDetail target = this.target;
    // Guards against a second call. The target is read into a local first and the field is nulled
    // before any view field, so any later call finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same fields the constructor assigned are set back to null, in the same order. Any code
    // in ActivityGoodsDetail that touches these fields after unbind will hit a
    // NullPointerException, so view access has to stop before unbind runs.
    target.empty_goods_detail = null;
    target.vp_goods_img = null;
    target.tv_goods_name = null;
    target.tv_current_img_index = null;
    target.tv_total_img_count = null;
    target.ll_tags = null;
    target.ll_bottom_heart = null;
    target.tv_new_tag = null;
    target.tv_goods_desc = null;
    target.tv_renminbi = null;
    target.tv_goods_price = null;
    target.tv_goods_origin_price = null;
    target.tv_unit = null;
    target.tv_replenish_date = null;
    target.tv_download = null;
    target.tv_market_price = null;
    target.tv_make_money = null;
    target.tv_make_rate = null;
    target.tv_min_order_num = null;
    target.im_zh = null;
    target.tv_stock = null;
    target.tv_hot_name = null;
    target.tv_left_btn = null;
    target.tv_right_btn = null;
    target.tv_left_price = null;
    target.tv_right_price = null;
    target.ll_hot_tag = null;
    target.ll_left_btn = null;
    target.ll_right_btn = null;
    target.rl_goods_img = null;
    target.rl_video_explain = null;
    target.wv_imgs = null;
    target.ll_to_home = null;
    target.ll_contact_cs = null;
    target.ll_bottom_shoppingcart = null;
    target.ll_spec_title = null;
    target.lv_goods_content = null;
    target.ll_sale_coupon = null;
    target.ll_sales = null;
    target.ll_coupon = null;
    target.tv_coupn_content = null;
    target.tv_subscribe = null;
    target.rl_related = null;
    target.lv_sale_activity = null;
    target.lv_related_drug = null;
    target.im_subscribe = null;
  }
}
