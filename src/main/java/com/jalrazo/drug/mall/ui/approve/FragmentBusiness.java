/*
 * Collects the certificate images a store submits during a multi-step store setup. Each kind of
 * certificate has a row that either previews its current image or opens a picker, and each picked
 * image is uploaded and its returned link kept in a matching URL field. switchShowView decides
 * which rows are shown from the shared activity.storeBean, and loadData refills links, images,
 * reject remarks and edit icons from the current store when auditStatus is nonzero. Tapping next
 * checks that every visible row has an image. setApproveList then writes the visible certificates
 * into storeBean and the host ActivityStoreInput moves to page 2, so row visibility gates both
 * validation and what is submitted.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.dialog.StoreType1Dialog;
import com.jalrazo.drug.mall.entity.AttachInfoBean;
import com.jalrazo.drug.mall.entity.CertificationBean;
import com.jalrazo.drug.mall.entity.Reason;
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

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentBusiness extends FragmentSociax implements View.OnClickListener {

    TextView tv_next, tv_company_type;
    /**
     * The rl_ container rows (rl_drug, rl_food, rl_qixie, rl_bzs, rl_zhiye, rl_biangeng, and
     * rl_license below) are what the validation in onClick and setApproveList test for visibility.
     * The rl_upload_ rows are only the tap targets for picking or previewing.
     */
    RelativeLayout rl_upload_license, rl_zhiye, rl_select_store_type,rl_drug,rl_food,rl_qixie,rl_bzs,rl_biangeng;
    RelativeLayout rl_upload_zhiye, rl_upload_qixie, rl_upload_food, rl_upload_drug, rl_upload_bzs,rl_upload_biangeng;
    RelativeLayout rl_license;
    ImageView iv_edit_license, iv_edit_zhiye, iv_edit_qixie, iv_edit_food, iv_edit_drug, iv_edit_bzs, iv_edit_biangeng;
    SimpleDraweeView img_license, img_zhiye, img_qixie, img_food, img_drug, img_bzs, img_biangeng;
    TextView tv_license_tip, tv_zhiye_tip, tv_qixie_tip, tv_food_tip, tv_drug_tip, tv_bzs_tip,tv_download_bzs;
    SwitchButton sb_biangeng;

    /**
     * Request codes, one per certificate kind. Each is passed to selectSinglePic, comes back in
     * onActivityResult, and is handed to uploadImage as the type that picks which field and image
     * to update. It is also used as the file name of a compressed copy.
     */
    public static final int LICENSE_IMAGE = 156;
    public static final int BIANGENG_IMAGE = 157;
    public static final int DRUG_IMAGE = 158;
    public static final int FOODS_IMAGE = 159;
    public static final int QIXIE_IMAGE = 160;
    public static final int ZHIYE_IMAGE = 161;
    public static final int BZS_IMAGE = 162;

    /**
     * Links returned by the upload service or loaded from the current store, with null or empty
     * meaning no image yet. They decide whether a row tap previews or picks, whether the edit icon
     * shows, whether next is blocked, and whether the certificate is submitted.
     */
    private String licenseUrl, zhiyeUrl, qixieUrl, foodUrl, drugUrl, bzsUrl,bianGengUrl;

    /**
     * Local wholesale choice: -1 means not chosen yet, 1 means yes and 2 means no. It uses a
     * different encoding from storeBean, where the dialog stores 1 or 0. Next stays blocked while
     * this is -1.
     */
    private int isWholesale = -1;
    /**
     * Read from the intent with a default of 0. The value 0 skips loadData entirely, 2
     * additionally shows reject remarks, and 1 or 3 lock the edit controls.
     */
    private int auditStatus;
    private BaseActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a BaseActivity; every later access
        // to the shared storeBean goes through this reference.
        activity = (BaseActivity) mActivity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_business;
    }

    @Override
    public void initIntentData() {
        auditStatus = mActivity.getIntent().getIntExtra("auditStatus", 0);
    }

    @Override
    public void initView() {
        // Shown by uploadImage for the duration of a request and dismissed in both the success and
        // failure callbacks.
        smallDialog = new LoadingDialog(mActivity);
        rl_upload_license.setOnClickListener(this);
        rl_upload_biangeng.setOnClickListener(this);
        rl_upload_drug.setOnClickListener(this);
        rl_upload_food.setOnClickListener(this);
        rl_upload_qixie.setOnClickListener(this);
        rl_upload_bzs.setOnClickListener(this);
        rl_upload_zhiye.setOnClickListener(this);
        iv_edit_license.setOnClickListener(this);
        iv_edit_biangeng.setOnClickListener(this);
        iv_edit_drug.setOnClickListener(this);
        iv_edit_food.setOnClickListener(this);
        iv_edit_qixie.setOnClickListener(this);
        iv_edit_zhiye.setOnClickListener(this);
        iv_edit_bzs.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        // Keeps the extra upload row and storeBean's attestFileFlag in step: checked shows the row
        // and stores 1, unchecked hides it and stores 0. The validation on next only asks for this
        // image while the switch is checked.
        sb_biangeng.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rl_upload_biangeng.setVisibility(View.VISIBLE);
                activity.storeBean.setAttestFileFlag(1);
            }else {
                rl_upload_biangeng.setVisibility(View.GONE);
                activity.storeBean.setAttestFileFlag(0);
            }
        });
        isInit = true;

        tv_download_bzs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed PDF in ActivityPdfViewer, passing its address in the "pdfUrl"
                // extra.
                Intent intent = new Intent(context, ActivityPdfViewer.class);
                intent.putExtra("pdfUrl","https://oss.mall.example/CNS.pdf");
                startActivity(intent);
            }
        });

        // A fresh StoreType1Dialog is built on every tap. Choosing 1 sets the local flag to 1,
        // stores 1 in storeBean and shows the bzs row. Any other choice sets the local flag to 2,
        // stores 0 and hides the row, so the bzs image is then neither required nor submitted.
        rl_select_store_type.setOnClickListener(view -> {
            StoreType1Dialog storeType1Dialog = new StoreType1Dialog(getActivity());
            ToolUtil.showDialog(storeType1Dialog);
            storeType1Dialog.setOnSelectStoreTypeListener(storeType -> {
                if (storeType == 1) {
                    isWholesale = 1;
                    tv_company_type.setText("是");
                    activity.storeBean.setIsWholesale(1);
                    rl_bzs.setVisibility(View.VISIBLE);
                } else {
                    isWholesale = 2;
                    activity.storeBean.setIsWholesale(0);
                    tv_company_type.setText("否");
                    rl_bzs.setVisibility(View.GONE);
                }
            });
        });

    }

    @Override
    protected boolean isPrestrain() {
        return false;
    }

    @Override
    protected void switchShowView() {
        // Row visibility follows storeBean's store type. For example, type 11 shows the drug,
        // license and biangeng rows and hides zhiye, while type 22 shows only zhiye among these
        // and hides license and biangeng. Hiding a row also hides its edit icon; showing a row
        // leaves the icon to loadData or a finished upload.
        if (activity.storeBean.getStoreType() == 11 || activity.storeBean.getStoreType() == 12){
            rl_drug.setVisibility(View.VISIBLE);
        }else {
            rl_drug.setVisibility(View.GONE);
            iv_edit_drug.setVisibility(View.GONE);
        }
        // Uses storeBean's encoding, where 1 means wholesale, which is the value written by the
        // store-type dialog above.
        if (activity.storeBean.getIsWholesale() == 1){
            rl_bzs.setVisibility(View.VISIBLE);
        }else {
            rl_bzs.setVisibility(View.GONE);
            iv_edit_bzs.setVisibility(View.GONE);
        }
        if (activity.storeBean.getStoreType() == 21 || activity.storeBean.getStoreType() == 22){
            rl_zhiye.setVisibility(View.VISIBLE);
        }else {
            rl_zhiye.setVisibility(View.GONE);
            iv_edit_zhiye.setVisibility(View.GONE);
        }

        if (activity.storeBean.getStoreType() == 22){
            rl_license.setVisibility(View.GONE);
            rl_biangeng.setVisibility(View.GONE);
        }else {
            rl_license.setVisibility(View.VISIBLE);
            rl_biangeng.setVisibility(View.VISIBLE);
        }

        // When strList is empty the food and qixie rows keep whatever visibility they already had.
        List<String> strList = activity.storeBean.getStrList();
        if (!NullUtil.isListEmpty(strList)){
            if (strList.contains("3")){
                rl_food.setVisibility(View.VISIBLE);
            }else {
                rl_food.setVisibility(View.GONE);
                iv_edit_food.setVisibility(View.GONE);
            }
            // The qixie row needs both "4" in strList and store type 11 or 12. For example,
            // strList ["3","4"] with store type 21 shows the food row but hides qixie.
            if (strList.contains("4") &&(activity.storeBean.getStoreType() == 11 || activity.storeBean.getStoreType() == 12)){
                rl_qixie.setVisibility(View.VISIBLE);
            }else {
                rl_qixie.setVisibility(View.GONE);
                iv_edit_qixie.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    protected void loadData() {

        // Runs only when auditStatus is nonzero and reads the store held by MyApplication. A null
        // store returns early without setting mHasLoadedOnce.
        if (auditStatus != 0 ) {
            StoreBean storeBean = MyApplication.getInstance().getCurStore();
            if (storeBean == null) {
                return;
            }
            // Maps each certification type code to its URL field and image view. The quality
            // suffix from getPicQuality is appended only for display, so the field keeps the raw
            // link that is later submitted. Codes not listed are ignored, and if a code repeats,
            // the last entry wins.
            for (CertificationBean bean : storeBean.getCertificationList()) {
                if (bean.getType() == 8) {
                    licenseUrl = bean.getImage();
                    FrescoUtils.getInstance().setImageUri(img_license, licenseUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                } else if (bean.getType() == 1) {
                    drugUrl = bean.getImage();
                    FrescoUtils.getInstance().setImageUri(img_drug, drugUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                } else if (bean.getType() == 3) {
                    foodUrl = bean.getImage();
                    FrescoUtils.getInstance().setImageUri(img_food, foodUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                } else if (bean.getType() == 4) {
                    qixieUrl = bean.getImage();
                    FrescoUtils.getInstance().setImageUri(img_qixie, qixieUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                } else if (bean.getType() == 5) {
                    zhiyeUrl = bean.getImage();
                    FrescoUtils.getInstance().setImageUri(img_zhiye, zhiyeUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                }else if (bean.getType() == 14) {
                    bzsUrl = bean.getImage();
                    FrescoUtils.getInstance().setImageUri(img_bzs, bzsUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                }
            }
            // The biangeng image comes from storeBean's attest file rather than from the
            // certification list, matching how uploadImage stores it.
            if (!NullUtil.isStringEmpty(storeBean.getAttestFile())){
                bianGengUrl = storeBean.getAttestFile();
                FrescoUtils.getInstance().setImageUri(img_biangeng, bianGengUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
            }

            // Restores the switch and its upload row from the saved flag, 1 meaning checked.
            if (storeBean.getAttestFileFlag() == 1) {
                sb_biangeng.setChecked(true);
                rl_upload_biangeng.setVisibility(View.VISIBLE);
            }else {
                sb_biangeng.setChecked(false);
                rl_upload_biangeng.setVisibility(View.GONE);
            }

            // Reason types are strings, so each code is compared as a string. The remark text is
            // shown under the matching row. Tips are only ever made visible here, never hidden
            // again.
            if (auditStatus == 2){
                List<Reason> list = storeBean.getAuditCauseList();
                for (Reason reason : list) {
                    if (String.valueOf(8).equals(reason.getType())) {
                        tv_license_tip.setVisibility(View.VISIBLE);
                        tv_license_tip.setText(reason.getRemark());
                    }else if (String.valueOf(1).equals(reason.getType())) {
                        tv_drug_tip.setVisibility(View.VISIBLE);
                        tv_drug_tip.setText(reason.getRemark());
                    }else if (String.valueOf(3).equals(reason.getType())) {
                        tv_food_tip.setVisibility(View.VISIBLE);
                        tv_food_tip.setText(reason.getRemark());
                    }else if (String.valueOf(4).equals(reason.getType())) {
                        tv_qixie_tip.setVisibility(View.VISIBLE);
                        tv_qixie_tip.setText(reason.getRemark());
                    }else if (String.valueOf(5).equals(reason.getType())) {
                        tv_zhiye_tip.setVisibility(View.VISIBLE);
                        tv_zhiye_tip.setText(reason.getRemark());
                    }else if (String.valueOf(14).equals(reason.getType())) {
                        tv_bzs_tip.setVisibility(View.VISIBLE);
                        tv_bzs_tip.setText(reason.getRemark());
                    }
                }
            }


            // Statuses 1 and 3 lock the form: edit icons are hidden and the store-type row and
            // switch are disabled. The local wholesale flag is derived from whether a bzs image
            // exists, because the dialog that normally sets it can no longer be opened.
            if (auditStatus == 1 || auditStatus == 3) {
                iv_edit_license.setVisibility(View.GONE);
                iv_edit_biangeng.setVisibility(View.GONE);
                iv_edit_drug.setVisibility(View.GONE);
                iv_edit_food.setVisibility(View.GONE);
                iv_edit_qixie.setVisibility(View.GONE);
                iv_edit_zhiye.setVisibility(View.GONE);
                iv_edit_bzs.setVisibility(View.GONE);
                rl_select_store_type.setEnabled(false);
                if (! NullUtil.isStringEmpty(bzsUrl)){
                    tv_company_type.setText("是");
                    isWholesale = 1;
                    rl_bzs.setVisibility(View.VISIBLE);
                }else {
                    isWholesale = 2;
                    tv_company_type.setText("否");
                }
                sb_biangeng.setEnabled(false);

            } else {
                // In the other nonzero statuses each edit icon appears only when its image exists.
                // Rows without an image still open the picker on tap. Here isWholesale is not set,
                // so it stays -1 until the user picks a store type again.
                iv_edit_license.setVisibility(NullUtil.isStringEmpty(licenseUrl) ? View.GONE : View.VISIBLE);
                iv_edit_biangeng.setVisibility(NullUtil.isStringEmpty(bianGengUrl) ? View.GONE : View.VISIBLE);
                iv_edit_drug.setVisibility(NullUtil.isStringEmpty(drugUrl) ? View.GONE : View.VISIBLE);
                iv_edit_food.setVisibility(NullUtil.isStringEmpty(foodUrl) ? View.GONE : View.VISIBLE);
                iv_edit_qixie.setVisibility(NullUtil.isStringEmpty(qixieUrl) ? View.GONE : View.VISIBLE);
                iv_edit_zhiye.setVisibility(NullUtil.isStringEmpty(zhiyeUrl) ? View.GONE : View.VISIBLE);
                iv_edit_bzs.setVisibility(NullUtil.isStringEmpty(bzsUrl) ? View.GONE : View.VISIBLE);
                sb_biangeng.setEnabled(true);
            }
            // Marked only after a complete load, so an early return for a null store leaves it
            // unset.
            mHasLoadedOnce = true;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_upload_license:
                // With an image present, the tap opens a one-item preview in ActivityViewPager at
                // index 0, and the break inside the branch skips the picker. The list is cast to
                // Serializable for putExtra, which ArrayList satisfies. Without an image, the same
                // tap starts picking, and the request code routes the result back.
                if (!NullUtil.isStringEmpty(licenseUrl)) {
                    List<AttachInfoBean> addedList = new ArrayList<>();
                    addedList.add(new AttachInfoBean(licenseUrl));
                    intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) addedList);
                    startActivity(intent);
                    break;
                }
                selectSinglePic(mActivity, false, LICENSE_IMAGE);
                break;

            case R.id.rl_upload_biangeng:
                if (!NullUtil.isStringEmpty(bianGengUrl)) {
                    List<AttachInfoBean> addedList = new ArrayList<>();
                    addedList.add(new AttachInfoBean(bianGengUrl));
                    intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) addedList);
                    startActivity(intent);
                    break;
                }
                selectSinglePic(mActivity, false, BIANGENG_IMAGE);
                break;
            case R.id.rl_upload_drug:
                if (!NullUtil.isStringEmpty(drugUrl)) {
                    List<AttachInfoBean> addedList = new ArrayList<>();
                    addedList.add(new AttachInfoBean(drugUrl));
                    intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) addedList);
                    startActivity(intent);
                    break;
                }
                selectSinglePic(mActivity, false, DRUG_IMAGE);
                break;
            case R.id.rl_upload_food:
                if (!NullUtil.isStringEmpty(foodUrl)) {
                    List<AttachInfoBean> addedList = new ArrayList<>();
                    addedList.add(new AttachInfoBean(foodUrl));
                    intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) addedList);
                    startActivity(intent);
                    break;
                }
                selectSinglePic(mActivity, false, FOODS_IMAGE);
                break;

            case R.id.rl_upload_qixie:
                if (!NullUtil.isStringEmpty(qixieUrl)) {
                    List<AttachInfoBean> addedList = new ArrayList<>();
                    addedList.add(new AttachInfoBean(qixieUrl));
                    intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) addedList);
                    startActivity(intent);
                    break;
                }
                selectSinglePic(mActivity, false, QIXIE_IMAGE);
                break;

            case R.id.rl_upload_zhiye:
                if (!NullUtil.isStringEmpty(zhiyeUrl)) {
                    List<AttachInfoBean> addedList = new ArrayList<>();
                    addedList.add(new AttachInfoBean(zhiyeUrl));
                    intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) addedList);
                    startActivity(intent);
                    break;
                }
                selectSinglePic(mActivity, false, ZHIYE_IMAGE);
                break;
            case R.id.rl_upload_bzs:
                if (!NullUtil.isStringEmpty(bzsUrl)) {
                    List<AttachInfoBean> addedList = new ArrayList<>();
                    addedList.add(new AttachInfoBean(bzsUrl));
                    intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) addedList);
                    startActivity(intent);
                    break;
                }
                selectSinglePic(mActivity, false, BZS_IMAGE);
                break;

            // Edit icons always re-pick. The old link stays in place until the new upload succeeds
            // and overwrites it.
            case R.id.iv_edit_license:
                selectSinglePic(mActivity, false, LICENSE_IMAGE);
                break;
            case R.id.iv_edit_biangeng:
                selectSinglePic(mActivity, false, BIANGENG_IMAGE);
                break;
            case R.id.iv_edit_drug:
                selectSinglePic(mActivity, false, DRUG_IMAGE);
                break;
            case R.id.iv_edit_food:
                selectSinglePic(mActivity, false, FOODS_IMAGE);
                break;
            case R.id.iv_edit_qixie:
                selectSinglePic(mActivity, false, QIXIE_IMAGE);
                break;
            case R.id.iv_edit_zhiye:
                selectSinglePic(mActivity, false, ZHIYE_IMAGE);
                break;
            case R.id.iv_edit_bzs:
                selectSinglePic(mActivity, false, BZS_IMAGE);
                break;

            case R.id.tv_next:

                // Checks run in a fixed order, and the first failure shows its toast and stops.
                // Rows that are hidden are skipped, so switchShowView and the dialogs decide what
                // is required.
                if (rl_license.getVisibility() == View.VISIBLE && NullUtil.isStringEmpty(licenseUrl)) {
                    ToastUtil.showShort("请上传营业执照");
                    break;
                }
                if (rl_biangeng.getVisibility() == View.VISIBLE && sb_biangeng.isChecked() && NullUtil.isStringEmpty(bianGengUrl)) {
                    ToastUtil.showShort("请上传营业执照变更记录");
                    break;
                }
                if (rl_drug.getVisibility() == View.VISIBLE && NullUtil.isStringEmpty(drugUrl)) {
                    ToastUtil.showShort("请上传药品经营许可证");
                    break;
                }


                if (rl_food.getVisibility() == View.VISIBLE && NullUtil.isStringEmpty(foodUrl)) {
                    ToastUtil.showShort("请上传食品经营许可证");
                    break;
                }

                if (rl_qixie.getVisibility() == View.VISIBLE && NullUtil.isStringEmpty(qixieUrl)) {
                    ToastUtil.showShort("请上传医疗器械相关证件");
                    break;
                }
                if (rl_zhiye.getVisibility() == View.VISIBLE && NullUtil.isStringEmpty(zhiyeUrl)) {
                    ToastUtil.showShort("请上传医疗机构执业许可证");
                    break;
                }

                // The choice must come from the store-type dialog or from the locked branch of
                // loadData. It is checked before bzs because that choice controls whether the bzs
                // row is visible.
                if (isWholesale == -1) {
                    ToastUtil.showShort("请选择是否为批发");
                    break;
                }

                if (rl_bzs.getVisibility() == View.VISIBLE && NullUtil.isStringEmpty(bzsUrl)){
                    ToastUtil.showShort("请上传批发承诺书");
                    break;
                }

                // setApproveList must run before the page change so the next step sees the updated
                // certificate list. If the host is some other activity, a passing validation does
                // nothing further.
                if (mActivity instanceof ActivityStoreInput) {
                    setApproveList();
                    // 跳转到 下一个 跳转界面
                    ((ActivityStoreInput) mActivity).setCurrentItem(2);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds a new list on every call and replaces the previous one in storeBean. A certificate is
     * included only when it has a link and its row is visible, so an image uploaded before a
     * store-type change hid its row is dropped. The biangeng image is not part of this list;
     * uploadImage writes it straight into storeBean as the attest file.
     */
    private void setApproveList() {
        List<CertificationBean> certificationBeans = new ArrayList<>();
        if (!NullUtil.isStringEmpty(licenseUrl) && rl_license.getVisibility() == View.VISIBLE) {
            CertificationBean certificationBean = new CertificationBean();
            certificationBean.setImage(licenseUrl);
            certificationBean.setType(8);
            certificationBeans.add(certificationBean);
        }
        if (!NullUtil.isStringEmpty(drugUrl) && rl_drug.getVisibility() == View.VISIBLE) {
            CertificationBean certificationBean = new CertificationBean();
            certificationBean.setImage(drugUrl);
            certificationBean.setType(1);
            certificationBeans.add(certificationBean);
        }
        if (!NullUtil.isStringEmpty(foodUrl) && rl_food.getVisibility() == View.VISIBLE) {
            CertificationBean certificationBean = new CertificationBean();
            certificationBean.setImage(foodUrl);
            certificationBean.setType(3);
            certificationBeans.add(certificationBean);
        }
        if (!NullUtil.isStringEmpty(qixieUrl) && rl_qixie.getVisibility() == View.VISIBLE) {
            CertificationBean certificationBean = new CertificationBean();
            certificationBean.setImage(qixieUrl);
            certificationBean.setType(4);
            certificationBeans.add(certificationBean);
        }
        if (!NullUtil.isStringEmpty(zhiyeUrl) && rl_zhiye.getVisibility() == View.VISIBLE) {
            CertificationBean certificationBean = new CertificationBean();
            certificationBean.setImage(zhiyeUrl);
            certificationBean.setType(5);
            certificationBeans.add(certificationBean);
        }
        if (!NullUtil.isStringEmpty(bzsUrl) && rl_bzs.getVisibility() == View.VISIBLE) {
            CertificationBean certificationBean = new CertificationBean();
            certificationBean.setImage(bzsUrl);
            certificationBean.setType(14);
            certificationBeans.add(certificationBean);
        }
        activity.storeBean.setCertList1(certificationBeans);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled or failed picks are ignored. Every listed request
        // code shares one path that differs only in the code passed on.
        if (resultCode == -1) {
            switch (requestCode) {
                case LICENSE_IMAGE:
                case BIANGENG_IMAGE:
                case QIXIE_IMAGE:
                case DRUG_IMAGE:
                case FOODS_IMAGE:
                case ZHIYE_IMAGE:
                case BZS_IMAGE:
                    if (data != null) {
                        // Only the first selected path is used.
                        List<String> mSelectImage = data.getStringArrayListExtra("select_result");
                        if (!NullUtil.isListEmpty(mSelectImage)) {
                            String path = mSelectImage.get(0);
                            File file = new File(path);
                            if (file.exists()) {
                                // Bytes are converted to megabytes. For example, 12,582,912 bytes
                                // gives 12.0, which is compressed first; a file of exactly 10.0 is
                                // sent as picked.
                                double imageLength = file.length();
                                imageLength = imageLength / 1024 / 1024;
                                // images over 10 MB are compressed before upload
                                if (imageLength > 10) {
                                    // If compression returns null or saving fails, nothing is
                                    // uploaded and no message is shown. An exception is only
                                    // printed.
                                    try {
                                        Bitmap bm = Bimp.compressionToBitmap(path);
                                        if (bm != null && FileUtil.saveImage(String.valueOf(requestCode), bm)) {
                                            // The copy is named after the request code, so
                                            // repeated picks of the same kind overwrite one file.
                                            // This rebuilt path has to match where
                                            // FileUtil.saveImage writes.
                                            String imagePath = FileUtil.getSDPath() + "3a_mall/" + requestCode;

                                            uploadImage(imagePath, requestCode);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    uploadImage(path, requestCode);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sends the file as multipart field "file" and holds the loading dialog open until one of the
     * callbacks dismisses it. The type argument is the request code that decides which field
     * receives the link.
     */
    private void uploadImage(String path, final int type) {
        smallDialog.show();
        Map<String, File> files = new HashMap<>();
        File headFile = new File(path);
        files.put("file", headFile);

        OKhttpUtils.getInstance().upload(mActivity, "https://api.mall.example/blade-resource/oss/endpoint/put-file", null, files, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                // On success the link is read from data.link and stored unchanged, with the
                // quality suffix added only for display. The edit icon is then shown so the image
                // can be replaced. A missing data object leaves everything as it was, with no
                // message. A missing link raises JSONException, which is only printed.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {

                            JSONObject data = response.getJSONObject("data");
                            String originalImgUrl = data.getString("link");
                            LogUtil.print("图片地址=" + originalImgUrl);
                            if (type == LICENSE_IMAGE) {
                                licenseUrl = originalImgUrl;
                                FrescoUtils.getInstance().setImageUri(img_license, originalImgUrl
                                        + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                                iv_edit_license.setVisibility(View.VISIBLE);
                            }else if (type == BIANGENG_IMAGE) {
                                // Unlike the other kinds, the biangeng link is also pushed into
                                // storeBean immediately, because setApproveList never carries it.
                                bianGengUrl = originalImgUrl;
                                FrescoUtils.getInstance().setImageUri(img_biangeng, originalImgUrl
                                        + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                                activity.storeBean.setAttestFile(originalImgUrl);
                                iv_edit_biangeng.setVisibility(View.VISIBLE);
                            } else if (type == DRUG_IMAGE) {
                                drugUrl = originalImgUrl;
                                FrescoUtils.getInstance().setImageUri(img_drug, originalImgUrl
                                        + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                                iv_edit_drug.setVisibility(View.VISIBLE);
                            } else if (type == FOODS_IMAGE) {
                                foodUrl = originalImgUrl;
                                FrescoUtils.getInstance().setImageUri(img_food, originalImgUrl
                                        + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                                iv_edit_food.setVisibility(View.VISIBLE);
                            } else if (type == QIXIE_IMAGE) {
                                qixieUrl = originalImgUrl;
                                FrescoUtils.getInstance().setImageUri(img_qixie, originalImgUrl
                                        + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                                iv_edit_qixie.setVisibility(View.VISIBLE);
                            } else if (type == ZHIYE_IMAGE) {
                                zhiyeUrl = originalImgUrl;
                                FrescoUtils.getInstance().setImageUri(img_zhiye, originalImgUrl
                                        + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                                iv_edit_zhiye.setVisibility(View.VISIBLE);
                            } else if (type == BZS_IMAGE) {
                                bzsUrl = originalImgUrl;
                                FrescoUtils.getInstance().setImageUri(img_bzs, originalImgUrl
                                        + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                                iv_edit_bzs.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // The server's message is shown, with an empty string as fallback, and the URL
                    // field keeps its earlier value.
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed request keeps the previous link and image, so a row that had an image
                // still counts as filled.
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }

}
