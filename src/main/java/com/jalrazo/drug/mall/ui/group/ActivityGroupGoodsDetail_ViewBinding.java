/*
 * Binds the group-buy goods detail screen's views into fields of an ActivityGroupGoodsDetail
 * instance and wires its back and share buttons to that activity's onClick. The constructor looks
 * up each view under a root view and stores it on the target; unbind reverses this by nulling
 * every field and detaching both click listeners. The binding holds the target only between those
 * two calls, and unbind may run only once. Lookups use required-view helpers, so a layout missing
 * one of these ids, or holding the wrong view type, fails when the binding is constructed.
 */
package com.jalrazo.drug.mall.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.rollviewpager.RollPagerView;

public class ActivityGroupGoodsDetail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that as its guard
   * against a second call.
   */
  private ActivityGroupGoodsDetail target;

  /**
   * Kept only so unbind can detach the click listener; the back button has no field on the target.
   */
  private View viewIvBack;

  /**
   * Same view as target.iv_share, held here because unbind nulls the target's field before the
   * listener is removed.
   */
  private View viewIvShare;

  @UiThread
  public ActivityGroupGoodsDetail_ViewBinding(ActivityGroupGoodsDetail target) {
    // Uses the activity window's decor view as the lookup root, so every id below must be
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGroupGoodsDetail_ViewBinding(ActivityGroupGoodsDetail target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.empty_goods_detail = Utils.findRequiredViewAsType(source, R.id.empty_goods_detail, "field 'empty_goods_detail'", EmptyLayout.class);
    target.vp_goods_img = Utils.findRequiredViewAsType(source, R.id.vp_goods_img, "field 'vp_goods_img'", RollPagerView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_current_img_index = Utils.findRequiredViewAsType(source, R.id.tv_current_img_index, "field 'tv_current_img_index'", TextView.class);
    target.tv_total_img_count = Utils.findRequiredViewAsType(source, R.id.tv_total_img_count, "field 'tv_total_img_count'", TextView.class);
    target.tv_goods_desc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tv_goods_desc'", TextView.class);
    target.tv_count_time = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tv_count_time'", TextView.class);
    target.tv_group_solution = Utils.findRequiredViewAsType(source, R.id.tv_group_solution, "field 'tv_group_solution'", TextView.class);
    target.tv_group_rule = Utils.findRequiredViewAsType(source, R.id.tv_group_rule, "field 'tv_group_rule'", TextView.class);
    target.tv_grouping_count = Utils.findRequiredViewAsType(source, R.id.tv_grouping_count, "field 'tv_grouping_count'", TextView.class);
    target.tv_see_all = Utils.findRequiredViewAsType(source, R.id.tv_see_all, "field 'tv_see_all'", TextView.class);
    target.tv_renminbi = Utils.findRequiredViewAsType(source, R.id.tv_renminbi, "field 'tv_renminbi'", TextView.class);
    target.tv_goods_group_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_group_price, "field 'tv_goods_group_price'", TextView.class);
    target.tv_goods_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_origin_price, "field 'tv_goods_origin_price'", TextView.class);
    target.tv_left_price = Utils.findRequiredViewAsType(source, R.id.tv_left_price, "field 'tv_left_price'", TextView.class);
    target.tv_right_price = Utils.findRequiredViewAsType(source, R.id.tv_right_price, "field 'tv_right_price'", TextView.class);
    target.rl_group = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rl_group'", RelativeLayout.class);
    target.ll_left_btn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'll_left_btn'", LinearLayout.class);
    target.ll_right_btn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'll_right_btn'", LinearLayout.class);
    target.tv_right_btn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tv_right_btn'", TextView.class);
    target.wv_imgs = Utils.findRequiredViewAsType(source, R.id.wv_imgs, "field 'wv_imgs'", WebView.class);
    target.ll_to_home = Utils.findRequiredViewAsType(source, R.id.ll_to_home, "field 'll_to_home'", LinearLayout.class);
    target.ll_contact_cs = Utils.findRequiredViewAsType(source, R.id.ll_contact_cs, "field 'll_contact_cs'", LinearLayout.class);
    target.ll_bottom_shoppingcart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_shoppingcart, "field 'll_bottom_shoppingcart'", LinearLayout.class);
    target.ll_spec_title = Utils.findRequiredViewAsType(source, R.id.ll_spec_title, "field 'll_spec_title'", LinearLayout.class);
    target.ll_goods_content = Utils.findRequiredViewAsType(source, R.id.ll_goods_content, "field 'll_goods_content'", LinearLayout.class);
    target.lv_goods_content = Utils.findRequiredViewAsType(source, R.id.lv_goods_content, "field 'lv_goods_content'", ListView.class);
    target.ll_web_imgs = Utils.findRequiredViewAsType(source, R.id.ll_web_imgs, "field 'll_web_imgs'", LinearLayout.class);
    target.ll_multi_goods = Utils.findRequiredViewAsType(source, R.id.ll_multi_goods, "field 'll_multi_goods'", LinearLayout.class);
    target.gv_group_goods = Utils.findRequiredViewAsType(source, R.id.gv_group_goods, "field 'gv_group_goods'", GridView.class);
    target.lv_group_list = Utils.findRequiredViewAsType(source, R.id.lv_group_list, "field 'lv_group_list'", ListView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // A single listener serves both buttons and forwards the clicked view, so target.onClick must
    // tell them apart by view id; the debouncing base class drops taps that arrive in quick
    // succession.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // Looked up without a type because only setOnClickListener is needed; the message names the
    // method the click is bound to.
    viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack.setOnClickListener(onClick);
    // Reuses the ImageView found above rather than searching the tree a second time.
    viewIvShare = target.iv_share;
    viewIvShare.setOnClickListener(onClick);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGroupGoodsDetail target = this.target;
    // A repeated unbind fails here instead of nulling fields on an activity that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer keeps the activity reachable.
    this.target = null;

    target.empty_goods_detail = null;
    target.vp_goods_img = null;
    target.tv_goods_name = null;
    target.tv_current_img_index = null;
    target.tv_total_img_count = null;
    target.tv_goods_desc = null;
    target.tv_count_time = null;
    target.tv_group_solution = null;
    target.tv_group_rule = null;
    target.tv_grouping_count = null;
    target.tv_see_all = null;
    target.tv_renminbi = null;
    target.tv_goods_group_price = null;
    target.tv_goods_origin_price = null;
    target.tv_left_price = null;
    target.tv_right_price = null;
    target.rl_group = null;
    target.ll_left_btn = null;
    target.ll_right_btn = null;
    target.tv_right_btn = null;
    target.wv_imgs = null;
    target.ll_to_home = null;
    target.ll_contact_cs = null;
    target.ll_bottom_shoppingcart = null;
    target.ll_spec_title = null;
    target.ll_goods_content = null;
    target.lv_goods_content = null;
    target.ll_web_imgs = null;
    target.ll_multi_goods = null;
    target.gv_group_goods = null;
    target.lv_group_list = null;
    target.iv_share = null;

    // The listener captures the target activity, so leaving it on the views would keep the
    // activity reachable through them.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
