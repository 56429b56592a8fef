/*
 * Attaches ActivitySearch's twelve view fields to the views with matching ids under a root view,
 * and sets them all back to null on unbind. Each lookup is required and typed, so a missing id or
 * a view of another class throws while the binding is being built instead of leaving a null field.
 * The layout must already be in place when the binding is created, and unbind may be called at
 * most once.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.zhy.view.flowlayout.FlowLayout;

public class ActivitySearch_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as spent.
   */
  private ActivitySearch target;

  public ActivitySearch_ViewBinding(ActivitySearch target) {
    // Uses the window's decor view as the root, so the activity's content must already be inflated
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySearch_ViewBinding(ActivitySearch target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the view is missing.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_realtime_words = Utils.findRequiredViewAsType(source, R.id.rv_realtime_words, "field 'rv_realtime_words'", RecyclerView.class);
    target.rv_list1 = Utils.findRequiredViewAsType(source, R.id.rv_list1, "field 'rv_list1'", RecyclerView.class);
    target.rv_list2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rv_list2'", RecyclerView.class);
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    target.tv_search_goods = Utils.findRequiredViewAsType(source, R.id.tv_search_goods, "field 'tv_search_goods'", TextView.class);
    target.rl_search_history = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rl_search_history'", RelativeLayout.class);
    target.rl_search_hot = Utils.findRequiredViewAsType(source, R.id.rl_search_hot, "field 'rl_search_hot'", RelativeLayout.class);
    target.ll_hot_goods_list = Utils.findRequiredViewAsType(source, R.id.ll_hot_goods_list, "field 'll_hot_goods_list'", LinearLayout.class);
    target.tv_clear_history = Utils.findRequiredViewAsType(source, R.id.tv_clear_history, "field 'tv_clear_history'", TextView.class);
    target.fl_history_words = Utils.findRequiredViewAsType(source, R.id.fl_history_words, "field 'fl_history_words'", FlowLayout.class);
    target.fl_hot_words = Utils.findRequiredViewAsType(source, R.id.fl_hot_words, "field 'fl_hot_words'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    ActivitySearch target = this.target;
    // A second unbind finds the reference already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so code in the activity
    // must not use these fields after unbind.
    target.iv_back = null;
    target.rv_realtime_words = null;
    target.rv_list1 = null;
    target.rv_list2 = null;
    target.et_search_content = null;
    target.tv_search_goods = null;
    target.rl_search_history = null;
    target.rl_search_hot = null;
    target.ll_hot_goods_list = null;
    target.tv_clear_history = null;
    target.fl_history_words = null;
    target.fl_hot_words = null;
  }
}
