/*
 * Connects ActivityApproveShow's view fields to the views in its layout and releases them later.
 * The two-argument constructor looks up each id under the given root view, checks its class and
 * assigns it to the matching field. The one-argument form uses the activity window's decor view as
 * that root. unbind clears the stored target and then nulls every bound field, so the activity no
 * longer references its views, and a second call throws.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityApproveShow_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  private ActivityApproveShow target;

  public ActivityApproveShow_ViewBinding(ActivityApproveShow target) {
    // The decor view is the window's top-level view, so every id in the activity's content can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityApproveShow_ViewBinding(ActivityApproveShow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used in that error message.
    target.ll_business_info = Utils.findRequiredViewAsType(source, R.id.ll_business_info, "field 'll_business_info'", LinearLayout.class);
    target.ll_approve_info = Utils.findRequiredViewAsType(source, R.id.ll_approve_info, "field 'll_approve_info'", LinearLayout.class);
    target.rl_weituo = Utils.findRequiredViewAsType(source, R.id.rl_weituo, "field 'rl_weituo'", RelativeLayout.class);
    target.ll_receiver_card = Utils.findRequiredViewAsType(source, R.id.ll_receiver_card, "field 'll_receiver_card'", LinearLayout.class);
    target.tv_approve_status = Utils.findRequiredViewAsType(source, R.id.tv_approve_status, "field 'tv_approve_status'", TextView.class);
    target.lv_business_imgs = Utils.findRequiredViewAsType(source, R.id.lv_business_imgs, "field 'lv_business_imgs'", ListView.class);
    target.lv_approve_imgs = Utils.findRequiredViewAsType(source, R.id.lv_approve_imgs, "field 'lv_approve_imgs'", ListView.class);
    target.lv_purchase_info = Utils.findRequiredViewAsType(source, R.id.lv_purchase_info, "field 'lv_purchase_info'", ListView.class);
    target.lv_basic_info = Utils.findRequiredViewAsType(source, R.id.lv_basic_info, "field 'lv_basic_info'", ListView.class);
    target.iv_card1 = Utils.findRequiredViewAsType(source, R.id.iv_card1, "field 'iv_card1'", SimpleDraweeView.class);
    target.iv_card2 = Utils.findRequiredViewAsType(source, R.id.iv_card2, "field 'iv_card2'", SimpleDraweeView.class);
    target.iv_card3 = Utils.findRequiredViewAsType(source, R.id.iv_card3, "field 'iv_card3'", SimpleDraweeView.class);
    target.iv_card4 = Utils.findRequiredViewAsType(source, R.id.iv_card4, "field 'iv_card4'", SimpleDraweeView.class);
    target.iv_weituo_img = Utils.findRequiredViewAsType(source, R.id.iv_weituo_img, "field 'iv_weituo_img'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ActivityApproveShow target = this.target;
    // A second call throws instead of silently doing nothing, since the target reference is
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.ll_business_info = null;
    target.ll_approve_info = null;
    target.rl_weituo = null;
    target.ll_receiver_card = null;
    target.tv_approve_status = null;
    target.lv_business_imgs = null;
    target.lv_approve_imgs = null;
    target.lv_purchase_info = null;
    target.lv_basic_info = null;
    target.iv_card1 = null;
    target.iv_card2 = null;
    target.iv_card3 = null;
    target.iv_card4 = null;
    target.iv_weituo_img = null;
  }
}
