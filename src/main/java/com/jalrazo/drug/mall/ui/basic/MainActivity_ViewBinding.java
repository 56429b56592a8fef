/*
 * Connects MainActivity's bound fields to views in its layout. The constructor looks up each view
 * by resource id in a source view, checks its type and assigns it to the matching field, so each
 * id must be present with the declared class. unbind sets every field back to null and can run
 * only once.
 */
package com.jalrazo.drug.mall.ui.basic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * With no source given, the activity window's decor view is searched, so the layout must already
   * be set before this runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Fields are assigned directly, which is why MainActivity declares them without private. The
    // quoted text names the field in the error if a view is missing or of another type.
    target.tv_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tv_cart_num'", TextView.class);
    target.iv_bottom_home = Utils.findRequiredViewAsType(source, R.id.iv_bottom_home, "field 'iv_bottom_home'", ImageView.class);
    target.iv_bottom_category = Utils.findRequiredViewAsType(source, R.id.iv_bottom_category, "field 'iv_bottom_category'", ImageView.class);
    target.iv_bottom_find = Utils.findRequiredViewAsType(source, R.id.iv_bottom_find, "field 'iv_bottom_find'", ImageView.class);
    target.iv_bottom_shopping_cart = Utils.findRequiredViewAsType(source, R.id.iv_bottom_shopping_cart, "field 'iv_bottom_shopping_cart'", ImageView.class);
    target.iv_bottom_my = Utils.findRequiredViewAsType(source, R.id.iv_bottom_my, "field 'iv_bottom_my'", ImageView.class);
    target.tv_bottom_home = Utils.findRequiredViewAsType(source, R.id.tv_bottom_home, "field 'tv_bottom_home'", TextView.class);
    target.tv_bottom_category = Utils.findRequiredViewAsType(source, R.id.tv_bottom_category, "field 'tv_bottom_category'", TextView.class);
    target.tv_bottom_find = Utils.findRequiredViewAsType(source, R.id.tv_bottom_find, "field 'tv_bottom_find'", TextView.class);
    target.tv_bottom_shopping_cart = Utils.findRequiredViewAsType(source, R.id.tv_bottom_shopping_cart, "field 'tv_bottom_shopping_cart'", TextView.class);
    target.tv_bottom_my = Utils.findRequiredViewAsType(source, R.id.tv_bottom_my, "field 'tv_bottom_my'", TextView.class);
    target.ll_bottom_home = Utils.findRequiredViewAsType(source, R.id.ll_bottom_home, "field 'll_bottom_home'", LinearLayout.class);
    target.ll_bottom_category = Utils.findRequiredViewAsType(source, R.id.ll_bottom_category, "field 'll_bottom_category'", LinearLayout.class);
    target.ll_bottom_find = Utils.findRequiredViewAsType(source, R.id.ll_bottom_find, "field 'll_bottom_find'", LinearLayout.class);
    target.rl_bottom_shopping_cart = Utils.findRequiredViewAsType(source, R.id.rl_bottom_shopping_cart, "field 'rl_bottom_shopping_cart'", RelativeLayout.class);
    target.ll_bottom_my = Utils.findRequiredViewAsType(source, R.id.ll_bottom_my, "field 'll_bottom_my'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so any later call fails the check above.
    this.target = null;

    target.tv_cart_num = null;
    target.iv_bottom_home = null;
    target.iv_bottom_category = null;
    target.iv_bottom_find = null;
    target.iv_bottom_shopping_cart = null;
    target.iv_bottom_my = null;
    target.tv_bottom_home = null;
    target.tv_bottom_category = null;
    target.tv_bottom_find = null;
    target.tv_bottom_shopping_cart = null;
    target.tv_bottom_my = null;
    target.ll_bottom_home = null;
    target.ll_bottom_category = null;
    target.ll_bottom_find = null;
    target.rl_bottom_shopping_cart = null;
    target.ll_bottom_my = null;
  }
}
