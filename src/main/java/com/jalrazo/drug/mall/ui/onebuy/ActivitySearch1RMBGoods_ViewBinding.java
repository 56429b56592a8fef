/*
 * Binds five views of ActivitySearch1RMBGoods by id: back image, search text field, search label,
 * results list and an EmptyLayout. unbind nulls each field in the same order and refuses to run
 * twice.
 */
package com.jalrazo.drug.mall.ui.onebuy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;

public class ActivitySearch1RMBGoods_ViewBinding implements Unbinder {
  private ActivitySearch1RMBGoods target;

  public ActivitySearch1RMBGoods_ViewBinding(ActivitySearch1RMBGoods target) {
    // The one-argument form searches the activity's whole window, while the two-argument form
    // accepts any root view that contains all five ids.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySearch1RMBGoods_ViewBinding(ActivitySearch1RMBGoods target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_search_words = Utils.findRequiredViewAsType(source, R.id.et_search_words, "field 'et_search_words'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
    // The view is cast to EmptyLayout, so the layout has to declare that class or a subclass under
    // this id.
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ActivitySearch1RMBGoods target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_search_words = null;
    target.tv_search = null;
    target.rv_goods_list = null;
    target.empty_layout = null;
  }
}
