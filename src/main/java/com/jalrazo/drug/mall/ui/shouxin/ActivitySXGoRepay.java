/*
 * Lets the user repay an outstanding credit amount through WeChat Pay, or through the UnifyPay
 * plugin's Alipay channel. onCreate reads id, amount and repayDate from the launching intent and
 * prefills the amount field. Both buttons run the same checks, then set repayType and call
 * goRepay. goRepay posts a Repay body to the payment endpoint and hands the returned pay data to
 * the chosen SDK. A static instance lets payCallBack post an SXRepay event and close this screen;
 * onDestroy clears that reference.
 */
package com.jalrazo.drug.mall.ui.shouxin;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.SXRepay;
import com.jalrazo.drug.mall.entity.WeChatPayBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySXGoRepay extends BaseActivity {

    /**
     * The maximum repayable amount passed in by the caller. It prefills the input and caps what
     * the user may enter.
     */
    private String amount;
    private String id;
    private String repayDate;

    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.btn_wx_pay)
    Button btn_wx_pay;
    @BindView(R.id.btn_ali_pay)
    Button btn_ali_pay;
    /**
     * Request body for initiatePayment. Gson serializes its fields by name, so renaming id,
     * repayAmount, repayType or type changes the JSON keys the server receives.
     */
    class Repay{
        /**id		
         repayAmount		还款金额
         repayType		还款类型(0=微信,1=支付宝)
         type		类型*/
        String id;
        String repayAmount;
        int repayType;
        int type;

        public Repay(String id, String repayAmount, int repayType, int type) {
            this.id = id;
            this.repayAmount = repayAmount;
            this.repayType = repayType;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRepayAmount() {
            return repayAmount;
        }

        public void setRepayAmount(String repayAmount) {
            this.repayAmount = repayAmount;
        }

        public int getRepayType() {
            return repayType;
        }

        public void setRepayType(int repayType) {
            this.repayType = repayType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * 0 selects WeChat and 1 selects the Alipay channel. The clicked button sets it, and the
     * network callback reads it again to choose which SDK handles the response.
     */
    private int repayType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published so the static payCallBack can reach this activity; onDestroy clears it.
        instance = this;
        id = getIntent().getStringExtra("id");
        amount = getIntent().getStringExtra("amount");
        repayDate = getIntent().getStringExtra("repayDate");
        // The tip is built by string concatenation, so a missing repayDate extra appears in the
        // text as "null".
        tv_tip.setText("注：还款日为"+ repayDate+"，请及时回款");

        PriceUtils.setPricePoint(et_amount);
        et_amount.setText(amount);
        // Moves the cursor after the prefilled amount, so the user edits from the end.
        et_amount.setSelection(et_amount.length());
        btn_wx_pay.setOnClickListener((v) -> {
            // Two checks run before any request is sent. The entered amount must be above zero and
            // must not exceed the amount passed in. For example, with amount "500", entering 600
            // shows the over-limit toast and sends nothing, while 200 proceeds.
            if (ToolUtil.stringParseDouble(et_amount.getText().toString().trim()) <= 0) {
                ToastUtil.showToastWithImg(context, "还款金额必须大于0", 20);
                return;
            }
            if (ToolUtil.stringParseDouble(et_amount.getText().toString().trim()) > ToolUtil.stringParseDouble(amount)) {
                ToastUtil.showToastWithImg(context, "超出最大还款金额", 20);
                return;
            }
            repayType = 0;
            goRepay();
        });
        // Same validation as the WeChat button; only the repayType value differs.
        btn_ali_pay.setOnClickListener((v) -> {
            if (ToolUtil.stringParseDouble(et_amount.getText().toString().trim()) <= 0) {
                ToastUtil.showToastWithImg(context, "还款金额必须大于0", 20);
                return;
            }
            if (ToolUtil.stringParseDouble(et_amount.getText().toString().trim()) > ToolUtil.stringParseDouble(amount)) {
                ToastUtil.showToastWithImg(context, "超出最大还款金额", 20);
                return;
            }
            repayType = 1;
            goRepay();
        });
    }

    private void goRepay() {
        // The progress dialog stays up until onSuccess or onFailure dismisses it.
        smallDialog.show();
        // The amount is sent as the trimmed text of the field, not the parsed double, so the
        // server receives exactly what was typed. The last argument fixes type at 1 for every
        // repayment.
        Repay repay = new Repay(id, et_amount.getText().toString().trim(), repayType, 1);
        String url = "https://api.pharmacy-mall.example/blade-credit-fd/credit/pay/initiatePayment";
        OKhttpUtils.getInstance().doPostByJson(this, url, new Gson().toJson(repay), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                // Decides between handing the pay data to an SDK and showing the server's message.
                // When the response carries no message, "操作失败" is shown.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data =response.getJSONObject("data");
                        // The matching client app is checked only after the server has accepted
                        // the payment request. If it is missing, a toast is shown and no payment
                        // is launched.
                        if (repayType  == 0) {
                            if (!ToolUtil.isWeixinAvailable(context)) {
                                ToastUtil.showShort("您尚未安装微信客户端");
                                return;
                            }
                            // WeChat path: each field of the "pay" object is copied into a PayReq,
                            // which the WeChat SDK passes to the installed app.
                            WeChatPayBean weixinPayBean = JsonUtil.getInstance().getDataObjectByName(data, "pay", WeChatPayBean.class);
                            IWXAPI api = WXAPIFactory.createWXAPI(context, weixinPayBean.getAppid());
                            //调起微信支付的接口
                            PayReq req = new PayReq();
                            req.appId = weixinPayBean.getAppid();
                            req.partnerId = weixinPayBean.getPartnerid();
                            req.prepayId = weixinPayBean.getPrepayid();
                            req.nonceStr = weixinPayBean.getNoncestr();
                            req.timeStamp = weixinPayBean.getTimestamp();
                            req.packageValue = weixinPayBean.getPackageX();
                            req.sign = weixinPayBean.getSign();
                            // extData travels with the request and comes back in WeChat's pay
                            // response, so a result handler can recognise this as a credit
                            // repayment.
                            req.extData = "sxrepay";
                            api.sendReq(req);
                        } else if(repayType == 1){
                            if (!ToolUtil.checkAliPayInstalled(context)) {
                                ToastUtil.showShort("您尚未安装支付宝客户端");
                                return;
                            }
                            // Alipay path: only the appPayRequest string inside "pay" is
                            // forwarded, as payData, to the UnifyPay plugin.
                            String appPayRequest = data.getJSONObject("pay").getString("appPayRequest");
                            UnifyPayRequest msg = new UnifyPayRequest();
                            msg.payChannel = "04";
                            msg.payData = appPayRequest;
                            UnifyPayPlugin.getInstance(context).sendPayRequest(msg);
                            // The listener registered here only logs the result code and info; it
                            // does not close the screen or post any event.
                            UnifyPayPlugin.getInstance(ActivitySXGoRepay.this.context)
                                    .setListener(new UnifyPayListener() {
                                        @Override
                                        public void onResult(String resultCode, String resultInfo) {
                                            LogUtil.d("BaseActivity", "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo);
                                        }
                                    });
                        }
                    } catch (JSONException e) {
                        // A missing "data" key lands here, as does a missing "pay" object or
                        // appPayRequest string on the Alipay path. The exception is only logged,
                        // and the dialog has already been dismissed.
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response,"操作失败"), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed request shows error_msg and leaves the screen open, so the user can try
                // again.
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }


    private static ActivitySXGoRepay instance;
    /**
     * Does nothing when no instance is alive, for example after this screen has been destroyed.
     * Otherwise it posts SXRepay so that subscribers can react, then finishes the activity.
     */
    public static void payCallBack() {
        if (instance != null) {
            EventBus.getDefault().post(new SXRepay());
            instance.finish();
        }
    }
    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops payCallBack from acting on a destroyed activity, and
        // stops the reference from keeping that activity alive.
        instance=null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sx_go_pay;
    }

    @Override
    public String getTitleCenter() {
        return "授信还款";
    }
}
