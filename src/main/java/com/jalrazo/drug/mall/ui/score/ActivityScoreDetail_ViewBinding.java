/*
 * Looks up the nine views of the points detail screen, stores them in the activity's fields, and
 * sets those fields to null on unbind. With only the activity given, the search starts at its
 * window decor view; otherwise it starts at the supplied root. Each lookup is required and checked
 * against the stated class, so an absent id or a mismatched view stops construction with an error.
 */
package com.jalrazo.drug.mall.ui.score;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityScoreDetail_ViewBinding implements Unbinder {
  private ActivityScoreDetail target;

  @UiThread
  public ActivityScoreDetail_ViewBinding(ActivityScoreDetail target) {
    // The decor view is the root for every lookup when no explicit source is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityScoreDetail_ViewBinding(ActivityScoreDetail target, View source) {
    this.target = target;

    // Each lookup finds its view on its own in the source hierarchy, so the order of these
    // assignments does not change the result.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_score_rule = Utils.findRequiredViewAsType(source, R.id.tv_score_rule, "field 'tv_score_rule'", TextView.class);
    target.tv_score_balance = Utils.findRequiredViewAsType(source, R.id.tv_score_balance, "field 'tv_score_balance'", TextView.class);
    target.tv_score_tip = Utils.findRequiredViewAsType(source, R.id.tv_score_tip, "field 'tv_score_tip'", TextView.class);
    target.ll_score_mall = Utils.findRequiredViewAsType(source, R.id.ll_score_mall, "field 'll_score_mall'", LinearLayout.class);
    target.rl_score = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rl_score'", RelativeLayout.class);
    target.ll_checkin = Utils.findRequiredViewAsType(source, R.id.ll_checkin, "field 'll_checkin'", ImageView.class);
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityScoreDetail target = this.target;
    // The reference is cleared before the fields, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_account = null;
    target.tv_score_rule = null;
    target.tv_score_balance = null;
    target.tv_score_tip = null;
    target.ll_score_mall = null;
    target.rl_score = null;
    target.ll_checkin = null;
    target.rv_goods_list = null;
  }
}
