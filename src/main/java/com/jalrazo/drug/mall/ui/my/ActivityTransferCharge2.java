/*
 * Transfer screen where the target store and its amount are chosen inside a list instead of a
 * separate picker. Each onResume reloads the current store, the source shown with its name and
 * balance, and the list of stores; the adapter reports the chosen store and its row's amount field
 * through a listener. On confirm the chosen store's own amount and password flag are checked, then
 * a PasswordWindow callback builds a TransferBean with the MD5 of the password and posts it. If
 * the current store has not loaded by then, it is requested again and nothing is sent.
 */
package com.jalrazo.drug.mall.ui.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterTransferStoreList;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.entity.BaseResponse;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.entity.TransferBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.MD5;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.PasswordWindow;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 * 资金转账
 */
public class ActivityTransferCharge2 extends BaseActivity {

    RecyclerView rv_store_list;
    Button btn_confirm_transfer;
    TextView tv_store_name, tv_balance;

    private StoreBean curStore;     //转出门店
    private StoreBean selectStore;  //转入门店
    /**
     * Not a layout view: this is the amount field inside the chosen list row, handed over by the
     * adapter; it anchors the password window and supplies the amount sent.
     */
    private EditText et_transfer_amount;
    private TransferBean transfer;
    private AdapterTransferStoreList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SimpleItemAnimator) rv_store_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_store_list.setLayoutManager(new WrapContentLinearLayoutManager(this));

        // Starts empty; rows arrive from initData through UnitSociax.dealAdapter.
        List<StoreBean> mDatas = new ArrayList<>();
        mAdapter = new AdapterTransferStoreList(this, mDatas);
        rv_store_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a row moves focus into that row's amount field, so typing goes to the tapped
            // store.
            View et = view.findViewById(R.id.et_transfer_amount);
            et.requestFocus();
        });
        // Both fields are overwritten on every report, so only the store last reported by the
        // adapter receives the transfer.
        mAdapter.setOnSelectStoreListener((selectStore, et_transfer_amount) -> {
            this.et_transfer_amount = et_transfer_amount;
            this.selectStore = selectStore;
        });

        btn_confirm_transfer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The amount checks read the selected bean's transfer amount rather than the
                // EditText, relying on the adapter to write the typed text into it; zero or less
                // is refused, as in ActivityTransferCharge.
                if (selectStore == null) {
                    ToastUtil.showShort("请选择门店");
                } else if (NullUtil.isStringEmpty(selectStore.getTransferAmount())) {
                    ToastUtil.showShort("请输入转账金额");
                } else if (ToolUtil.stringParseDouble(selectStore.getTransferAmount()) <= 0) {
                    ToastUtil.showShort("转账金额不能为0");
                } else {
                    // The flag checked here belongs to the chosen store, not curStore; a null
                    // field reference also leads to the notice, since the password window needs it
                    // as its anchor.
                    if ("1".equals(selectStore.getIsSetPayPassword()) && et_transfer_amount != null) {
                        showPasswordView();
                    } else {
                        PopUpWindowAlertDialog.Builder dialog1 = new PopUpWindowAlertDialog.Builder(context);
                        dialog1.setMessage("未设置支付密码，为确保您的资金安全请切换此门店至【我的】-【设置】设置支付密码", 16);
                        dialog1.setTitle(null, 0);
                        dialog1.setCanCancelable(true);
                        // Both buttons only dismiss the dialog; nothing here leads to a setup
                        // screen.
                        dialog1.setPositiveButton("我知道了", (dialog, which) -> dialog.dismiss());
                        dialog1.setNegativeButton("关闭", (dialog, which) -> dialog.dismiss());
                        dialog1.create();
                    }
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The two requests are not ordered, so curStore may still be null when the user confirms;
        // the password callback handles that case.
        getCurStoreInfo();//获取当前门店信息
        initData();
    }

    /**
     * 查询门店列表
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        // Type 1 is passed to the store list request as it stands.
        map.put("type", "1");
        OKhttpUtils.getInstance().doGet(this, "https://api.drugmall.example/blade-user/memberstore/getMemberStore", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    BaseResponse data = JsonUtil.getInstance().getDataArray(response
                            , StoreBean.class);
                    UnitSociax.dealAdapter(mAdapter, 1, (List) data.getData());
                } else {
                    // The request failed on the server side; the adapter is told so, and the
                    // server's message is shown.
                    UnitSociax.dealFailure(mAdapter, 1);
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                UnitSociax.dealFailure(mAdapter, 1);
                ToastUtil.showShort(error_msg);
            }
        });
    }

    /**
     * 获取当前门店信息
     */
    private void getCurStoreInfo() {
        OKhttpUtils.getInstance().doGet(this, "https://api.drugmall.example/blade-user/memberstore/checkedDetail", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Sets the transfer source and fills the header; when a request fails,
                    // curStore keeps its previous value, possibly null, and only a log line is
                    // written.
                    curStore = JsonUtil.getInstance().getDataObjectByName(response, "data", StoreBean.class);
                    tv_store_name.setText(curStore.getEnterpriseName());
                    tv_balance.setText("预存款：" + curStore.getBalance());
                } else {
                    LogUtil.print("获取当前登录门店错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取当前登录门店详情错误：" + error_msg);
            }
        });
    }

    /**
     * 提交
     */
    private void commitInfo() {
        // Dismissed in both callbacks, so the loading dialog always closes.
        smallDialog.show();

        String json = new Gson().toJson(transfer);
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.drugmall.example/blade-user/memberstorebalancetransfer", json, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, "转账成功", 10);
                    // RESULT_OK tells the calling screen the transfer went through before this one
                    // closes.
                    setResult(RESULT_OK);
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

    /**
     * 显示出弹框
     */
    private void showPasswordView() {
        PasswordWindow passwordWindow = new PasswordWindow(context);
        passwordWindow.showAtLocation(et_transfer_amount, Gravity.TOP);
        passwordWindow.backgroundAlpha(0.4f);
        passwordWindow.setOnPassCompletedListener(passWord -> {
            // The current store request failed or has not finished; the typed password is
            // discarded, a fresh request starts, and the user must confirm again.
            if (curStore == null) {
                ToastUtil.showShort("获取当前门店信息失败，请稍后重试");
                getCurStoreInfo();
                return;
            }
            // Built without a remark; the amount sent is read from the row's EditText, while the
            // confirm checks used selectStore.getTransferAmount().
            transfer = new TransferBean(selectStore.getId(), curStore.getId(), et_transfer_amount.getText().toString().trim(),
                    MD5.encryptMD5(passWord));
            commitInfo();
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "资金转账";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_charge2;
    }
}
