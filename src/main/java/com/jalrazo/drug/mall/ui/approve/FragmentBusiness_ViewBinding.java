/*
 * Connects FragmentBusiness's view fields to views found under a source view: 39 fields of
 * RelativeLayout, SimpleDraweeView, TextView, SwitchButton and ImageView types. unbind sets the
 * same 39 fields back to null once, after which the binding cannot be used again.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.switchbutton.SwitchButton;
import com.facebook.drawee.view.SimpleDraweeView;

public class FragmentBusiness_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the binding as released.
   */
  private FragmentBusiness target;

  /**
   * Every lookup goes through ButterKnife's findRequiredViewAsType, which throws
   * IllegalStateException naming the quoted field if the id is missing under source or the view's
   * type does not match the requested class.
   */
  public FragmentBusiness_ViewBinding(FragmentBusiness target, View source) {
    this.target = target;

    // Each of license, biangeng, drug, food, qixie, zhiye and bzs has an rl_ container here and an
    // rl_upload_ container, an img_ view and an iv_edit_ icon below.
    target.rl_license = Utils.findRequiredViewAsType(source, R.id.rl_license, "field 'rl_license'", RelativeLayout.class);
    target.rl_biangeng = Utils.findRequiredViewAsType(source, R.id.rl_biangeng, "field 'rl_biangeng'", RelativeLayout.class);
    target.rl_drug = Utils.findRequiredViewAsType(source, R.id.rl_drug, "field 'rl_drug'", RelativeLayout.class);
    target.rl_food = Utils.findRequiredViewAsType(source, R.id.rl_food, "field 'rl_food'", RelativeLayout.class);
    target.rl_qixie = Utils.findRequiredViewAsType(source, R.id.rl_qixie, "field 'rl_qixie'", RelativeLayout.class);
    target.rl_zhiye = Utils.findRequiredViewAsType(source, R.id.rl_zhiye, "field 'rl_zhiye'", RelativeLayout.class);
    target.rl_upload_license = Utils.findRequiredViewAsType(source, R.id.rl_upload_license, "field 'rl_upload_license'", RelativeLayout.class);
    target.rl_upload_biangeng = Utils.findRequiredViewAsType(source, R.id.rl_upload_biangeng, "field 'rl_upload_biangeng'", RelativeLayout.class);
    target.rl_upload_drug = Utils.findRequiredViewAsType(source, R.id.rl_upload_drug, "field 'rl_upload_drug'", RelativeLayout.class);
    target.rl_upload_food = Utils.findRequiredViewAsType(source, R.id.rl_upload_food, "field 'rl_upload_food'", RelativeLayout.class);
    target.rl_upload_qixie = Utils.findRequiredViewAsType(source, R.id.rl_upload_qixie, "field 'rl_upload_qixie'", RelativeLayout.class);
    target.rl_upload_bzs = Utils.findRequiredViewAsType(source, R.id.rl_upload_bzs, "field 'rl_upload_bzs'", RelativeLayout.class);
    target.rl_bzs = Utils.findRequiredViewAsType(source, R.id.rl_bzs, "field 'rl_bzs'", RelativeLayout.class);
    target.rl_upload_zhiye = Utils.findRequiredViewAsType(source, R.id.rl_upload_zhiye, "field 'rl_upload_zhiye'", RelativeLayout.class);
    // SimpleDraweeView fields, one per entry in the same set of seven names.
    target.img_license = Utils.findRequiredViewAsType(source, R.id.img_license, "field 'img_license'", SimpleDraweeView.class);
    target.img_biangeng = Utils.findRequiredViewAsType(source, R.id.img_biangeng, "field 'img_biangeng'", SimpleDraweeView.class);
    target.img_drug = Utils.findRequiredViewAsType(source, R.id.img_drug, "field 'img_drug'", SimpleDraweeView.class);
    target.img_food = Utils.findRequiredViewAsType(source, R.id.img_food, "field 'img_food'", SimpleDraweeView.class);
    target.img_qixie = Utils.findRequiredViewAsType(source, R.id.img_qixie, "field 'img_qixie'", SimpleDraweeView.class);
    target.img_zhiye = Utils.findRequiredViewAsType(source, R.id.img_zhiye, "field 'img_zhiye'", SimpleDraweeView.class);
    target.img_bzs = Utils.findRequiredViewAsType(source, R.id.img_bzs, "field 'img_bzs'", SimpleDraweeView.class);
    // Tip TextViews exist for license, drug, food, qixie, zhiye and bzs, but not biangeng; bzs
    // also has tv_download_bzs.
    target.tv_license_tip = Utils.findRequiredViewAsType(source, R.id.tv_license_tip, "field 'tv_license_tip'", TextView.class);
    target.tv_drug_tip = Utils.findRequiredViewAsType(source, R.id.tv_drug_tip, "field 'tv_drug_tip'", TextView.class);
    target.tv_food_tip = Utils.findRequiredViewAsType(source, R.id.tv_food_tip, "field 'tv_food_tip'", TextView.class);
    target.tv_qixie_tip = Utils.findRequiredViewAsType(source, R.id.tv_qixie_tip, "field 'tv_qixie_tip'", TextView.class);
    target.tv_download_bzs = Utils.findRequiredViewAsType(source, R.id.tv_download_bzs, "field 'tv_download_bzs'", TextView.class);
    target.tv_zhiye_tip = Utils.findRequiredViewAsType(source, R.id.tv_zhiye_tip, "field 'tv_zhiye_tip'", TextView.class);
    // rl_select_store_type and tv_company_type share their names and ids with the fields of the
    // same names in FragmentBasicInput_ViewBinding.
    target.rl_select_store_type = Utils.findRequiredViewAsType(source, R.id.rl_select_store_type, "field 'rl_select_store_type'", RelativeLayout.class);
    target.tv_bzs_tip = Utils.findRequiredViewAsType(source, R.id.tv_bzs_tip, "field 'tv_bzs_tip'", TextView.class);
    // biangeng is the only name bound to a SwitchButton.
    target.sb_biangeng = Utils.findRequiredViewAsType(source, R.id.sb_biangeng, "field 'sb_biangeng'", SwitchButton.class);
    // Edit icons as ImageView, one per name of the seven, bound in the same order as the other
    // groups except zhiye and bzs, which come after tv_company_type.
    target.iv_edit_license = Utils.findRequiredViewAsType(source, R.id.iv_edit_license, "field 'iv_edit_license'", ImageView.class);
    target.iv_edit_biangeng = Utils.findRequiredViewAsType(source, R.id.iv_edit_biangeng, "field 'iv_edit_biangeng'", ImageView.class);
    target.iv_edit_drug = Utils.findRequiredViewAsType(source, R.id.iv_edit_drug, "field 'iv_edit_drug'", ImageView.class);
    target.iv_edit_food = Utils.findRequiredViewAsType(source, R.id.iv_edit_food, "field 'iv_edit_food'", ImageView.class);
    target.iv_edit_qixie = Utils.findRequiredViewAsType(source, R.id.iv_edit_qixie, "field 'iv_edit_qixie'", ImageView.class);
    target.tv_company_type = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tv_company_type'", TextView.class);
    target.iv_edit_zhiye = Utils.findRequiredViewAsType(source, R.id.iv_edit_zhiye, "field 'iv_edit_zhiye'", ImageView.class);
    target.iv_edit_bzs = Utils.findRequiredViewAsType(source, R.id.iv_edit_bzs, "field 'iv_edit_bzs'", ImageView.class);
    // tv_next is bound last and released last.
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  /**
   * Releases the fields in the order they were bound.
   */
  @Override
  public void unbind() {
    FragmentBusiness target = this.target;
    // A second call finds target null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding is marked released for the
    // whole clean-up.
    this.target = null;

    // After nulling, any use of these fields by FragmentBusiness fails with NullPointerException
    // until a new binding is made.
    target.rl_license = null;
    target.rl_biangeng = null;
    target.rl_drug = null;
    target.rl_food = null;
    target.rl_qixie = null;
    target.rl_zhiye = null;
    target.rl_upload_license = null;
    target.rl_upload_biangeng = null;
    target.rl_upload_drug = null;
    target.rl_upload_food = null;
    target.rl_upload_qixie = null;
    target.rl_upload_bzs = null;
    target.rl_bzs = null;
    target.rl_upload_zhiye = null;
    target.img_license = null;
    target.img_biangeng = null;
    target.img_drug = null;
    target.img_food = null;
    target.img_qixie = null;
    target.img_zhiye = null;
    target.img_bzs = null;
    target.tv_license_tip = null;
    target.tv_drug_tip = null;
    target.tv_food_tip = null;
    target.tv_qixie_tip = null;
    target.tv_download_bzs = null;
    target.tv_zhiye_tip = null;
    target.rl_select_store_type = null;
    target.tv_bzs_tip = null;
    target.sb_biangeng = null;
    target.iv_edit_license = null;
    target.iv_edit_biangeng = null;
    target.iv_edit_drug = null;
    target.iv_edit_food = null;
    target.iv_edit_qixie = null;
    target.tv_company_type = null;
    target.iv_edit_zhiye = null;
    target.iv_edit_bzs = null;
    target.tv_next = null;
  }
}
