/*
 * Binds the search-result screen's query text and back icon into ActivitySearchGoodsResult's
 * fields and clears them on unbind, which may run once only.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivitySearchGoodsResult_ViewBinding implements Unbinder {
  private ActivitySearchGoodsResult target;

  public ActivitySearchGoodsResult_ViewBinding(ActivitySearchGoodsResult target) {
    // Lookups start at the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySearchGoodsResult_ViewBinding(ActivitySearchGoodsResult target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or not a TextView.
    target.tv_search_content = Utils.findRequiredViewAsType(source, R.id.tv_search_content, "field 'tv_search_content'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivitySearchGoodsResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target afterwards marks the binding as spent; a repeat call throws.
    this.target = null;

    target.tv_search_content = null;
    target.iv_back = null;
  }
}
