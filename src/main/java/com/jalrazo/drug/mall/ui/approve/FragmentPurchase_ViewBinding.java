/*
 * Binds the purchase form's views to the fields of a FragmentPurchase, in the way
 * ButterKnife-generated bindings do. The constructor looks up each view in the given root by
 * resource id, checks its type and stores it in the matching field of the target. unbind() later
 * sets every one of those fields back to null. A binding is used once: it is created against an
 * inflated view and unbound a single time when that view goes away.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.switchbutton.SwitchButton;
import com.facebook.drawee.view.SimpleDraweeView;

public class FragmentPurchase_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It stays non-null until unbind() runs, and null
     * afterwards marks the binding as already cleared.
     */
    private FragmentPurchase target;

    /**
     * Every lookup goes through findRequiredViewAsType, which throws if the id is not in source or
     * the view is not of the requested class. The quoted "field '...'" text is the description
     * used in that error message, so a layout missing any of these ids fails here rather than
     * later with a null field.
     */
    public FragmentPurchase_ViewBinding(FragmentPurchase target, View source) {
        this.target = target;

        // Each line pairs a field with the id of the same name. The class passed in must match
        // both the declared field type and the widget used in the layout, or the cast check fails
        // at bind time.
        target.ll_need_hide = Utils.findRequiredViewAsType(source, R.id.ll_need_hide, "field 'll_need_hide'", LinearLayout.class);
        target.tv_vat_bill = Utils.findRequiredViewAsType(source, R.id.tv_vat_bill, "field 'tv_vat_bill'", TextView.class);
        target.tv_normal_bill = Utils.findRequiredViewAsType(source, R.id.tv_normal_bill, "field 'tv_normal_bill'", TextView.class);
        target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
        target.et_tax_num = Utils.findRequiredViewAsType(source, R.id.et_tax_num, "field 'et_tax_num'", EditText.class);
        target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
        target.et_bank_account = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'et_bank_account'", EditText.class);
        target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
        target.et_company_address = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'et_company_address'", EditText.class);
        // Both switches are the project's own SwitchButton, not a platform widget, so the layout
        // must declare that class for these ids.
        target.sb_fa_person = Utils.findRequiredViewAsType(source, R.id.sb_fa_person, "field 'sb_fa_person'", SwitchButton.class);
        target.sb_same_person = Utils.findRequiredViewAsType(source, R.id.sb_same_person, "field 'sb_same_person'", SwitchButton.class);
        target.rl_another_card = Utils.findRequiredViewAsType(source, R.id.rl_another_card, "field 'rl_another_card'", RelativeLayout.class);
        target.rl_upload_zp = Utils.findRequiredViewAsType(source, R.id.rl_upload_zp, "field 'rl_upload_zp'", RelativeLayout.class);
        target.rl_bottom_info = Utils.findRequiredViewAsType(source, R.id.rl_bottom_info, "field 'rl_bottom_info'", RelativeLayout.class);
        // The four card images and the other image previews are Fresco SimpleDraweeView instances,
        // so the layout must use that view class for these ids and not a plain ImageView.
        target.iv_card_front = Utils.findRequiredViewAsType(source, R.id.iv_card_front, "field 'iv_card_front'", SimpleDraweeView.class);
        target.iv_card_back = Utils.findRequiredViewAsType(source, R.id.iv_card_back, "field 'iv_card_back'", SimpleDraweeView.class);
        target.iv_card_front2 = Utils.findRequiredViewAsType(source, R.id.iv_card_front2, "field 'iv_card_front2'", SimpleDraweeView.class);
        target.iv_card_back2 = Utils.findRequiredViewAsType(source, R.id.iv_card_back2, "field 'iv_card_back2'", SimpleDraweeView.class);
        target.tv_edit_card_front = Utils.findRequiredViewAsType(source, R.id.tv_edit_card_front, "field 'tv_edit_card_front'", TextView.class);
        target.tv_edit_card_back = Utils.findRequiredViewAsType(source, R.id.tv_edit_card_back, "field 'tv_edit_card_back'", TextView.class);
        target.tv_edit_card_front2 = Utils.findRequiredViewAsType(source, R.id.tv_edit_card_front2, "field 'tv_edit_card_front2'", TextView.class);
        target.tv_edit_card_back2 = Utils.findRequiredViewAsType(source, R.id.tv_edit_card_back2, "field 'tv_edit_card_back2'", TextView.class);
        target.tv_download_muban = Utils.findRequiredViewAsType(source, R.id.tv_download_muban, "field 'tv_download_muban'", TextView.class);
        target.iv_edit_weituoshu = Utils.findRequiredViewAsType(source, R.id.iv_edit_weituoshu, "field 'iv_edit_weituoshu'", ImageView.class);
        target.iv_edit_zq = Utils.findRequiredViewAsType(source, R.id.iv_edit_zq, "field 'iv_edit_zq'", ImageView.class);
        target.rl_upload_weituoshu = Utils.findRequiredViewAsType(source, R.id.rl_upload_weituoshu, "field 'rl_upload_weituoshu'", RelativeLayout.class);
        target.img_weituoshu = Utils.findRequiredViewAsType(source, R.id.img_weituoshu, "field 'img_weituoshu'", SimpleDraweeView.class);
        target.tv_download_bzmuban = Utils.findRequiredViewAsType(source, R.id.tv_download_bzmuban, "field 'tv_download_bzmuban'", TextView.class);
        target.iv_edit_bzweituoshu = Utils.findRequiredViewAsType(source, R.id.iv_edit_bzweituoshu, "field 'iv_edit_bzweituoshu'", ImageView.class);
        // This field is bound to the view with id rl_upload_baozhengshuo, not an id spelled like
        // the field. Renaming either the id or the field must keep this pairing in step.
        target.rl_upload_bzweituoshu = Utils.findRequiredViewAsType(source, R.id.rl_upload_baozhengshuo, "field 'rl_upload_bzweituoshu'", RelativeLayout.class);
        target.img_bzweituoshu = Utils.findRequiredViewAsType(source, R.id.img_bzweituoshu, "field 'img_bzweituoshu'", SimpleDraweeView.class);
        target.img_zp = Utils.findRequiredViewAsType(source, R.id.img_zp, "field 'img_zp'", SimpleDraweeView.class);
        target.tv_name_tip = Utils.findRequiredViewAsType(source, R.id.tv_name_tip, "field 'tv_name_tip'", TextView.class);
        target.tv_taxnum_tip = Utils.findRequiredViewAsType(source, R.id.tv_taxnum_tip, "field 'tv_taxnum_tip'", TextView.class);
        target.tv_bankname_tip = Utils.findRequiredViewAsType(source, R.id.tv_bankname_tip, "field 'tv_bankname_tip'", TextView.class);
        target.tv_bankaccount_tip = Utils.findRequiredViewAsType(source, R.id.tv_bankaccount_tip, "field 'tv_bankaccount_tip'", TextView.class);
        target.tv_address_tip = Utils.findRequiredViewAsType(source, R.id.tv_address_tip, "field 'tv_address_tip'", TextView.class);
        target.tv_phone_tip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'tv_phone_tip'", TextView.class);
        target.tv_card1_tip = Utils.findRequiredViewAsType(source, R.id.tv_card1_tip, "field 'tv_card1_tip'", TextView.class);
        target.tv_card2_tip = Utils.findRequiredViewAsType(source, R.id.tv_card2_tip, "field 'tv_card2_tip'", TextView.class);
        target.zb_ll = Utils.findRequiredViewAsType(source, R.id.zb_ll, "field 'zb_ll'", LinearLayout.class);
        target.tv_weituo_tip = Utils.findRequiredViewAsType(source, R.id.tv_weituo_tip, "field 'tv_weituo_tip'", TextView.class);
        target.tv_commit_info = Utils.findRequiredViewAsType(source, R.id.tv_commit_info, "field 'tv_commit_info'", TextView.class);
        // The last binding. If a later lookup throws, the fields bound before it keep their views,
        // because nothing is rolled back.
        target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
    }

    /**
     * Releases the references to the fragment's views so they are not held past the life of the
     * inflated layout.
     */
    @Override
    public void unbind() {
        FragmentPurchase target = this.target;
        // A second call finds target already null and throws, so unbind() is strictly one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is cleared before the fields are. This way even a partly
        // completed unbind counts as done on any later call.
        this.target = null;

        // The fields are nulled in the same order they were bound. Any field added to the
        // constructor needs a matching line here, or that view stays referenced by the fragment.
        target.ll_need_hide = null;
        target.tv_vat_bill = null;
        target.tv_normal_bill = null;
        target.et_company_name = null;
        target.et_tax_num = null;
        target.et_bank_name = null;
        target.et_bank_account = null;
        target.et_phone_num = null;
        target.et_company_address = null;
        target.sb_fa_person = null;
        target.sb_same_person = null;
        target.rl_another_card = null;
        target.rl_upload_zp = null;
        target.rl_bottom_info = null;
        target.iv_card_front = null;
        target.iv_card_back = null;
        target.iv_card_front2 = null;
        target.iv_card_back2 = null;
        target.tv_edit_card_front = null;
        target.tv_edit_card_back = null;
        target.tv_edit_card_front2 = null;
        target.tv_edit_card_back2 = null;
        target.tv_download_muban = null;
        target.iv_edit_weituoshu = null;
        target.iv_edit_zq = null;
        target.rl_upload_weituoshu = null;
        target.img_weituoshu = null;
        target.tv_download_bzmuban = null;
        target.iv_edit_bzweituoshu = null;
        target.rl_upload_bzweituoshu = null;
        target.img_bzweituoshu = null;
        target.img_zp = null;
        target.tv_name_tip = null;
        target.tv_taxnum_tip = null;
        target.tv_bankname_tip = null;
        target.tv_bankaccount_tip = null;
        target.tv_address_tip = null;
        target.tv_phone_tip = null;
        target.tv_card1_tip = null;
        target.tv_card2_tip = null;
        target.zb_ll = null;
        target.tv_weituo_tip = null;
        target.tv_commit_info = null;
        // After this the fragment holds no view references from this binding. Code that reads
        // these fields after unbind() sees null.
        target.tv33 = null;
    }
}
