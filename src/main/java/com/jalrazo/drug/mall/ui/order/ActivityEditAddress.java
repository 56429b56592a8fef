/*
 * Adds a new delivery address or edits an existing one, depending on whether the launching Intent
 * carries an address_id. In edit mode the page first loads the stored address into the form, the
 * title shows a delete label, and saving posts an update; in add mode saving posts a new address.
 * Saving checks the three fields, then builds an Address from them, the is_default flag and the
 * current store's id, and sends it as JSON. A progress dialog is shown for each request and
 * dismissed in both the success and the failure callback. Successful saves and deletes finish the
 * page.
 */
package com.jalrazo.drug.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.Address;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 编辑/添加收货地址
 */
public class ActivityEditAddress extends BaseActivity {
    EditText et_receiver_name;
    EditText et_receiver_mobile;
    EditText et_receive_address;
    CheckBox cb_set_default;  //设为默认地址

    //保存
    Button btn_save_address;

    private String address_id;
    /**
     * Mirrors the checkbox through its listener, starting at 0. In edit mode the loaded value
     * reaches it when getAddressDetail sets the checkbox.
     */
    private int is_default;  //是否默认收件地址（0,否，1是）
    private boolean isEdit;  //是编辑还是添加  true 编辑 false 添加
    /**
     * Set by the caller. When true, a successful add returns the server's copy of the new address
     * under select_address.
     */
    private boolean needBackShow;  //是否需要把刚添加的地址返回上个页面 作为选中 直接展示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so that isEdit is already decided whenever
        // setCustomTitle and getTitleCenter, which both branch on it, are asked for the title.
        address_id = getIntent().getStringExtra("address_id");
        if (!NullUtil.isStringEmpty(address_id)) {
            isEdit = true;
        }
        needBackShow = getIntent().getBooleanExtra("needBackShow", false);
        super.onCreate(savedInstanceState);
        initView();
        if (isEdit) {
            getAddressDetail();
        }
    }

    public void initView() {
        cb_set_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                is_default = isChecked ? 1 : 0;
            }
        });

        btn_save_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NullUtil.isTextEmpty(et_receiver_name)) {
                    ToastUtil.showShort("请填写收货人姓名");
                    return;
                }
                // The number is checked by raw length, spaces included: "13800000000" (11
                // characters) passes, while "138 0000 0000" (13 characters) is rejected.
                if (NullUtil.isTextEmpty(et_receiver_mobile) || et_receiver_mobile.length() != 11) {
                    ToastUtil.showShort("请填写正确的收货人手机号码");
                    return;
                }
                if (NullUtil.isTextEmpty(et_receive_address)) {
                    ToastUtil.showShort("请填写收货地址");
                    return;
                }
                if (isEdit) {
                    updateAddress();
                } else {
                    addAddress();
                }
            }
        });

    }

    private void addAddress() {
        // Without a current store no Address can be built, so the save does nothing, silently, and
        // no dialog is shown.
        if (MyApplication.getInstance().getCurStore() == null) {
            return;
        }
        smallDialog.show();
        Address address = new Address(is_default, et_receiver_name.getText().toString().trim()
                , et_receiver_mobile.getText().toString().trim(), et_receive_address.getText().toString().trim(), MyApplication.getInstance().getCurStore().getId());
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.shop.example/blade-user/memberstoreaddress/save", new Gson().toJson(address), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showShort("添加成功");
                    if (needBackShow) {
                        // The Address parsed from the reply's data field is returned, not the
                        // locally built one, which was constructed without address_id.
                        Address address = JsonUtil.getInstance().getDataObjectByName(response, "data", Address.class);
                        Intent intent = new Intent();
                        intent.putExtra("select_address",address);
                        setResult(RESULT_OK,intent);
                    }
                    // The page finishes on success whether or not a result was set. With
                    // needBackShow false, the caller gets the default canceled result.
                    finish();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }

    private void updateAddress() {
        if (MyApplication.getInstance().getCurStore() == null) {
            return;
        }
        smallDialog.show();
        // Uses the same fields as addAddress plus address_id, so the server updates that record.
        Address addressed = new Address(address_id, is_default, et_receiver_name.getText().toString().trim()
                , et_receiver_mobile.getText().toString().trim(), et_receive_address.getText().toString().trim(), MyApplication.getInstance().getCurStore().getId());
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.shop.example/blade-user/memberstoreaddress/update", new Gson().toJson(addressed), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Posts the locally built Address on the default EventBus so subscribers can
                    // react to the change. Nothing is posted when the update fails.
                    EventBus.getDefault().post(addressed);
                    ToastUtil.showShort("修改成功");
                    finish();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }

    private void getAddressDetail() {
        smallDialog.show();
        Map<String, String> map = new HashMap();
        map.put("id", address_id);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstoreaddress/detail", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    Address address = JsonUtil.getInstance().getDataObjectByName(response, "data", Address.class);
                    if (address != null) {
                        et_receiver_name.setText(address.getName());
                        et_receiver_mobile.setText(address.getPhone());
                        et_receive_address.setText(address.getAddress());
                        // setChecked fires the checkbox listener when the state changes, which
                        // keeps is_default in line with the loaded flag.
                        cb_set_default.setChecked(address.getIsDefault() == 1);
                    }
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }

    private void deleteAddress() {
        smallDialog.show();
        Map<String, String> map = new HashMap();
        // The page's address_id is sent as the ids parameter, and the page finishes once the
        // server reports success.
        map.put("ids", address_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-user/memberstoreaddress/remove", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showShort("删除成功");
                    finish();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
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
    public View.OnClickListener getRightListener() {
        // Runs deleteAddress when the title's right-hand action is tapped.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAddress();
            }
        };
    }

    @Override
    protected CustomTitle setCustomTitle() {
        // Edit mode adds a "删除" label on the right of the title; add mode uses the title with only
        // the back icon.
        if (isEdit){
            return new LeftAndRightTitle(ActivityEditAddress.this, R.drawable.img_back, "删除");
        }else {
            return new LeftAndRightTitle(R.drawable.img_back, this);
        }
    }

    @Override
    public String getTitleCenter() {
        if (isEdit) {
            return "编辑收货地址";
        } else {
            return "新增收货地址";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }
}
