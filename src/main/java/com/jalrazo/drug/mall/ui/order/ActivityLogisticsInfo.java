/*
 * Shows the shipment tracking for one delivery and picks one of two flows from the intent extras.
 * onCreate stores the extras, and initView branches. A non-empty logiCode hides the goods row and
 * status line, shows the courier name and number from the extras, and calls getScoreLogistics.
 * Otherwise it shows the goods count, picture and a receive-address header, then calls
 * getLogisticsData to load the delivery detail by id. Both requests show smallDialog first and
 * dismiss it in every callback. A parsed trace list is handed to an AdapterLogistics whose mode
 * constant follows the carrier code. A failed or unsuccessful request toasts the message and
 * finishes the activity.
 */
package com.jalrazo.drug.mall.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterLogistics;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.entity.Delivery;
import com.jalrazo.drug.mall.entity.Logistics;
import com.jalrazo.drug.mall.entity.LogisticsJD;
import com.jalrazo.drug.mall.entity.NewJD;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 物流信息
 */

public class ActivityLogisticsInfo extends BaseActivity {

    @BindView(R.id.iv_goods_img)
    SimpleDraweeView iv_goods_img;

    /**
     * Container for the goods picture and count; it is hidden in the logiCode flow and shown in
     * the detail flow.
     */
    @BindView(R.id.rl_goods_img)
    RelativeLayout rl_goods_img;

    @BindView(R.id.tv_goods_count)
    TextView tv_goods_count;

    /**
     * Status line; it is only made visible in the detail flow.
     */
    @BindView(R.id.tv_logistics_status)
    TextView tv_logistics_status;

    @BindView(R.id.tv_logistics_name)
    TextView tv_logistics_name;

    @BindView(R.id.tv_logistics_no)
    TextView tv_logistics_no;

    @BindView(R.id.lv_logistics)
    ListView lv_logistics;
    /**
     * Display count from the intent; it defaults to 0 when the extra is absent.
     */
    private int goodsCount;
    private String goodsPic;
    /**
     * In the logiCode flow this value is sent as logiNo and shown as the tracking number. In the
     * detail flow it is sent as the delivery id.
     */
    private String deliveryId;
    /**
     * A non-empty value selects the logiCode flow. It is also sent to the server and chooses the
     * adapter mode there.
     */
    private String logiCode;
    private String expressName;
    private String receiveAdress;
    /**
     * Rebuilt on each successful response that yields a non-empty trace list, then set on
     * lv_logistics.
     */
    private AdapterLogistics mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsCount = getIntent().getIntExtra("goodsCount", 0);
        goodsPic = getIntent().getStringExtra("goodsPic");
        deliveryId = getIntent().getStringExtra("deliveryId");
        logiCode = getIntent().getStringExtra("logiCode");
        expressName = getIntent().getStringExtra("expressName");
        receiveAdress = getIntent().getStringExtra("receiveAdress");
        initView();
    }

    private void initView() {


        // The two branches are exclusive, so only one request is made per launch.
        if(!NullUtil.isStringEmpty(logiCode)){
            rl_goods_img.setVisibility(View.GONE);
            tv_logistics_status.setVisibility(View.GONE);
            // Both labels come from the intent extras because this flow's response carries only
            // trace entries.
            tv_logistics_name.setText("快递公司："+expressName);
            tv_logistics_no.setText("快递单号："+deliveryId);
            getScoreLogistics();
        }else {
            rl_goods_img.setVisibility(View.VISIBLE);
            tv_logistics_status.setVisibility(View.VISIBLE);
            tv_goods_count.setText("共" + goodsCount + "件商品");
            // The picture URL is the goods path with the application's picture-quality suffix
            // appended; default_image is the placeholder.
            FrescoUtils.getInstance().setImageUri(iv_goods_img, goodsPic + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

            // The header is inflated without a parent and added before getLogisticsData can set an
            // adapter. Older ListView versions accept header views only before setAdapter.
            View mHeadView = LayoutInflater.from(ActivityLogisticsInfo.this).inflate(R.layout.header_logistics, null);
            TextView tv_receive_address = mHeadView.findViewById(R.id.tv_receive_address);
            lv_logistics.addHeaderView(mHeadView);
            tv_receive_address.setText("[收货地址]" + receiveAdress);
            getLogisticsData();
        }

    }

    /**
     * Fetches only the trace entries for the given number and carrier code. The server response is
     * expected to hold a JSON array of Delivery records in its data field.
     */
    private void getScoreLogistics() {

        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("logiNo", deliveryId);
        params.put("logiCode", logiCode);
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-order/delivery/selectLogistics"
                , params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        smallDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                String data = response.getString("data");

                                // The anonymous TypeToken subclass keeps the generic type, so Gson
                                // builds Delivery objects instead of untyped maps.
                                Type mType = new TypeToken<ArrayList<Delivery>>() {
                                }.getType();
                                List<Delivery> list = new Gson().fromJson(data, mType);
                                // An empty or missing list leaves the list view without an
                                // adapter, so nothing is drawn.
                                if (!NullUtil.isListEmpty(list)) {
                                    // Only the jd, sf, yjt and db codes reverse the server order.
                                    // Any other code keeps it as received.
                                    if ("jd".equals(logiCode)) {
                                        Collections.reverse(list);
                                        mAdapter = new AdapterLogistics(context, list, AppConstant.JD_DELIVERY);
                                    } else if ("sf".equals(logiCode)) {
                                        Collections.reverse(list);
                                        mAdapter = new AdapterLogistics(context, list, AppConstant.SF_DELIVERY);
                                    } else if ("yjt".equals(logiCode)) {
                                        Collections.reverse(list);
                                        mAdapter = new AdapterLogistics(context, list, AppConstant.YJT_DELIVERY);
                                    }else if ("db".equals(logiCode)) {
                                        Collections.reverse(list);
                                        // After reversal, index 0 is the last element of the
                                        // server array. For example, a server array of GOT,
                                        // DEPARTURE, ARRIVAL becomes ARRIVAL first, which sets the
                                        // in-transit text. A status outside these seven values
                                        // leaves the text unchanged.
                                        if("GOT".equals(list.get(0).getStatus())){
                                            tv_logistics_status.setText("物流状态：已发货");
                                        }else if("DEPARTURE".equals(list.get(0).getStatus())){
                                            tv_logistics_status.setText("物流状态：已揽收");
                                        }else if("ARRIVAL".equals(list.get(0).getStatus())){
                                            tv_logistics_status.setText("物流状态：运输中");
                                        }else if("SENT_SCAN".equals(list.get(0).getStatus())){
                                            tv_logistics_status.setText("物流状态：派送中");
                                        }else if("ERROR".equals(list.get(0).getStatus())){
                                            tv_logistics_status.setText("物流状态：滞留,延时派送");
                                        }else if("FAILED".equals(list.get(0).getStatus())){
                                            tv_logistics_status.setText("物流状态：客户拒签/运单作废");
                                        }else if("SIGNED".equals(list.get(0).getStatus())){
                                            tv_logistics_status.setText("物流状态：已签收");
                                        }
                                        mAdapter = new AdapterLogistics(context, list, AppConstant.DB_DELIVERY);
                                    } else {
                                        mAdapter = new AdapterLogistics(context, list, AppConstant.NORMAL_DELIVERY);
                                    }
                                    lv_logistics.setAdapter(mAdapter);
                                }
                            } catch (JSONException e) {
                                // A missing data field is only logged; the dialog is already
                                // dismissed and the screen stays open and empty.
                                e.printStackTrace();
                            }
                        } else {
                            // A response that fails JsonUtil's success check shows the server
                            // message, falling back to an empty string, and closes the screen.
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        smallDialog.dismiss();
                        ToastUtil.showToastWithImg(context, error_msg, 30);
                        // A transport failure also closes the screen, so the user never sees an
                        // empty page after an error.
                        finish();
                    }
                });
    }

    /**
     * Loads the delivery detail by id. The response data holds the carrier code, the tracking
     * number and logiInformation, a JSON string whose shape depends on the carrier code.
     */
    private void getLogisticsData() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", deliveryId);
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-order/delivery/detail"
                , params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtil.e("wuliu",response);
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {

                    // A null result skips every label and list update, leaving the layout's
                    // default texts.
                    Logistics logistics = JsonUtil.getInstance().getDataObjectByName(response, "data", Logistics.class);

                    if (logistics != null) {

                        // The db code gets a fixed company label; every other code shows the value
                        // from getLogiVO.
                        if(!NullUtil.isStringEmpty(logistics.getLogiCode())&&"db".equals(logistics.getLogiCode())){
                            tv_logistics_name.setText("快递公司：德邦");
                        }else {
                            tv_logistics_name.setText("快递公司：" + logistics.getLogiVO());
                        }
                        tv_logistics_no.setText("快递单号：" + logistics.getLogiNo());

                        // An empty logiInformation leaves the status and list untouched.
                        if (!NullUtil.isStringEmpty(logistics.getLogiInformation())) {

                            Type mType = new TypeToken<ArrayList<Delivery>>() {
                            }.getType();
                            List<Delivery> list = null;
                            // db payloads are a Logistics object whose trace_list holds the
                            // entries.
                            if("db".equals(logistics.getLogiCode())){
                                if(logistics.getLogiCode().equals("db")){
                                    list = new Gson().fromJson(logistics.getLogiInformation(), Logistics.class).getTrace_list();
                                }else {
                                    list = new Gson().fromJson(logistics.getLogiInformation(), mType);
                                }
                            }else if("jd-new".equals(logistics.getLogiCode())){
                                // jd-new payloads nest the entries under result, then data, then
                                // traceDetails.
                                list = new Gson().fromJson(logistics.getLogiInformation(), LogisticsJD.class).getResult().getData().getTraceDetails();
                            }else if("jd-gd".equals(logistics.getLogiCode())){
                                Type type = new TypeToken<ArrayList<NewJD>>(){}.getType();
                                List<NewJD> jdList = new Gson().fromJson(logistics.getLogiInformation(), type);
                                // jd-gd payloads are an array of NewJD records, and only the first
                                // record's trackings are used. An empty array yields null, which
                                // the list check below skips.
                                list = jdList == null || jdList.isEmpty() ? null : jdList.get(0).getTrackings();
                            } else if("db".equals(logistics.getLogiCode())){
                                list = new Gson().fromJson(logistics.getLogiInformation(), Logistics.class).getTrace_list();
                            }else {
                                // Any other code is parsed as a plain array of Delivery records.
                                list = new Gson().fromJson(logistics.getLogiInformation(), mType);
                            }
                            if (!NullUtil.isListEmpty(list)) {
                                // For jd, sf and yjt the list is reversed, and the status comes
                                // from a different field of the new first entry: opeTitle,
                                // sendState and remark respectively.
                                if ("jd".equals(logistics.getLogiCode())) {
                                    Collections.reverse(list);
                                    mAdapter = new AdapterLogistics(context, list, AppConstant.JD_DELIVERY);
                                    tv_logistics_status.setText("物流状态：" + list.get(0).getOpeTitle());
                                } else if ("sf".equals(logistics.getLogiCode())) {
                                    Collections.reverse(list);
                                    mAdapter = new AdapterLogistics(context, list, AppConstant.SF_DELIVERY);
                                    tv_logistics_status.setText("物流状态：" + list.get(0).getSendState());
                                } else if ("yjt".equals(logistics.getLogiCode())) {
                                    Collections.reverse(list);
                                    mAdapter = new AdapterLogistics(context, list, AppConstant.YJT_DELIVERY);
                                    tv_logistics_status.setText("物流状态：" + list.get(0).getRemark());
                                }else if ("jd-gd".equals(logistics.getLogiCode())) {
                                    // jd-gd keeps the received order and always shows the fixed
                                    // shipped text instead of reading an entry.
                                    mAdapter = new AdapterLogistics(context, list, AppConstant.NEWJD_DELIVERY);
                                    tv_logistics_status.setText("物流状态：已发货");
                                }
                                else if ("jd-new".equals(logistics.getLogiCode())) {
                                    // jd-new also keeps the received order and takes the status
                                    // from the first entry's category name.
                                    mAdapter = new AdapterLogistics(context, list, AppConstant.XJD_DELIVERY);
                                    tv_logistics_status.setText("物流状态：" + list.get(0).getCategoryName());
                                }else if("jd-gd".equals(logistics.getLogiCode())){
                                    Type type = new TypeToken<ArrayList<NewJD>>(){}.getType();
                                    List<Delivery> list1 = ((List<NewJD>) new Gson().fromJson(logistics.getLogiInformation(), type)).get(0).getTrackings();
                                } else if("db".equals(logistics.getLogiCode())){
                                    Logistics log = new Gson().fromJson(logistics.getLogiInformation(), Logistics.class);
                                    List<Delivery> list1 = log.getTrace_list();
                                    // db reverses the list and maps the first entry's status code
                                    // to a fixed text, in the same way as in getScoreLogistics.
                                    Collections.reverse(list);
                                    if("GOT".equals(list.get(0).getStatus())){
                                        tv_logistics_status.setText("物流状态：已发货");
                                    }else if("DEPARTURE".equals(list.get(0).getStatus())){
                                        tv_logistics_status.setText("物流状态：已揽收");
                                    }else if("ARRIVAL".equals(list.get(0).getStatus())){
                                        tv_logistics_status.setText("物流状态：运输中");
                                    }else if("SENT_SCAN".equals(list.get(0).getStatus())){
                                        tv_logistics_status.setText("物流状态：派送中");
                                    }else if("ERROR".equals(list.get(0).getStatus())){
                                        tv_logistics_status.setText("物流状态：滞留,延时派送");
                                    }else if("FAILED".equals(list.get(0).getStatus())){
                                        tv_logistics_status.setText("物流状态：客户拒签/运单作废");
                                    }else if("SIGNED".equals(list.get(0).getStatus())){
                                        tv_logistics_status.setText("物流状态：已签收");
                                    }
                                    mAdapter = new AdapterLogistics(context, list, AppConstant.DB_DELIVERY);
                                }  else {
                                    // Unrecognised codes use the normal mode and clear the status
                                    // line rather than guessing a field.
                                    mAdapter = new AdapterLogistics(context, list, AppConstant.NORMAL_DELIVERY);
                                    tv_logistics_status.setText("");
                                }
                                // Setting the adapter after the header was added keeps the address
                                // header above the trace entries.
                                lv_logistics.setAdapter(mAdapter);
                            }
                        }
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        // The title bar shows the back icon and this activity as its handler.
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_info;
    }

    @Override
    public String getTitleCenter() {
        return "物流信息";
    }
}
