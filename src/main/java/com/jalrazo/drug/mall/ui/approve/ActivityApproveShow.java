/*
 * Shows the current store's review status and the details it submitted for review, without editing
 * anything. On creation it requests the store detail by id, and the success callback does all the
 * work. It sets a status label and sorts the certification images into variables by type. It then
 * builds four lists of label/value rows (basic, business, qualification and invoice) that
 * AdapterApproveImg renders, and loads the identity card and authorization images with Fresco. The
 * image URL fields are shared between the callback that fills them and the click listeners that
 * read them when tapped, which open a full-screen image viewer.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterApproveImg;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.ApproveInfo;
import com.jalrazo.drug.mall.entity.AttachInfoBean;
import com.jalrazo.drug.mall.entity.CertificationBean;
import com.jalrazo.drug.mall.entity.RangeBean;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.ActivityViewPager;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * Read-only screen: its only inputs are MyApplication's current store and the detail response, and
 * it sends nothing back.
 */
public class ActivityApproveShow extends BaseActivity {
    /**
     * Views assigned by ActivityApproveShow_ViewBinding, where every lookup is required, so a
     * missing id or wrong view class fails at bind time rather than leaving a null field.
     */
    @BindView(R.id.ll_business_info)
    LinearLayout ll_business_info;
    @BindView(R.id.ll_approve_info)
    LinearLayout ll_approve_info;
    @BindView(R.id.rl_weituo)
    RelativeLayout rl_weituo;
    @BindView(R.id.ll_receiver_card)
    LinearLayout ll_receiver_card;
    @BindView(R.id.tv_approve_status)
    TextView tv_approve_status;
    @BindView(R.id.lv_business_imgs)
    ListView lv_business_imgs;
    @BindView(R.id.lv_approve_imgs)
    ListView lv_approve_imgs;
    @BindView(R.id.lv_purchase_info)
    ListView lv_purchase_info;
    @BindView(R.id.lv_basic_info)
    ListView lv_basic_info;
    @BindView(R.id.iv_card1)
    SimpleDraweeView iv_card1;
    @BindView(R.id.iv_card2)
    SimpleDraweeView iv_card2;
    @BindView(R.id.iv_card3)
    SimpleDraweeView iv_card3;
    @BindView(R.id.iv_card4)
    SimpleDraweeView iv_card4;
    @BindView(R.id.iv_weituo_img)
    SimpleDraweeView iv_weituo_img;

    /**
     * Image URLs are kept as fields, not locals, because the anonymous response callback assigns
     * them and the click listeners read them later; the empty default means the matching section
     * is hidden, or an empty URL is loaded, when the store has no such image.
     */
    String weituoUrl = "";
    /**
     * Front and back of the first identity card both come from the single certification entry of
     * type 10, and the second card's pair comes from type 11.
     */
    String card1Url = "";
    String card1BackUrl = "";
    String card2Url = "";
    String card2BackUrl = "";

    @Override
    protected void onCreate(Bundle saveInstance){
        super.onCreate(saveInstance);
        // Without a current store no request is made, and the screen keeps the layout as inflated
        // with no data filled in.
        StoreBean storeBean = MyApplication.getInstance().getCurStore();
        if(storeBean != null) {
            Map<String, String> map = new HashMap<>();
            // The store id is the only query parameter sent to the detail endpoint.
            map.put("id", storeBean.getId());
            OKhttpUtils.getInstance().doGet(this, "https://api.store-service.example/blade-user/memberstore/detail", map, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    // A response that arrives but fails the success check only logs its message,
                    // and the views keep their layout defaults.
                    if (JsonUtil.getInstance().isSuccess(response)) {
                        StoreBean store = JsonUtil.getInstance().getDataObjectByName(response, "data", StoreBean.class);
                        // Audit status arrives as a string: values "1" to "4" each set a label,
                        // and any other value leaves the status text as it is in the layout.
                        switch (store.getAuditStatus()){
                            case "1":
                                tv_approve_status.setText("初审中");
                                break;
                            case "2":
                                tv_approve_status.setText("初审被驳回");
                                break;
                            case "3":
                                tv_approve_status.setText("初审通过");
                                break;
                            case "4":
                                tv_approve_status.setText("已通过审核");
                                break;
                        }
                        //营业执照
                        String yingyezhizhao = "";
                        //企业年报；
                        String qiyenianbao = "";
                        //组织机构代码证
                        String zuzhijigoudaimaz = "";
                        //税务登记证
                        String shuiwudengjizheng = "";
                        //药品经营许可证
                        String yaopinjingying = "";
                        //药品经营质量管理规范认证证书
                        String yaopinjingyingzhiliangguanlicert = "";
                        //食品流通许可证
                        String shipinliutong = "";
                        //医疗机构执业许可
                        String yiliaojigouzhiye = "";
                        //医疗器械相关
                        String yiliaoqixie = "";

                        // Each certification's numeric type decides which variable takes its
                        // image; if two entries share a type the later one wins, and types outside
                        // 1 to 12 are ignored.
                        for (CertificationBean certificationBean : store.getCertificationList()) {
                            if (certificationBean.getType() == 1) {
                                yaopinjingying = certificationBean.getImage();
                            } else if (certificationBean.getType() == 2) {
                                yaopinjingyingzhiliangguanlicert = certificationBean.getImage();
                            } else if (certificationBean.getType() == 3) {
                                shipinliutong = certificationBean.getImage();
                            } else if (certificationBean.getType() == 4) {
                                yiliaoqixie = certificationBean.getImage();
                            } else if (certificationBean.getType() == 5) {
                                yiliaojigouzhiye = certificationBean.getImage();
                            } else if (certificationBean.getType() == 6) {
                                zuzhijigoudaimaz = certificationBean.getImage();
                            } else if (certificationBean.getType() == 7) {
                                shuiwudengjizheng = certificationBean.getImage();
                            } else if (certificationBean.getType() == 8) {
                                yingyezhizhao = certificationBean.getImage();
                            } else if (certificationBean.getType() == 9) {
                                weituoUrl = certificationBean.getImage();
                            } else if (certificationBean.getType() == 10) {
                                // Types 10 and 11 are the only ones whose back image is read, and
                                // they write fields rather than locals so the card listeners can
                                // use them.
                                card1Url = certificationBean.getImage();
                                card1BackUrl = certificationBean.getImageBack();
                            } else if (certificationBean.getType() == 11) {
                                card2Url = certificationBean.getImage();
                                card2BackUrl = certificationBean.getImageBack();
                            } else if (certificationBean.getType() == 12) {
                                qiyenianbao = certificationBean.getImage();
                            }
                        }
                        String company_type = null;
                        // Store types 11, 12, 21 and 22 each map to a label; any other value
                        // leaves company_type null, and that null is what the first basic row
                        // carries.
                        switch (store.getStoreType()) {
                            case 11:
                                company_type = "单体药店";
                                break;
                            case 12:
                                company_type = "连锁药店";
                                break;
                            case 21:
                                company_type = "盈利诊所";
                                break;
                            case 22:
                                company_type = "非盈利诊所";
                                break;
                        }
                        // Basic rows are built in display order; the region value joins the
                        // province, city and area strings directly, with no separator.
                        List<ApproveInfo> basicList = new ArrayList<>();
                        basicList.add(new ApproveInfo("企业类型", company_type));
                        basicList.add(new ApproveInfo("企业名称", store.getEnterpriseName()));
                        basicList.add(new ApproveInfo("经营区域", store.getAddressProvinceString() + store.getAddressCityString() + store.getAddressAreaString()));
                        basicList.add(new ApproveInfo("地址", store.getAddress()));
                        String yiyunyingfanwei = "";
                        // Joins the business scope names with 、 after each one, then drops the
                        // last character; for names A and B the loop gives "A、B、" and the
                        // substring gives "A、B". With no names the string stays empty and the trim
                        // is skipped, which avoids substring(0, -1).
                        for (RangeBean bean : store.getMemberBusinessList()) {
                            yiyunyingfanwei = yiyunyingfanwei + bean.getName() + "、";
                        }
                        if (!NullUtil.isStringEmpty(yiyunyingfanwei)) {
                            yiyunyingfanwei = yiyunyingfanwei.substring(0, yiyunyingfanwei.length() - 1);
                        }
                        basicList.add(new ApproveInfo("经营范围", yiyunyingfanwei));
                        basicList.add(new ApproveInfo("联系人", store.getLinkman()));
                        basicList.add(new ApproveInfo("联系电话", store.getMobile()));
                        // One adapter class serves all four lists; rows built with the
                        // three-argument form pass an image URL as their third value.
                        AdapterApproveImg adapterBasicImg = new AdapterApproveImg(context, basicList);
                        lv_basic_info.setAdapter(adapterBasicImg);
                        // 非盈利诊所不展示营业信息
                        if(store.getStoreType() == 22){
                            ll_business_info.setVisibility(View.GONE);
                        }else{
                            List<ApproveInfo> yingyeList = new ArrayList<>();
                            // The three-in-one row is always added first, as 是 when the flag is 1
                            // and 否 otherwise; each image row after it is added only when its URL
                            // is non-empty, so an absent document gets no row.
                            yingyeList.add(new ApproveInfo("三证合一", store.getIsThreeInOne() == 1 ? "是" : "否"));
                            //是否三证合一，0：否，1：是
                            if (!NullUtil.isStringEmpty(yingyezhizhao)) {
                                yingyeList.add(new ApproveInfo("营业执照", "", yingyezhizhao));
                            }
                            // The change proof comes straight from the store's own field rather
                            // than from the certification list.
                            if (!NullUtil.isStringEmpty(store.getAttestFile())) {
                                yingyeList.add(new ApproveInfo("变更证明", "", store.getAttestFile()));
                            }
                            if (!NullUtil.isStringEmpty(qiyenianbao)) {
                                yingyeList.add(new ApproveInfo("企业年报", "", qiyenianbao));
                            }
                            if (!NullUtil.isStringEmpty(zuzhijigoudaimaz)) {
                                yingyeList.add(new ApproveInfo("组织机构代码证", "", zuzhijigoudaimaz));
                            }
                            if (!NullUtil.isStringEmpty(shuiwudengjizheng)) {
                                yingyeList.add(new ApproveInfo("税务登记证", "", shuiwudengjizheng));
                            }
                            if (!NullUtil.isListEmpty(yingyeList)) {
                                ll_business_info.setVisibility(View.VISIBLE);
                                AdapterApproveImg adapterImg = new AdapterApproveImg(context, yingyeList);
                                lv_business_imgs.setAdapter(adapterImg);
                            } else {
                                ll_business_info.setVisibility(View.GONE);
                            }
                        }
                        // Qualification rows follow the same pattern: one row per non-empty image
                        // URL, and the whole section is hidden when none are present.
                        List<ApproveInfo> qualList = new ArrayList<>();
                        if (!NullUtil.isStringEmpty(yaopinjingying)) {
                            qualList.add(new ApproveInfo("药品经营许可证", "", yaopinjingying));
                        }
                        if (!NullUtil.isStringEmpty(yaopinjingyingzhiliangguanlicert)) {
                            qualList.add(new ApproveInfo("药品经营质量管理规范认证证书", "", yaopinjingyingzhiliangguanlicert));
                        }
                        if (!NullUtil.isStringEmpty(shipinliutong)) {
                            qualList.add(new ApproveInfo("食品流通许可证", "", shipinliutong));
                        }
                        if (!NullUtil.isStringEmpty(yiliaojigouzhiye)) {
                            qualList.add(new ApproveInfo("医疗机构执业许可证", "", yiliaojigouzhiye));
                        }
                        if (!NullUtil.isStringEmpty(yiliaoqixie)) {
                            qualList.add(new ApproveInfo("医疗器械相关证件", "", yiliaoqixie));
                        }
                        if (!NullUtil.isListEmpty(qualList)) {
                            ll_approve_info.setVisibility(View.VISIBLE);
                            AdapterApproveImg adapterImg = new AdapterApproveImg(context, qualList);
                            lv_approve_imgs.setAdapter(adapterImg);
                        } else {
                            ll_approve_info.setVisibility(View.GONE);
                        }
                        // Invoice rows depend on invoiceManner. 1 adds a method row (paper for
                        // invoiceType 1, electronic for 2, which also adds the email row) and then
                        // the type row. 2 adds the type row, and then bank, account, address and
                        // phone rows after the company and tax rows. Because of the add order, an
                        // electronic invoice lists email, method, type, company name and tax
                        // number.
                        List<ApproveInfo> billList = new ArrayList<>();
                        ApproveInfo billInfo = null;
                        if (store.getInvoiceManner() == 1) {
                            billInfo = new ApproveInfo("开票类型", "普通发票");
                            ApproveInfo billWayInfo = null;
                            if (store.getInvoiceType() == 1) {
                                billWayInfo = new ApproveInfo("开票方式", "纸质发票");
                            } else if (store.getInvoiceType() == 2) {
                                billWayInfo = new ApproveInfo("开票方式", "电子发票");
                                billList.add(new ApproveInfo("邮箱", store.getEmail()));
                            }
                            billList.add(billWayInfo);
                        } else if (store.getInvoiceManner() == 2) {
                            billInfo = new ApproveInfo("开票类型", "增值税专用发票");
                        }
                        // For an invoiceManner other than 1 or 2 billInfo stays null and no type
                        // row is added, leaving only the company name and tax number rows.
                        if (billInfo != null) {
                            billList.add(billInfo);
                        }
                        billList.add(new ApproveInfo("公司名称", store.getEnterpriseName()));
                        billList.add(new ApproveInfo("开票税号", store.getTaxNumber()));
                        // Bank and invoice contact rows appear only for invoiceManner 2.
                        if (store.getInvoiceManner() == 2) {
                            billList.add(new ApproveInfo("开户银行", store.getBankName()));
                            billList.add(new ApproveInfo("银行账号", store.getBankAccount()));
                            billList.add(new ApproveInfo("地址", store.getInvoiceAddress()));
                            billList.add(new ApproveInfo("开票电话", store.getInvoiceMobile()));
                        }
                        AdapterApproveImg adapterBillImg = new AdapterApproveImg(context, billList);
                        lv_purchase_info.setAdapter(adapterBillImg);
                        // Each URL has the app's picture-quality suffix appended before loading.
                        // The first card is always loaded, so when its URLs are empty only the
                        // suffix is passed.
                        FrescoUtils.getInstance().setImageUri(iv_card1,
                                card1Url + MyApplication.getInstance().getPicQuality(), R.drawable.card_front);
                        FrescoUtils.getInstance().setImageUri(iv_card2,
                                card1BackUrl + MyApplication.getInstance().getPicQuality(), R.drawable.card_back);
                        // The second card's section is shown only when its front URL is present;
                        // its back URL is not checked before loading.
                        if (NullUtil.isStringEmpty(card2Url)) {
                            ll_receiver_card.setVisibility(View.GONE);
                        } else {
                            ll_receiver_card.setVisibility(View.VISIBLE);
                            FrescoUtils.getInstance().setImageUri(iv_card3,
                                    card2Url + MyApplication.getInstance().getPicQuality(), R.drawable.card_front);
                            FrescoUtils.getInstance().setImageUri(iv_card4,
                                    card2BackUrl + MyApplication.getInstance().getPicQuality(), R.drawable.card_back);
                        }
                        // The authorization image row follows its own URL: visible and loaded when
                        // non-empty, hidden otherwise.
                        if (!NullUtil.isStringEmpty(weituoUrl)) {
                            rl_weituo.setVisibility(View.VISIBLE);
                            FrescoUtils.getInstance().setImageUri(iv_weituo_img,
                                    weituoUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                        } else {
                            rl_weituo.setVisibility(View.GONE);
                        }

                        // Each listener builds a one-item list from the field's value at tap time
                        // and opens ActivityViewPager at index 0, passing the list as a
                        // Serializable extra under "photolist". The listeners are attached only
                        // inside the success branch, after the fields have been filled.
                        iv_card1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<AttachInfoBean> imagesinfos = new ArrayList<>();
                                imagesinfos.add(new AttachInfoBean(card1Url));

                                Intent intentImgs = new Intent(context, ActivityViewPager.class);
                                intentImgs.putExtra("index", 0);
                                intentImgs.putExtra("photolist", (Serializable) imagesinfos);
                                startActivity(intentImgs);
                            }
                        });
                        // Same as the first card's front, but shows the back image read from the
                        // type 10 entry.
                        iv_card2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<AttachInfoBean> imagesinfos = new ArrayList<>();
                                imagesinfos.add(new AttachInfoBean(card1BackUrl));

                                Intent intentImgs = new Intent(context, ActivityViewPager.class);
                                intentImgs.putExtra("index", 0);
                                intentImgs.putExtra("photolist", (Serializable) imagesinfos);
                                startActivity(intentImgs);
                            }
                        });

                        // Opens the second card's front image; its view can only be tapped when
                        // that section was made visible above.
                        iv_card3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<AttachInfoBean> imagesinfos = new ArrayList<>();
                                imagesinfos.add(new AttachInfoBean(card2Url));

                                Intent intentImgs = new Intent(context, ActivityViewPager.class);
                                intentImgs.putExtra("index", 0);
                                intentImgs.putExtra("photolist", (Serializable) imagesinfos);
                                startActivity(intentImgs);
                            }
                        });

                        // Opens the second card's back image from the type 11 entry.
                        iv_card4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<AttachInfoBean> imagesinfos = new ArrayList<>();
                                imagesinfos.add(new AttachInfoBean(card2BackUrl));

                                Intent intentImgs = new Intent(context, ActivityViewPager.class);
                                intentImgs.putExtra("index", 0);
                                intentImgs.putExtra("photolist", (Serializable) imagesinfos);
                                startActivity(intentImgs);
                            }
                        });

                        // Opens the authorization image, whose row is visible only when weituoUrl
                        // is non-empty.
                        iv_weituo_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<AttachInfoBean> imagesinfos = new ArrayList<>();
                                imagesinfos.add(new AttachInfoBean(weituoUrl));

                                Intent intentImgs = new Intent(context, ActivityViewPager.class);
                                intentImgs.putExtra("index", 0);
                                intentImgs.putExtra("photolist", (Serializable) imagesinfos);
                                startActivity(intentImgs);
                            }
                        });
                    } else {
                        // Logs the message read from the unsuccessful response; nothing on screen
                        // changes.
                        LogUtil.print("门店详情接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    // A request failure is only logged here, with the error text the handler
                    // supplies.
                    LogUtil.print("门店详情接口错误：" + errorMsg);
                }
            });
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        // The title bar is built with the img_back drawable and this activity.
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve_show;
    }

    @Override
    public String getTitleCenter() {
        // Fixed centre title for this screen.
        return "审核状态";
    }

}
