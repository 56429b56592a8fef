/*
 * Collects a store's basic registration details (company name, store type, business ranges,
 * contact person and phone, et_store_man value, address) into the host BaseActivity's shared
 * storeBean. initIntentData reads auditStatus from the launching intent, and initData depends on
 * it already being set. initView prefills the form from the application's cached current store.
 * initData, when auditStatus is nonzero, also fetches the store detail from the server and refills
 * the store type and range list. Every change to selectRangeList is followed by initRangeUI, which
 * redraws the range chips and an add button. Pressing next validates the form and may ask the
 * server to check the company name before the host ActivityStoreInput moves to page 1.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.dialog.MedicineRangeDialog;
import com.jalrazo.drug.mall.dialog.StoreTypeDialog;
import com.jalrazo.drug.mall.entity.RangeBean;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.fragment.FragmentSociax;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class FragmentBasicInput extends FragmentSociax {


    /**
     * Host cast to BaseActivity so its storeBean can be written; set in onCreate, so every handler
     * that uses it assumes onCreate has already run.
     */
    private BaseActivity activity;

    /**
     * View fields are package-private so FragmentBasicInput_ViewBinding can assign them and later
     * set them back to null.
     */
    RelativeLayout rl_select_store_type;
    TextView tv_company_type;
    EditText et_company_name;
    TextView tv_area;
    EditText et_link_man;
    EditText et_link_phone;
    EditText et_store_man;
    EditText et_address;
    FlowLayout fl_medicine_range;
    TextView tv_range_tip;
    TextView tv_next;

    /*审核状态*/
    private int auditStatus;
    /**
     * Ranges currently chosen; both the range dialog callback and getStoreDetail change this list
     * and then call initRangeUI so the chips match it.
     */
    private List<RangeBean> selectRangeList = new ArrayList<>();
    /**
     * Area code of the cached store, written to storeBean only after a successful name check;
     * stays null when no current store exists.
     */
    private String districtCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        activity = (BaseActivity) mActivity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basic_input;
    }

    @Override
    public void initIntentData() {
        // Defaults to 0 when the extra is absent, which skips the detail fetch and leaves all
        // fields editable in initData.
        auditStatus = mActivity.getIntent().getIntExtra("auditStatus", 0);
    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);

        // The picked code goes through setStoreTypeUI, so the label and storeBean change together.
        rl_select_store_type.setOnClickListener(view -> {
            StoreTypeDialog dialog = new StoreTypeDialog(getActivity());
            ToolUtil.showDialog(dialog);
            dialog.setOnSelectStoreTypeListener(code -> setStoreTypeUI(code));
        });

        // With no cached store the fields stay empty and districtCode stays null.
        StoreBean storeBean = MyApplication.getInstance().getCurStore();
        if (null != storeBean) {
            districtCode = storeBean.getAddressArea();
            et_company_name.setText(storeBean.getEnterpriseName());
            // Province, city and area strings are joined with no separator.
            tv_area.setText(storeBean.getAddressProvinceString() + storeBean.getAddressCityString() + storeBean.getAddressAreaString());
            et_store_man.setText(storeBean.getMemberCount());
            et_address.setText(storeBean.getAddress());
            et_link_man.setText(storeBean.getLinkman());
            et_link_phone.setText(storeBean.getMobile());
        }

        // Called even with an empty list so the add button is shown from the start.
        initRangeUI();
    }

    /**
     * Rebuilds the range FlowLayout: one styled TextView per entry of selectRangeList, then an
     * inflated add button, then sets the next-button listener again. With two ranges the layout
     * ends with three children: chips tagged 0 and 1, then the add view.
     */
    private void initRangeUI() {
        fl_medicine_range.removeAllViews();
        if (fl_medicine_range.getChildCount() == 0) {
            for (int i = 0; i < selectRangeList.size(); i++) {
                TextView textView = new TextView(mActivity);
                textView.setText(selectRangeList.get(i).getName());
                textView.setTextSize(12);
                textView.setTextColor(getResources().getColor(R.color.text_333));
                textView.setBackgroundResource(R.drawable.stroke_round35dp_gray666);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Right and bottom margins of 8dp space chips apart horizontally and across
                // wrapped rows.
                layoutParams.setMargins(0, 0, DensityUtil.dip2px(mActivity, 8), DensityUtil.dip2px(mActivity, 8));
                textView.setLayoutParams(layoutParams);
                textView.setPadding(DensityUtil.dip2px(mActivity, 9), DensityUtil.dip2px(mActivity, 3),
                        DensityUtil.dip2px(mActivity, 9),
                        DensityUtil.dip2px(mActivity, 3));
                // The tag is the chip's index into selectRangeList.
                textView.setTag(i);
                fl_medicine_range.addView(textView);
            }

            final View addView = View.inflate(context, R.layout.view_add, null);
            fl_medicine_range.addView(addView);
            addView.setOnClickListener((view) -> {
                // With auditStatus 1, taps on the add button do nothing, so ranges cannot change.
                if (auditStatus != 1) {
                    //新增
                    MedicineRangeDialog dialog = new MedicineRangeDialog(mActivity, selectRangeList);
                    ToolUtil.showDialog(dialog);
                    dialog.setOnSelectRangeListener(resultList -> {
                        // The dialog result replaces the list rather than merging into it;
                        // storeBean then receives ids and certification values in the same order.
                        selectRangeList.clear();
                        selectRangeList.addAll(resultList);

                        activity.storeBean.setBusinessIdList(getIdList(resultList));
                        activity.storeBean.setStrList(getZiZhiList(resultList));

                        initRangeUI();
                    });
                }
            });
        }

        // Checks run in order and stop at the first failure with a toast: store type label set, at
        // least one business id in storeBean, contact person, then a phone of exactly 11
        // characters (10 or 12 fails).
        tv_next.setOnClickListener((View v) -> {
            if (NullUtil.isTextEmpty(tv_company_type)) {
                ToastUtil.showShort("请选择门店类型");
                return;
            }

            if (NullUtil.isListEmpty(activity.storeBean.getBusinessIdList())) {
                ToastUtil.showShort("请选择经营范围");
                return;
            }

            if (NullUtil.isTextEmpty(et_link_man)) {
                ToastUtil.showShort("请输入联系人");
                return;
            }

            if (et_link_phone.length() != 11) {
                ToastUtil.showShort("请输入正确的联系电话");
                return;
            }

            // Statuses 0 and 2 go through the server name check, which also copies the text fields
            // into storeBean; other statuses advance without copying them.
            if (auditStatus == 0 || auditStatus == 2) {
                checkEnterpriseName();
            } else {

                if (mActivity instanceof ActivityStoreInput) {
                    ((ActivityStoreInput) mActivity).setCurrentItem(1);
                }

            }

        });
    }

    /**
     * Builds the ids in input order with the same size as the input, for storeBean's business id
     * list.
     */
    private List<Long> getIdList(List<RangeBean> resultList) {
        List<Long> idList = new ArrayList<>(resultList.size());
        for (RangeBean bean : resultList) {
            idList.add(Long.valueOf(bean.getId()));
        }
        return idList;
    }

    /**
     * Collects each range's certification value in input order, parallel to the ids from
     * getIdList.
     */
    private List<String> getZiZhiList(List<RangeBean> resultList) {
        List<String> idList = new ArrayList<>(resultList.size());
        for (RangeBean bean : resultList) {
            idList.add(bean.getCertification());
        }
        return idList;
    }

    /**
     * Posts the trimmed company name. Only on a success response are the text fields and
     * districtCode copied to storeBean and the host moved to page 1; otherwise the server message
     * or error text is toasted. The loading dialog is closed on both paths.
     */
    private void checkEnterpriseName() {
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseName", et_company_name.getText().toString().trim());
        OKhttpUtils.getInstance().doPost(mActivity, "https://api.mall.example/blade-user/memberstore/checkEnterpriseName", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    activity.storeBean.setMemberCount(et_store_man.getText().toString().trim());
                    activity.storeBean.setLinkman(et_link_man.getText().toString().trim());
                    activity.storeBean.setMobile(et_link_phone.getText().toString().trim());
                    activity.storeBean.setEnterpriseName(et_company_name.getText().toString().trim());
                    activity.storeBean.setAddress(et_address.getText().toString().trim());
                    activity.storeBean.setAddressArea(districtCode);

                    if (mActivity instanceof ActivityStoreInput) {
                        ((ActivityStoreInput) mActivity).setCurrentItem(1);
                    }
                } else {
                    ToastUtil.showToastWithImg(context,
                            JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    public void initListener() {
    }

    /**
     * Loads the cached store's detail by id, replaces the application's cached store with it, and
     * copies its certification list, flags, invoice settings, member count and ranges into
     * storeBean.
     */
    private void getStoreDetail() {
        smallDialog.show();
        StoreBean storeBean = MyApplication.getInstance().getCurStore();
        // Without a cached store there is no id to request, so the dialog is closed and nothing
        // loads.
        if (null == storeBean) {
            smallDialog.dismiss();
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("id", MyApplication.getInstance().getCurStore().getId());
        OKhttpUtils.getInstance().doGet(activity, "https://api.mall.example/blade-user/memberstore/detail", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Returns early when the host is finishing so a closing activity's views and
                // storeBean are not touched.
                if (activity.isFinishing()) return;
                smallDialog.dismiss();
                // Requires a success response with a non-null data member; otherwise the form
                // keeps what initView filled in.
                if (JsonUtil.getInstance().isSuccess(response) && response.has("data") && !response.isNull("data")) {
                    StoreBean storeBean = JsonUtil.getInstance().getDataObjectByName(response, "data", StoreBean.class);
                    MyApplication.getInstance().setCurStore(storeBean);

                    activity.storeBean.setCertificationList(storeBean.getCertificationList());
                    activity.storeBean.setMemberCount(storeBean.getMemberCount());
                    activity.storeBean.setBusinessIdList(getIdList(storeBean.getMemberBusinessList()));
                    activity.storeBean.setLegalPersonFlag(storeBean.getLegalPersonFlag());
                    activity.storeBean.setAttestFileFlag(storeBean.getAttestFileFlag());
                    activity.storeBean.setIsThreeInOne(storeBean.getIsThreeInOne());
                    activity.storeBean.setInvoiceManner(storeBean.getInvoiceManner());
                    activity.storeBean.setInvoiceType(storeBean.getInvoiceType());

                    //经营范围
                    selectRangeList.addAll(storeBean.getMemberBusinessList());
                    // addAll appends to any ranges already in the list, and the certification
                    // values are derived from the list after the append.
                    activity.storeBean.setStrList(getZiZhiList(selectRangeList));

                    setStoreTypeUI(storeBean.getStoreType());

                    //经营范围
                    initRangeUI();

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
            }
        });
    }

    @Override
    public void initData() {
        // Status 0 skips the server fetch; any other value loads the detail.
        if (auditStatus != 0) {
            getStoreDetail();
        }
        // Statuses 1 and 3 lock name, address, store type, contact and phone; et_store_man is not
        // toggled in either branch.
        if (auditStatus == 1 || auditStatus == 3) {
            //禁止编辑
            et_company_name.setEnabled(false);
            et_address.setEnabled(false);
            rl_select_store_type.setEnabled(false);
            et_link_man.setEnabled(false);
            et_link_phone.setEnabled(false);
        } else {
            et_company_name.setEnabled(true);
            et_address.setEnabled(true);
            rl_select_store_type.setEnabled(true);
            et_link_man.setEnabled(true);
            et_link_phone.setEnabled(true);
        }
    }

    /**
     * Maps a store type code to a label and an enterprise type: 11 and 12 give enterpriseType 1,
     * and 21 and 22 give 2. For example, 12 shows the chain pharmacy label, sets enterpriseType 1
     * and storeType 12. Any other code leaves the label and enterpriseType unchanged but is still
     * stored as storeType.
     */
    private void setStoreTypeUI(int storeType) {
        if (storeType == 11) {
            tv_company_type.setText("单体药店");
            activity.storeBean.setEnterpriseType(1);
        } else if (storeType == 12) {
            tv_company_type.setText("连锁药店");
            activity.storeBean.setEnterpriseType(1);
        } else if (storeType == 21) {
            tv_company_type.setText("盈利诊所");
            activity.storeBean.setEnterpriseType(2);
        } else if (storeType == 22) {
            tv_company_type.setText("非盈利诊所");
            activity.storeBean.setEnterpriseType(2);
        }
        activity.storeBean.setStoreType(storeType);
    }
}
