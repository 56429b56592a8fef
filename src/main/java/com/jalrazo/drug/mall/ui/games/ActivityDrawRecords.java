/*
 * Shows the signed-in store's prize draw records and lets the user claim a prize by sending a
 * delivery address with it. onCreate sets up the list, then initData starts two separate requests:
 * one loads the prize log into the adapter, and the other loads saved addresses and then asks for
 * the default one. The three receiver TextViews hold the shared state. getDefaultAddress or
 * onActivityResult fill them, and submit reads them when the claim button in a row is tapped.
 * After a successful claim, that row's status is set to "1" in place.
 */
package com.jalrazo.drug.mall.ui.games;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterPriceLog;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.entity.Address;
import com.jalrazo.drug.mall.entity.PriceLogBean;
import com.jalrazo.drug.mall.entity.PriceLogVOListBean;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.order.ActivityAddressList;
import com.jalrazo.drug.mall.ui.order.ActivityEditAddress;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽奖记录
 */
public class ActivityDrawRecords extends BaseActivity {

    EmptyLayout empty_layout;

    RecyclerView recycler_view;

    /**
     * Starts with an empty list and is filled only by getHomeGameActivityPriceLog. submit and its
     * callback read rows from it by adapter position.
     */
    private AdapterPriceLog adapterPriceLog;

    TextView tv_current_store;

    RelativeLayout rl_select_address;

    /**
     * Receiver name, phone and address shown on screen. These are the only source of the delivery
     * details that submit posts, so whatever is shown here when the button is tapped is what gets
     * sent.
     */
    TextView tv_receiver_name, tv_receiver_phone, tv_receiver_address;

    /**
     * One loading dialog shared by the list request and by every claim submission, so one callback
     * dismissing it hides it for both.
     */
    private LoadingDialog smallDialog;

    /**
     * Id of the address currently shown. It is updated whenever the receiver fields are refilled,
     * and is empty until an address arrives.
     */
    private String address_id = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_records;
    }
    @Override
    public String getTitleCenter() {
        return "抽奖记录";
    }
    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The dialog must exist before initData, because getHomeGameActivityPriceLog shows it
        // right away. initView must also run first, so the adapter exists before any response
        // arrives.
        smallDialog = new LoadingDialog(this);
        initData();
        onclick();
    }

    private void onclick() {
        // Opens the address list in pick mode under request code 111. onActivityResult copies the
        // chosen address into the receiver fields.
        rl_select_address.setOnClickListener(view -> {
            Intent addressListIntent = new Intent(context, ActivityAddressList.class);
            addressListIntent.putExtra("needSelect", true);
            startActivityForResult(addressListIntent, 111);
        });
    }

    public void initView(){
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setLayoutManager(manager);
        adapterPriceLog = new AdapterPriceLog(this, new ArrayList(), 0);
        recycler_view.setAdapter(adapterPriceLog);
        // Shows the current store's name when one is set. With no store the label keeps its layout
        // text, and getDefaultAddress also skips its request.
        StoreBean store = MyApplication.getInstance().getCurStore();
        if (store != null) {
            tv_current_store.setText(store.getEnterpriseName());
        }
        adapterPriceLog.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the claim button inside a row starts a submission. Taps on other child
                // views of the row are ignored.
                if(view.getId() == R.id.btn_use_coupon){
                    submit(adapterPriceLog.getData().get(position), position);
                }
            }
        });
    }

    /**
     * 提交领奖的收货信息
     */
    private void submit(PriceLogBean bean, final int position) {
        smallDialog.show();
        // The dialog is shown before validation, so every early return below has to dismiss it
        // again. Otherwise it would stay on screen.
        if (NullUtil.isStringEmpty(tv_receiver_address.getText().toString())
                || NullUtil.isStringEmpty(tv_receiver_name.getText().toString())
                || NullUtil.isStringEmpty(tv_receiver_phone.getText().toString())) {
            smallDialog.dismiss();
            ToastUtil.showShort("请填写收货地址");
            return;
        }
        // A new bean is built that carries only the record id, the delivery details and the
        // claimed status, rather than posting the whole row object.
        PriceLogBean priceLogBean = new PriceLogBean();
        priceLogBean.setAddress(tv_receiver_address.getText().toString());
        priceLogBean.setId(bean.getId());
        priceLogBean.setName(tv_receiver_name.getText().toString());
        // The phone is sent as a number, so spaces and dashes are removed from the displayed
        // phone text before it is parsed.
        try {
            // For example, "12-34 56" becomes 123456. Text that still has letters or other symbols
            // after stripping throws NumberFormatException, which ends the submission with a
            // phone-format toast and no request.
            priceLogBean.setPhone(Long.parseLong(tv_receiver_phone.getText().toString().replaceAll("[\\s-]", "")));
        } catch (NumberFormatException e) {
            smallDialog.dismiss();
            ToastUtil.showShort("请填写正确的手机号");
            return;
        }
        // Status "1" is what this screen sets on a claimed record, both in the request and in the
        // row once the server accepts it.
        priceLogBean.setPriceStatus("1");

        OKhttpUtils.getInstance().doPostByJson(this, "https://api.mall-host.example/blade-content/gameactivitypricelog/submit", new Gson().toJson(priceLogBean), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The row is looked up again by the position captured at tap time, and its
                    // status is changed locally instead of reloading the whole list.
                    PriceLogBean entity = adapterPriceLog.getData().get(position);
                    entity.setPriceStatus("1");
                    // setData replaces just this row, so the adapter can redraw it with its
                    // claimed state.
                    adapterPriceLog.setData(position, entity);
                    ToastUtil.showToastWithImg(context, "领取成功", 10);
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
                smallDialog.dismiss();
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    public void initData() {
        // The two requests do not depend on each other and finish in any order. Only the prize log
        // request uses the loading dialog.
        getAddressList();
        getHomeGameActivityPriceLog();
    }

    /**
     * 获取奖品列表
     *
     */
    private void getHomeGameActivityPriceLog() {
        smallDialog.show();
        // No parameters are sent. The server decides whose records to return.
        Map<String, String> map = new HashMap<>();
        OKhttpUtils.getInstance().doPost(this, "https://api.mall-host.example/blade-content/gameactivitypricelog/getHomeGameActivityPriceLog", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    PriceLogVOListBean bean = JsonUtil.getInstance().getDataObjectByName(response, "data", PriceLogVOListBean.class);
                    if (!NullUtil.isListEmpty(bean.getGameActivityPriceLogVOList())) {
                        // setNewData replaces any earlier rows rather than appending to them.
                        adapterPriceLog.setNewData(bean.getGameActivityPriceLogVOList());
                        adapterPriceLog.loadMoreComplete();
                        empty_layout.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.VISIBLE);
                    } else {
                        // A failed server response and an empty record list show the same empty
                        // state, so the user cannot tell them apart.
                        empty_layout.setErrorType(3);
                        empty_layout.setErrorImag(R.drawable.ic_games_empty);
                        empty_layout.showTvNoDataAndColor("暂无记录，快去试试手气吧", R.color.colorTextSmall);
                        recycler_view.setVisibility(View.GONE);
                    }
                } else {
                    empty_layout.setErrorType(3);
                    empty_layout.setErrorImag(R.drawable.ic_games_empty);
                    empty_layout.showTvNoDataAndColor("暂无记录，快去试试手气吧", R.color.colorTextSmall);
                    recycler_view.setVisibility(View.GONE);
                    smallDialog.dismiss();
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    /**
     * 收货地址
     */
    private void getAddressList() {
        Map<String, String> map = new HashMap<>();
        // Only the first page of up to 10 addresses is requested. Only the first entry of that
        // page is used, as a fallback when there is no default address.
        map.put("current", "1");
        map.put("size", "10");
        OKhttpUtils.getInstance().doGet(this, "https://api.mall-host.example/blade-user/memberstoreaddress/list", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        List<Address> addressList = JsonUtil.getInstance().getDataArrayByName(jsonObject, "records", Address.class);
                        // With no saved address, a prompt offers to create one. Declining closes
                        // this screen, because a prize cannot be claimed without a delivery
                        // address.
                        if (NullUtil.isListEmpty(addressList)) {
                            // 说明没有数据
                            PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                            builder.setMessage("您还没有收货地址，赶快去设置一个吧~", 16);
                            builder.setCanCancelable(true);
                            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent addressIntent = new Intent(context, ActivityEditAddress.class);
                                    // Uses the same request code 111 as the picker, so a newly
                                    // created address goes through the same onActivityResult path.
                                    addressIntent.putExtra("needBackShow", true);
                                    startActivityForResult(addressIntent, 111);
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityDrawRecords.this.finish();
                                    dialog.dismiss();
                                }
                            });

                            builder.create();
                        } else {
                            // With at least one address saved, the first one is passed along as
                            // the fallback in case the server reports no default.
                            getDefaultAddress(addressList.get(0));
                        }

                    } catch (JSONException e) {
                        // A response with no "data" object is only logged, and the receiver fields
                        // stay empty.
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A network failure is only logged. submit then blocks claims until the user picks
                // an address by hand.
                LogUtil.print("收货地址列表异常：" + error_msg);
            }
        });
    }

    /**
     * 获取默认收货地址，没有时使用列表中的第一个地址
     */
    private void getDefaultAddress(Address address) {
        // Without a current store there is no memberStoreId to ask with. The fields stay empty
        // even though addresses exist, until the user picks one.
        if (MyApplication.getInstance().getCurStore() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("memberStoreId", MyApplication.getInstance().getCurStore().getId());

            OKhttpUtils.getInstance().doGet(this, "https://api.mall-host.example/blade-user/memberstoreaddress/getDefault", map, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    if (JsonUtil.getInstance().isSuccess(response)) {
                        Address addressBean = JsonUtil.getInstance().getDataObjectByName(response, "data", Address.class);
                        // A missing default, or one with an empty id, falls back to the first
                        // address from the list. Either way the id and all three fields are set
                        // together, so they stay consistent.
                        if (addressBean == null || NullUtil.isStringEmpty(addressBean.getId())) {
                            address_id = address.getId();
                            tv_receiver_name.setText(address.getName());
                            tv_receiver_phone.setText(address.getPhone());
                            tv_receiver_address.setText(address.getAddress());
                        } else {
                            address_id = addressBean.getId();
                            tv_receiver_name.setText(addressBean.getName());
                            tv_receiver_phone.setText(addressBean.getPhone());
                            tv_receiver_address.setText(addressBean.getAddress());
                        }
                    } else {
                        // On a server-side error the fields are left unchanged and only the
                        // server's message is shown.
                        ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    ToastUtil.showShort(error_msg);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the address picker and the address editor return under code 111, and their results
        // are read the same way through the "select_address" extra.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                Address address = (Address) data.getSerializableExtra("select_address");
                // An address with no id is ignored, so the fields keep their previous values
                // instead of being blanked.
                if (address != null && !NullUtil.isStringEmpty(address.getId())) {
                    address_id = address.getId();
                    tv_receiver_name.setText(address.getName());
                    tv_receiver_phone.setText(address.getPhone());
                    tv_receiver_address.setText(address.getAddress());
                }
            }
        }
    }
}
