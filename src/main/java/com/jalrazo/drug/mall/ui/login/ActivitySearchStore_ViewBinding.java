/*
 * Binds ActivitySearchStore's search input, back icon, store list and empty layout into its fields
 * and clears them on unbind, which may run only once.
 */
package com.jalrazo.drug.mall.ui.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;

public class ActivitySearchStore_ViewBinding implements Unbinder {
  private ActivitySearchStore target;

  public ActivitySearchStore_ViewBinding(ActivitySearchStore target) {
    // Looks up from the decor view, so it needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySearchStore_ViewBinding(ActivitySearchStore target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type.
    target.et_search_words = Utils.findRequiredViewAsType(source, R.id.et_search_words, "field 'et_search_words'", EditText.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_store_list = Utils.findRequiredViewAsType(source, R.id.rv_store_list, "field 'rv_store_list'", RecyclerView.class);
    // The cast check is against the project's EmptyLayout, so the layout must use that class for
    // this id.
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ActivitySearchStore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any repeat unbind throws.
    this.target = null;

    target.et_search_words = null;
    target.iv_back = null;
    target.rv_store_list = null;
    target.empty_layout = null;
  }
}
