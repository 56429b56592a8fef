/*
 * Connects each of ActivityNewGoodsPost's eight @BindView fields to its view by resource id, and
 * sets them back to null on unbind. The one-argument constructor searches the activity's window
 * decor view; the two-argument constructor accepts any root view. Each lookup uses
 * Utils.findRequiredViewAsType, which fails when the id is missing or the view has a different
 * type; the quoted field name is used in that error message. The binding must be created only
 * after the layout has been inflated, because the lookups read the current view tree.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 *   新品发布
 */
public class ActivityNewGoodsPost_ViewBinding implements Unbinder {
  private ActivityNewGoodsPost target;

  @UiThread
  public ActivityNewGoodsPost_ViewBinding(ActivityNewGoodsPost target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewGoodsPost_ViewBinding(ActivityNewGoodsPost target, View source) {
    this.target = target;

    target.im_post = Utils.findRequiredViewAsType(source, R.id.im_post, "field 'im_post'", SimpleDraweeView.class);
    target.et_good_name = Utils.findRequiredViewAsType(source, R.id.et_good_name, "field 'et_good_name'", EditText.class);
    target.et_good_rule = Utils.findRequiredViewAsType(source, R.id.et_good_rule, "field 'et_good_rule'", EditText.class);
    target.et_good_price = Utils.findRequiredViewAsType(source, R.id.et_good_price, "field 'et_good_price'", EditText.class);
    target.et_good_gs = Utils.findRequiredViewAsType(source, R.id.et_good_gs, "field 'et_good_gs'", EditText.class);
    target.et_good_num = Utils.findRequiredViewAsType(source, R.id.et_good_num, "field 'et_good_num'", EditText.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.ic_delete = Utils.findRequiredViewAsType(source, R.id.ic_delete, "field 'ic_delete'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNewGoodsPost target = this.target;
    // A second unbind throws here. Because target is cleared before the fields are reset, a
    // binding cannot be used again after it has been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_post = null;
    target.et_good_name = null;
    target.et_good_rule = null;
    target.et_good_price = null;
    target.et_good_gs = null;
    target.et_good_num = null;
    target.btn_commit = null;
    target.ic_delete = null;
  }
}
