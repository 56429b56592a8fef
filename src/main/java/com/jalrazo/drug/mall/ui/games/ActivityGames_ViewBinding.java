/*
 * Binds ActivityGames's view fields to the views in its layout and releases them again. Each
 * constructor looks up every view by id under a root view and casts it to the field's type, and
 * unbind nulls the same fields. The two lists must change together when a view field is added to
 * or removed from the activity.
 */
package com.jalrazo.drug.mall.ui.games;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.verticalbannerview.VerticalBannerView;

import pl.droidsonroids.gif.GifImageView;

public class ActivityGames_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which also marks the binding as already cleared.
   */
  private ActivityGames target;

  public ActivityGames_ViewBinding(ActivityGames target) {
    // Without an explicit root, the window's whole decor view is searched, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityGames_ViewBinding(ActivityGames target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing or the view has another type, so a layout change that breaks a binding fails here at
    // once.
    target.ll_single = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'll_single'", LinearLayout.class);
    target.tv_games_beginTime = Utils.findRequiredViewAsType(source, R.id.tv_games_beginTime, "field 'tv_games_beginTime'", TextView.class);
    target.tv_count_info = Utils.findRequiredViewAsType(source, R.id.tv_count_info, "field 'tv_count_info'", TextView.class);
    target.tv_price_time = Utils.findRequiredViewAsType(source, R.id.tv_price_time, "field 'tv_price_time'", TextView.class);
    target.tv_ten_time = Utils.findRequiredViewAsType(source, R.id.tv_ten_time, "field 'tv_ten_time'", TextView.class);
    target.fl_rule = Utils.findRequiredViewAsType(source, R.id.fl_rule, "field 'fl_rule'", RelativeLayout.class);
    target.fl_record = Utils.findRequiredViewAsType(source, R.id.fl_record, "field 'fl_record'", FrameLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_index_start = Utils.findRequiredViewAsType(source, R.id.tv_index_start, "field 'tv_index_start'", TextView.class);
    target.tv_area_time = Utils.findRequiredViewAsType(source, R.id.tv_area_time, "field 'tv_area_time'", TextView.class);
    target.tv_draw_record = Utils.findRequiredViewAsType(source, R.id.tv_draw_record, "field 'tv_draw_record'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_multiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tv_multiple'", TextView.class);
    target.ll_multiple = Utils.findRequiredViewAsType(source, R.id.ll_multiple, "field 'll_multiple'", LinearLayout.class);
    target.rl_area_layout = Utils.findRequiredViewAsType(source, R.id.rl_area_layout, "field 'rl_area_layout'", RelativeLayout.class);
    target.rl_game_layout = Utils.findRequiredViewAsType(source, R.id.rl_game_layout, "field 'rl_game_layout'", RelativeLayout.class);
    target.rv_flash_sale_list = Utils.findRequiredViewAsType(source, R.id.rv_flash_sale_list, "field 'rv_flash_sale_list'", RecyclerView.class);
    target.rl_areaContent = Utils.findRequiredViewAsType(source, R.id.rl_areaContent, "field 'rl_areaContent'", RecyclerView.class);
    target.rv_area_list = Utils.findRequiredViewAsType(source, R.id.rv_area_list, "field 'rv_area_list'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The field name differs from its layout id, gifView.
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gifView, "field 'gifImageView'", GifImageView.class);
    target.im_center_info = Utils.findRequiredViewAsType(source, R.id.im_center_info, "field 'im_center_info'", ImageView.class);
    target.banner_vertical = Utils.findRequiredViewAsType(source, R.id.banner_vertical, "field 'banner_vertical'", VerticalBannerView.class);
  }

  @Override
  public void unbind() {
    ActivityGames target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them by the activity
    // throws NullPointerException.
    target.ll_single = null;
    target.tv_games_beginTime = null;
    target.tv_count_info = null;
    target.tv_price_time = null;
    target.tv_ten_time = null;
    target.fl_rule = null;
    target.fl_record = null;
    target.tv_count = null;
    target.tv_index_start = null;
    target.tv_area_time = null;
    target.tv_draw_record = null;
    target.tv_unit = null;
    target.tv_multiple = null;
    target.ll_multiple = null;
    target.rl_area_layout = null;
    target.rl_game_layout = null;
    target.rv_flash_sale_list = null;
    target.rl_areaContent = null;
    target.rv_area_list = null;
    target.iv_back = null;
    target.gifImageView = null;
    target.im_center_info = null;
    target.banner_vertical = null;
  }
}
