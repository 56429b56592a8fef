/*
 * Binds eleven views of the related-detail screen into ActivityRelatedDetail's fields, from the
 * article text views down to the recommended-goods list and its add-all button, and nulls them all
 * on unbind. Construction must come after the layout is in place, and unbind may run once only,
 * because the stored target is the flag for "still bound".
 */
package com.jalrazo.drug.mall.ui.goods;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityRelatedDetail_ViewBinding implements Unbinder {
  private ActivityRelatedDetail target;

  public ActivityRelatedDetail_ViewBinding(ActivityRelatedDetail target) {
    // The decor view is the root of the whole window, so all eleven ids are looked up under it;
    // calling this before the content view is set makes the first lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRelatedDetail_ViewBinding(ActivityRelatedDetail target, View source) {
    // The target is stored before any lookup, but if a lookup throws the binding object is never
    // returned, so no caller can unbind a half-bound activity.
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts to the given class; a missing
    // id or wrong widget type throws IllegalStateException whose message quotes the field text,
    // e.g. "field 'tv_title'".
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time_and_read = Utils.findRequiredViewAsType(source, R.id.tv_time_and_read, "field 'tv_time_and_read'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_zhengzhuang = Utils.findRequiredViewAsType(source, R.id.tv_zhengzhuang, "field 'tv_zhengzhuang'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_zhiliao_item = Utils.findRequiredViewAsType(source, R.id.tv_zhiliao_item, "field 'tv_zhiliao_item'", TextView.class);
    target.tv_changjian_drug = Utils.findRequiredViewAsType(source, R.id.tv_changjian_drug, "field 'tv_changjian_drug'", TextView.class);
    // The ids need only exist somewhere under source; their nesting in the layout is not checked.
    target.ll_recommend_goods = Utils.findRequiredViewAsType(source, R.id.ll_recommend_goods, "field 'll_recommend_goods'", LinearLayout.class);
    target.lv_goods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lv_goods'", ListView.class);
    target.btn_all_add_cart = Utils.findRequiredViewAsType(source, R.id.btn_all_add_cart, "field 'btn_all_add_cart'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityRelatedDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes any later unbind hit the check above and throw.
    this.target = null;

    // Setting each field to null drops the activity's references to these views once unbinding is
    // done.
    target.tv_title = null;
    target.tv_time_and_read = null;
    target.tv_content = null;
    target.tv_reason = null;
    target.tv_zhengzhuang = null;
    target.tv_tip = null;
    target.tv_zhiliao_item = null;
    target.tv_changjian_drug = null;
    target.ll_recommend_goods = null;
    target.lv_goods = null;
    target.btn_all_add_cart = null;
  }
}
