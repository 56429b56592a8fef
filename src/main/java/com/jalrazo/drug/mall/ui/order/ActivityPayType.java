/*
 * Lets the user choose how to pay for one order, which arrives in the launching intent as "order",
 * then sends a payment request for that choice to a shared payOrder endpoint. onCreate copies the
 * order's id, payable amount and type into static fields and starts several asynchronous lookups.
 * These fill in the balance, start a countdown to the order's closing time, and show or hide the
 * credit-style options based on the server's answers. Each row click checks one box, clears the
 * others and stores a payType code, which the pay button's listener dispatches on. onDestroy
 * clears the shared static state.
 */
package com.jalrazo.drug.mall.ui.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.entity.IousBean;
import com.jalrazo.drug.mall.entity.OrderBean;
import com.jalrazo.drug.mall.entity.RefreshOrder;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.entity.WeChatPayBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.ui.setting.ActivitySettingPayPwd;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.MD5;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.PasswordWindow;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPayType extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy so the static getOrderDetail can reach the live
     * screen; while it is null, that method does nothing.
     */
    private static ActivityPayType instance;
    /**
     * Only one box is meant to be checked at a time; each row's click listener checks its own box
     * and clears the others by hand.
     */
    CheckBox cb_wechat_pay, cb_ali_pay, cb_balance_pay, cb_sx_pay, cb_fd_pay, cb_ious_pay, cb_friend_pay;
    TextView tv_balance_amount, tv_pay_amount, tv_sx_tip, tv_fd_tip, tv_ious_tip, tv_countdown_timer;

    RelativeLayout rl_wechat_pay, rl_ali_pay, rl_balance_pay, rl_sx_pay, rl_fd_pay, rl_ious_pay, rl_friend_pay;

    Button btn_go_pay;

    ImageView iv_dongjie;
    /**
     * Sent to the server as paymentMethod and read by the pay button: "1" and "2" go to wechatPay
     * and aliPay, "4" and "5" to the password flow, "6" to fdPay, "7" to iousPay, and "10" to
     * sharing a link.
     */
    private String payType = "1";//默认微信
    private CountDownTimer downTimer;
    /**
     * These three are static so getOrderDetail, which has no instance to read, can build its
     * request and the success intent; onDestroy resets them to 0 and null.
     */
    private static int orderType = 0;
    private static String amount = null;
    private static String order_id = null;
    /**
     * Treated as epoch milliseconds, because getOrderOverTime adds the order's overTime to it and
     * compares the sum with System.currentTimeMillis.
     */
    private long createTimeStamp;
    /**
     * Kept so balancePay can read the order time for the success screen; it is null only when
     * onCreate returned early.
     */
    private OrderBean order;

    /**
     * Re-reads the order from the detail endpoint to see whether payment went through. Status 2
     * posts RefreshOrder and opens ActivityPaySuccess with the static id, amount and type; any
     * other status, or an unsuccessful response, just finishes the screen. It does nothing when no
     * screen is open, and a network failure is only logged, leaving the screen open.
     */
    public static void getOrderDetail() {
        if (ActivityPayType.instance != null) {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("id", order_id);
            // Captured locally because onDestroy may clear instance before the response arrives;
            // the callback still uses the screen that made the request.
            final ActivityPayType activity = ActivityPayType.instance;
            OKhttpUtils.getInstance().doGet(ActivityPayType.instance, "https://api.mall.example/blade-order/order/detail", paramsMap, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    if (JsonUtil.getInstance().isSuccess(response)) {
                        OrderBean order = JsonUtil.getInstance().getDataObjectByName(response, "data", OrderBean.class);
                        // The status is turned into text before comparing, so a value of 2 matches
                        // whether it is held as a number or as a string.
                        if ("2".equals(String.valueOf(order.getStatus()))) {
                            EventBus.getDefault().post(new RefreshOrder());
                            //跳转到支付成功
                            Intent intent = new Intent(activity, com.jalrazo.drug.mall.ui.order.ActivityPaySuccess.class);
                            intent.putExtra("order_id", order_id);
                            intent.putExtra("amount", amount);
                            intent.putExtra("order_time", order.getOrderTime());
                            intent.putExtra("order_type", orderType);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            LogUtil.print("订单状态=" + order.getStatus());
                            activity.finish();
                        }
                    } else {
                        LogUtil.print("获取订单失败=" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                        activity.finish();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    LogUtil.print("获取订单失败=" + error_msg);
                }

            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the null check, so getOrderDetail and onDestroy's reset work even when
        // no order was passed.
        instance = this;
        order = (OrderBean) getIntent().getSerializableExtra("order");
        // Without an order nothing below runs: no amount, no listeners and no lookups, so the
        // layout stays idle.
        if (order == null) return;
        order_id = order.getId();
        amount = order.getPayableAmount();
        orderType = order.getOrderType();
        createTimeStamp = TimeHelper.getTimeStamp(order.getCreateTime());

        tv_pay_amount.setText(amount);
        // These lookups run at the same time and their callbacks can arrive in any order.
        // getIousStatus may preselect its row after the default WeChat selection below, which
        // overrides that default.
        getStoreDetail();
        getOrderOverTime();
        getNetTime();
        getFeiDaiPayStatus();
        getSXStatus();
        getIousStatus();
        // Every row listener has the same shape: check its own box, clear all the others, set
        // payType and the button text. A new payment row must be cleared in every listener,
        // including those set later in the status callbacks.
        rl_wechat_pay.setOnClickListener(v -> {
            cb_wechat_pay.setChecked(true);
            cb_ious_pay.setChecked(false);
            cb_ali_pay.setChecked(false);
            cb_balance_pay.setChecked(false);
            cb_sx_pay.setChecked(false);
            cb_fd_pay.setChecked(false);
            cb_friend_pay.setChecked(false);
            payType = "1";
            btn_go_pay.setText("立即付款");
        });

        rl_ali_pay.setOnClickListener(v -> {
            cb_ali_pay.setChecked(true);
            cb_ious_pay.setChecked(false);
            cb_wechat_pay.setChecked(false);
            cb_balance_pay.setChecked(false);
            cb_sx_pay.setChecked(false);
            cb_fd_pay.setChecked(false);
            cb_friend_pay.setChecked(false);
            payType = "2";
            btn_go_pay.setText("立即付款");
        });

        rl_balance_pay.setOnClickListener(v -> {
            cb_balance_pay.setChecked(true);
            cb_ious_pay.setChecked(false);
            cb_wechat_pay.setChecked(false);
            cb_ali_pay.setChecked(false);
            cb_sx_pay.setChecked(false);
            cb_fd_pay.setChecked(false);
            cb_friend_pay.setChecked(false);
            payType = "4";
            btn_go_pay.setText("立即付款");
        });

        rl_friend_pay.setOnClickListener(v -> {
            cb_friend_pay.setChecked(true);
            cb_balance_pay.setChecked(false);
            cb_ious_pay.setChecked(false);
            cb_wechat_pay.setChecked(false);
            cb_ali_pay.setChecked(false);
            cb_sx_pay.setChecked(false);
            cb_fd_pay.setChecked(false);
            btn_go_pay.setText("找好友代付");
            payType = "10";
        });

        // Makes WeChat the starting choice by running its listener, so payType, the boxes and the
        // button text agree from the start.
        rl_wechat_pay.performClick();
        btn_go_pay.setOnClickListener(v -> {
            if ("1".equals(payType)) {
                // On Android 11 and newer, QUERY_ALL_PACKAGES is requested through RxPermissions
                // first. If the user refuses, the app's system settings page opens instead of
                // paying, and the user must press pay again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    new RxPermissions(this).request(Manifest.permission.QUERY_ALL_PACKAGES).subscribe(grand -> {
                        if (grand) {
                            wechatPay();
                        } else {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                } else {
                    wechatPay();
                }
            } else if ("2".equals(payType)) {
                // ToolUtil checks that the client app is installed before any server payment is
                // created.
                if(!ToolUtil.checkAliPayInstalled(context)){
                    ToastUtil.showShort("您尚未安装支付宝客户端");
                }else {
                    aliPay();
                }
            } else if ("4".equals(payType)) {
                // Balance payment needs a payment password on the current store. With one, the
                // password window opens and its input goes to balancePay. Without one, a dialog
                // offers ActivitySettingPayPwd, and onActivityResult reopens the password window
                // when that screen returns RESULT_OK. With no current store, the click does
                // nothing.
                StoreBean storebean = MyApplication.getInstance().getCurStore();
                if (storebean != null) {
                    if ("1".equals(storebean.getIsSetPayPassword())) {
                        showPasswordView();
                    } else {
                        PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                        builder.setMessage("未设置支付密码，为确保您的资金安全请先设置", 16);
                        builder.setTitle(null, 0);
                        builder.setCanCancelable(true);
                        builder.setPositiveButton("去设置", (dialog, which) -> {
                            Intent intent = new Intent(context, ActivitySettingPayPwd.class);
                            startActivityForResult(intent, 456);
                        });
                        builder.setNegativeButton("关闭", (dialog, which) -> {
                            dialog.dismiss();
                        });
                        builder.create();
                    }
                }
            } else if ("5".equals(payType)) {
                // Same password flow as code "4" but with its own request code; balancePay sends
                // whichever payType is current, so the server tells the two apart.
                StoreBean storebean = MyApplication.getInstance().getCurStore();
                if (storebean != null) {
                    if ("1".equals(storebean.getIsSetPayPassword())) {
                        showPasswordView();
                    } else {
                        PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                        builder.setMessage("未设置支付密码，为确保您的资金安全请先设置", 16);
                        builder.setTitle(null, 0);
                        builder.setCanCancelable(true);
                        builder.setPositiveButton("去设置", (dialog, which) -> {
                            Intent intent = new Intent(context, ActivitySettingPayPwd.class);
                            startActivityForResult(intent, 567);
                        });
                        builder.setNegativeButton("关闭", (dialog, which) -> {
                            dialog.dismiss();
                        });
                        builder.create();
                    }
                }
            } else if ("6".equals(payType)) {
                fdPay();
            } else if ("7".equals(payType)) {
                iousPay();
            } else if("10".equals(payType)){
                ShareWechat();
            }else {
                ToastUtil.showToastWithImg(context, "请选择支付方式", 20);
            }
        });
    }

    /**
     * Builds a pay-for-me link that holds the order id, plus a title with the amount, and passes
     * them with the store name and the app share logo to UnitSociax.shareWeb. No server request is
     * made and the screen stays open.
     */
    private void ShareWechat() {
        //创建分享链接
        String url = "https://html5.mall.example/#/PayAnother?orderId="+order_id;
        String title = "邀请您帮他支付"+amount+"元";
        // Needs a current store, since its enterprise name is read directly.
        String name = MyApplication.getInstance().getCurStore().getEnterpriseName();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_share_logo, null);
        UnitSociax.shareWeb(this ,url, title, name, bitmap, 1);
    }

    /**
     * Asks payOrder to create a payment for this order, then copies the returned fields into a
     * WeChat SDK PayReq, which sendReq hands to the WeChat app. This method neither waits for nor
     * handles the payment result.
     */
    private void wechatPay() {
        smallDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        // Every payOrder call sends the same buyChannel and the order id; payType tells the server
        // which method to use.
        paramsMap.put("buyChannel", "2");
        paramsMap.put("paymentMethod", payType);
        paramsMap.put("id", order_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-order/order/payOrder", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    WeChatPayBean weChatModel = JsonUtil.getInstance().getDataObjectByName(response, "data", WeChatPayBean.class);
                    IWXAPI api = WXAPIFactory.createWXAPI(context, weChatModel.getAppid());
                    PayReq payReq = new PayReq();
                    payReq.appId = weChatModel.getAppid();
                    payReq.partnerId = weChatModel.getPartnerid();
                    payReq.prepayId = weChatModel.getPrepayid();
                    payReq.nonceStr = weChatModel.getNoncestr();
                    payReq.timeStamp = weChatModel.getTimestamp();
                    payReq.packageValue = weChatModel.getPackageX();
                    payReq.sign = weChatModel.getSign();
                    // extData comes back with the SDK's response, so whatever receives that
                    // response can tell this payment apart from other requests.
                    payReq.extData = "pay";
                    api.sendReq(payReq);
                } else {
                    // A server refusal shows the server's message; a network failure, below, shows
                    // the handler's error text instead.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    LogUtil.e("pay", response.toString());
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
     * Asks payOrder for a payment and passes data.appPayRequest as payData to UnifyPayPlugin. If a
     * successful response has no data, the loading dialog is dismissed and nothing else happens.
     * The plugin listener only logs the result, so nothing on this screen changes after paying.
     */
    private void aliPay() {
        smallDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("buyChannel", "2");
        paramsMap.put("paymentMethod", payType);
        paramsMap.put("id", order_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-order/order/payOrder", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtil.d("BaseActivity", "onResult resultCode=" + response + ", resultInfo=" + response);
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject data = response.getJSONObject("data");
                            String appPayRequest= data.getString("appPayRequest");
                            UnifyPayRequest payRequest = new UnifyPayRequest();
                            payRequest.payChannel = "02";
                            payRequest.payData = appPayRequest;
                            UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest);
                            // Registered after sendPayRequest; its callback only writes the result
                            // code and info to the log.
                            UnifyPayPlugin.getInstance(context).setListener(new UnifyPayListener() {
                                @Override
                                public void onResult(String resultCode, String resultInfo) {
                                    // 此处返回支付结果信息
                                    LogUtil.d("BaseActivity", "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo);
                                }
                            });
                        } catch (JSONException e) {
                            // Raised when data has no appPayRequest string; the user sees a
                            // generic failure toast.
                            e.printStackTrace();
                            ToastUtil.showToastWithImg(context,"支付失败",30);
                        }
                    }
                } else {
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
     * Sends the payment with the password hashed by MD5.encryptMD5 rather than as typed. On
     * success it shows the server's message, posts RefreshOrder and replaces this screen with
     * ActivityPaySuccess. On a refusal only a toast appears, and the user can start again from the
     * pay button.
     */
    private void balancePay(String password) {
        smallDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("buyChannel", "2");
        paramsMap.put("paymentMethod", payType);
        paramsMap.put("payPassword", MD5.encryptMD5(password));
        paramsMap.put("id", order_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-order/order/payOrder", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                    EventBus.getDefault().post(new RefreshOrder());
                    //跳转到支付成功
                    if (order != null) {
                        Intent intent = new Intent(context, com.jalrazo.drug.mall.ui.order.ActivityPaySuccess.class);
                        intent.putExtra("order_id", order_id);
                        intent.putExtra("amount", amount);
                        intent.putExtra("order_time", order.getOrderTime());
                        intent.putExtra("order_type", orderType);
                        startActivity(intent);
                        finish();
                    }

                } else {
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
     * On success the response body is not read. Instead a dialog offers two choices, and both
     * finish this screen. The positive button posts RefreshOrder and opens a fixed loan page in
     * WebViewActivity; the negative button opens ActivityOrderDetail for the same order.
     */
    private void fdPay() {
        smallDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("buyChannel", "2");
        paramsMap.put("paymentMethod", payType);
        paramsMap.put("id", order_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-order/order/payOrder", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                    builder.setMessage("订单推送成功", 16);
                    builder.setCanCancelable(true);
                    builder.setPositiveButton("去借款", (dialog, which) -> {
                        dialog.dismiss();
                        EventBus.getDefault().post(new RefreshOrder());
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", "https://iflow.feidai.com/fdcr/#/lead?as=YOUR_AS_ID&cs=YOUR_CS_ID");
                        intent.putExtra("type", "photo");
                        intent.putExtra("isNeedBack", true);
                        startActivity(intent);
                        finish();
                    });
                    builder.setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                        Intent intent = new Intent(context, ActivityOrderDetail.class);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                        finish();
                    });
                    builder.create();
                } else {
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
     * Works like fdPay, but also sends a deviceNo, and the page it opens comes from
     * data.xyuDianAuthVO.h5Url in the response.
     */
    private void iousPay() {
        smallDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("buyChannel", "2");
        paramsMap.put("paymentMethod", payType);
        paramsMap.put("id", order_id);
        // getTestDeviceInfo is indexed at 0 and 1: the first value is sent unless it equals
        // "unknown", in which case the second is sent. The method is called again for the chosen
        // value rather than stored.
        if (TextUtils.equals(UnitSociax.getTestDeviceInfo(this)[0],"unknown")) {
            paramsMap.put("deviceNo", UnitSociax.getTestDeviceInfo(this)[1]);
        } else {
            paramsMap.put("deviceNo", UnitSociax.getTestDeviceInfo(this)[0]);
        }

        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-order/order/payOrder", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                    builder.setMessage("订单推送成功", 16);
                    builder.setCanCancelable(true);
                    builder.setPositiveButton("去借款", (dialog, which) -> {
                        dialog.dismiss();
                        EventBus.getDefault().post(new RefreshOrder());
                        // If xyuDianAuthVO is missing or null, or h5Url is absent, the dialog
                        // still closes and RefreshOrder is still posted, but the screen stays open
                        // and nothing else opens.
                        try {
                            JSONObject dataJson = response.getJSONObject("data");
                            if(dataJson.has("xyuDianAuthVO")&&!dataJson.isNull("xyuDianAuthVO")){
                                JSONObject obj=dataJson.getJSONObject("xyuDianAuthVO");
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", obj.getString("h5Url"));
                                intent.putExtra("type", "photo");
                                intent.putExtra("isNeedBack", true);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });
                    builder.setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                        Intent intent = new Intent(context, ActivityOrderDetail.class);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                        finish();
                    });
                    builder.create();
                } else {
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
     * Fetches the order's overTime and treats it as milliseconds after createTimeStamp. Past that
     * deadline the screen closes with a timeout toast; otherwise a one-second CountDownTimer shows
     * the time left and, at zero, posts RefreshOrder and finishes. An unsuccessful response is
     * ignored and a network error is only logged, so no countdown appears in those cases.
     */
    private void getOrderOverTime() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", order_id);
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-order/order/detail", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    OrderBean order = JsonUtil.getInstance().getDataObjectByName(response, "data", OrderBean.class);
                    long overTime = order.getOverTime();
                    long curTime = System.currentTimeMillis();
                    // Example: created at 10:00:00 with overTime 1,800,000 gives a deadline of
                    // 10:30:00; opened at 10:20:00, the timer starts with 600,000 ms.
                    long targetTime = overTime + createTimeStamp;
                    if (curTime > targetTime) {
                        ToastUtil.showShort("支付超时，订单已关闭");
                        finish();
                    } else {
                        downTimer = new CountDownTimer(targetTime - curTime, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Example: 90,061,000 ms left splits into 1 day (86,400,000), 1
                                // hour (3,600,000), 1 minute (60,000) and 1 second, shown as
                                // 1天1:1:1.
                                Long day_time = millisUntilFinished / (1000 * 60 * 60 * 24);//一天剩余毫秒除以毫秒得出天数
                                Long hour_time = (millisUntilFinished - day_time * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);//小时
                                Long min_time = (millisUntilFinished - day_time * (1000 * 60 * 60 * 24) - hour_time * (1000 * 60 * 60)) / (1000 * 60);//小时剩余毫秒之后剩下的毫秒数除以分钟毫秒得出分钟数
                                Long sec_time = (millisUntilFinished - day_time * (1000 * 60 * 60 * 24) - hour_time * (1000 * 60 * 60) - min_time * (1000 * 60)) / 1000;
                                StringBuilder timer = new StringBuilder();
                                // Parts equal to zero are left out and nothing is zero-padded, so
                                // 3,605,000 ms shows as 1:5; seconds always appear.
                                if (day_time > 0) {
                                    timer.append(day_time + "天");
                                }
                                if (hour_time > 0) {
                                    timer.append(hour_time + ":");
                                }
                                if (min_time > 0) {
                                    timer.append(min_time + ":");
                                }
                                if (sec_time >= 0) {
                                    timer.append(sec_time);
                                }
                                tv_countdown_timer.setText("支付剩余时间：" + timer);
                            }

                            @Override
                            public void onFinish() {
                                // Posted so RefreshOrder subscribers learn the time is up before
                                // the screen closes.
                                EventBus.getDefault().post(new RefreshOrder());
                                finish();
                            }
                        };
                        downTimer.start();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取订单失败=" + error_msg);
            }

        });
    }


    /**
     * Asks, sending the payable amount, whether the ious option applies. If it is used and the
     * amount is at or above minMoney, the row becomes selectable and is preselected with
     * performClick, replacing the default choice. If it is not used and the amount is below
     * minMoney, a hint with the minimum appears. Any other mix shows unavailable; an unsuccessful
     * response or network error shows its own text. In every case but the first, the box stays
     * hidden.
     */
    private void getIousStatus() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("money", amount);
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-credit-fd/authinfo/findXYuDianAuth", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    IousBean iousBean = JsonUtil.getInstance().getDataObjectByName(response, "data", IousBean.class);
                    // Example: amount "800" with minMoney "500" and used true passes here; amount
                    // "300" with the same minimum and used false takes the next branch; amount
                    // "300" with used true falls to the last.
                    if (iousBean.isUsed() && ToolUtil.stringParseDouble(amount) >= ToolUtil.stringParseDouble(iousBean.getMinMoney())) {
                        cb_ious_pay.setVisibility(View.VISIBLE);
                        tv_ious_tip.setText("白条支付（可用：¥" + iousBean.getAvailableCreditAmount() + "）");
                        rl_ious_pay.setOnClickListener(v -> {
                            cb_ious_pay.setChecked(true);
                            cb_wechat_pay.setChecked(false);
                            cb_ali_pay.setChecked(false);
                            cb_balance_pay.setChecked(false);
                            cb_sx_pay.setChecked(false);
                            cb_fd_pay.setChecked(false);
                            payType = "7";
                        });
                        rl_ious_pay.performClick();
                    } else if (!iousBean.isUsed() && ToolUtil.stringParseDouble(amount) < (ToolUtil.stringParseDouble(iousBean.getMinMoney()))) {
                        cb_ious_pay.setVisibility(View.GONE);
                        tv_ious_tip.setText(Html.fromHtml(getString(R.string.text_ious_pay, iousBean.getMinMoney())));
                    } else {
                        cb_ious_pay.setVisibility(View.GONE);
                        tv_ious_tip.setText("白条支付（不可用）");
                    }
                } else {
                    cb_ious_pay.setVisibility(View.GONE);
                    tv_ious_tip.setText("白条支付（未申请）");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                cb_ious_pay.setVisibility(View.GONE);
                tv_ious_tip.setText("白条支付（" + error_msg + "）");
                LogUtil.print("白条支付状态接口错误：" + error_msg);
            }
        });
    }

    /**
     * Reads the current quota from data as a string. The option is offered only when the amount is
     * at least 1000: the tip then shows the quota and the row gets a listener that selects payType
     * "6". Below 1000 the box is hidden and a string resource is shown. Until that listener is
     * set, clicking rl_fd_pay does nothing; getNetTime may also hide the whole row.
     */
    private void getFeiDaiPayStatus() {
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-credit-fd/loanInfo/getCurrentStatus", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        String order_quota = response.getString("data");
                        cb_fd_pay.setVisibility(View.VISIBLE);
                        // Example: amount "999.99" fails this test and "1000" passes.
                        if (ToolUtil.stringParseDouble(amount) >= 1000) {
                            tv_fd_tip.setText("飞贷支付（可用额度：¥" + order_quota + "）");
                            rl_fd_pay.setOnClickListener(v -> {
                                cb_fd_pay.setChecked(true);
                                cb_ious_pay.setChecked(false);
                                cb_balance_pay.setChecked(false);
                                cb_wechat_pay.setChecked(false);
                                cb_ali_pay.setChecked(false);
                                cb_sx_pay.setChecked(false);
                                cb_friend_pay.setChecked(false);
                                payType = "6";
                            });
                        } else {
                            tv_fd_tip.setText(Html.fromHtml(getString(R.string.text_fd_pay)));
                            cb_fd_pay.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    cb_fd_pay.setVisibility(View.GONE);
                    tv_fd_tip.setText("飞贷支付（" + JsonUtil.getInstance().getMsgFromResponse(response, "") + "）");
                    LogUtil.print("飞贷支付状态接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                cb_fd_pay.setVisibility(View.GONE);
                tv_fd_tip.setText("飞贷支付（" + error_msg + "）");
                LogUtil.print("飞贷支付状态接口接口错误：" + error_msg);
            }
        });
    }

    /**
     * Status 1 with the amount within quota makes the row selectable with payType "5". Status 1
     * with too little quota hides the box and shows a shortage tip. Status 3 shows the quota with
     * iv_dongjie visible and the box hidden, and sets no listener. Any other status, an
     * unsuccessful response or a network error hides the whole row. So payType "5" can only be
     * chosen in the first case.
     */
    private void getSXStatus() {
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-credit-fd/credit/memberStore/getCurrentMemberStoreCreditStatus", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        cb_sx_pay.setVisibility(View.VISIBLE);
                        JSONObject data = response.getJSONObject("data");
                        int status = data.getInt("status");
                        if (status == 1) {
                            cb_sx_pay.setVisibility(View.VISIBLE);
                            iv_dongjie.setVisibility(View.GONE);
                            String order_quota = data.getString("quota");
                            // Example: amount "500" with quota "500" passes because the comparison
                            // is inclusive; amount "500.01" does not.
                            if (ToolUtil.stringParseDouble(amount) <= (ToolUtil.stringParseDouble(order_quota))) {
                                tv_sx_tip.setText("授信支付（可用额度：¥" + order_quota + "）");
                                rl_sx_pay.setOnClickListener(v -> {
                                    cb_sx_pay.setChecked(true);
                                    cb_ious_pay.setChecked(false);
                                    cb_balance_pay.setChecked(false);
                                    cb_wechat_pay.setChecked(false);
                                    cb_ali_pay.setChecked(false);
                                    cb_fd_pay.setChecked(false);
                                    payType = "5";
                                });
                            } else {
                                tv_sx_tip.setText("授信支付（额度不足）");
                                cb_sx_pay.setVisibility(View.GONE);
                            }
                        } else if (status == 3) {
                            cb_sx_pay.setVisibility(View.GONE);
                            iv_dongjie.setVisibility(View.VISIBLE);
                            String order_quota = data.getString("quota");
                            tv_sx_tip.setText("授信支付（可用额度：¥" + order_quota + "）");
                        } else {
                            rl_sx_pay.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    rl_sx_pay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                rl_sx_pay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The request runs on a background thread because Android blocks network access on the main
     * thread. The date comes from the response header of a fixed outside site rather than the
     * device clock. Any failure is printed and leaves the row shown. The method always returns
     * null, so callers get no time from it.
     */
    public String getNetTime() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    URL url = new URL("http://www.baidu.com");//取得资源对象
                    URLConnection uc = url.openConnection();//生成连接对象
                    uc.connect(); //发出连接
                    long ld = uc.getDate(); //取得网站日期时间
                    Calendar calendar = Calendar.getInstance(); //得到日历
                    calendar.setTimeInMillis(ld); //把网站时间赋给日历
                    // DAY_OF_WEEK gives 1 (Calendar.SUNDAY) for Sunday. If the header carries no
                    // date, getDate returns 0; epoch 0 is a Wednesday or Thursday in every time
                    // zone, so the row stays.
                    int week = calendar.get(Calendar.DAY_OF_WEEK);
                    // 周日隐藏飞贷支付
                    if (week == 1) {
                        // The view change is posted back to the main thread, since views may only
                        // be changed there.
                        runOnUiThread(() -> rl_fd_pay.setVisibility(View.GONE));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            showPasswordView();
        }

    }

    /**
     * The window's completion callback passes the typed password to balancePay; each call builds a
     * new window.
     */
    private void showPasswordView() {
        PasswordWindow pop = new PasswordWindow(context);
        pop.showAtLocation(btn_go_pay, Gravity.TOP);
        pop.backgroundAlpha(0.4f);
        pop.setOnPassCompletedListener(password -> {
            balancePay(password);
        });
    }

    /**
     * Loads the current store to show its balance on the balance row. The label keeps its layout
     * text when data or balance is missing, or when the request fails; the isFinishing check stops
     * updates to a closing screen.
     */
    private void getStoreDetail() {
        Map<String, String> paramsMap = new HashMap<>();
        // Needs a current store, since its id is read without a null check.
        paramsMap.put("id", MyApplication.getInstance().getCurStore().getId());
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-user/memberstore/detail", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (isFinishing()) return;
                if (JsonUtil.getInstance().isSuccess(response) && response.has("data") && !response.isNull("data")) {
                    try {
                        JSONObject dataJson = response.getJSONObject("data");
                        if (dataJson.has("balance") && !dataJson.isNull("balance")) {
                            tv_balance_amount.setText("预存款支付（余额：" + PriceUtils.parsePriceSign(dataJson.getString("balance")) + "）");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_type;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "支付方式";
    }

    /**
     * Clears the statics so a later getOrderDetail call does nothing and the next screen starts
     * fresh. Cancelling the timer stops onFinish from posting RefreshOrder and calling finish
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        order_id = null;
        amount = null;
        orderType = 0;
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
