/*
 * Shows the checkout for redeeming points goods and runs the order through to payment. onCreate
 * reads the ScoreGoods extra, fills the summary views, then loads the user's address list, falling
 * back from the store's default address to the first listed one. Confirming the exchange dialog
 * creates the order (submitOrder), stores its id in orderId, and then settles it. Points-only
 * goods settle through payOrder; goods that also cost money go to wechatPay or aliPay, depending
 * on the chosen pay way. The shown receiver TextViews double as the address sent with the order,
 * and address_id tracks which address they show.
 */
package com.jalrazo.drug.mall.ui.score;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.dialog.ScoreExchangeDialog;
import com.jalrazo.drug.mall.entity.Address;
import com.jalrazo.drug.mall.entity.CommitScoreOrder;
import com.jalrazo.drug.mall.entity.ScoreBean;
import com.jalrazo.drug.mall.entity.ScoreGoods;
import com.jalrazo.drug.mall.entity.WeChatPayBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.order.ActivityAddressList;
import com.jalrazo.drug.mall.ui.order.ActivityEditAddress;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单填写
 */
public class ActivityScoreOrderSettlement extends BaseActivity {

    /**
     * Bound by the generated ActivityScoreOrderSettlement_ViewBinding, which fails if any of these
     * ids is missing from activity_score_order_settlement.
     */
    @BindView(R.id.btn_summit_order)
    Button btn_summit_order;
    @BindView(R.id.iv_goods_img)
    SimpleDraweeView iv_goods_img;
    @BindView(R.id.tv_pay_score)
    TextView tv_pay_score;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_single_need_score)
    TextView tv_single_need_score;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.tv_receiver_name)
    TextView tv_receiver_name;
    @BindView(R.id.tv_receiver_phone)
    TextView tv_receiver_phone;
    @BindView(R.id.tv_receiver_address)
    TextView tv_receiver_address;
    @BindView(R.id.rl_select_address)
    RelativeLayout rl_select_address;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;

    /**
     * Set only from the submit response; wechatPay and aliPay send it as "id", so they must run
     * after submitOrder has succeeded.
     */
    private String orderId;
    /**
     * Static handle used by payCallBack; set in onCreate and cleared in onDestroy, so it is
     * non-null only while this screen is alive.
     */
    private static ActivityScoreOrderSettlement instance;

    /**
     * Comes from the launching Intent; initView dereferences it without a null check, so callers
     * must always pass a ScoreGoods under "scoreGoods".
     */
    private ScoreGoods scoreGoods;
    /**
     * Id of the address now shown in the receiver views; starts empty and is replaced by the
     * default, fallback or picked address, and updateAddress matches incoming events against it.
     */
    private String address_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before any request starts, so payCallBack can reach this screen as soon as it
        // exists.
        instance = this;
        // Registration is paired with the unregister in onDestroy; it lets updateAddress receive
        // Address events.
        EventBus.getDefault().register(this);

        scoreGoods = (ScoreGoods) getIntent().getSerializableExtra("scoreGoods");

        // initView must come first because it reads scoreGoods, and the address request only fills
        // views that already exist.
        initView();
        getAddressList();
    }

    /**
     * Fills the goods summary and attaches the submit and address-picker click handlers; pay type
     * 1 shows points only, pay type 2 shows points plus money, and any other pay type leaves both
     * price views unset.
     */
    private void initView(){
        FrescoUtils.getInstance().setImageUri(iv_goods_img, scoreGoods.getPic(), R.drawable.default_image);
        tv_goods_name.setText(scoreGoods.getName());
        if (scoreGoods.getPayType() == 1){
            tv_single_need_score.setText(scoreGoods.getPoints() + "积分");
        }else if (scoreGoods.getPayType() == 2){
            tv_single_need_score.setText(scoreGoods.getPoints() + "积分+" + scoreGoods.getMoney() + "元");
        }

        // Totals are unit values multiplied by the buy count: 50 points and 12.5 yuan with a count
        // of 2 give the products 100 and 25, shown as points plus yuan under pay type 2.
        String total_score = Arith.mul(String.valueOf(scoreGoods.getPoints()), scoreGoods.getBuyNum());
        String total_money = Arith.mul(String.valueOf(scoreGoods.getMoney()), scoreGoods.getBuyNum());
        if (scoreGoods.getPayType() == 1){
            tv_pay_score.setText(total_score + "积分");
        }else if (scoreGoods.getPayType() == 2){
            tv_pay_score.setText(total_score + "积分+" + total_money + "元");
        }

        tv_goods_num.setText("x" + scoreGoods.getBuyNum());

        // Submitting always goes through ScoreExchangeDialog first; no order is created until the
        // user confirms there.
        btn_summit_order.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ScoreExchangeDialog scoreExchangeDialog = new ScoreExchangeDialog(context, scoreGoods);
                ToolUtil.showDialog(scoreExchangeDialog);
                // The pay way chosen in the dialog ("1" or "2") is carried unchanged into
                // submitOrder and on to the payment branch.
                scoreExchangeDialog.setOnConfirmExchangeListener(payWay -> submitOrder(payWay));
            }
        });

        rl_select_address.setOnClickListener(v -> {
            // 获取用户收货地址信息
            Intent intent = new Intent(context, ActivityAddressList.class);
            // Asks the list screen to let the user pick an address; request code 111 is the one
            // onActivityResult reads the pick from.
            intent.putExtra("needSelect",true);
            intent.putExtra("allAddress",true);
            startActivityForResult(intent, 111);
        });
    }

    /**
     * Asks the server for prepay parameters for orderId and hands them to the WeChat Open SDK; the
     * SDK then takes over, and this method does not report the payment result itself.
     */
    private void wechatPay(String payWay){
        smallDialog.show();

        Map<String,String> params = new HashMap<>();
        // Same request body as aliPay; only the paymentMethod value and how the response is used
        // differ.
        params.put("buyChannel","2");
        params.put("paymentMethod", payWay);
        params.put("id",orderId);

        String url = "https://api.mall.example/blade-order/pointsorder/moneyPay";
        OKhttpUtils.getInstance().doPost(this, url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    WeChatPayBean bean = JsonUtil.getInstance().getDataObjectByName(response, "data", WeChatPayBean.class);

                    // Fields of the response object are copied one-to-one into the PayReq that the
                    // SDK requires.
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, bean.getAppid());
                    PayReq request = new PayReq();  //调起微信APP的对象
                    //下面是设置必要的参数
                    request.appId = bean.getAppid();
                    request.partnerId = bean.getPartnerid();
                    request.prepayId = bean.getPrepayid();
                    request.nonceStr = bean.getNoncestr();
                    request.timeStamp = bean.getTimestamp();
                    request.packageValue = bean.getPackageX();
                    request.sign = bean.getSign();
                    // extData is returned with the payment response, so a result handler can tell
                    // a points-order payment apart from other payments.
                    request.extData = "scorepay";
                    iwxapi.sendReq(request);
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
     * Requests payment data for orderId and passes the "appPayRequest" string from the response to
     * UnifyPayPlugin with payChannel "04"; the listener only logs the result code.
     */
    private void aliPay(String payWay){
        smallDialog.show();

        Map<String,String> params = new HashMap<>();
        params.put("buyChannel","2");
        params.put("paymentMethod", payWay);
        params.put("id",orderId);

        String url = "https://api.mall.example/blade-order/pointsorder/moneyPay";
        OKhttpUtils.getInstance().doPost(this, url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // A success response with no or null "data" dismisses the loading dialog and
                    // does nothing more, with no toast.
                    if (response.has("data") && !response.isNull("data")){
                        try {
                            JSONObject jsonObject = response.getJSONObject("data");
                            String payInfo = jsonObject.getString("appPayRequest");

                            UnifyPayRequest payRequest = new UnifyPayRequest();
                            payRequest.payChannel = "04"; // 04是支付宝
                            payRequest.payData = payInfo;
                            UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest);

                            UnifyPayPlugin.getInstance(context).setListener(new UnifyPayListener() {
                                @Override
                                public void onResult(String resultCode, String resultInfo) {
                                    LogUtil.d("BaseActivity", "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo);
                                }
                            });
                        } catch (JSONException e) {
                            // A missing "appPayRequest" key raises JSONException, which ends in a
                            // failure toast and no payment request.
                            e.printStackTrace();
                            ToastUtil.showToastWithImg(context, "支付失败", 30);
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

    // 获取默认地址
    private void getDefaultAddress(Address addressIfNoDefault) {
        // Needs a current store, since the default address is looked up per store; with none,
        // nothing is requested and the receiver views keep their old values.
        if (MyApplication.getInstance().getCurStore() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("memberStoreId", MyApplication.getInstance().getCurStore().getId());
            // 获取默认收货地址
            String url = "https://api.mall.example/blade-user/memberstoreaddress/getDefault";
            OKhttpUtils.getInstance().doGet(this, url, map, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    if (JsonUtil.getInstance().isSuccess(response)) {
                        Address defaultAddress = JsonUtil.getInstance().getDataObjectByName(response, "data", Address.class);
                        // A default counts only with a non-empty id; otherwise the address passed
                        // in, the first entry of the address list, is shown instead.
                        if (defaultAddress != null && !NullUtil.isStringEmpty(defaultAddress.getId())){
                            address_id = defaultAddress.getId();
                            tv_receiver_name.setText(defaultAddress.getName());
                            tv_receiver_phone.setText(defaultAddress.getPhone());
                            tv_receiver_address.setText(defaultAddress.getAddress());
                        }else {
                            address_id = addressIfNoDefault.getId();
                            tv_receiver_name.setText(addressIfNoDefault.getName());
                            tv_receiver_phone.setText(addressIfNoDefault.getPhone());
                            tv_receiver_address.setText(addressIfNoDefault.getAddress());
                        }
                    } else {
                        // On an error response both the default and the fallback are skipped, so
                        // the receiver views stay as they were.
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

    /**
     * Loads page 1 with up to 10 addresses; only the emptiness of the list and its first record
     * are used.
     */
    private void getAddressList(){
        Map<String,String> map = new HashMap<>();
        map.put("current", "1");
        map.put("size", "10");

        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-user/memberstoreaddress/list", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        List<Address> addressList = JsonUtil.getInstance().getDataArrayByName(data, "records", Address.class);
                        // With no address at all, the user must either create one or leave,
                        // because physical goods cannot be submitted without a receiver.
                        if (NullUtil.isListEmpty(addressList)){
                            // 弹窗提示
                            PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                            builder.setMessage("您还没有收货地址，赶快去设置一个吧~",16);
                            builder.setCanCancelable(true);
                            // Opens the edit screen with the same request code 111, so
                            // onActivityResult fills the receiver views from its "select_address"
                            // result.
                            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(context, ActivityEditAddress.class);
                                    intent.putExtra("needBackShow",true);
                                    startActivityForResult(intent,111);
                                }
                            });
                            // Cancelling closes the whole checkout, not just the dialog.
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    //关闭页面操作
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            builder.create();
                        }else {
                            // Records exist, so the store default is preferred and this first
                            // record is only the fallback.
                            getDefaultAddress(addressList.get(0));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("收货地址列表异常：" + error_msg);
            }
        });
    }

    /**
     * Builds the order JSON from the goods id and buy count, adds the receiver fields for type 1
     * goods, posts it, and then branches on the goods pay type to settle the new order.
     */
    private void submitOrder(String payWay) {
        smallDialog.show();
        CommitScoreOrder scoreOrder = new CommitScoreOrder();
        scoreOrder.setGoodsCount(scoreGoods.getBuyNum());
        scoreOrder.setPointsRedeemProductId(scoreGoods.getId());
        // The consignee data is read back from the TextViews, so it is whatever address is
        // displayed at that moment; with nothing displayed, empty strings are sent.
        if (scoreGoods.getType() == 1){
            // 实物商品，需传地址
            scoreOrder.setConsigneeName(tv_receiver_name.getText().toString().trim());
            scoreOrder.setConsigneeTel(tv_receiver_phone.getText().toString().trim());
            scoreOrder.setConsigneeAddress(tv_receiver_address.getText().toString().trim());
        }

        Gson gson = new Gson();
        String jsonStr = gson.toJson(scoreOrder);
        String url = "https://api.mall.example/blade-order/pointsorder/submit";
        OKhttpUtils.getInstance().doPostByJson(this, url, jsonStr, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        // Stored in the field, not just passed on, because wechatPay and aliPay
                        // read orderId rather than taking it as an argument.
                        orderId = data.getString("id");
                        // Pay type 1 settles at once with payOrder. Pay type 2 needs pay way "1"
                        // with WeChat installed, or "2" with the other app installed. Any other
                        // combination leaves the order created but unpaid, and only a missing app
                        // shows a toast.
                        if (scoreGoods.getPayType() == 1){
                            // 没有钱，直接支付
                            payOrder(orderId);
                        }else if (scoreGoods.getPayType() == 2){
                            // 有钱，调用钱包支付
                            if ("1".equals(payWay)){
                                // 微信支付
                                if (ToolUtil.isWeixinAvailable(context)){
                                    // 微信支付
                                    wechatPay(payWay);
                                }else {
                                    ToastUtil.showShort("您尚未安装微信客户端");
                                }
                            }else if ("2".equals(payWay)){
                                // The install check runs before aliPay, so no payment request is
                                // sent when the app is absent.
                                if (ToolUtil.checkAliPayInstalled(context)){
                                    // 支付宝支付
                                    aliPay(payWay);
                                }else {
                                    ToastUtil.showShort("您尚未安装支付宝客户端");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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
     * Settles an order that needs no money; on success it announces the change, opens the order
     * list and closes this screen.
     */
    private void payOrder(String orderId){
        Map<String,String> params = new HashMap<>();
        params.put("id",orderId);

        String url = "https://api.mall.example/blade-order/pointsorder/pay";
        OKhttpUtils.getInstance().doPost(this, url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // An empty ScoreBean works as a signal to subscribers that the points balance
                    // changed; it carries no data.
                    EventBus.getDefault().post(new ScoreBean());
                    ToastUtil.showToastWithImg(context, "兑换成功", 10);
                    // Moves to the points order list so the user sees the new order; finish()
                    // removes checkout from the back stack.
                    Intent intent = new Intent(context, ActivityScoreOrder.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Mirrors the other handlers, although submitOrder already dismissed the loading
                // dialog before calling payOrder.
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }

        });
    }

    /**
     * Handles results from both the address picker and the edit screen, which share request code
     * 111 and return "select_address".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the address shown before stays in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // 获取用户收货地址信息
                    Address address = (Address) data.getSerializableExtra("select_address");
                    // An address without an id is ignored, so address_id and the views change
                    // together or not at all.
                    if (address != null && !NullUtil.isStringEmpty(address.getId())){
                        address_id = address.getId();
                        tv_receiver_name.setText(address.getName());
                        tv_receiver_phone.setText(address.getPhone());
                        tv_receiver_address.setText(address.getAddress());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Static entry that leaves checkout for the order list, for use once an external payment
     * finishes; it does nothing when no instance is alive.
     */
    public static void payCallBack() {
        if (instance != null) {
            Intent intent = new Intent(instance, ActivityScoreOrder.class);
            instance.startActivity(intent);
            instance.finish();
        }
    }

    /**
     * Runs on the main thread because it writes to views; only the address currently shown is
     * refreshed, and edits to any other address are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddress(Address address){
        // address_id is on the left because it is never null, while the event's id may be null.
        if (address != null && address_id.equals(address.getId())){
            tv_receiver_name.setText(address.getName());
            tv_receiver_phone.setText(address.getPhone());
            tv_receiver_address.setText(address.getAddress());
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "订单填写";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_order_settlement;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared before unregistering so payCallBack cannot start activities from a destroyed
        // screen.
        instance = null;
        EventBus.getDefault().unregister(this);
    }
}
