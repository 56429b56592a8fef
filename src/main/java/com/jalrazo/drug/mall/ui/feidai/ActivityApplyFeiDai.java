/*
 * Collects and submits a loan application: the applicant, company and optional vehicle details
 * typed into a form, plus three dictionary choices. On start it reads a mode code and an optional
 * JSON record from the intent, wires the form, and asks the server for the store's credit limit
 * and social credit code. In mode 77 the JSON record is parsed into the request object to prefill
 * the form, and the three dictionary labels are resolved from their saved ids. Pressing next
 * validates the required fields in a fixed order, shows a confirmation dialog and then posts the
 * request object as JSON. On success it broadcasts a FinishFeiDai event, opens a web page and
 * closes itself.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.FeiDaiConfirmDialog;
import com.jalrazo.drug.mall.dialog.PopupWindowDataDialog;
import com.jalrazo.drug.mall.entity.FdSelect;
import com.jalrazo.drug.mall.entity.FeiDai;
import com.jalrazo.drug.mall.entity.FinishFeiDai;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 飞贷信息填写
 */
public class ActivityApplyFeiDai extends BaseActivity {

    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_credit_code)
    TextView tv_credit_code;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    @BindView(R.id.et_customer_name)
    EditText et_customer_name;
    @BindView(R.id.et_customer_id_num)
    EditText et_customer_id_num;
    @BindView(R.id.et_customer_phone)
    EditText et_customer_phone;
    @BindView(R.id.tv_company_time)
    TextView tv_company_time;
    @BindView(R.id.et_company_mobile)
    EditText et_company_mobile;
    @BindView(R.id.et_company_address)
    EditText et_company_address;
    @BindView(R.id.tv_company_trade)
    TextView tv_company_trade;
    @BindView(R.id.arrow_trade)
    ImageView arrow_trade;
    @BindView(R.id.tv_relation)
    TextView tv_relation;
    @BindView(R.id.arrow_relation)
    ImageView arrow_relation;
    @BindView(R.id.et_income)
    EditText et_income;
    @BindView(R.id.et_car_type)
    EditText et_car_type;
    @BindView(R.id.et_car_num)
    EditText et_car_num;
    @BindView(R.id.tv_car_time)
    TextView tv_car_time;
    @BindView(R.id.arrow_time1)
    ImageView arrow_time1;
    @BindView(R.id.et_car_vin)
    EditText et_car_vin;
    @BindView(R.id.et_car_mileage)
    EditText et_car_mileage;
    @BindView(R.id.tv_house_status)
    TextView tv_house_status;
    @BindView(R.id.arrow_status)
    ImageView arrow_status;
    @BindView(R.id.et_car_price)
    EditText et_car_price;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.arrow_time2)
    ImageView arrow_time2;

    /**
     * Request body sent by submitFeiDai; in mode 77 it is replaced by the parsed creditInfo, so
     * any field from that record that submitFeiDai never sets is posted back unchanged.
     */
    private FeiDai feiDai = new FeiDai();
    private TimePickerView timePickerView1;
    private TimePickerView timePickerView2;
    /**
     * Mode code from the intent; 0 when absent (a new application), 77 when resubmitting, which
     * changes the button text, prefills the form and picks the update endpoint.
     */
    private int type;
    /**
     * Dictionary ids for industry, relation and property status; the labels only show names, so
     * these ids are what gets submitted and must be set together with the label text.
     */
    private String industryId;
    private String relationId;
    private String houseStatusId;
    /**
     * JSON of an earlier application, parsed only when type is 77.
     */
    private String creditInfo;

    /**
     * When true, initView puts placeholder values in the credit code and limit labels, and
     * checkCredit shows no error toasts.
     */
    private boolean isTest = false;

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_feidai;
    }

    @Override
    public String getTitleCenter() {
        return "飞贷申请";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        creditInfo = getIntent().getStringExtra("creditInfo");
        LogUtil.print("creditInfo==" + creditInfo);
        initView();
        // Runs after initView, so a successful response overwrites any placeholder values with the
        // server's amount and credit code.
        checkCredit();
    }

    public void initView() {
        StoreBean store = MyApplication.getInstance().getCurStore();
        if (store != null) {
            tv_store_name.setText(store.getEnterpriseName());
        }

        if (isTest) {
            tv_credit_code.setText("91000000MA0000000X");
            tv_limit.setText("80000");
        }

        // Each selector click fetches its dictionary again with needFind false, which opens a
        // choice popup instead of just resolving a name.
        tv_company_trade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTradeData("I", null, false);
            }
        });

        tv_relation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTradeData("R", null, false);
            }
        });

        tv_house_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTradeData("PS", null, false);
            }
        });

        tv_company_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompanyTimePicker();
            }
        });

        tv_car_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCarTimePicker();
            }
        });

        // Checks required fields in order and stops at the first empty one, e.g. a filled name
        // with an empty ID number shows only the ID number toast; the vehicle fields and the two
        // later selectors are not required.
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NullUtil.isTextEmpty(et_customer_name)) {
                    ToastUtil.showToastWithImg(context, "请输入申请人姓名", 20);
                } else if (NullUtil.isTextEmpty(et_customer_id_num)) {
                    ToastUtil.showToastWithImg(context, "请输入申请人身份证号", 20);
                } else if (NullUtil.isTextEmpty(et_customer_phone)) {
                    ToastUtil.showToastWithImg(context, "请输入申请人手机号", 20);
                } else if (NullUtil.isTextEmpty(tv_company_time)) {
                    ToastUtil.showToastWithImg(context, "请选择公司成立时间", 20);
                } else if (NullUtil.isTextEmpty(et_company_mobile)) {
                    ToastUtil.showToastWithImg(context, "请输入企业电话", 20);
                } else if (NullUtil.isTextEmpty(et_company_address)) {
                    ToastUtil.showToastWithImg(context, "请输入企业地址", 20);
                } else if (NullUtil.isTextEmpty(tv_company_trade)) {
                    ToastUtil.showToastWithImg(context, "请选择所属行业", 20);
                } else if (NullUtil.isTextEmpty(tv_relation)) {
                    ToastUtil.showToastWithImg(context, "请选择所属行业与其所属企业关系", 20);
                } else if (NullUtil.isTextEmpty(et_income)) {
                    ToastUtil.showToastWithImg(context, "请填写企业近两年营收", 20);
                } else if (!NullUtil.isTextEmpty(et_car_num)) {
                    if (ToolUtil.checkCarNumber(et_car_num.getText().toString().trim())) {
                        // Submission runs only from the dialog's confirm callback, never directly
                        // from the button.
                        FeiDaiConfirmDialog confirmDialog = new FeiDaiConfirmDialog(context);
                        confirmDialog.setOnConfirmGoH5Listener(() -> submitFeiDai());
                        ToolUtil.showDialog(confirmDialog);
                    } else {
                        ToastUtil.showToastWithImg(context, "请输入正确的车牌号", 20);
                    }
                } else {
                    FeiDaiConfirmDialog confirmDialog = new FeiDaiConfirmDialog(context);
                    confirmDialog.setOnConfirmGoH5Listener(() -> submitFeiDai());
                    ToolUtil.showDialog(confirmDialog);
                }
            }
        });

        // Resubmission mode: fields come from the earlier record instead of being blank.
        if (type == 77) {
            tv_next.setText("重新提交");
            feiDai = new Gson().fromJson(creditInfo, FeiDai.class);
            et_customer_name.setText(feiDai.getUserName());
            et_customer_id_num.setText(feiDai.getIdCardNo());
            et_customer_phone.setText(feiDai.getUserMobile());

            tv_company_time.setText(feiDai.getFoundingTime());
            et_company_mobile.setText(feiDai.getCompanyTel());
            et_company_address.setText(feiDai.getCompanyAd());
            et_income.setText(feiDai.getCompanyRecentIncome());

            et_car_type.setText(feiDai.getModel());
            et_car_num.setText(feiDai.getLicenseNumber());
            tv_car_time.setText(feiDai.getLicensingTime());
            et_car_vin.setText(feiDai.getFrameNumber());
            et_car_mileage.setText(feiDai.getMileage());
            et_car_price.setText(feiDai.getAppPrice());

            // Restoring the ids keeps the old choices valid on resubmit even if the user never
            // reopens a popup; the three lookups below only fill in the displayed names.
            industryId = feiDai.getIndustry();
            relationId = feiDai.getRelation();
            houseStatusId = feiDai.getPropertyStatus();
            getTradeData("I", industryId, true);
            getTradeData("R", relationId, true);
            getTradeData("PS", houseStatusId, true);
        }
    }

    /**
     * Copies every form value into feiDai just before posting, so edits made after a prefill
     * always win over the parsed record.
     */
    private void submitFeiDai() {
        // The credit code is taken from its label, so it holds whatever checkCredit or the layout
        // put there.
        feiDai.setSocialCreditCode(tv_credit_code.getText().toString().trim());
        feiDai.setUserName(et_customer_name.getText().toString().trim());
        feiDai.setIdCardNo(et_customer_id_num.getText().toString().trim());
        feiDai.setUserMobile(et_customer_phone.getText().toString().trim());

        // The unit name comes from the store name label set in initView; if no current store
        // exists, the label keeps its layout text.
        feiDai.setUnitName(tv_store_name.getText().toString().trim());
        feiDai.setFoundingTime(tv_company_time.getText().toString().trim());
        feiDai.setCompanyTel(et_company_mobile.getText().toString().trim());
        feiDai.setCompanyAd(et_company_address.getText().toString().trim());
        // Income is the only value passed through ToolUtil.stringFormat before being stored.
        feiDai.setCompanyRecentIncome(ToolUtil.stringFormat(et_income.getText().toString().trim()));
        // Ids are sent as held, so a selector never chosen in a new application sends null.
        feiDai.setIndustry(industryId);
        feiDai.setRelation(relationId);
        feiDai.setPropertyStatus(houseStatusId);

        feiDai.setModel(et_car_type.getText().toString().trim());
        feiDai.setLicenseNumber(et_car_num.getText().toString().trim());
        feiDai.setLicensingTime(tv_car_time.getText().toString().trim());
        feiDai.setFrameNumber(et_car_vin.getText().toString().trim());
        feiDai.setMileage(et_car_mileage.getText().toString().trim());
        feiDai.setAppPrice(et_car_price.getText().toString().trim());

        // Progress dialog shown here is dismissed in both the success and failure callbacks.
        smallDialog.show();

        // type 77 resubmits an existing application
        String url = type == 77 ? "https://api.mall-server.example/blade-credit-fd/creditUserInfo/updateCreditUserInfo" : "https://api.mall-server.example/blade-credit-fd/creditUserInfo/preCreditApply";

        // The full feiDai object is serialized with Gson, and the endpoint depends on whether type
        // is 77.
        OKhttpUtils.getInstance().doPostByJson(this, url, new Gson().toJson(feiDai), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                // On success, other listeners get FinishFeiDai, the web view starts with photo
                // mode and back handling flags, and this activity finishes so back does not return
                // to the form.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    EventBus.getDefault().post(new FinishFeiDai());
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "https://iflow.feidai.com/fdcr/#/lead?as=FSG001&cs=62");
                    intent.putExtra("type", "photo");
                    intent.putExtra("applyLimit", true);
                    intent.putExtra("isNeedBack", true);
                    startActivity(intent);
                    finish();
                } else {
                    // A server-side rejection keeps the form open with its values so the user can
                    // correct and retry.
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShort(error_msg);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * The parameter type shadows the int field type, so inside this method it is the dictionary
     * code ("I", "R" or "PS"). With needFind true it only looks up id and sets the matching label;
     * with false it opens a popup that sets both label and id on selection.
     */
    private void getTradeData(String type, String id, boolean needFind) {
        OKhttpUtils.getInstance().doGet(this, "https://api.mall-server.example/blade-credit-fd/fd/dic/listDic/" + type, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Parsed choices; the same list instance is captured by the click listener, so
                    // position indexes straight into it.
                    List<FdSelect> list = JsonUtil.getInstance().getDataArrayByName(response, "data", FdSelect.class);
                    if ("I".equals(type)) {
                        if (needFind) {
                            for (FdSelect select : list) {
                                // A null id or no matching entry leaves the label unchanged, so a
                                // resubmitted form can show an empty selector while its id is
                                // still set.
                                if (id != null && id.equals(select.getId())) {
                                    tv_company_trade.setText(select.getName());
                                    break;
                                }
                            }
                        } else {
                            // Selecting an item sets the label text and industryId together,
                            // keeping display and submitted value in step.
                            PopupWindowDataDialog.Builder builder = new PopupWindowDataDialog.Builder(context);
                            builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
                                    tv_company_trade.setText(list.get(position).getName());
                                    industryId = list.get(position).getId();
                                }
                            });
                            builder.create(list);
                        }
                    } else if ("R".equals(type)) {
                        if (needFind) {
                            for (FdSelect select : list) {
                                if (id != null && id.equals(select.getId())) {
                                    tv_relation.setText(select.getName());
                                    break;
                                }
                            }
                        } else {
                            // Same as the industry branch, but for the relation label and
                            // relationId.
                            PopupWindowDataDialog.Builder builder = new PopupWindowDataDialog.Builder(context);
                            builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
                                    tv_relation.setText(list.get(position).getName());
                                    relationId = list.get(position).getId();
                                }
                            });
                            builder.create(list);
                        }
                    } else if ("PS".equals(type)) {
                        if (needFind) {
                            for (FdSelect select : list) {
                                if (id != null && id.equals(select.getId())) {
                                    tv_house_status.setText(select.getName());
                                    break;
                                }
                            }
                        } else {
                            // Same as the industry branch, but for the property status label and
                            // houseStatusId.
                            PopupWindowDataDialog.Builder builder = new PopupWindowDataDialog.Builder(context);
                            builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
                                    tv_house_status.setText(list.get(position).getName());
                                    houseStatusId = list.get(position).getId();
                                }
                            });
                            builder.create(list);
                        }
                    }
                } else {
                    // An unsuccessful response shows the server message; the labels and ids stay
                    // as they were.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    /**
     * Builds a new year-month-day picker on each call for the founding date, limited from 1 Jan
     * 1970 up to the day ToolUtil.getMonthDays gives for the current year and month; Calendar.set
     * changes only the date, so the bounds keep the current time of day.
     */
    private void showCompanyTimePicker() {
        Calendar nowCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.set(1970, 0, 1);
        // Calendar.set takes a zero-based month while ToolUtil.getMonthDays is called with month +
        // 1, so the day count is looked up for that same month in one-based form.
        endCalendar.set(ToolUtil.getYear(), ToolUtil.getMonth(), ToolUtil.getMonthDays(ToolUtil.getYear(), ToolUtil.getMonth() + 1));

        timePickerView1 = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is stored only as label text, formatted by
                // TimeHelper.getWholeTimeText, and submitted as that text.
                tv_company_time.setText(TimeHelper.getWholeTimeText(date));
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(16)
                .setTitleSize(18)
                .setContentTextSize(16)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(getResources().getColor(R.color.text_333))
                .setSubmitColor(getResources().getColor(R.color.text_red))
                .setCancelColor(getResources().getColor(R.color.text_666))
                .setDate(nowCalendar)
                .setRangDate(startCalendar, endCalendar)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();

        // Reshapes the picker dialog into a full-width panel fixed to the bottom with a slide
        // animation and a 0.3 dim behind it; each step is skipped if the dialog or its window is
        // null.
        Dialog mDialog = timePickerView1.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView1.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // A new picker replaces timePickerView1 on each click; the previous one is not reused.
        timePickerView1.show();
    }

    /**
     * Same setup as the founding date picker, but its setType shows only year and month and the
     * result goes to the vehicle licensing date label.
     */
    private void showCarTimePicker() {
        Calendar nowCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.set(1970, 0, 1);
        endCalendar.set(ToolUtil.getYear(), ToolUtil.getMonth(), ToolUtil.getMonthDays(ToolUtil.getYear(), ToolUtil.getMonth() + 1));

        timePickerView2 = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_car_time.setText(TimeHelper.getWholeTimeText(date));
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(16)
                .setTitleSize(18)
                .setContentTextSize(16)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(getResources().getColor(R.color.text_333))
                .setSubmitColor(getResources().getColor(R.color.text_red))
                .setCancelColor(getResources().getColor(R.color.text_666))
                .setDate(nowCalendar)
                .setRangDate(startCalendar, endCalendar)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();

        Dialog mDialog = timePickerView2.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView2.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        timePickerView2.show();
    }

    /**
     * Fills the credit limit and social credit code labels from the server. Each key is read only
     * when present and non-null, so a missing key leaves that label unchanged; a JSONException is
     * printed and the remaining keys in that block are skipped.
     */
    private void checkCredit() {
        OKhttpUtils.getInstance().doGet(this, "https://api.mall-server.example/blade-credit-fd/creditUserInfo/checkCredit", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // isSuccess has already been called on response, so this null check only
                    // guards the data lookup.
                    if (response != null && response.has("data")) {
                        try {
                            JSONObject jsonObject = response.getJSONObject("data");
                            if (jsonObject.has("amount") && !jsonObject.isNull("amount")) {
                                String amount = jsonObject.getString("amount");
                                tv_limit.setText(amount);
                            }
                            if (jsonObject.has("socialCreditCode") && !jsonObject.isNull("socialCreditCode")) {
                                String socialCreditCode = jsonObject.getString("socialCreditCode");
                                tv_credit_code.setText(socialCreditCode);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    // In test mode both the rejection toast and the failure toast are suppressed,
                    // leaving the placeholder values on screen.
                    if (!isTest)
                        ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (!isTest)
                    ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }
}
