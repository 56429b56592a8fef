/*
 * Binds the views of ActivityPackGoodsDetail. The constructor looks up each annotated field's view
 * by id under a given root and assigns it, and unbind clears the same fields. The one-argument
 * constructor uses the activity window's decor view as the root. unbind may be called only once.
 */
package com.jalrazo.drug.mall.ui.pack;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the activity only until unbind, which nulls this reference so that a second call fails at
 * once.
 */
public class ActivityPackGoodsDetail_ViewBinding implements Unbinder {
  private ActivityPackGoodsDetail target;

  public ActivityPackGoodsDetail_ViewBinding(ActivityPackGoodsDetail target) {
    // Uses the whole decor view so that any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view must exist under source with the stated type; otherwise the ButterKnife Utils lookup
   * throws, quoting the field description, so a layout missing one of these ids fails when
   * binding.
   */
  public ActivityPackGoodsDetail_ViewBinding(ActivityPackGoodsDetail target, View source) {
    this.target = target;

    target.empty_goods_detail = Utils.findRequiredViewAsType(source, R.id.empty_goods_detail, "field 'empty_goods_detail'", EmptyLayout.class);
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
    target.tv_pack_name = Utils.findRequiredViewAsType(source, R.id.tv_pack_name, "field 'tv_pack_name'", TextView.class);
    target.tv_pack_small_title = Utils.findRequiredViewAsType(source, R.id.tv_pack_small_title, "field 'tv_pack_small_title'", TextView.class);
    target.tv_pack_desc = Utils.findRequiredViewAsType(source, R.id.tv_pack_desc, "field 'tv_pack_desc'", TextView.class);
    target.tv_renminbi = Utils.findRequiredViewAsType(source, R.id.tv_renminbi, "field 'tv_renminbi'", TextView.class);
    target.tv_pack_price = Utils.findRequiredViewAsType(source, R.id.tv_pack_price, "field 'tv_pack_price'", TextView.class);
    target.tv_pack_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_pack_origin_price, "field 'tv_pack_origin_price'", TextView.class);
    target.gv_pack_goods = Utils.findRequiredViewAsType(source, R.id.gv_pack_goods, "field 'gv_pack_goods'", GridView.class);
    target.tv_limit_count = Utils.findRequiredViewAsType(source, R.id.tv_limit_count, "field 'tv_limit_count'", TextView.class);
    target.tv_left_btn = Utils.findRequiredViewAsType(source, R.id.tv_left_btn, "field 'tv_left_btn'", TextView.class);
    target.tv_right_btn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tv_right_btn'", TextView.class);
    target.ll_to_home = Utils.findRequiredViewAsType(source, R.id.ll_to_home, "field 'll_to_home'", LinearLayout.class);
    target.ll_contact_cs = Utils.findRequiredViewAsType(source, R.id.ll_contact_cs, "field 'll_contact_cs'", LinearLayout.class);
    target.ll_bottom_shoppingcart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_shoppingcart, "field 'll_bottom_shoppingcart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityPackGoodsDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated call hit the check above.
    this.target = null;

    // Nulling each bound view drops the activity's references to the view tree.
    target.empty_goods_detail = null;
    target.iv_goods_img = null;
    target.tv_pack_name = null;
    target.tv_pack_small_title = null;
    target.tv_pack_desc = null;
    target.tv_renminbi = null;
    target.tv_pack_price = null;
    target.tv_pack_origin_price = null;
    target.gv_pack_goods = null;
    target.tv_limit_count = null;
    target.tv_left_btn = null;
    target.tv_right_btn = null;
    target.ll_to_home = null;
    target.ll_contact_cs = null;
    target.ll_bottom_shoppingcart = null;
  }
}
