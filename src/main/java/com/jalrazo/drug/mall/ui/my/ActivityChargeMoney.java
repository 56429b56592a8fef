/*
 * Runs the balance recharge screen: the user types an amount and picks WeChat or Alipay by tapping
 * one of two check-box rows, then a guarded button posts a recharge order, reads back its id and
 * asks the server to start payment for it. The pay response goes either to the WeChat SDK as a
 * PayReq or to the UnifyPay plugin as its appPayRequest string. orderId, amount and the live
 * instance sit in static fields so the static getChargeOrderDetail can look up the order and close
 * the screen with RESULT_OK; onDestroy clears all three. An EventBus FinishBalance event also
 * closes the screen.
 */
package com.jalrazo.drug.mall.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.FinishBalance;
import com.jalrazo.drug.mall.entity.WeChatPayBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值中心
 */
public class ActivityChargeMoney extends BaseActivity {

    /**
     * The bound view fields are package-private because ActivityChargeMoney_ViewBinding assigns
     * them directly by id.
     */
    @BindView(R.id.et_charge_amount)
    EditText et_charge_amount;
    @BindView(R.id.rl_check_wechat)
    RelativeLayout rl_check_wechat;
    @BindView(R.id.rl_check_ali)
    RelativeLayout rl_check_ali;
    @BindView(R.id.rl_daifubao)
    RelativeLayout rl_daifubao;
    @BindView(R.id.cb_wechat)
    CheckBox cb_wechat;
    @BindView(R.id.cb_ali)
    CheckBox cb_ali;
    @BindView(R.id.btn_charge)
    Button btn_charge;

    /**
     * Id of the order made by the latest creatOrder; doPay sends it and getChargeOrderDetail
     * queries it. It is static so the static method can read it, and it is null again after
     * onDestroy.
     */
    private static String orderId;
    /**
     * Trimmed text of the amount field, stored on each charge tap before validation and sent as
     * money.
     */
    private static String amount;
    /**
     * Stays 0 until a payment row is picked, and the charge button refuses to proceed while it is
     * 0.
     */
    private int type; //1是微信 2是支付宝 3代付宝

    /**
     * Set in onCreate and cleared in onDestroy; getChargeOrderDetail does nothing while it is
     * null.
     */
    private static ActivityChargeMoney instance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_money;
    }


    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "充值中心";
    }

    /**
     * Request body for creatOrder; Gson turns its three fields into the JSON keys buyChannel,
     * paymentMethod and money, so renaming a field changes the request the server receives.
     */
    private static class CommitCharge {
          int buyChannel;
          int paymentMethod; //1微信2支付宝3代付宝
          String money;

        public CommitCharge(int buyChannel, int paymentMethod, String money) {
            this.buyChannel = buyChannel;
            this.paymentMethod = paymentMethod;
            this.money = money;
        }

        public int getBuyChannel() {
            return buyChannel;
        }

        public void setBuyChannel(int buyChannel) {
            this.buyChannel = buyChannel;
        }

        public int getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(int paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Registration lets finishThis receive FinishBalance and must stay paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        PriceUtils.setPricePoint(et_charge_amount);
        // Each row tap checks its own box, unchecks the other and sets type, so a row tap leaves
        // one box checked and type matching it.
        rl_check_wechat.setOnClickListener(v -> {
            cb_wechat.setChecked(true);
            cb_ali.setChecked(false);
            type = 1;
        });
        rl_check_ali.setOnClickListener(v -> {
            cb_ali.setChecked(true);
            cb_wechat.setChecked(false);
            type = 2;
        });
        // Opens the application screen; type keeps following the check boxes.
        rl_daifubao.setOnClickListener(v -> {
            // Example: WeChat checked gives 1, Alipay checked gives 2, neither gives 0, which
            // later makes the charge button show the choose-a-method toast.
            type = cb_wechat.isChecked() ? 1 : (cb_ali.isChecked() ? 2 : 0);
            Intent intent = new Intent(context, ActivityApplyDaiFuBao.class);
            startActivity(intent);
            SDKUtil.UMengClick(context,"dfbsq");
        });
        btn_charge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The amount is stored before the checks run, so a rejected tap still overwrites
                // the previous value.
                amount = et_charge_amount.getText().toString().trim();
                if(NullUtil.isTextEmpty(et_charge_amount)){
                    ToastUtil.showToastWithImg(context,"请输入充值金额",20);
                }else if (ToolUtil.stringParseDouble(amount) <= 0){
                    ToastUtil.showToastWithImg(context,"充值金额不能为0",20);
                }else if (type == 0){
                    ToastUtil.showToastWithImg(context,"请选择充值方式",20);
                }else {
                    // Reached only with non-empty text, a positive amount and type 1 or 2.
                    creatOrder();
                }
            }
        });
    }

    private void creatOrder() {
        // The dialog stays up through both requests; creatOrder closes it only on failure,
        // otherwise doPay's callbacks close it.
        smallDialog.show();
        // buyChannel is fixed at 2 and paymentMethod copies type.
        OKhttpUtils.getInstance().doPostByJson(this,"https://api.shop.example/blade-user/memberrechargeorder/save", new Gson().toJson(new CommitCharge(2,type,amount))  , new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // The new order's data.id is saved before the pay call, so doPay and a
                        // later getChargeOrderDetail use the same order.
                        orderId = response.getJSONObject("data").getString("id");
                        doPay();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    smallDialog.dismiss();
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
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
     * Asks the server to start payment for orderId and hands the returned data to the SDK that
     * matches type: WeChat fields for type 1, an appPayRequest string for type 2.
     */
    private void doPay() {
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);

        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-user/memberrechargeorder/pay", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Dismissed first so the dialog closes whichever branch follows, including the
                // early return for missing data.
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (type == 1){
                        // On Android 11 (API 30) and above, QUERY_ALL_PACKAGES is requested before
                        // WeChat is called; if it is denied, the user is sent to this app's
                        // settings page instead of paying.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                            new com.tbruyelle.rxpermissions2.RxPermissions(ActivityChargeMoney.this).request("android.permission.QUERY_ALL_PACKAGES").subscribe(b -> {
                                if (b){
                                    WeChatPayBean data = JsonUtil.getInstance().getDataObjectByName(response, "data", WeChatPayBean.class);
                                    IWXAPI api = WXAPIFactory.createWXAPI(context, data.getAppid());
                                    PayReq req = new PayReq();
                                    req.appId = data.getAppid();
                                    req.partnerId = data.getPartnerid();
                                    req.prepayId = data.getPrepayid();
                                    req.nonceStr = data.getNoncestr();
                                    req.timeStamp = data.getTimestamp();
                                    req.packageValue = data.getPackageX();
                                    req.sign = data.getSign();
                                    // The WeChat SDK hands extData back with the payment response,
                                    // so this value marks the payment as a recharge.
                                    req.extData = "charge";
                                    api.sendReq(req);
                                }else{
                                    ToastUtil.showShort("去申请获取应用列表权限");
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                }
                            });

                        }else{
                            // Below API 30 the same PayReq is built and sent without any
                            // permission request.
                            WeChatPayBean data = JsonUtil.getInstance().getDataObjectByName(response, "data", WeChatPayBean.class);
                            IWXAPI api = WXAPIFactory.createWXAPI(context, data.getAppid());
                            PayReq req = new PayReq();
                            req.appId = data.getAppid();
                            req.partnerId = data.getPartnerid();
                            req.prepayId = data.getPrepayid();
                            req.nonceStr = data.getNoncestr();
                            req.timeStamp = data.getTimestamp();
                            req.packageValue = data.getPackageX();
                            req.sign = data.getSign();
                            req.extData = "charge";
                            api.sendReq(req);
                        }
                    }else if (type == 2){
                        // Without an Alipay client the user only gets a toast and no request is
                        // sent.
                        if (!ToolUtil.checkAliPayInstalled(context)){
                            ToastUtil.showShort("您尚未安装支付宝客户端");
                        }else{
                            // A missing or null data field ends here silently; the dialog is
                            // already closed.
                            if (!response.has("data") || response.isNull("data")) return;
                            try {
                                String appPayRequest = response.getJSONObject("data").getString("appPayRequest");
                                UnifyPayRequest payRequest = new UnifyPayRequest();
                                payRequest.payChannel = "02";
                                payRequest.payData = appPayRequest;
                                UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest);
                                // The listener only logs the result code and info; nothing here
                                // finishes the screen or changes state.
                                UnifyPayPlugin.getInstance(context).setListener(new UnifyPayListener() {
                                    @Override
                                    public void onResult(String resultCode, String resultInfo) {
                                        LogUtil.d("BaseActivity", "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo);
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    // A server refusal shows its message; orderId stays set.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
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
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static state stops getChargeOrderDetail from acting on a destroyed screen
        // and lets a new screen start without the old order.
        instance = null;
        orderId = null;
        amount = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static entry point that has no effect unless a screen is alive: it fetches the detail of
     * orderId and, on success, sets RESULT_OK and finishes that screen; failures are only logged
     * and the screen stays open.
     */
    public static void getChargeOrderDetail() {
        if (null != instance){
            Map<String, String> map = new HashMap<>();
            map.put("id", orderId);
            // The screen is captured in a local so the callback finishes the one that made the
            // request, even if instance changes before the response arrives.
            final ActivityChargeMoney activity = instance;

            OKhttpUtils.getInstance().doGet(instance, "https://api.shop.example/blade-user/memberrechargeorder/detail", map, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    if (JsonUtil.getInstance().isSuccess(response)) {
                        activity.setResult(RESULT_OK);
                        activity.finish();
                    } else {
                        LogUtil.print("获取充值订单失败=" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    LogUtil.print("获取充值订单失败=" + error_msg);
                }
            });
        }
    }

    /**
     * Closes the screen on any FinishBalance event, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThis(FinishBalance bean) {
        finish();
    }
}
