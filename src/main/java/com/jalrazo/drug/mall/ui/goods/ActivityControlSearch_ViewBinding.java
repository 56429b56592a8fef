/*
 * Binds ActivityControlSearch's EditText, TextView and ImageView by id under the given root, and
 * unbind() releases all three and the target.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityControlSearch_ViewBinding implements Unbinder {
  private ActivityControlSearch target;

  public ActivityControlSearch_ViewBinding(ActivityControlSearch target) {
    // The default root is the window's decor view, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityControlSearch_ViewBinding(ActivityControlSearch target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException here rather than
    // leaving a null field.
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    target.tv_search_goods = Utils.findRequiredViewAsType(source, R.id.tv_search_goods, "field 'tv_search_goods'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityControlSearch target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_content = null;
    target.tv_search_goods = null;
    target.iv_back = null;
  }
}
