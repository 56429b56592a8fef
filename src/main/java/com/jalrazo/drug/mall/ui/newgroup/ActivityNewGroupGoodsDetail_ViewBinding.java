/*
 * Wires each view of the goods detail layout into a field of ActivityNewGroupGoodsDetail and later
 * releases them. The one-argument constructor searches the activity's window decor view, and the
 * two-argument constructor searches any given root. Each field is filled through
 * Utils.findRequiredViewAsType, which finds the view by id and checks its class, throwing if the
 * view is missing or of another type. unbind sets the same 30 fields back to null and can succeed
 * only once per binding.
 */
package com.jalrazo.drug.mall.ui.newgroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityNewGroupGoodsDetail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private ActivityNewGroupGoodsDetail target;

  /**
   * Searches the whole window tree, so the activity's content view must already be set or the
   * required lookups below fail.
   */
  public ActivityNewGroupGoodsDetail_ViewBinding(ActivityNewGroupGoodsDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted strings only name the field in the exception message when a lookup fails.
   */
  public ActivityNewGroupGoodsDetail_ViewBinding(ActivityNewGroupGoodsDetail target,
      View source) {
    this.target = target;

    // Lookups run in this order; if one throws, fields assigned before it keep their views and
    // later ones stay untouched.
    target.empty_goods_detail = Utils.findRequiredViewAsType(source, R.id.empty_goods_detail, "field 'empty_goods_detail'", EmptyLayout.class);
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
    target.rl_step_price = Utils.findRequiredViewAsType(source, R.id.rl_step_price, "field 'rl_step_price'", RelativeLayout.class);
    target.tv_step_price = Utils.findRequiredViewAsType(source, R.id.tv_step_price, "field 'tv_step_price'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_desc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tv_goods_desc'", TextView.class);
    target.tv_group_solution = Utils.findRequiredViewAsType(source, R.id.tv_group_solution, "field 'tv_group_solution'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.tv_renminbi = Utils.findRequiredViewAsType(source, R.id.tv_renminbi, "field 'tv_renminbi'", TextView.class);
    target.tv_activity_price = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tv_activity_price'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.tv_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tv_time_tip'", TextView.class);
    target.tv_left_day = Utils.findRequiredViewAsType(source, R.id.tv_left_day, "field 'tv_left_day'", TextView.class);
    target.ll_count_timer = Utils.findRequiredViewAsType(source, R.id.ll_count_timer, "field 'll_count_timer'", LinearLayout.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_grouped_count = Utils.findRequiredViewAsType(source, R.id.tv_grouped_count, "field 'tv_grouped_count'", TextView.class);
    target.tv_see_all_group = Utils.findRequiredViewAsType(source, R.id.tv_see_all_group, "field 'tv_see_all_group'", TextView.class);
    target.tv_go_buy = Utils.findRequiredViewAsType(source, R.id.tv_go_buy, "field 'tv_go_buy'", TextView.class);
    // The class passed must match the view in the layout, so changing a widget type in the XML
    // (for example a RecyclerView into a ListView) needs the matching change here and in the
    // activity's field type.
    target.wv_imgs = Utils.findRequiredViewAsType(source, R.id.wv_imgs, "field 'wv_imgs'", WebView.class);
    target.rv_group_list = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rv_group_list'", RecyclerView.class);
    target.rl_group_list = Utils.findRequiredViewAsType(source, R.id.rl_group_list, "field 'rl_group_list'", RelativeLayout.class);
    target.ll_spec_title = Utils.findRequiredViewAsType(source, R.id.ll_spec_title, "field 'll_spec_title'", LinearLayout.class);
    target.ll_goods_content = Utils.findRequiredViewAsType(source, R.id.ll_goods_content, "field 'll_goods_content'", LinearLayout.class);
    target.lv_goods_content = Utils.findRequiredViewAsType(source, R.id.lv_goods_content, "field 'lv_goods_content'", ListView.class);
    target.ll_web_imgs = Utils.findRequiredViewAsType(source, R.id.ll_web_imgs, "field 'll_web_imgs'", LinearLayout.class);
    target.ll_to_home = Utils.findRequiredViewAsType(source, R.id.ll_to_home, "field 'll_to_home'", LinearLayout.class);
    target.ll_contact_cs = Utils.findRequiredViewAsType(source, R.id.ll_contact_cs, "field 'll_contact_cs'", LinearLayout.class);
    target.ll_bottom_shoppingcart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_shoppingcart, "field 'll_bottom_shoppingcart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is reset.
    ActivityNewGroupGoodsDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before clearing, so a second unbind call hits the null check above and throws instead
    // of repeating.
    this.target = null;

    // Dropping the references lets the view hierarchy be collected without the activity holding
    // it; the views themselves are not changed.
    target.empty_goods_detail = null;
    target.iv_goods_img = null;
    target.rl_step_price = null;
    target.tv_step_price = null;
    target.tv_goods_name = null;
    target.tv_goods_desc = null;
    target.tv_group_solution = null;
    target.tv_rule = null;
    target.tv_renminbi = null;
    target.tv_activity_price = null;
    target.tv_origin_price = null;
    target.tv_time_tip = null;
    target.tv_left_day = null;
    target.ll_count_timer = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.tv_second = null;
    target.tv_grouped_count = null;
    target.tv_see_all_group = null;
    target.tv_go_buy = null;
    target.wv_imgs = null;
    target.rv_group_list = null;
    target.rl_group_list = null;
    target.ll_spec_title = null;
    target.ll_goods_content = null;
    target.lv_goods_content = null;
    target.ll_web_imgs = null;
    target.ll_to_home = null;
    target.ll_contact_cs = null;
    target.ll_bottom_shoppingcart = null;
  }
}
