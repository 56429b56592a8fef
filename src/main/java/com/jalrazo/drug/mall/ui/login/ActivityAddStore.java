/*
 * Collects a new store's name, region and address, checks the name with the server, then either
 * hands the data back to a registration flow or saves the store directly. The save button runs
 * three local checks and then checkEnterpriseName. On success, that method builds a CommitStore
 * from the trimmed fields and the district code picked in the region dialog. When the activity was
 * started with the isRegister extra set to true, the CommitStore is posted on the EventBus and the
 * screen finishes with RESULT_OK. Otherwise addStore posts it as JSON, and on success it posts an
 * empty CommitStore event and finishes the same way.
 */
package com.jalrazo.drug.mall.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.RegionDialog;
import com.jalrazo.drug.mall.entity.CommitStore;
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

import butterknife.BindView;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 添加门店
 */
public class ActivityAddStore extends BaseActivity {

    @BindView(R.id.et_store_name)
    EditText et_store_name;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.et_store_address)
    EditText et_store_address;
    @BindView(R.id.btn_save)
    Button btn_save;

    /**
     * Set only by the region dialog callback, which fills the area label at the same moment; the
     * save check tests that label.
     */
    private String districtCode;
    /**
     * Read once in onCreate. It is false when the extra is absent, and false selects the
     * direct-save path.
     */
    private boolean isRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isRegister = getIntent().getBooleanExtra("isRegister", false);
        tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegionDialog dialog = new RegionDialog(context);
                ToolUtil.showDialog(dialog);
                dialog.setOnSelectRegionListener(new RegionDialog.OnSelectRegionListener() {
                    @Override
                    public void finishSelect(String dCode, String provinceName, String cityName, String districtName) {
                        // Names are joined with no separator: for province "A", city "B" and
                        // district "C" the label shows "ABC".
                        tv_area.setText(provinceName + cityName + districtName);
                        districtCode = dCode;
                    }
                });
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in field order and stop at the first empty one, so each tap shows at
                // most one toast.
                if (NullUtil.isTextEmpty(et_store_name)) {
                    ToastUtil.showShort("请输入您的门店名称");
                    return;
                }
                if (NullUtil.isTextEmpty(tv_area)) {
                    ToastUtil.showShort("请选择店铺所在地");
                    return;
                }
                if (NullUtil.isTextEmpty(et_store_address)) {
                    ToastUtil.showShort("请补充店铺详细地址");
                    return;
                }

                checkEnterpriseName();
            }
        });
    }

    /**
     * Sends only the trimmed store name. The hand-off or save happens inside the success callback,
     * so nothing proceeds unless the server accepts the name. A rejection or a network failure
     * shows the message and leaves the screen open.
     */
    private void checkEnterpriseName() {
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseName", et_store_name.getText().toString().trim());

        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-user/memberstore/checkEnterpriseName", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Fields are read again when the response arrives, so any edits made while the
                    // check was running are what gets sent.
                    CommitStore store = new CommitStore(et_store_address.getText().toString().trim(), districtCode, et_store_name.getText().toString().trim());
                    if(isRegister){
                        // Registration path: the full store travels on the event rather than in
                        // the result intent, so it reaches only subscribers registered for
                        // CommitStore at this moment.
                        EventBus.getDefault().post(store);
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        addStore(store);
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    /**
     * Shows the shared progress dialog and dismisses it on both success and failure.
     */
    private void addStore(CommitStore commitStore) {
        smallDialog.show();
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.mall.example/blade-user/memberstore/save", new Gson().toJson(commitStore), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Posts a CommitStore built with the no-argument constructor, not the saved
                    // one, so subscribers learn only that a save happened.
                    EventBus.getDefault().post(new CommitStore());
                    setResult(RESULT_OK);
                    finish();
                } else {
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

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_store;
    }

    @Override
    public String getTitleCenter() {
        return "添加店铺";
    }
}
