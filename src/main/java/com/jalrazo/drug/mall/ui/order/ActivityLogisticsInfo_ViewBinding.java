package com.jalrazo.drug.mall.ui.order;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the seven annotated views of ActivityLogisticsInfo by id and clears them on unbind. The
 * bound fields are package-private, so they can be assigned from outside the class.
 */
public class ActivityLogisticsInfo_ViewBinding implements Unbinder {
  private ActivityLogisticsInfo target;

  public ActivityLogisticsInfo_ViewBinding(ActivityLogisticsInfo target) {
    // The window's decor view is used as the search root, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityLogisticsInfo_ViewBinding(ActivityLogisticsInfo target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another class. The
    // quoted field name identifies the field in that error.
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
    target.rl_goods_img = Utils.findRequiredViewAsType(source, R.id.rl_goods_img, "field 'rl_goods_img'", RelativeLayout.class);
    target.tv_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tv_goods_count'", TextView.class);
    target.tv_logistics_status = Utils.findRequiredViewAsType(source, R.id.tv_logistics_status, "field 'tv_logistics_status'", TextView.class);
    target.tv_logistics_name = Utils.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'tv_logistics_name'", TextView.class);
    target.tv_logistics_no = Utils.findRequiredViewAsType(source, R.id.tv_logistics_no, "field 'tv_logistics_no'", TextView.class);
    target.lv_logistics = Utils.findRequiredViewAsType(source, R.id.lv_logistics, "field 'lv_logistics'", ListView.class);
  }

  @Override
  public void unbind() {
    ActivityLogisticsInfo target = this.target;
    // A second unbind call throws. Clearing target first drops this binding's reference to the
    // activity before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_goods_img = null;
    target.rl_goods_img = null;
    target.tv_goods_count = null;
    target.tv_logistics_status = null;
    target.tv_logistics_name = null;
    target.tv_logistics_no = null;
    target.lv_logistics = null;
  }
}
