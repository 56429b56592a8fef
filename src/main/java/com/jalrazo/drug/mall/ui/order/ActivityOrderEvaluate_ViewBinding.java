/*
 * Looks up the evaluation screen's views by ID and stores them in the fields of an
 * ActivityOrderEvaluate. It clears those fields again on unbind, implementing Butterknife's
 * Unbinder. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root view. Each lookup throws if its ID is absent or the
 * view has another class, so the layout must contain all thirteen views before binding. unbind may
 * run only once per instance.
 */
package com.jalrazo.drug.mall.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.zhy.view.flowlayout.FlowLayout;

public class ActivityOrderEvaluate_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind, and is null afterwards; that null is
   * how a second unbind is detected.
   */
  private ActivityOrderEvaluate target;

  public ActivityOrderEvaluate_ViewBinding(ActivityOrderEvaluate target) {
    // The decor view must already hold the activity's content, otherwise the required lookups
    // below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityOrderEvaluate_ViewBinding(ActivityOrderEvaluate target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when a lookup fails.
    target.fl_evaluate_tag = Utils.findRequiredViewAsType(source, R.id.fl_evaluate_tag, "field 'fl_evaluate_tag'", FlowLayout.class);
    target.et_evaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'et_evaluate'", EditText.class);
    target.rv_evaluate_imgs = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_imgs, "field 'rv_evaluate_imgs'", RecyclerView.class);
    target.rb_order_rating = Utils.findRequiredViewAsType(source, R.id.rb_order_rating, "field 'rb_order_rating'", RatingBar.class);
    target.rb_express_rating = Utils.findRequiredViewAsType(source, R.id.rb_express_rating, "field 'rb_express_rating'", RatingBar.class);
    target.rb_cs_rating = Utils.findRequiredViewAsType(source, R.id.rb_cs_rating, "field 'rb_cs_rating'", RatingBar.class);
    target.tv_order_rating = Utils.findRequiredViewAsType(source, R.id.tv_order_rating, "field 'tv_order_rating'", TextView.class);
    target.tv_express_rating = Utils.findRequiredViewAsType(source, R.id.tv_express_rating, "field 'tv_express_rating'", TextView.class);
    target.tv_cs_rating = Utils.findRequiredViewAsType(source, R.id.tv_cs_rating, "field 'tv_cs_rating'", TextView.class);
    target.tv_caigou = Utils.findRequiredViewAsType(source, R.id.tv_caigou, "field 'tv_caigou'", TextView.class);
    target.tv_shopper = Utils.findRequiredViewAsType(source, R.id.tv_shopper, "field 'tv_shopper'", TextView.class);
    target.tv_boss = Utils.findRequiredViewAsType(source, R.id.tv_boss, "field 'tv_boss'", TextView.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityOrderEvaluate target = this.target;
    // A second call fails loudly here instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the references to the views even if the activity object
    // itself lives on.
    target.fl_evaluate_tag = null;
    target.et_evaluate = null;
    target.rv_evaluate_imgs = null;
    target.rb_order_rating = null;
    target.rb_express_rating = null;
    target.rb_cs_rating = null;
    target.tv_order_rating = null;
    target.tv_express_rating = null;
    target.tv_cs_rating = null;
    target.tv_caigou = null;
    target.tv_shopper = null;
    target.tv_boss = null;
    target.btn_finish = null;
  }
}
