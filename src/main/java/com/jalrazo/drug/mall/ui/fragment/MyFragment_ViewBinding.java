/*
 * Connects MyFragment's view fields to the views in its inflated layout and releases them. The
 * constructor looks up each view by id in the given source view, casts it to its declared type and
 * assigns it to the matching field on the target. unbind sets each of those same fields back to
 * null and can run only once per binding instance. The base fragment's onCreateView calls bind and
 * its onDestroyView calls unbind, so the fields hold valid views only between those two calls.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.rollviewpager.RollPagerView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; that null marks the binding as cleared.
   */
  private MyFragment target;

  /**
   * source must be the fragment's root view, because each lookup searches only its subtree.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or names a view of another
    // type; the description string is used in that error.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    target.cv_banner = Utils.findRequiredViewAsType(source, R.id.cv_banner, "field 'cv_banner'", CardView.class);
    // The field name differs from its layout id, my_ads, so renaming either one does not carry
    // over to the other.
    target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.my_ads, "field 'rollPagerView'", RollPagerView.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    target.tv_more_account = Utils.findRequiredViewAsType(source, R.id.tv_more_account, "field 'tv_more_account'", TextView.class);
    target.tv_store_status = Utils.findRequiredViewAsType(source, R.id.tv_store_status, "field 'tv_store_status'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_my_balance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tv_my_balance'", TextView.class);
    target.tv_my_coupon = Utils.findRequiredViewAsType(source, R.id.tv_my_coupon, "field 'tv_my_coupon'", TextView.class);
    target.tv_my_score = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tv_my_score'", TextView.class);
    target.tv_checkin = Utils.findRequiredViewAsType(source, R.id.tv_checkin, "field 'tv_checkin'", TextView.class);
    target.tv_vip_name = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tv_vip_name'", TextView.class);
    target.tv_vip_desc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tv_vip_desc'", TextView.class);
    target.ll_my_score = Utils.findRequiredViewAsType(source, R.id.ll_my_score, "field 'll_my_score'", LinearLayout.class);
    target.ll_my_balance = Utils.findRequiredViewAsType(source, R.id.ll_my_balance, "field 'll_my_balance'", LinearLayout.class);
    target.ll_my_coupon = Utils.findRequiredViewAsType(source, R.id.ll_my_coupon, "field 'll_my_coupon'", LinearLayout.class);
    target.ll_my_gift = Utils.findRequiredViewAsType(source, R.id.ll_my_gift, "field 'll_my_gift'", LinearLayout.class);
    target.rl_vip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
    target.rl_my_group = Utils.findRequiredViewAsType(source, R.id.rl_my_group, "field 'rl_my_group'", RelativeLayout.class);
    target.rl_daifukuan = Utils.findRequiredViewAsType(source, R.id.rl_daifukuan, "field 'rl_daifukuan'", RelativeLayout.class);
    target.rl_daifahuo = Utils.findRequiredViewAsType(source, R.id.rl_daifahuo, "field 'rl_daifahuo'", RelativeLayout.class);
    target.rl_daishouhuo = Utils.findRequiredViewAsType(source, R.id.rl_daishouhuo, "field 'rl_daishouhuo'", RelativeLayout.class);
    target.rl_refund = Utils.findRequiredViewAsType(source, R.id.rl_refund, "field 'rl_refund'", RelativeLayout.class);
    target.iv_get_coupon = Utils.findRequiredViewAsType(source, R.id.iv_get_coupon, "field 'iv_get_coupon'", ImageView.class);
    target.iv_score_mall = Utils.findRequiredViewAsType(source, R.id.iv_score_mall, "field 'iv_score_mall'", ImageView.class);
    target.tv_group_count = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tv_group_count'", TextView.class);
    target.tv_gift_count = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
    target.tv_all_order = Utils.findRequiredViewAsType(source, R.id.tv_all_order, "field 'tv_all_order'", TextView.class);
    target.tv_need_pay_num = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_num, "field 'tv_need_pay_num'", TextView.class);
    target.tv_paid_num = Utils.findRequiredViewAsType(source, R.id.tv_paid_num, "field 'tv_paid_num'", TextView.class);
    target.tv_delivery_num = Utils.findRequiredViewAsType(source, R.id.tv_delivery_num, "field 'tv_delivery_num'", TextView.class);
    target.tv_refund_num = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tv_refund_num'", TextView.class);
    // Every field assigned above is cleared in unbind, so a field added here must also be cleared
    // there.
    target.gv_service = Utils.findRequiredViewAsType(source, R.id.gv_service, "field 'gv_service'", GridView.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call, for example after onDestroyView has already unbound, fails here and changes
    // no fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the destroyed views be collected even while the fragment instance
    // lives on. It also means any code that reads these fields after onDestroyView gets null.
    target.refresh_layout = null;
    target.cv_banner = null;
    target.rollPagerView = null;
    target.tv_setting = null;
    target.tv_more_account = null;
    target.tv_store_status = null;
    target.tv_user_name = null;
    target.tv_my_balance = null;
    target.tv_my_coupon = null;
    target.tv_my_score = null;
    target.tv_checkin = null;
    target.tv_vip_name = null;
    target.tv_vip_desc = null;
    target.ll_my_score = null;
    target.ll_my_balance = null;
    target.ll_my_coupon = null;
    target.ll_my_gift = null;
    target.rl_vip = null;
    target.rl_my_group = null;
    target.rl_daifukuan = null;
    target.rl_daifahuo = null;
    target.rl_daishouhuo = null;
    target.rl_refund = null;
    target.iv_get_coupon = null;
    target.iv_score_mall = null;
    target.tv_group_count = null;
    target.tv_gift_count = null;
    target.tv_all_order = null;
    target.tv_need_pay_num = null;
    target.tv_paid_num = null;
    target.tv_delivery_num = null;
    target.tv_refund_num = null;
    target.gv_service = null;
  }
}
