/*
 * Collects a store's purchaser certification (invoice option and billing fields, purchaser and
 * receiver ID images, optional letter images) and submits it through the host activity's shared
 * storeBean. An empty image slot launches a single-image picker keyed by a request-code constant.
 * onActivityResult turns the pick into a file, compressed when over 10 MB, and uploadImage stores
 * the returned link in the matching url field and CertificationBean. Submit validates, copies
 * everything into activity.storeBean, builds the certification list and calls commitInfo. With a
 * non-zero auditStatus from the intent, loadData first restores the earlier submission, shows
 * rejection remarks, and locks or unlocks editing.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.AttachInfoBean;
import com.jalrazo.drug.mall.entity.CertificationBean;
import com.jalrazo.drug.mall.entity.Reason;
import com.jalrazo.drug.mall.entity.RefreshApprove;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.ActivityViewPager;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.fragment.FragmentSociax;
import com.jalrazo.drug.mall.ui.setting.ActivityPdfViewer;
import com.jalrazo.drug.mall.util.Bimp;
import com.jalrazo.drug.mall.util.FileUtil;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.switchbutton.SwitchButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every tappable view so onClick can route by view id, and
 * needs a host that is a BaseActivity exposing storeBean.
 */
public class FragmentPurchase extends FragmentSociax implements View.OnClickListener {

    /**
     * Request codes passed to selectSinglePic and returned to onActivityResult. They must stay
     * distinct because uploadImage routes the returned link by them. onActivityResult also uses
     * the code as the name of the compressed file, so 57 is the name for the purchaser back image.
     */
    public static final int CARD_FRONT1 = 56;
    public static final int CARD_BACK1 = 57;
    public static final int CARD_FRONT2 = 58;
    public static final int CARD_BACK2 = 59;
    public static final int WEI_TUO_SHU = 60;
    public static final int ZP = 61;
    public static final int bzWEI_TUO_SHU = 62;

    /**
     * Holds the extra billing inputs. The tv_normal_bill branch of onClick hides it and the
     * tv_vat_bill branch shows it, matching invoice manner 1 and 2.
     */
    LinearLayout ll_need_hide;
    TextView tv_normal_bill;
    TextView tv_vat_bill;

    EditText et_company_name;
    EditText et_tax_num;
    EditText et_bank_name;
    EditText et_bank_account;
    EditText et_company_address;
    EditText et_phone_num;

    /**
     * Remark labels that are filled from the store's audit cause list only when auditStatus is 2.
     */
    TextView tv_name_tip;
    TextView tv_taxnum_tip;
    TextView tv_bankname_tip;
    TextView tv_bankaccount_tip;
    TextView tv_address_tip;
    TextView tv_phone_tip;
    TextView tv_card1_tip;
    TextView tv_card2_tip;
    TextView tv_weituo_tip;
    TextView tv33;

    /**
     * Decides whether the receiver reuses the purchaser's ID images. When it is off,
     * rl_another_card shows the second pair of image slots.
     */
    SwitchButton sb_same_person;
    SimpleDraweeView iv_card_front;
    SimpleDraweeView iv_card_back;

    RelativeLayout rl_another_card;
    SimpleDraweeView iv_card_front2;
    SimpleDraweeView iv_card_back2;
    TextView tv_edit_card_front;
    TextView tv_edit_card_back;
    TextView tv_edit_card_front2;
    TextView tv_edit_card_back2;

    /**
     * Tapping this area opens a preview when weituoUrl is set and the picker otherwise. The edit
     * icon beside it always opens the picker and becomes visible once a link exists.
     */
    RelativeLayout rl_upload_weituoshu;
    ImageView iv_edit_weituoshu;
    SimpleDraweeView img_weituoshu;

    /**
     * Same preview-or-pick behaviour as the first letter area, backed by bzweituoUrl and the
     * bzWEI_TUO_SHU request code.
     */
    RelativeLayout rl_upload_bzweituoshu;
    ImageView iv_edit_bzweituoshu;
    SimpleDraweeView img_bzweituoshu;

    /**
     * Same preview-or-pick behaviour, backed by zpUrl. Invoice manner 2 requires this image before
     * submitting.
     */
    RelativeLayout rl_upload_zp;
    ImageView iv_edit_zq;
    SimpleDraweeView img_zp;

    /**
     * When on, hides rl_bottom_info and writes legal-person flag 1 into storeBean. onClick checks
     * the visibility of rl_bottom_info, not the switch, when deciding whether to attach letter
     * images.
     */
    SwitchButton sb_fa_person;

    RelativeLayout rl_bottom_info;

    TextView tv_commit_info;

    LinearLayout zb_ll;

    TextView tv_download_bzmuban;
    TextView tv_download_muban;

    /**
     * Host cast once in onCreate. Every read and write of storeBean goes through it, so onClick
     * and loadData assume it has been set.
     */
    private BaseActivity activity;

    /**
     * cardPurchase is type 10 and cardReceiver is type 11. Whichever path first needs them creates
     * them on demand: uploadImage, the same-person listener or loadData. Submit appends both to
     * the certification list.
     */
    private CertificationBean cardPurchase;
    private CertificationBean cardReceiver;

    /**
     * Starts true to match sb_same_person being checked in initView. While it is true, purchaser
     * uploads are mirrored into cardReceiver and the receiver checks in onClick are skipped.
     */
    private boolean isSameMan = true;//是否是同一个人

    /**
     * These hold links returned by the upload endpoint without the picture-quality suffix, which
     * is appended only for display. A null or empty value makes the matching slot open the picker
     * instead of the viewer.
     */
    private String urlOne;//采购员身份证地址
    private String urlTwo;
    private String urlThree;//收货人证件
    private String urlFour;
    private String zpUrl;
    private String weituoUrl;
    private String bzweituoUrl;

    /**
     * Read from the launching intent. 0, also the default when the extra is missing, makes
     * loadData skip restoring. 2 shows rejection remarks, and 1 or 3 lock the form.
     */
    private int auditStatus;//审核状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host is not a BaseActivity.
        activity = (BaseActivity) mActivity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchase;
    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);

        // Prefills company name and address from the current store. The address is the province,
        // city, area and street strings joined with no separator, so "A", "B", "C" and "12 Road"
        // become "ABC12 Road".
        StoreBean currentStore = MyApplication.getInstance().getCurStore();
        if(currentStore != null){
            et_company_name.setText(currentStore.getEnterpriseName());
            et_company_address.setText(currentStore.getAddressProvinceString()+currentStore.getAddressCityString()+currentStore.getAddressAreaString()+currentStore.getAddress());
        }

        // Registering this fragment on each clickable view is what lets onClick's switch see it. A
        // view added to the layout needs both a case there and a registration here.
        iv_card_front.setOnClickListener(this);
        iv_card_back.setOnClickListener(this);
        iv_card_front2.setOnClickListener(this);
        iv_card_back2.setOnClickListener(this);
        rl_upload_weituoshu.setOnClickListener(this);
        tv_commit_info.setOnClickListener(this);
        tv_vat_bill.setOnClickListener(this);
        tv_normal_bill.setOnClickListener(this);
        tv_download_muban.setOnClickListener(this);
        tv_download_bzmuban.setOnClickListener(this);

        //重新上传
        tv_edit_card_back.setOnClickListener(this);
        tv_edit_card_front.setOnClickListener(this);
        tv_edit_card_back2.setOnClickListener(this);
        tv_edit_card_front2.setOnClickListener(this);
        iv_edit_weituoshu.setOnClickListener(this);
        iv_edit_bzweituoshu.setOnClickListener(this);
        rl_upload_bzweituoshu.setOnClickListener(this);
        iv_edit_zq.setOnClickListener(this);
        rl_upload_zp.setOnClickListener(this);

        // The simulated tap runs the tv_normal_bill branch of onClick. The form therefore starts
        // on invoice manner 1, with type 2 written into activity.storeBean and the extra billing
        // inputs hidden.
        tv_normal_bill.performClick();

        // Creates the receiver bean on first toggle, then swaps its images between the purchaser's
        // pair (urlOne/urlTwo) and the receiver's own pair (urlThree/urlFour). Either pair may
        // still be null if nothing has been uploaded yet.
        sb_same_person.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(cardReceiver == null){
                cardReceiver = new CertificationBean();
                cardReceiver.setType(11);
            }

            if(isChecked){
                isSameMan = true;
                rl_another_card.setVisibility(View.GONE);

                cardReceiver.setImage(urlOne);
                cardReceiver.setImageBack(urlTwo);
            }else{
                isSameMan = false;
                rl_another_card.setVisibility(View.VISIBLE);

                cardReceiver.setImage(urlThree);
                cardReceiver.setImageBack(urlFour);
            }
        });
        // Writes the legal-person flag straight into the shared storeBean, so it travels with the
        // next submission without any step in onClick.
        sb_fa_person.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                rl_bottom_info.setVisibility(View.GONE);
                activity.storeBean.setLegalPersonFlag(1);
            }else{
                rl_bottom_info.setVisibility(View.VISIBLE);
                activity.storeBean.setLegalPersonFlag(0);
            }
        });

        // Sets the default same-person state. isSameMan already starts true, so the switch and the
        // field agree before any upload.
        sb_same_person.setChecked(true);

        isInit = true;
    }

    @Override
    protected boolean isPrestrain() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initIntentData() {
        // Only place auditStatus is assigned. loadData reads it, so this must run before loadData
        // for any restoring to happen.
        auditStatus = mActivity.getIntent().getIntExtra("auditStatus",0);
    }

    /**
     * The seven image-slot cases share one rule. With a stored link, they open ActivityViewPager
     * on a one-item list at index 0. Without one, they start the picker with that slot's request
     * code. The tv_edit_* and iv_edit_* cases skip the check and always pick, which is the only
     * way to replace an image once it has a link.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.rl_upload_baozhengshuo:
                if(!NullUtil.isStringEmpty(bzweituoUrl)) {
                    // ArrayList is Serializable, so the cast lets the one-item list travel as an
                    // intent extra.
                    List<AttachInfoBean> selectPhotoList = new ArrayList<>();
                    selectPhotoList.add(new AttachInfoBean(bzweituoUrl));

                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) selectPhotoList);
                    startActivity(intent);
                }else {
                    // The pick comes back through onActivityResult with bzWEI_TUO_SHU, which
                    // routes the uploaded link to bzweituoUrl.
                    selectSinglePic(mActivity,false,bzWEI_TUO_SHU);
                }
                break;
            case R.id.iv_card_back:
                if(!NullUtil.isStringEmpty(urlTwo)) {
                    List<AttachInfoBean> selectPhotoList = new ArrayList<>();
                    selectPhotoList.add(new AttachInfoBean(urlTwo));

                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) selectPhotoList);
                    startActivity(intent);
                }else {
                    selectSinglePic(mActivity,false,CARD_BACK1);
                }
                break;
            case R.id.iv_card_front2:
                if(!NullUtil.isStringEmpty(urlThree)) {
                    List<AttachInfoBean> selectPhotoList = new ArrayList<>();
                    selectPhotoList.add(new AttachInfoBean(urlThree));

                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) selectPhotoList);
                    startActivity(intent);
                }else {
                    selectSinglePic(mActivity,false,CARD_FRONT2);
                }
                break;
            case R.id.iv_card_back2:
                if(!NullUtil.isStringEmpty(urlFour)) {
                    List<AttachInfoBean> selectPhotoList = new ArrayList<>();
                    selectPhotoList.add(new AttachInfoBean(urlFour));

                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) selectPhotoList);
                    startActivity(intent);
                }else {
                    selectSinglePic(mActivity,false,CARD_BACK2);
                }
                break;
            case R.id.iv_card_front:
                if(!NullUtil.isStringEmpty(urlOne)) {
                    List<AttachInfoBean> selectPhotoList = new ArrayList<>();
                    selectPhotoList.add(new AttachInfoBean(urlOne));

                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) selectPhotoList);
                    startActivity(intent);
                }else {
                    selectSinglePic(mActivity,false,CARD_FRONT1);
                }
                break;
            case R.id.rl_upload_weituoshu:
                if(!NullUtil.isStringEmpty(weituoUrl)) {
                    List<AttachInfoBean> selectPhotoList = new ArrayList<>();
                    selectPhotoList.add(new AttachInfoBean(weituoUrl));

                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) selectPhotoList);
                    startActivity(intent);
                }else {
                    selectSinglePic(mActivity,false,WEI_TUO_SHU);
                }
                break;
            case R.id.rl_upload_zp:
                if(!NullUtil.isStringEmpty(zpUrl)) {
                    List<AttachInfoBean> selectPhotoList = new ArrayList<>();
                    selectPhotoList.add(new AttachInfoBean(zpUrl));

                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) selectPhotoList);
                    startActivity(intent);
                }else {
                    selectSinglePic(mActivity,false,ZP);
                }
                break;
            case R.id.tv_commit_info:
                // For invoice manner 2, the checks run in order: the six billing fields, then
                // zpUrl, then the purchaser's two images, then (only when the receiver differs)
                // the receiver's two. Each check returns at the first failure with a single toast.
                // With manner 1 and urlOne empty, the seven billing checks are skipped and it
                // stops at the purchaser front-image prompt.
                if(activity.storeBean.getInvoiceManner() == 2 && NullUtil.isTextEmpty(et_company_name)){
                    ToastUtil.showShort("请输入公司名称");
                    return;
                }
                if(activity.storeBean.getInvoiceManner() == 2 && NullUtil.isTextEmpty(et_tax_num)){
                    ToastUtil.showShort("请输入开票税号");
                    return;
                }
                if(activity.storeBean.getInvoiceManner() == 2 && NullUtil.isTextEmpty(et_bank_name)){
                    ToastUtil.showShort("请输入开户银行");
                    return;
                }
                if(activity.storeBean.getInvoiceManner() == 2 && NullUtil.isTextEmpty(et_bank_account)){
                    ToastUtil.showShort("请输入银行账号");
                    return;
                }
                if(activity.storeBean.getInvoiceManner() == 2 && NullUtil.isTextEmpty(et_company_address)){
                    ToastUtil.showShort("请输入开票地址");
                    return;
                }
                if(activity.storeBean.getInvoiceManner() == 2 && NullUtil.isTextEmpty(et_phone_num)){
                    ToastUtil.showShort("请输入开票电话");
                    return;
                }
                if(activity.storeBean.getInvoiceManner() == 2 && NullUtil.isStringEmpty(zpUrl)){
                    ToastUtil.showShort("请上传专票信息");
                    return;
                }
                // Purchaser images are required in every mode. When isSameMan is true they also
                // stand in for the receiver's images.
                if(NullUtil.isStringEmpty(urlOne)){
                    ToastUtil.showShort("请上传采购员身份证人像面");
                    return;
                }
                if(NullUtil.isStringEmpty(urlTwo)){
                    ToastUtil.showShort("请上传采购员身份证国徽面");
                    return;
                }
                if(!isSameMan && NullUtil.isStringEmpty(urlThree)){
                    ToastUtil.showShort("请上传收货员身份证人像面");
                    return;
                }
                if(!isSameMan && NullUtil.isStringEmpty(urlFour)){
                    ToastUtil.showShort("请上传收货员身份证国徽面");
                    return;
                }
                // Name and tax number are copied in both invoice modes. Bank, address and phone
                // are kept only for manner 2 and nulled otherwise, so a switch back to manner 1
                // does not submit stale values. memberCertificationFile is written only in the
                // manner 2 branch.
                activity.storeBean.setEnterpriseName(et_company_name.getText().toString().trim());
                activity.storeBean.setTaxNumber(et_tax_num.getText().toString().trim());
                if(activity.storeBean.getInvoiceManner() == 2) {
                    activity.storeBean.setBankName(et_bank_name.getText().toString().trim());
                    activity.storeBean.setBankAccount(et_bank_account.getText().toString().trim());
                    activity.storeBean.setInvoiceAddress(et_company_address.getText().toString().trim());
                    activity.storeBean.setInvoiceMobile(et_phone_num.getText().toString().trim());
                    activity.storeBean.setMemberCertificationFile(zpUrl);
                }else{
                    activity.storeBean.setBankName(null);
                    activity.storeBean.setBankAccount(null);
                    activity.storeBean.setInvoiceAddress(null);
                    activity.storeBean.setInvoiceMobile(null);
                }

                // The submitted list is the store's certList1 entries followed by the purchaser
                // and receiver beans. Two entries in certList1 therefore give four entries before
                // any letters are added.
                List<CertificationBean> tempList = new ArrayList<>();
                tempList.addAll(activity.storeBean.getCertList1());
                tempList.add(cardPurchase);
                tempList.add(cardReceiver);

                // Attaches the letter image as type 9 only while rl_bottom_info is visible
                // (legal-person switch off) and a link exists. Hiding the section leaves an
                // uploaded link out of the submission without clearing it.
                if(rl_bottom_info.getVisibility() == View.VISIBLE && !NullUtil.isStringEmpty(weituoUrl)) {
                    CertificationBean weituoshu = new CertificationBean();
                    weituoshu.setImage(weituoUrl);
                    weituoshu.setType(9);
                    tempList.add(weituoshu);
                }

                // Attaches the type 13 letter under the same visibility rule, but only for the
                // tenant id compared here. That is the same id that makes loadData show zb_ll.
                if(MyApplication.getInstance().getTenantId().equals("521816") &&rl_bottom_info.getVisibility() == View.VISIBLE && !NullUtil.isStringEmpty(bzweituoUrl)) {
                    CertificationBean weituoshu = new CertificationBean();
                    weituoshu.setImage(bzweituoUrl);
                    weituoshu.setType(13);
                    tempList.add(weituoshu);
                }

                // Replaces the store's certification list with the list just built. The
                // three-in-one flag is set to 1 on every submit.
                activity.storeBean.setCertificationList(tempList);
                activity.storeBean.setIsThreeInOne(1);

                //提交
                commitInfo();
                break;

            case R.id.tv_download_muban:
                // The template link depends on the current store's province and is fetched again
                // on each tap.
                getWeiTuoShuUrl();
                break;

            case R.id.tv_download_bzmuban:
                // Opens a fixed PDF address in ActivityPdfViewer instead of asking the server for
                // one.
                Intent intent = new Intent(context, ActivityPdfViewer.class);
                intent.putExtra("pdfUrl","https://files.pharmacy.example/ZL.pdf");
                startActivity(intent);
                break;

            case R.id.tv_normal_bill:
                // Manner 1 is paired with invoice type 2 and manner 2 with type 1. Validation in
                // onClick and the restore in loadData both key off the manner value, not the type.
                ll_need_hide.setVisibility(View.GONE);
                tv_normal_bill.setBackgroundResource(R.drawable.stroke_round35dp_solidred);
                tv_normal_bill.setTextColor(getResources().getColor(R.color.text_red));

                tv_vat_bill.setBackgroundResource(R.drawable.round35dp_gray_f0);
                tv_vat_bill.setTextColor(getResources().getColor(R.color.color_b2));
                activity.storeBean.setInvoiceManner(1);
                activity.storeBean.setInvoiceType(2);
                break;
            case R.id.tv_vat_bill:
                // Selecting this option shows the extra billing inputs and makes submit require
                // all six of them plus zpUrl.
                ll_need_hide.setVisibility(View.VISIBLE);
                tv_vat_bill.setBackgroundResource(R.drawable.stroke_round35dp_solidred);
                tv_vat_bill.setTextColor(getResources().getColor(R.color.text_red));

                tv_normal_bill.setBackgroundResource(R.drawable.round35dp_gray_f0);
                tv_normal_bill.setTextColor(getResources().getColor(R.color.color_b2));
                activity.storeBean.setInvoiceManner(2);
                activity.storeBean.setInvoiceType(1);
                break;
            case R.id.tv_edit_card_back:
                // Forces a new pick even when a link exists. uploadImage then overwrites urlTwo
                // and the bean images with the new link.
                selectSinglePic(mActivity,false,CARD_BACK1);
                break;
            case R.id.tv_edit_card_front:
                selectSinglePic(mActivity,false,CARD_FRONT1);
                break;
            case R.id.tv_edit_card_back2:
                selectSinglePic(mActivity,false,CARD_BACK2);
                break;
            case R.id.tv_edit_card_front2:
                selectSinglePic(mActivity,false,CARD_FRONT2);
                break;
            case R.id.iv_edit_weituoshu:
                selectSinglePic(mActivity,false,WEI_TUO_SHU);
                break;
            case R.id.iv_edit_bzweituoshu:
                selectSinglePic(mActivity,false,bzWEI_TUO_SHU);
                break;
            case R.id.iv_edit_zq:
                selectSinglePic(mActivity,false,ZP);
                break;
        }

    }

    /**
     * 提交信息
     */
    private void commitInfo(){
        // Serialises the whole shared storeBean with Gson and posts it as JSON. The loading dialog
        // is dismissed on both outcomes. A server-side failure shows the response message, with an
        // empty string as the fallback.
        smallDialog.show();
        Gson gson = new Gson();
        OKhttpUtils.getInstance().doPostByJson(mActivity, "https://api.pharmacy.example/blade-user/memberstore/submitCertification", gson.toJson(activity.storeBean), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(response)){
                    // On a success flag the host activity finishes and a RefreshApprove event is
                    // posted on the default EventBus for subscribers to reload. Both happen in the
                    // same success callback.
                    mActivity.finish();
                    EventBus.getDefault().post(new RefreshApprove());
                }else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response,""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored. All seven request codes share one path, and any
        // other code falls through the switch untouched.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case CARD_FRONT1:
                case CARD_BACK1:
                case CARD_FRONT2:
                case CARD_BACK2:
                case WEI_TUO_SHU:
                case ZP:
                case bzWEI_TUO_SHU:
                    if(data != null){
                        // Only the first path in "select_result" is used. A null intent, an empty
                        // list or a missing file ends silently, with no upload and no dialog.
                        ArrayList<String> selectPicPaths = data.getStringArrayListExtra("select_result");
                        if(!NullUtil.isListEmpty(selectPicPaths)){
                            String photoPath = selectPicPaths.get(0);

                            File file = new File(photoPath);
                            if(file.exists()){
                                // The size in bytes is divided twice by 1024 as a double.
                                // 15,728,640 bytes gives 15.0 and is compressed. Exactly
                                // 10,485,760 bytes gives 10.0, which is not above 10, so it is
                                // uploaded unchanged.
                                double temp = file.length();
                                //超过10MB时先压缩再上传
                                if(temp / 1024 / 1024 > 10){
                                    try {
                                        Bitmap bitmap = Bimp.compressionToBitmap(photoPath);
                                        if (bitmap != null) {
                                            // Saves the compressed bitmap with the request code as
                                            // its name and builds the upload path from the SD
                                            // path, a fixed folder and that same code. If saving
                                            // reports failure, nothing is uploaded and the dialog
                                            // is never shown.
                                            if(FileUtil.saveImage(String.valueOf(requestCode), bitmap)){
                                                uploadImage(FileUtil.getSDPath() + "3a_mall/" + requestCode,requestCode);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Exceptions from compression or saving are only printed.
                                        // The user sees no message and no upload happens.
                                        e.printStackTrace();
                                    }
                                }else {
                                    uploadImage(photoPath,requestCode);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sends the file as the multipart field "file" with no other parameters. The callback captures
     * requestCode and uses it to route the returned link to the matching slot.
     */
    private void uploadImage(String photoPath,int requestCode) {
        smallDialog.show();
        Map<String, File> fileParams = new HashMap<>();
        fileParams.put("file", new File(photoPath));
        OKhttpUtils.getInstance().upload(mActivity, "https://api.pharmacy.example/blade-resource/oss/endpoint/put-file", null, fileParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(response)){
                    // A success response without "data" is ignored. A "data" object without "link"
                    // throws a JSONException that is only printed, so no field changes in either
                    // case.
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject data = response.getJSONObject("data");
                            String path = data.getString("link");
                            LogUtil.print("图片地址="+path);

                            // Stores the purchaser front link, shows it with the quality suffix
                            // appended, and creates cardPurchase as type 10 if needed. While
                            // isSameMan is true the same link also goes into cardReceiver, so
                            // leaving the switch on submits identical receiver images.
                            if(requestCode == CARD_FRONT1){
                                urlOne = path;
                                FrescoUtils.getInstance().setImageUri(iv_card_front,path+ MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
                                if(cardPurchase == null) {
                                    cardPurchase = new CertificationBean();
                                    cardPurchase.setType(10);
                                }
                                cardPurchase.setImage(path);
                                if(isSameMan) {
                                    if (cardReceiver == null){
                                        cardReceiver = new CertificationBean();
                                        cardReceiver.setType(11);
                                    }
                                    cardReceiver.setImage(path);
                                }
                            }else if(requestCode == CARD_BACK1){
                                // Same as the front case, but for the back image, which is stored
                                // through setImageBack.
                                urlTwo = path;
                                FrescoUtils.getInstance().setImageUri(iv_card_back,path+MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
                                if(cardPurchase == null) {
                                    cardPurchase = new CertificationBean();
                                    cardPurchase.setType(10);
                                }
                                cardPurchase.setImageBack(path);
                                if(isSameMan) {
                                    if (cardReceiver == null){
                                        cardReceiver = new CertificationBean();
                                        cardReceiver.setType(11);
                                    }
                                    cardReceiver.setImageBack(path);
                                }
                            }else if(requestCode == CARD_FRONT2){
                                // Receiver uploads touch only urlThree/urlFour and cardReceiver,
                                // with no isSameMan check. These slots sit inside rl_another_card,
                                // which is shown only while the switch is off.
                                urlThree = path;
                                FrescoUtils.getInstance().setImageUri(iv_card_front2,path+MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
                                if (cardReceiver == null){
                                    cardReceiver = new CertificationBean();
                                    cardReceiver.setType(11);
                                }
                                cardReceiver.setImage(path);
                            }else if(requestCode == CARD_BACK2){
                                urlFour = path;
                                FrescoUtils.getInstance().setImageUri(iv_card_back2,path+MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
                                if (cardReceiver == null){
                                    cardReceiver = new CertificationBean();
                                    cardReceiver.setType(11);
                                }
                                cardReceiver.setImageBack(path);
                            }else if(requestCode == WEI_TUO_SHU){
                                // Letter and invoice-file slots have no bean here. Their links
                                // become CertificationBeans, or are copied into storeBean, only at
                                // submit time. The edit icon appears once a link exists.
                                weituoUrl = path;
                                FrescoUtils.getInstance().setImageUri(img_weituoshu,path+MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
                                iv_edit_weituoshu.setVisibility(View.VISIBLE);
                            }else if(requestCode == ZP){
                                zpUrl = path;
                                FrescoUtils.getInstance().setImageUri(img_zp,path+MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
                                iv_edit_zq.setVisibility(View.VISIBLE);
                            }else if(requestCode == bzWEI_TUO_SHU){
                                bzweituoUrl = path;
                                FrescoUtils.getInstance().setImageUri(img_bzweituoshu,path+MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
                                iv_edit_bzweituoshu.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response,""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Leaves all slot state unchanged, so any previous link for the slot stays in
                // place.
                ToastUtil.showShort(error_msg);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {

        // Mirrors the tenant id check in onClick that attaches the type 13 letter. Other tenants
        // never see zb_ll.
        if(MyApplication.getInstance().getTenantId().equals("521816")){
            zb_ll.setVisibility(View.VISIBLE);
        }

        // Restores only for a non-zero auditStatus and a non-null current store. Otherwise the
        // form keeps initView's defaults and mHasLoadedOnce is not set.
        if(auditStatus != 0){
            StoreBean currentStore = MyApplication.getInstance().getCurStore();
            if(currentStore == null){
                return;
            }

            // Sets the section's visibility explicitly alongside the switch state, so the two
            // match after restoring.
            if(currentStore.getLegalPersonFlag() == 1){
                sb_fa_person.setChecked(true);
                rl_bottom_info.setVisibility(View.GONE);
            }else{
                sb_fa_person.setChecked(false);
                rl_bottom_info.setVisibility(View.VISIBLE);
            }

            // Replaying the tab tap writes the manner and type back into activity.storeBean and
            // sets the tab styling. Any other manner value keeps manner 1 from initView.
            if(currentStore.getInvoiceManner() == 1){
                tv_normal_bill.performClick();
            }else if(currentStore.getInvoiceManner() == 2){
                tv_vat_bill.performClick();
            }
            // Company name and address are not set here. They keep the values initView took from
            // the same current store.
            et_tax_num.setText(currentStore.getTaxNumber());
            et_bank_name.setText(currentStore.getBankName());
            et_bank_account.setText(currentStore.getBankAccount());
            et_phone_num.setText(currentStore.getInvoiceMobile());

            // Takes zpUrl straight from the store, so a restored value counts as already uploaded
            // for manner 2 validation.
            zpUrl = currentStore.getMemberCertificationFile();
            FrescoUtils.getInstance().setImageUri(img_zp,currentStore.getMemberCertificationFile() + MyApplication.getInstance().getPicQuality(),R.drawable.default_image);

            // Walks the stored certifications by type. A later entry of the same type overwrites
            // an earlier one, and unmatched types are ignored.
            for (CertificationBean certificationBean : currentStore.getCertificationList()) {
                if (certificationBean.getType() == 10) {//采购人身份证
                    urlOne = certificationBean.getImage();
                    urlTwo = certificationBean.getImageBack();
                    FrescoUtils.getInstance().setImageUri(iv_card_front,urlOne+MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
                    FrescoUtils.getInstance().setImageUri(iv_card_back,urlTwo+MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
                }else if (certificationBean.getType() == 11) {//收货人身份证
                    urlThree = certificationBean.getImage();
                    urlFour = certificationBean.getImageBack();
                    FrescoUtils.getInstance().setImageUri(iv_card_front2,urlThree+MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
                    FrescoUtils.getInstance().setImageUri(iv_card_back2,urlFour+MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
                }else if (certificationBean.getType() == 9) {//委托书
                    weituoUrl = certificationBean.getImage();
                    FrescoUtils.getInstance().setImageUri(img_weituoshu,weituoUrl+MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
                }else if (certificationBean.getType() == 13) {//委托书
                    bzweituoUrl = certificationBean.getImage();
                    FrescoUtils.getInstance().setImageUri(img_bzweituoshu,bzweituoUrl+MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
                }
            }

            // Infers "same person" by comparing the two front-image links. Both being "x.jpg"
            // gives true and hides the second card area, while different links show it.
            isSameMan = urlOne.equals(urlThree);
            sb_same_person.setChecked(isSameMan);
            rl_another_card.setVisibility(isSameMan ? View.GONE : View.VISIBLE);

            // Rebuilds both beans from the restored links, so a resubmission without new uploads
            // still carries the earlier images.
            if(cardPurchase == null) {
                cardPurchase = new CertificationBean();
                cardPurchase.setType(10);
            }
            cardPurchase.setImage(urlOne);
            cardPurchase.setImageBack(urlTwo);
            if (cardReceiver == null){
                cardReceiver = new CertificationBean();
                cardReceiver.setType(11);
            }
            cardReceiver.setImage(urlThree);
            cardReceiver.setImageBack(urlFour);

            // For status 2, matches each audit cause by its type string ("10", "11", "9" or a
            // billing field name) and shows its remark under the matching input. Causes with other
            // types are skipped.
            if(auditStatus == 2){
                for (Reason reason : currentStore.getAuditCauseList()) {
                    if(String.valueOf(10).equals(reason.getType())){
                        tv_card1_tip.setVisibility(View.VISIBLE);
                        tv_card1_tip.setText(reason.getRemark());
                    }else if(String.valueOf(11).equals(reason.getType())){
                        tv_card2_tip.setVisibility(View.VISIBLE);
                        tv_card2_tip.setText(reason.getRemark());
                    }else if(String.valueOf(9).equals(reason.getType())){
                        tv_weituo_tip.setVisibility(View.VISIBLE);
                        tv_weituo_tip.setText(reason.getRemark());
                    }else if("companyName".equals(reason.getType())){
                        tv_name_tip.setVisibility(View.VISIBLE);
                        tv_name_tip.setText(reason.getRemark());
                    }else if("taxNumber".equals(reason.getType())){
                        tv_taxnum_tip.setVisibility(View.VISIBLE);
                        tv_taxnum_tip.setText(reason.getRemark());
                    }else if("bankName".equals(reason.getType())){
                        tv_bankname_tip.setVisibility(View.VISIBLE);
                        tv_bankname_tip.setText(reason.getRemark());
                    }else if("bankAccount".equals(reason.getType())){
                        tv_bankaccount_tip.setVisibility(View.VISIBLE);
                        tv_bankaccount_tip.setText(reason.getRemark());
                    }else if("invoiceAddress".equals(reason.getType())){
                        tv_address_tip.setVisibility(View.VISIBLE);
                        tv_address_tip.setText(reason.getRemark());
                    }else if("invoiceMobile".equals(reason.getType())){
                        tv_phone_tip.setVisibility(View.VISIBLE);
                        tv_phone_tip.setText(reason.getRemark());
                    }
                }
            }

            // Statuses 1 and 3 disable the tabs, text inputs, switches and edit labels, and hide
            // the letter edit icon and the submit button. Image slots still accept taps, and with
            // a stored link a tap only opens the viewer.
            if(auditStatus == 1 || auditStatus == 3){
                //不能修改信息
                tv_normal_bill.setEnabled(false);
                tv_vat_bill.setEnabled(false);
                et_company_name.setEnabled(false);
                et_tax_num.setEnabled(false);
                et_bank_name.setEnabled(false);
                et_bank_account.setEnabled(false);
                et_company_address.setEnabled(false);
                et_phone_num.setEnabled(false);

                sb_fa_person.setEnabled(false);
                sb_same_person.setEnabled(false);
                tv_edit_card_front.setEnabled(false);
                tv_edit_card_back.setEnabled(false);
                tv_edit_card_front2.setEnabled(false);
                tv_edit_card_back2.setEnabled(false);
                iv_edit_weituoshu.setVisibility(View.GONE);

                tv_commit_info.setVisibility(View.GONE);
            }else{

                // Any other non-zero status re-enables editing. Each letter's edit icon is shown
                // only when that letter already has a link.
                tv_normal_bill.setEnabled(true);
                tv_vat_bill.setEnabled(true);
                et_company_name.setEnabled(true);
                et_tax_num.setEnabled(true);
                et_bank_name.setEnabled(true);
                et_bank_account.setEnabled(true);
                et_company_address.setEnabled(true);
                et_phone_num.setEnabled(true);

                sb_fa_person.setEnabled(true);
                sb_same_person.setEnabled(true);
                tv_edit_card_front.setEnabled(true);
                tv_edit_card_back.setEnabled(true);
                tv_edit_card_front2.setEnabled(true);
                tv_edit_card_back2.setEnabled(true);
                iv_edit_weituoshu.setVisibility(NullUtil.isStringEmpty(weituoUrl) ? View.GONE : View.VISIBLE);
                iv_edit_bzweituoshu.setVisibility(NullUtil.isStringEmpty(bzweituoUrl) ? View.GONE : View.VISIBLE);

                tv_commit_info.setVisibility(View.VISIBLE);
            }

            // Set only after a full restore, so the early return for a missing store leaves it
            // untouched.
            mHasLoadedOnce = true;
        }
    }

    /**
     * 获取委托书模板地址
     */
    private void getWeiTuoShuUrl(){
        // Sends the current store's province code as "code". With no current store the request
        // goes out without parameters.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        StoreBean currentStore = MyApplication.getInstance().getCurStore();
        if(currentStore != null){
            params.put("code", currentStore.getAddressProvince());
        }

        OKhttpUtils.getInstance().doGet(mActivity, "https://api.pharmacy.example/blade-system/tenant/fileInfo", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(response)){
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject data = response.getJSONObject("data");
                            // Uses the "files" value as the PDF address. A missing, null or empty
                            // value does nothing, and a malformed body is only printed.
                            if (data.has("files") && !data.isNull("files")) {
                                String files = data.getString("files");
                                if(!NullUtil.isStringEmpty(files)){
                                    Intent intent = new Intent(context, ActivityPdfViewer.class);
                                    intent.putExtra("pdfUrl",files);
                                    startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    // Errors here use the toast-with-image helper, unlike the plain toasts
                    // elsewhere in this class.
                    ToastUtil.showToastWithImg(mActivity,JsonUtil.getInstance().getMsgFromResponse(response,""),30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(mActivity,error_msg,30);
            }
        });

    }

}
