/*
 * Binds the eight view fields of the score history screen to views found in a layout, and clears
 * them again later. The one-argument constructor searches the activity's window decor view. The
 * two-argument constructor searches whatever root it is given. Each lookup is required and typed,
 * so a missing id or a view of the wrong class fails during construction. unbind may run only
 * once, and afterwards the activity's view fields are null.
 */
package com.jalrazo.drug.mall.ui.score;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityMyScore_ViewBinding implements Unbinder {
  private ActivityMyScore target;

  @UiThread
  public ActivityMyScore_ViewBinding(ActivityMyScore target) {
    // Passes the decor view as the source so that lookups cover the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyScore_ViewBinding(ActivityMyScore target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_score_title = Utils.findRequiredViewAsType(source, R.id.rl_score_title, "field 'rl_score_title'", RelativeLayout.class);
    target.tv_my_score = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tv_my_score'", TextView.class);
    target.tv_all_score = Utils.findRequiredViewAsType(source, R.id.tv_all_score, "field 'tv_all_score'", TextView.class);
    target.tv_get_score = Utils.findRequiredViewAsType(source, R.id.tv_get_score, "field 'tv_get_score'", TextView.class);
    target.tv_use_score = Utils.findRequiredViewAsType(source, R.id.tv_use_score, "field 'tv_use_score'", TextView.class);
    target.tv_filter_date = Utils.findRequiredViewAsType(source, R.id.tv_filter_date, "field 'tv_filter_date'", TextView.class);
    target.rv_score_list = Utils.findRequiredViewAsType(source, R.id.rv_score_list, "field 'rv_score_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityMyScore target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind call finds null here
    // and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rl_score_title = null;
    target.tv_my_score = null;
    target.tv_all_score = null;
    target.tv_get_score = null;
    target.tv_use_score = null;
    target.tv_filter_date = null;
    target.rv_score_list = null;
  }
}
