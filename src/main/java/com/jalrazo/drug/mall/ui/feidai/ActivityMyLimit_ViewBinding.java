/*
 * Binds the six views ActivityMyLimit uses, three amount texts, the more and how-it-changes links
 * and the detail RecyclerView, into that activity's fields. unbind nulls all six, and a second
 * unbind throws because target is cleared on the first call.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityMyLimit_ViewBinding implements Unbinder {
  private ActivityMyLimit target;

  public ActivityMyLimit_ViewBinding(ActivityMyLimit target) {
    // The decor view is the search root, so the binding must run after the activity's content view
    // is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyLimit_ViewBinding(ActivityMyLimit target, View source) {
    this.target = target;

    target.tv_left_limit = Utils.findRequiredViewAsType(source, R.id.tv_left_limit, "field 'tv_left_limit'", TextView.class);
    target.tv_used_limit = Utils.findRequiredViewAsType(source, R.id.tv_used_limit, "field 'tv_used_limit'", TextView.class);
    target.tv_total_limit = Utils.findRequiredViewAsType(source, R.id.tv_total_limit, "field 'tv_total_limit'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.tv_limit_how_change = Utils.findRequiredViewAsType(source, R.id.tv_limit_how_change, "field 'tv_limit_how_change'", TextView.class);
    target.rv_limit_detail = Utils.findRequiredViewAsType(source, R.id.rv_limit_detail, "field 'rv_limit_detail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityMyLimit target = this.target;
    // Guard against double release. Nulling target before the fields makes any later call fail
    // fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left_limit = null;
    target.tv_used_limit = null;
    target.tv_total_limit = null;
    target.tv_more = null;
    target.tv_limit_how_change = null;
    target.rv_limit_detail = null;
  }
}
