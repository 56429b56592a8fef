/*
 * Fills the twelve view fields of the goods detail screen from a view hierarchy and clears them on
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches the supplied root. Every lookup is required and checked against its
 * stated class, including the SimpleDraweeView, the EmptyLayout and the WebView. A missing or
 * mismatched view stops binding. unbind may run only once: the target is dropped first, so a
 * repeated call throws IllegalStateException.
 */
package com.jalrazo.drug.mall.ui.score;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityScoreGoodsDetail_ViewBinding implements Unbinder {
  private ActivityScoreGoodsDetail target;

  @UiThread
  public ActivityScoreGoodsDetail_ViewBinding(ActivityScoreGoodsDetail target) {
    // Uses the decor view as the source so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityScoreGoodsDetail_ViewBinding(ActivityScoreGoodsDetail target, View source) {
    this.target = target;

    target.empty_goods_detail = Utils.findRequiredViewAsType(source, R.id.empty_goods_detail, "field 'empty_goods_detail'", EmptyLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_exchanged_num = Utils.findRequiredViewAsType(source, R.id.tv_exchanged_num, "field 'tv_exchanged_num'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.tv_need_score = Utils.findRequiredViewAsType(source, R.id.tv_need_score, "field 'tv_need_score'", TextView.class);
    target.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
    target.tv_bottom_tip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tv_bottom_tip'", TextView.class);
    target.tv_shortage_tip = Utils.findRequiredViewAsType(source, R.id.tv_shortage_tip, "field 'tv_shortage_tip'", TextView.class);
    target.tv_exchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tv_exchange'", TextView.class);
    target.wv_imgs = Utils.findRequiredViewAsType(source, R.id.wv_imgs, "field 'wv_imgs'", WebView.class);
  }

  @Override
  public void unbind() {
    ActivityScoreGoodsDetail target = this.target;
    // Fails fast on a repeated unbind, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_goods_detail = null;
    target.iv_back = null;
    target.iv_goods_img = null;
    target.tv_goods_name = null;
    target.tv_exchanged_num = null;
    target.tv_stock = null;
    target.tv_need_score = null;
    target.tv_category_name = null;
    target.tv_bottom_tip = null;
    target.tv_shortage_tip = null;
    target.tv_exchange = null;
    // Setting the WebView field to null only drops the activity's reference; the view itself is
    // not destroyed here.
    target.wv_imgs = null;
  }
}
