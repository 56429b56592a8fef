/*
 * Moves balance from the current store to another store picked in a separate screen. The confirm
 * button checks the amount, the target and the source store's payment-password flag, in that
 * order. When a password exists, a PasswordWindow opens; its callback builds a TransferBean
 * carrying the MD5 of the typed password and posts it as JSON. Without a password the user is
 * offered ActivitySettingPayPwd, and a RESULT_OK return from there opens the password window.
 */
package com.jalrazo.drug.mall.ui.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.entity.TransferBean;
import com.jalrazo.drug.mall.interfaces.OnPassCompletedListener;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.login.ActivitySelectAccount;
import com.jalrazo.drug.mall.ui.setting.ActivitySettingPayPwd;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.MD5;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.PasswordWindow;
import com.google.gson.Gson;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 * 资金转账
 */
public class ActivityTransferCharge extends BaseActivity {

    /**
     * Filled by ActivityTransferCharge_ViewBinding through their resource ids, which is why these
     * fields are package-private.
     */
    EditText et_transfer_amount;
    EditText et_remark;
    LinearLayout ll_select_store;
    TextView tv_store_name;
    Button btn_confirm_transfer;

    /**
     * Transfer source, read once when the activity object is created, so a store switch made
     * elsewhere while this screen is open is not seen.
     */
    private StoreBean store = MyApplication.getInstance().getCurStore();
    /**
     * Transfer target, set only by an accepted pick in onActivityResult; while null it stops the
     * confirm button.
     */
    private StoreBean selectStore;
    /**
     * Built in the password callback just before commitInfo serialises it.
     */
    private TransferBean transfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PriceUtils.setPricePoint(et_transfer_amount);

        ll_select_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivitySelectAccount.class);
                // Request code 777 is matched in onActivityResult to read the chosen store; type
                // 11 is passed to the picker as it stands.
                intent.putExtra("type", 11);
                startActivityForResult(intent, 777);
            }
        });

        btn_confirm_transfer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks stop at the first failure: empty amount, amount of zero or less, then no
                // target store; only after these is the source store's password flag read.
                if (NullUtil.isTextEmpty(et_transfer_amount)) {
                    ToastUtil.showShort("请输入转账金额");
                } else if (ToolUtil.stringParseDouble(et_transfer_amount.getText().toString().trim()) <= 0) {
                    ToastUtil.showShort("转账金额不能为0");
                } else if (selectStore == null) {
                    ToastUtil.showShort("请选择门店");
                } else if (store != null) {
                    // The password flag must be exactly the string "1"; any other value, null
                    // included, leads to the set-up prompt.
                    if ("1".equals(store.getIsSetPayPassword())) {
                        showPasswordView();
                    } else {
                        PopUpWindowAlertDialog.Builder dialog1 = new PopUpWindowAlertDialog.Builder(context);
                        dialog1.setMessage("未设置支付密码，为确保您的资金安全请先设置", 16);
                        dialog1.setTitle(null, 0);
                        dialog1.setCanCancelable(true);
                        dialog1.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(context, ActivitySettingPayPwd.class);
                                // Request code 456 returns to onActivityResult, which opens the
                                // password window once setup ends with RESULT_OK.
                                startActivityForResult(intent, 456);
                            }
                        });
                        dialog1.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog1.create();
                    }
                }
            }
        });

    }

    /**
     * 提交
     */
    private void commitInfo() {
        // Dismissed in both callbacks, so the loading dialog closes whatever the outcome.
        smallDialog.show();

        String json = new Gson().toJson(transfer);
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.drugmall.example/blade-user/memberstorebalancetransfer/save", json, new JsonResponseHandler() {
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
                    // A reply that is not a success keeps the screen open with its inputs, so the
                    // user can read the server message and confirm again.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from either request are ignored, leaving any earlier selection in
        // place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 777) {
                StoreBean bean = (StoreBean) data.getSerializableExtra("store");
                // A pick whose id matches the current store is refused and leaves selectStore
                // unchanged.
                if (store != null && bean.getId().equals(store.getId())) {
                    ToastUtil.showToastWithImg(context, "不能向自己的门店转账", 20);
                } else {
                    selectStore = bean;
                    tv_store_name.setText(selectStore.getEnterpriseName());
                }
            } else if (requestCode == 456) {
                // Reached when password setup returns RESULT_OK; the window opens directly,
                // because the amount and target checks had already passed before the setup prompt
                // appeared.
                showPasswordView();
            }
        }
    }

    /**
     * 显示出弹框
     */
    private void showPasswordView() {
        PasswordWindow passwordWindow = new PasswordWindow(context);
        // Anchored to the amount field, with 0.4 passed to backgroundAlpha to dim the rest of the
        // screen.
        passwordWindow.showAtLocation(et_transfer_amount, Gravity.TOP);
        passwordWindow.backgroundAlpha(0.4f);
        passwordWindow.setOnPassCompletedListener(new OnPassCompletedListener() {
            @Override
            public void onPassCompleted(String passWord) {
                // Only the MD5 of the typed password goes into the bean; amount and remark are
                // read again here, so the values sent are those present when the password is
                // completed.
                transfer = new TransferBean(selectStore.getId(), store.getId(), et_transfer_amount.getText().toString().trim(),
                        et_remark.getText().toString().trim(), MD5.encryptMD5(passWord));
                commitInfo();
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "转账";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_charge;
    }
}
