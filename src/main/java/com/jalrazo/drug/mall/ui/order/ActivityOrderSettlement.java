/*
 * Runs the order-settlement screen. It asks the server for a pending order in one of three ways,
 * chosen by the launching intent: cart items, a promotion item, or a repeat of an earlier order.
 * It then shows the order's goods, coupons, freight and totals and submits the final order.
 * doSuccess loads the pending order into orderConfirm, which every later price calculation, coupon
 * choice and the submit step read and change. Goods coupons, order coupons and addresses are
 * picked in other screens started for a result, and onActivityResult writes each choice back
 * before pricing again, mostly by fetching freight brackets anew in getOrderFreight. On a
 * successful submit the screen posts a cart event, opens the payment screen and closes itself.
 */
package com.jalrazo.drug.mall.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGiftCoupon;
import com.jalrazo.drug.mall.adapter.AdapterOrderGoods2;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.entity.AddCart;
import com.jalrazo.drug.mall.entity.Address;
import com.jalrazo.drug.mall.entity.CommitOrder;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.entity.CouponLists;
import com.jalrazo.drug.mall.entity.GoodsToOrder;
import com.jalrazo.drug.mall.entity.OrderBean;
import com.jalrazo.drug.mall.entity.OrderGoods;
import com.jalrazo.drug.mall.entity.PayFreightBean;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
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
 * 订单结算
 */
public class ActivityOrderSettlement extends BaseActivity {
    /**
     * initView dereferences these views directly, so they must already be non-null when onCreate
     * calls it.
     */
    RelativeLayout rl_select_address;
    RelativeLayout rl_select_coupon;
    RelativeLayout rl_group_tip;
    RelativeLayout rl_order_tip;
    RecyclerView lv_order_goods;
    ListView lv_gift_coupon;
    Button btn_summit_order;
    EmptyLayout empty_layout;
    //平台商品总额
    TextView tv_goods_total_amount;
    //运费
    TextView tv_goods_freight;
    //商品优惠
    TextView tv_goods_discount;
    //商品券
    TextView tv_goods_coupon;
    //订单券
    TextView tv_order_coupon;
    //最后支付
    TextView tv_order_total;
    //最低支付金额提示
    TextView tv_order_tips;
    //当前店铺
    TextView tv_current_store;
    //发票种类
    TextView tv_bill_kind;
    TextView tv_no_buy_coupon;
    //发票类型
    TextView tv_bill_type;
    //运费，金额
    TextView tv_order_freight;
    /**
     * Mirrors tv_order_total: every place that writes the total writes the same "¥"-prefixed text
     * here too.
     */
    TextView tv_order_amount;
    //拼团提示
    TextView tv_group_left;
    /**
     * Holds the right-hand group text; doSuccess sets it only when the row is shown for order type
     * 6.
     */
    TextView tv_group_right;
    //收货人，电话，地址
    TextView tv_receiver_name;
    /**
     * Together with tv_receiver_name, these texts are copied as they stand into the CommitOrder
     * consignee fields on submit, so they are the source of truth for the delivery address.
     */
    TextView tv_receiver_phone;
    TextView tv_receiver_address;
    /**
     * Its trimmed text becomes the order note in submitOrder.
     */
    EditText et_order_remark;
    /**
     * Only hides the minimum-payment tip row; nothing shows it again.
     */
    ImageView iv_close_tip;

    //选中了店铺的哪个商品优惠券
    private OrderGoods orderGoods;
    //商品订单选择优惠券
    private List<Coupon> singleCouponList;
    //订单券
    private List<CouponLists> couponListsList;
    //选中的订单券类型，最小支付金额
    private boolean isSelectSpec, isSelectCommon, isSelectSingle;
    /**
     * minPayAmount is 0.01 per unit of the checked goods of types 1, 2 or 11, and PayAmount is
     * 0.01 per unit of all such goods, checked or not; for example, 3 checked units out of 5 give
     * "0.03" and "0.05".
     */
    private String minPayAmount, PayAmount;
    /**
     * Set on each submit click from the shown total without its "¥" sign; submitOrder sends it as
     * the payable amount when it parses above zero.
     */
    private String amount;

    /**
     * Id of the address now in the receiver fields; updateAddress compares against it so that
     * edits to other addresses are ignored.
     */
    private String address_id = "";
    /**
     * Starts true and becomes false once a checked goods coupon has superimpose status 0; it is
     * passed to the order-coupon picker.
     */
    private boolean checkedSingleCouponSuper = true;
    /**
     * True only while the checked special coupon has superimpose status 1; it is also passed to
     * the order-coupon picker.
     */
    private boolean checkedSpecCouponSuper;

    //当前待确认订单信息
    private OrderBean orderConfirm;
    /**
     * Replaced by the server's order details in doSuccess and by the adapter's data in selectgift;
     * submitOrder builds the submitted detail list from it.
     */
    private List<OrderGoods> orderGoodsList = new ArrayList<>();
    /**
     * Receives the order details in doSuccess and reports coupon and gift choices back through its
     * listener.
     */
    private AdapterOrderGoods2 adapterOrderGoods;
    /**
     * Shows the order's couponListManageVOS, which are refilled on each doSuccess.
     */
    private AdapterGiftCoupon adapterGiftCoupon;
    /**
     * Decides which request onCreate sends, the wording of the freight dialog, and whether an
     * order-coupon change fetches freight again or recomputes the total directly.
     */
    private int toOrderFrom;
    /**
     * Only picks between the start-a-group and join-a-group texts in doSuccess.
     */
    private boolean isCreateGroup;
    /**
     * Sent as the ids parameter of the cart-to-order request.
     */
    private String cartIds;
    /**
     * Serialized with Gson as the JSON body of the promotion-order request.
     */
    private GoodsToOrder goodsToOrder;
    /**
     * Sent as the id parameter of the repeat-order request.
     */
    private String order_id;
    /**
     * Read from the intent and sent as notBuyNum in the cart-to-order request.
     */
    private long notBuyNum;
    //0不支持  1支持
    private int allowCoupon = -1;

    /**
     * Supplies the layout for BaseActivity to inflate.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_settlement;
    }

    /**
     * Reads the launch mode from the intent, then starts the matching order request and the
     * address request, which run independently of each other.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for Address events; onDestroy unregisters, so the bus does not keep
        // delivering to a finished screen.
        EventBus.getDefault().register(this);
        isCreateGroup = getIntent().getBooleanExtra("isCreateGroup", false);
        toOrderFrom = getIntent().getIntExtra("toOrderFrom", 0);
        // initView must run before any request goes out, because the callbacks write to the
        // adapters and listeners it creates.
        initView();

        // Each mode reads only its own extras; an unknown toOrderFrom value sends no order
        // request, leaving orderConfirm null, so the submit and coupon handlers have no order to
        // act on.
        if (toOrderFrom == AppConstant.FROM_CART) {
            cartIds = getIntent().getStringExtra("cartIds");
            notBuyNum = getIntent().getLongExtra("notBuyNum", 0);
            allowCoupon = getIntent().getIntExtra("allowCoupon", -1);
            cartToOrder();
        } else if (toOrderFrom == AppConstant.FROM_ACTIVITY_GOODS) {
            goodsToOrder = (GoodsToOrder) getIntent().getSerializableExtra("goodsToOrder");
            goodsToOrder();
        } else if (toOrderFrom == AppConstant.FROM_ORDER) {
            order_id = getIntent().getStringExtra("order_id");
            againOrder();
        }
        // Called in every mode so the receiver fields fill in while the order loads.
        getAddressList();
    }

    /**
     * Sets the initial views and attaches the submit, coupon, address and tip listeners, which
     * read orderConfirm and the price fields later.
     */
    private void initView() {
        // The empty layout is put in one state here and switched to another in doSuccess once an
        // order response is handled.
        empty_layout.setErrorType(2);
        StoreBean curStore = MyApplication.getInstance().getCurStore();
        if (curStore != null) {
            tv_current_store.setText(curStore.getEnterpriseName());
        }

        // NoDoubleClickListener guards submission against repeated taps.
        btn_summit_order.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clicks before an order has loaded do nothing.
                if (orderConfirm != null) {
                    // Every write to tv_order_total adds a leading "¥", so substring(1) leaves
                    // just the number, e.g. "¥70.00" becomes "70.00".
                    amount = tv_order_total.getText().toString().substring(1);
                    // An empty receiver name is taken to mean no address has been chosen.
                    if (NullUtil.isTextEmpty(tv_receiver_name)) {
                        ToastUtil.showToastWithImg(context, "请选择收货地址", 20);
                    } else if (ToolUtil.stringParseDouble(amount) < ToolUtil.stringParseDouble(minPayAmount)) {
                        ToastUtil.showToastWithImg(context, "下单失败，订单支付金额不可小于" + minPayAmount + "元", 30);
                    } else if (ToolUtil.stringParseDouble(orderConfirm.getFreight()) > 0) {
                        PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                        if (toOrderFrom == AppConstant.FROM_ACTIVITY_GOODS) {
                            builder.setMessage("本次活动运费需要买家承担。", 14);
                        } else {
                            builder.setMessage("因当前订单不满" + orderConfirm.getStartMoney() + "元，运费需要买家承担。", 14);
                        }
                        builder.setTitle("温馨提示", 16);
                        builder.setCanCancelable(true);
                        // Confirming submits the order; the other button closes the whole screen
                        // rather than just the dialog.
                        builder.setPositiveButton("继续付款", (dialog, which) -> {
                            dialog.dismiss();
                            submitOrder();
                        });
                        // Promotion orders get a plain cancel label, while other orders offer to
                        // go back and add more items.
                        builder.setNegativeButton(toOrderFrom == AppConstant.FROM_ACTIVITY_GOODS ? "取消" : "去凑单", (dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        });
                        builder.create();
                    } else {
                        submitOrder();
                    }
                }
            }
        });
        ((SimpleItemAnimator) lv_order_goods.getItemAnimator()).setSupportsChangeAnimations(false);
        lv_order_goods.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapterOrderGoods = new AdapterOrderGoods2(context, new ArrayList<>());
        lv_order_goods.setAdapter(adapterOrderGoods);

        adapterGiftCoupon = new AdapterGiftCoupon(context, new ArrayList<>());
        lv_gift_coupon.setAdapter(adapterGiftCoupon);

        // The adapter reports two things: a request to pick a goods coupon for one line, and a
        // change to which gift or paid lines are checked.
        adapterOrderGoods.setOnSelectSingleCouponListener(new AdapterOrderGoods2.OnSelectSingleCouponListener() {
            @Override
            public void selectCoupon(OrderGoods singleGoods) {
                // Kept so that the result for request 333 can be written back to this same goods
                // line.
                orderGoods = singleGoods;
                singleCouponList = orderGoods.getCouponList();
                // Lines with no coupons do not open the picker.
                if (!NullUtil.isListEmpty(singleCouponList)) {
                    Intent intent = new Intent(context, ActivitySelectSingleCoupon.class);
                    intent.putExtra("couponList", (Serializable) singleCouponList);
                    intent.putExtra("isSelectSpec", isSelectSpec);
                    intent.putExtra("isSelectCommon", isSelectCommon);
                    // The special and common flags travel with the request so the picker knows
                    // which order coupons are already chosen.
                    startActivityForResult(intent, 333);
                }
            }

            @Override
            public void selectgift() {
                orderGoodsList = adapterOrderGoods.getData();
                int minPayCount = 0;
                int PayCount = 0;
                for (OrderGoods orderGoods : orderGoodsList) {
                    // Only types 1, 2 and 11 count toward the per-unit amounts; all units add to
                    // PayCount but only checked ones add to minPayCount.
                    if (orderGoods.getGoodsType() == 1 || orderGoods.getGoodsType() == 2 || orderGoods.getGoodsType() == 11) {
                        PayCount += orderGoods.getGoodsCount();
                        if (orderGoods.isChecked()) {
                            minPayCount += orderGoods.getGoodsCount();
                        }
                    }
                }
                // Because minPayAmount follows the checked count, unchecking lines lowers the
                // minimum; e.g. 2 of 5 checked units give 0.02.
                minPayAmount = Arith.mul(String.valueOf(minPayCount), "0.01");
                PayAmount = Arith.mul(String.valueOf(PayCount), "0.01");

                //平台商品总额
                String price = Arith.sub(orderConfirm.getOriginalAmount(), PayAmount);
                // The shown platform total drops the per-unit amount of all units and adds back
                // that of the checked ones; 100.00 with 5 units and 2 checked gives 100.00 - 0.05
                // + 0.02 = 99.97.
                String payPrice = Arith.add(price, minPayAmount);
                tv_goods_total_amount.setText(PriceUtils.parsePriceSign(payPrice));
                // The totals are not written here; getOrderFreight writes them once the freight
                // bracket is known.
                getOrderFreight();
            }
        });
        // Rebuilds the coupon groups on every tap from orderConfirm's current lists, so the picker
        // sees the latest checked states.
        rl_select_coupon.setOnClickListener(v -> {
            couponListsList = new ArrayList<>();
            if (!NullUtil.isListEmpty(orderConfirm.getNoBuyCouponList())) {
                // Group codes 4, 0 and 2 tag the no-buy, common and special lists;
                // onActivityResult maps them back to the same lists, so the codes must agree on
                // both sides.
                CouponLists couponLists = new CouponLists(orderConfirm.getNoBuyCouponList(), 4, "");
                couponListsList.add(couponLists);
            }
            if (!NullUtil.isListEmpty(orderConfirm.getCouponList())) {
                CouponLists couponLists = new CouponLists(orderConfirm.getCouponList(), 0, "");
                couponListsList.add(couponLists);
            }
            if (!NullUtil.isListEmpty(orderConfirm.getSpecCouponList())) {
                CouponLists couponLists = new CouponLists(orderConfirm.getSpecCouponList(), 2, "");
                couponListsList.add(couponLists);
            }

            // Empty groups are left out, so the picker receives only the groups that have coupons.
            Intent intent1 = new Intent(context, ActivitySelectOrderCoupon2.class);
            intent1.putExtra("couponListList", (Serializable) couponListsList);
            intent1.putExtra("checkedSpecCouponSuper", checkedSpecCouponSuper);
            intent1.putExtra("checkedSingleCouponSuper", checkedSingleCouponSuper);
            intent1.putExtra("isSelectSingle", isSelectSingle);
            intent1.putExtra("isSelectSpec", isSelectSpec);
            intent1.putExtra("isSelectCommon", isSelectCommon);
            // The result comes back to onActivityResult under 222.
            startActivityForResult(intent1, 222);
        });

        // Opens the address list in selection mode; the chosen address returns under 111.
        rl_select_address.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivityAddressList.class);
            intent.putExtra("needSelect", true);
            startActivityForResult(intent, 111);
        });

        // Hiding the tip row only changes the view; the minimum-payment check on submit still
        // applies.
        iv_close_tip.setOnClickListener(v -> rl_order_tip.setVisibility(View.GONE));
    }

    /**
     * Asks the server to turn the given cart items into a pending order; on failure the screen
     * shows the error and closes.
     */
    private void cartToOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("ids", cartIds);
        params.put("allowCoupon", allowCoupon + "");
        // cancelGift is passed through from the intent as it stands.
        params.put("cancelGift", getIntent().getStringExtra("cancelGift"));
        params.put("notBuyNum", String.valueOf(notBuyNum));
        String url = "https://api.mall.example/blade-order/order/carToOrder";
        OKhttpUtils.getInstance().doPost(this, url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                doSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Without an order there is nothing to settle, so the screen closes.
                ToastUtil.showShort(error_msg);
                finish();
            }
        });
    }

    //再次购买
    private void againOrder() {
        // Asks the server for a new pending order built from an earlier order's id; success and
        // failure are handled the same way as the cart path.
        Map<String, String> params = new HashMap<>();
        params.put("id", order_id);
        String url = "https://api.mall.example/blade-order/order/againOrder";
        OKhttpUtils.getInstance().doPost(this, url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                doSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShort(error_msg);
                finish();
            }
        });
    }

    /**
     * Asks for a pending promotion order by posting goodsToOrder as JSON rather than form fields.
     */
    private void goodsToOrder() {
        String url = "https://api.mall.example/blade-order/order/generatePromotionOrder";
        OKhttpUtils.getInstance().doPostByJson(this, url, new Gson().toJson(goodsToOrder), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                doSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShort(error_msg);
                finish();
            }
        });
    }

    /**
     * Handles the pending-order response shared by all three launch modes: it stores orderConfirm,
     * marks qualifying lines as checked, sets every price label and coupon row, and derives the
     * coupon flags from the coupons the server already checked.
     */
    private void doSuccess(JSONObject response) {
        // The empty layout changes state before the success check, so it changes even when the
        // server reports an error.
        empty_layout.setErrorType(4);
        if (JsonUtil.getInstance().isSuccess(response)) {
            // orderConfirm is read by almost every later method, so this must succeed before the
            // submit, coupon or freight paths can run.
            orderConfirm = JsonUtil.getInstance().getDataObjectByName(response, "data", OrderBean.class);
            // Order type 6 shows the group tip; isCreateGroup only chooses its wording.
            if (orderConfirm.getOrderType() == 6) {
                rl_group_tip.setVisibility(View.VISIBLE);
                if (isCreateGroup) {
                    tv_group_left.setText("正在开团");
                    tv_group_right.setText("支付成功，即可开团成功");
                } else {
                    tv_group_left.setText("正在参团");
                    tv_group_right.setText("支付成功，即可参团成功");
                }
            } else {
                rl_group_tip.setVisibility(View.GONE);
            }

            // From here on, orderGoodsList is the server's detail list.
            orderGoodsList = orderConfirm.getOrderDetails();

            // Every qualifying line starts checked, so at first minPayCount equals payCount and
            // both per-unit amounts match.
            int payCount = 0;
            int minPayCount = 0;
            for (OrderGoods orderGoods : orderGoodsList) {
                if (orderGoods.getGoodsType() == 1 || orderGoods.getGoodsType() == 2 || orderGoods.getGoodsType() == 11) {
                    payCount += orderGoods.getGoodsCount();
                    orderGoods.setChecked(true);
                    minPayCount += orderGoods.getGoodsCount();
                }
            }
            //每件0.01元
            minPayAmount = Arith.mul(String.valueOf(minPayCount), "0.01");
            // For example, two lines of types 1 and 11 with 2 and 3 units give 5 units, so
            // minPayAmount and PayAmount are both "0.05".
            PayAmount = Arith.mul(String.valueOf(payCount), "0.01");

            // The tip text shows the per-unit minimum through a string resource.
            tv_order_tips.setText(getResources().getString(R.string.text_order_min_amount, minPayAmount));

            //平台商品总额,运费,优惠
            tv_goods_total_amount.setText(PriceUtils.parsePriceSign(orderConfirm.getOriginalAmount()));
            tv_goods_freight.setText(PriceUtils.parsePriceSign(orderConfirm.getFreight()));
            tv_goods_discount.setText("-" + PriceUtils.parsePriceSign(orderConfirm.getPromotionAmount()));
            // When the server's payable amount is below the minimum, the total becomes the minimum
            // plus freight, e.g. 0.05 + 8.00 = 8.05.
            if (ToolUtil.stringParseDouble(orderConfirm.getPayableAmount()) < ToolUtil.stringParseDouble(minPayAmount)) {
                tv_order_total.setText("¥" + Arith.add(minPayAmount, orderConfirm.getFreight()));
                tv_order_amount.setText("¥" + Arith.add(minPayAmount, orderConfirm.getFreight()));
            } else {
                // Otherwise the total is original + freight - promotion, e.g. 100.00 + 8.00 -
                // 10.00 = 98.00.
                String amount = Arith.add(orderConfirm.getOriginalAmount(), orderConfirm.getFreight());
                tv_order_amount.setText("¥" + Arith.sub(amount, orderConfirm.getPromotionAmount()));
                tv_order_total.setText("¥" + Arith.sub(amount, orderConfirm.getPromotionAmount()));
            }
            tv_order_freight.setText("（含运费）：¥" + orderConfirm.getFreight());

            tv_goods_coupon.setText("-¥" + ToolUtil.stringFormat(orderConfirm.getCouponDetailAmount()));

            // A server flag of 0 disables the coupon row even when coupons exist.
            if (orderConfirm.getAllowCoupon() == 0) {
                rl_select_coupon.setEnabled(false);
                tv_order_coupon.setText("暂无可用");
                tv_order_coupon.setTextColor(getResources().getColor(R.color.text_999));
            } else if (NullUtil.isListEmpty(orderConfirm.getNoBuyCouponList())
                    && NullUtil.isListEmpty(orderConfirm.getCouponList())
                    && NullUtil.isListEmpty(orderConfirm.getSpecCouponList())
                    && !(ToolUtil.stringParseDouble(orderConfirm.getCouponDetailAmount()) > 0)) {

                // The row is also disabled when all three coupon lists are empty and no goods
                // coupon amount has been applied.
                rl_select_coupon.setEnabled(false);
                tv_order_coupon.setText("暂无可用");
                tv_order_coupon.setTextColor(getResources().getColor(R.color.text_999));
            } else {
                // When coupons are already applied, the total is calculated again with both coupon
                // kinds and overwrites the values set above.
                rl_select_coupon.setEnabled(true);
                // The red prompt appears only when coupons are available but none is applied.
                if (Double.parseDouble(totalOrderCoupon()) > 0 || (ToolUtil.stringParseDouble(orderConfirm.getCouponDetailAmount()) > 0)) {
                    //有优惠券
                    tv_order_coupon.setText("-" + PriceUtils.parsePriceSign(totalOrderCoupon()));
                    tv_order_coupon.setTextColor(getResources().getColor(R.color.text_333));
                    // For example, original 100.00 + freight 8.00 - (goods coupons 5.00 + order
                    // coupons 20.00 + promotion 10.00) = 73.00; unlike the branch above, the
                    // minimum is not applied here.
                    String amount = Arith.sub(Arith.add(orderConfirm.getOriginalAmount(), orderConfirm.getFreight()),
                            Arith.add(Arith.add(orderConfirm.getCouponDetailAmount(), totalOrderCoupon()), orderConfirm.getPromotionAmount()));
                    tv_order_total.setText("¥" + amount);
                    tv_order_amount.setText("¥" + amount);
                } else {
                    tv_order_coupon.setText("您有优惠券可使用");
                    tv_order_coupon.setTextColor(getResources().getColor(R.color.text_red));
                }
            }
            // Invoice texts are set only when the store data is present; a manner of 1 and a type
            // of 1 pick the first wording of each pair, and any other value picks the second.
            if (orderConfirm.getMemberStore() != null) {
                tv_bill_type.setText(orderConfirm.getMemberStore().getInvoiceManner() == 1 ? "普通发票" : "增值税专用发票");
                tv_bill_kind.setText(orderConfirm.getMemberStore().getInvoiceType() == 1 ? "纸质发票" : "电子发票");
            }
            // The adapter gets the coupon permission before its data, so the lines are shown with
            // it.
            adapterOrderGoods.setAllowCoupon(orderConfirm.getAllowCoupon());
            // Clearing first keeps a repeated response from adding the same lines twice.
            adapterOrderGoods.getData().clear();
            adapterOrderGoods.addData(orderGoodsList);
            // The break leaves only the inner loop, so each line's first checked coupon is
            // inspected, and one with superimpose status 0 on any line makes
            // checkedSingleCouponSuper false.
            for (OrderGoods orderGoods : orderGoodsList) {
                for (Coupon coupon : orderGoods.getCouponList()) {
                    if (coupon.isChecked()) {
                        isSelectSingle = true;
                        if (coupon.getSuperimposeStatus() == 0) {
                            checkedSingleCouponSuper = false;
                        }
                        break;
                    }
                }
            }
            // These flags go to the pickers so they know which other coupon kinds are already in
            // use.
            for (Coupon coupon : orderConfirm.getCouponList()) {
                if (coupon.isChecked()) {
                    isSelectCommon = true;
                    break;
                }
            }
            // Only the first checked special coupon decides whether it stacks.
            for (Coupon coupon : orderConfirm.getSpecCouponList()) {
                if (coupon.isChecked()) {
                    isSelectSpec = true;
                    checkedSpecCouponSuper = coupon.getSuperimposeStatus() == 1;
                    break;
                }
            }
            // The gift coupon list is replaced, not appended.
            adapterGiftCoupon.clear();
            adapterGiftCoupon.addData(orderConfirm.getCouponListManageVOS());
        } else {
            // A business error from the server closes the screen after showing its message.
            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
            finish();
        }
    }

    /**
     * 获取默认收货地址
     */
    private void getDefaultAddress(Address firstAddress) {
        // Prefers the store's default address and falls back to the given first address; nothing
        // happens without a current store, and request failures leave the fields as they were.
        if (MyApplication.getInstance().getCurStore() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("memberStoreId", MyApplication.getInstance().getCurStore().getId());
            String url = "https://api.mall.example/blade-user/memberstoreaddress/getDefault";
            OKhttpUtils.getInstance().doGet(this, url, params, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    if (JsonUtil.getInstance().isSuccess(response)) {
                        Address address = JsonUtil.getInstance().getDataObjectByName(response, "data", Address.class);
                        // A missing default, or one with an empty id, falls back to the first
                        // address of the list.
                        if (address == null || NullUtil.isStringEmpty(address.getId())) {
                            address_id = firstAddress.getId();
                            tv_receiver_name.setText(firstAddress.getName());
                            tv_receiver_phone.setText(firstAddress.getPhone());
                            tv_receiver_address.setText(firstAddress.getAddress());
                        } else {
                            address_id = address.getId();
                            tv_receiver_name.setText(address.getName());
                            tv_receiver_phone.setText(address.getPhone());
                            tv_receiver_address.setText(address.getAddress());
                        }
                    } else {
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
     * 如果默认没有就拿第一个，
     * 如果地址为空，跳转去设置地址
     */
    private void getAddressList() {
        // Loads the first page of up to 10 addresses; with none, it prompts the user to create
        // one, otherwise it asks for the default.
        Map<String, String> params = new HashMap<>();
        params.put("current", "1");
        params.put("size", "10");
        String url = "https://api.mall.example/blade-user/memberstoreaddress/list";
        OKhttpUtils.getInstance().doGet(this, url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // The records array sits inside the data object, so a missing data key
                        // lands in the catch block and nothing is shown.
                        List<Address> addressList = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", Address.class);
                        // An empty list offers the edit-address screen; its result uses the same
                        // request code as the address list.
                        if (NullUtil.isListEmpty(addressList)) {
                            PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                            builder.setMessage("您还没有收货地址，赶快去设置一个吧~", 16);
                            builder.setCanCancelable(true);
                            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(context, ActivityEditAddress.class);
                                    intent.putExtra("needBackShow", true);
                                    // The result comes back under 111 and is read from the
                                    // select_address extra, the same as a pick from the address
                                    // list.
                                    startActivityForResult(intent, 111);
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create();
                        } else {
                            // The first record is only the fallback in case the store has no
                            // usable default.
                            getDefaultAddress(addressList.get(0));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failures here are only logged, so the receiver fields stay empty and submission
                // is blocked until an address is chosen.
                LogUtil.print("收货地址列表异常：" + error_msg);
            }
        });
    }

    /**
     * Builds a CommitOrder from orderConfirm, the shown receiver fields and the checked goods,
     * posts it as JSON, and on success hands the updated order to the payment screen.
     */
    private void submitOrder() {
        // The progress dialog is closed in both the success and failure callbacks.
        smallDialog.show();

        CommitOrder commitOrder = new CommitOrder();
        commitOrder.setSn(orderConfirm.getSn());
        // The post id is taken from the first goods line only, and only if it is non-empty.
        if (!NullUtil.isListEmpty(orderGoodsList) && !NullUtil.isStringEmpty(orderGoodsList.get(0).getPostId())) {
            commitOrder.setPostId(orderGoodsList.get(0).getPostId());
        }
        // Fields are copied only when they are zero or more, so any id set to "-1" after clearing
        // a coupon, and any other negative value, is left unset on CommitOrder.
        if (ToolUtil.stringParseDouble(orderConfirm.getPromotionId()) >= 0) {
            commitOrder.setPromotionId(orderConfirm.getPromotionId());
        }
        if (orderConfirm.getPurchaseNum() >= 0) {
            commitOrder.setPurchaseNum(orderConfirm.getPurchaseNum());
        }
        commitOrder.setOrderType(orderConfirm.getOrderType());
        if (orderConfirm.getIsGift() >= 0) {
            commitOrder.setIsGift(orderConfirm.getIsGift());
        }
        if (orderConfirm.getFreightStatus() >= 0) {
            commitOrder.setFreightStatus(orderConfirm.getFreightStatus());
        }
        if (orderConfirm.getIsSendErp() >= 0) {
            commitOrder.setIsSendErp(orderConfirm.getIsSendErp());
        }
        if (orderConfirm.getIsFirst() >= 0) {
            commitOrder.setIsFirst(orderConfirm.getIsFirst());
        }
        if (orderConfirm.getIsEvaluate() >= 0) {
            commitOrder.setIsEvaluate(orderConfirm.getIsEvaluate());
        }
        if (orderConfirm.getIsGiftCoupon() >= 0) {
            commitOrder.setIsGiftCoupon(orderConfirm.getIsGiftCoupon());
        }
        if (orderConfirm.getIsCreditFinish() >= 0) {
            commitOrder.setIsCreditFinish(orderConfirm.getIsCreditFinish());
        }
        if (orderConfirm.getCancelGift() >= 0) {
            commitOrder.setCancelGift(orderConfirm.getCancelGift());
        }
        commitOrder.setGoodsCount(orderConfirm.getGoodsCount());
        // The original amount is the shown platform total without its first character, which may
        // differ from the server value after selectgift; it is sent only when above zero.
        if (ToolUtil.stringParseDouble(tv_goods_total_amount.getText().toString().trim().substring(1)) > 0) {
            commitOrder.setOriginalAmount(tv_goods_total_amount.getText().toString().trim().substring(1));
        }
        // The amount read on the submit click is used if positive; otherwise the per-unit minimum
        // is sent.
        if (ToolUtil.stringParseDouble(amount) > 0) {
            commitOrder.setPayableAmount(amount);
        } else {
            commitOrder.setPayableAmount(minPayAmount);
        }

        // Cleared coupons carry id "-1", so they fail this check and no coupon id is sent for
        // them.
        if (ToolUtil.stringParseDouble(orderConfirm.getCouponId()) >= 0) {
            commitOrder.setCouponId(orderConfirm.getCouponId());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getSpecCouponId()) >= 0) {
            commitOrder.setSpecCouponId(orderConfirm.getSpecCouponId());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getNoBuyCouponId()) >= 0) {
            commitOrder.setNoBuyCouponId(orderConfirm.getNoBuyCouponId());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getCouponAmount()) >= 0) {
            commitOrder.setCouponAmount(orderConfirm.getCouponAmount());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getSpecCouponAmount()) >= 0) {
            commitOrder.setSpecCouponAmount(orderConfirm.getSpecCouponAmount());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getCouponDetailAmount()) >= 0) {
            commitOrder.setCouponDetailAmount(orderConfirm.getCouponDetailAmount());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getNoBuyCouponAmount()) >= 0) {
            commitOrder.setNoBuyCouponAmount(orderConfirm.getNoBuyCouponAmount());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getPromotionAmount()) >= 0) {
            commitOrder.setPromotionAmount(orderConfirm.getPromotionAmount());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getGoodsWeight()) >= 0) {
            commitOrder.setGoodsWeight(orderConfirm.getGoodsWeight());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getFreight()) >= 0) {
            commitOrder.setFreight(orderConfirm.getFreight());
        }
        commitOrder.setProvienceCode(orderConfirm.getProvienceCode());
        commitOrder.setProvienceName(orderConfirm.getProvienceName());
        commitOrder.setCityCode(orderConfirm.getCityCode());
        commitOrder.setCityName(orderConfirm.getCityName());
        commitOrder.setBoroughCode(orderConfirm.getBoroughCode());
        commitOrder.setBoroughName(orderConfirm.getBoroughName());
        // The consignee data comes from the labels, not from a stored Address, so whatever they
        // show is what gets submitted.
        commitOrder.setConsigneeName(tv_receiver_name.getText().toString().trim());
        commitOrder.setConsigneeTel(tv_receiver_phone.getText().toString().trim());
        commitOrder.setAddress(tv_receiver_address.getText().toString().trim());

        commitOrder.setNote(et_order_remark.getText().toString().trim());
        commitOrder.setMemberLevel(orderConfirm.getMemberLevel());
        commitOrder.setOrderCarIds(orderConfirm.getOrderCarIds());
        commitOrder.setPurchaseLimitationId(orderConfirm.getPurchaseLimitationId());

        // Built anew on each submit; it includes every non-qualifying line and only the checked
        // lines of types 1, 2 and 11.
        List<OrderGoods> details = new ArrayList<>();
        if (!NullUtil.isListEmpty(orderGoodsList)) {
            for (OrderGoods orderGoods : orderGoodsList) {
                // Unchecked qualifying lines are left out, matching the lower minimum computed in
                // selectgift.
                if (orderGoods.getGoodsType() == 1 || orderGoods.getGoodsType() == 2 || orderGoods.getGoodsType() == 11) {
                    if (orderGoods.isChecked()) {
                        orderGoods.setRefundCount(orderGoods.getRefundCount());
                        orderGoods.setIsCan(orderGoods.getIsCan());
                        orderGoods.setRefundAmount(orderGoods.getRefundAmount());
                        orderGoods.setPromotionAmount(orderGoods.getPromotionAmount());
                        details.add(orderGoods);
                    }
                } else {
                    // Lines of other types are always included, whatever their checked state.
                    orderGoods.setRefundCount(orderGoods.getRefundCount());
                    orderGoods.setIsCan(orderGoods.getIsCan());
                    orderGoods.setRefundAmount(orderGoods.getRefundAmount());
                    orderGoods.setPromotionAmount(orderGoods.getPromotionAmount());
                    details.add(orderGoods);
                }
            }
        }
        commitOrder.setDetails(details);

        // Each coupon list is sent only when non-empty, with the checked flags as last set by the
        // pickers.
        if (!NullUtil.isListEmpty(orderConfirm.getCouponList())) {
            commitOrder.setCouponList(orderConfirm.getCouponList());
        }
        if (!NullUtil.isListEmpty(orderConfirm.getSpecCouponList())) {
            commitOrder.setSpecCouponList(orderConfirm.getSpecCouponList());
        }
        if (!NullUtil.isListEmpty(orderConfirm.getNoBuyCouponList())) {
            commitOrder.setNoBuyCouponList(orderConfirm.getNoBuyCouponList());
        }

        if (!NullUtil.isListEmpty(orderConfirm.getCouponListManageVOS())) {
            commitOrder.setCouponListManageVOS(orderConfirm.getCouponListManageVOS());
        }

        String url = "https://api.mall.example/blade-order/order/submit";
        // The body is the Gson JSON form of commitOrder.
        OKhttpUtils.getInstance().doPostByJson(this, url, new Gson().toJson(commitOrder), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The dialog closes before the response is checked, so it closes on business
                // errors too.
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // A successful response without data leaves the screen open with no further
                    // action.
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject data = response.getJSONObject("data");
                            String id = data.getString("id");
                            String payableAmount = data.getString("payableAmount");
                            String orderTime = data.getString("orderTime");
                            // The server's id, payable amount and order time overwrite the pending
                            // order, and the creation time is set to the device's current time
                            // before it is passed to the payment screen.
                            orderConfirm.setId(id);
                            orderConfirm.setPayableAmount(payableAmount);
                            orderConfirm.setCreateTime(TimeHelper.getCurrentTime());
                            orderConfirm.setOrderTime(orderTime);

                            // Posts AddCart so that subscribers can react to the cart change after
                            // an order is placed.
                            EventBus.getDefault().post(new AddCart());
                            Intent intent = new Intent(context, ActivityPayType.class);
                            intent.putExtra("order", orderConfirm);
                            startActivity(intent);
                            // Closing here keeps a back press from returning to an order that has
                            // already been submitted.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A business error shows the message and closes the screen.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Transport failures also close the screen after the toast.
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Request codes route the picker results: 111 is an address, 333 a goods coupon for the line
     * saved in selectCoupon, and 222 the order-coupon groups. Results other than RESULT_OK are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // Unlike the other branches, data is not checked for null here.
            Address address = (Address) data.getSerializableExtra("select_address");
            if (address != null && !NullUtil.isStringEmpty(address.getId())) {
                address_id = address.getId();
                tv_receiver_name.setText(address.getName());
                tv_receiver_phone.setText(address.getPhone());
                tv_receiver_address.setText(address.getAddress());
            }
        } else if (requestCode == 333 && resultCode == RESULT_OK) {
            // An empty result leaves all coupon state as it was.
            if (data != null) {
                // singleCouponList was taken from this line in selectCoupon; it is refilled with
                // the returned list and set back on the same line.
                singleCouponList.clear();
                singleCouponList.addAll((List<Coupon>) data.getSerializableExtra("couponList"));
                orderGoods.setCouponList(singleCouponList);
                boolean tap = false;
                // The first checked coupon supplies the line's coupon id and amount.
                for (Coupon coupon : singleCouponList) {
                    if (coupon.isChecked()) {
                        orderGoods.setCouponId(coupon.getId());
                        orderGoods.setCouponAmount(coupon.getExemptionAmount());
                        tap = true;
                        break;
                    }
                }
                // With nothing checked, the line gets id "-1" and amount "0", so totalGoodsCoupon
                // adds nothing for it and submitOrder skips the id.
                if (!tap) {
                    orderGoods.setCouponId("-1");
                    orderGoods.setCouponAmount("0");
                }
                adapterOrderGoods.notifyDataSetChanged();

                // The flags are reset and derived again over all lines, so removing the only
                // non-stacking coupon sets checkedSingleCouponSuper back to true.
                checkedSingleCouponSuper = true;
                isSelectSingle = false;
                // The same break rule as in doSuccess applies: each line's first checked coupon
                // counts.
                for (OrderGoods orderGoods : orderConfirm.getOrderDetails()) {
                    for (Coupon coupon : orderGoods.getCouponList()) {
                        if (coupon.isChecked()) {
                            isSelectSingle = true;
                            if (coupon.getSuperimposeStatus() == 0) {
                                checkedSingleCouponSuper = false;
                            }
                            break;
                        }
                    }
                }
                // totalGoodsCoupon sums every line's coupon amount; the sum becomes the order's
                // coupon detail amount, which submitOrder sends.
                tv_goods_coupon.setText("-¥" + totalGoodsCoupon());
                orderConfirm.setCouponDetailAmount(totalGoodsCoupon());

                // Fetching freight again updates the freight and both totals with the new coupon
                // sum.
                getOrderFreight();
            }
        } else if (requestCode == 222 && resultCode == RESULT_OK) {
            // Group codes 4, 0 and 2 map back to the no-buy, common and special lists, as they
            // were built in the coupon row's listener.
            if (data != null) {
                couponListsList.clear();
                // The returned groups replace couponListsList in place, and each group's list
                // replaces the matching list on orderConfirm.
                couponListsList.addAll((List<CouponLists>) data.getSerializableExtra("couponListList"));
                for (CouponLists couponLists : couponListsList) {
                    if (couponLists.getCouponType() == 4) {
                        orderConfirm.setNoBuyCouponList(couponLists.getCouponList());
                    } else if (couponLists.getCouponType() == 0) {
                        orderConfirm.setCouponList(couponLists.getCouponList());
                    } else if (couponLists.getCouponType() == 2) {
                        orderConfirm.setSpecCouponList(couponLists.getCouponList());
                    }
                }
                // When any order coupon is checked, the ids and amounts of the checked ones are
                // copied; otherwise all three kinds are cleared and the flags reset.
                if (Double.parseDouble(totalOrderCoupon()) > 0) {
                    tv_order_coupon.setText("-¥" + totalOrderCoupon());
                    tv_order_coupon.setTextColor(getResources().getColor(R.color.text_333));

                    boolean tap = false;
                    // There is no break here, so when several no-buy coupons are checked, the last
                    // one's id and amount win.
                    for (Coupon coupon : orderConfirm.getNoBuyCouponList()) {
                        if (coupon.isChecked()) {
                            tap = true;
                            orderConfirm.setNoBuyCouponId(coupon.getId());
                            orderConfirm.setNoBuyCouponAmount(coupon.getExemptionAmount());
                        }
                    }
                    // With no checked no-buy coupon, it is cleared with "-1" and "0".
                    if (!tap) {
                        orderConfirm.setNoBuyCouponId("-1");
                        orderConfirm.setNoBuyCouponAmount("0");
                    }

                    // isSelectCommon ends true only if a checked coupon is found; the else branch
                    // keeps it false while the loop runs.
                    for (Coupon coupon : orderConfirm.getCouponList()) {
                        if (coupon.isChecked()) {
                            isSelectCommon = true;
                            orderConfirm.setCouponId(coupon.getId());
                            orderConfirm.setCouponAmount(coupon.getExemptionAmount());
                            break;
                        } else {
                            isSelectCommon = false;
                        }
                    }
                    // A cleared common coupon gets "-1" and "0", which submitOrder then leaves
                    // out.
                    if (!isSelectCommon) {
                        orderConfirm.setCouponId("-1");
                        orderConfirm.setCouponAmount("0");
                    }
                    // The first checked special coupon also decides checkedSpecCouponSuper.
                    for (Coupon coupon : orderConfirm.getSpecCouponList()) {
                        if (coupon.isChecked()) {
                            isSelectSpec = true;
                            checkedSpecCouponSuper = coupon.getSuperimposeStatus() == 1;
                            orderConfirm.setSpecCouponId(coupon.getId());
                            orderConfirm.setSpecCouponAmount(coupon.getExemptionAmount());
                            break;
                        } else {
                            isSelectSpec = false;
                        }
                    }
                    // A cleared special coupon gets "-1" and "0", as with the common one.
                    if (!isSelectSpec) {
                        orderConfirm.setSpecCouponId("-1");
                        orderConfirm.setSpecCouponAmount("0");
                    }
                } else {
                    // A total of zero means no order coupon is applied, so the prompt text and red
                    // color come back.
                    tv_order_coupon.setText("您有优惠券可使用");
                    tv_order_coupon.setTextColor(getResources().getColor(R.color.text_red));

                    orderConfirm.setNoBuyCouponId("-1");
                    orderConfirm.setNoBuyCouponAmount("0");
                    orderConfirm.setCouponId("-1");
                    orderConfirm.setCouponAmount("0");
                    orderConfirm.setSpecCouponId("-1");
                    orderConfirm.setSpecCouponAmount("0");
                    isSelectCommon = false;
                    isSelectSpec = false;
                    checkedSpecCouponSuper = false;
                }

                // Promotion orders keep their current freight and recompute the total directly;
                // other orders fetch freight brackets again.
                if (toOrderFrom == AppConstant.FROM_ACTIVITY_GOODS) {
                    tv_order_total.setText("¥" + total());
                    tv_order_amount.setText("¥" + total());
                } else {
                    getOrderFreight();
                }
            }
        }
    }

    //最终支付=原价-按件金额-商品优惠-商品券-订单券(不低于最低支付金额)+最低支付金额+运费
    private String total() {
        // For example, original 100.00 - PayAmount 0.03 - promotion 10.00 - goods coupons 5.00 -
        // order coupons 20.00 = 64.97, which is above the 0.03 minimum, then + 0.03 = 65.00 and +
        // freight 5.00 = 70.00.
        String amout = Arith.sub(orderConfirm.getOriginalAmount(), PayAmount);
        String amout1 = Arith.sub(amout, orderConfirm.getPromotionAmount());
        String amout2 = Arith.sub(amout1, totalGoodsCoupon());
        String total = Arith.sub(amout2, totalOrderCoupon());
        // Discounts larger than the price raise the subtotal to the minimum, and the minimum is
        // then added again, so the result is at least twice the minimum plus freight, e.g. 0.03 +
        // 0.03 + 5.00 = 5.06.
        if (ToolUtil.stringParseDouble(total) < ToolUtil.stringParseDouble(minPayAmount)) {
            total = minPayAmount;
        }
        total = Arith.add(total, minPayAmount);
        // Reads the freight from orderConfirm, so callers must set the freight before calling
        // this.
        return Arith.add(total, orderConfirm.getFreight());
    }

    //不含运费金额=原价-商品优惠-商品券-订单券-按件金额+最低支付金额
    private String excludeFreightPrice() {
        // Gives the amount that is matched against freight brackets; with the numbers in total(),
        // 100.00 - 10.00 - 5.00 - 20.00 - 0.03 + 0.03 = 65.00, with no floor applied.
        String platAmount = Arith.sub(orderConfirm.getOriginalAmount(), orderConfirm.getPromotionAmount());
        String goodsCouponAmount = Arith.sub(platAmount, totalGoodsCoupon());
        String orderCouponAmout = Arith.sub(goodsCouponAmount, totalOrderCoupon());
        String farePrice = Arith.sub(orderCouponAmout, PayAmount);
        return Arith.add(farePrice, minPayAmount);
    }

    //所有商品优惠券总额
    private String totalGoodsCoupon() {
        // Adds every line's coupon amount, so each line needs a parseable amount, which
        // onActivityResult sets to "0" when its coupon is cleared.
        String amout = "0";
        for (OrderGoods orderGoods : orderConfirm.getOrderDetails()) {
            amout = Arith.add(amout, orderGoods.getCouponAmount());
        }
        return amout;
    }

    //所有订单优惠券总额
    private String totalOrderCoupon() {
        // Only checked coupons count, across all three order-coupon lists; e.g. a checked 10.00
        // common and a checked 5.00 special coupon give 15.00.
        String amout = "0";
        for (Coupon coupon : orderConfirm.getNoBuyCouponList()) {
            if (coupon.isChecked()) {
                amout = Arith.add(amout, coupon.getExemptionAmount());
            }
        }
        for (Coupon coupon : orderConfirm.getCouponList()) {
            if (coupon.isChecked()) {
                amout = Arith.add(amout, coupon.getExemptionAmount());
            }
        }
        for (Coupon coupon : orderConfirm.getSpecCouponList()) {
            if (coupon.isChecked()) {
                amout = Arith.add(amout, coupon.getExemptionAmount());
            }
        }
        return amout;
    }

    /**
     * Fetches freight brackets, finds the one holding the freight-free amount, stores its freight
     * on orderConfirm and rewrites the freight and total labels.
     */
    private void getOrderFreight() {
        // The dialog is closed in both callbacks.
        smallDialog.show();
        String url = "https://api.mall.example/blade-order/freightsite/list";
        // No parameters are sent, so the brackets do not depend on this order.
        OKhttpUtils.getInstance().doGet(this, url, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // Computed once before the loop, from the current coupon and per-unit
                        // state.
                        String excludeFreightPrice = excludeFreightPrice();
                        List<PayFreightBean> freightBeanList = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", PayFreightBean.class);
                        boolean tap = false;
                        // The first bracket with start <= amount < end wins; for example, 65.00
                        // falls in [50, 100) but not in [100, 200).
                        for (PayFreightBean freightBean : freightBeanList) {
                            if (ToolUtil.stringParseDouble(excludeFreightPrice) >= ToolUtil.stringParseDouble(freightBean.getStartMoney())
                                    && ToolUtil.stringParseDouble(excludeFreightPrice) < ToolUtil.stringParseDouble(freightBean.getEndMoney())) {
                                tap = true;
                                // The freight must be stored before total() runs, since total()
                                // reads it from orderConfirm.
                                orderConfirm.setFreight(freightBean.getFreight());
                                tv_goods_freight.setText(PriceUtils.parsePriceSign(freightBean.getFreight()));
                                tv_order_freight.setText("（含运费）：¥" + freightBean.getFreight());
                                tv_order_total.setText("¥" + total());
                                tv_order_amount.setText("¥" + total());
                                break;
                            }
                        }
                        // With no matching bracket, the freight is set to 25.00 and the totals are
                        // computed with it.
                        if (!tap) {
                            orderConfirm.setFreight("25.00");
                            tv_goods_freight.setText(PriceUtils.parsePriceSign("25.00"));
                            tv_order_freight.setText("（含运费）：¥25.00");
                            tv_order_total.setText("¥" + total());
                            tv_order_amount.setText("¥" + total());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Errors are only logged, so the shown freight and totals keep their previous
                    // values.
                    LogUtil.print("获取运费接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the previous freight and totals stay on screen.
                smallDialog.dismiss();
                LogUtil.print("获取运费接口错误：" + error_msg);
            }
        });
    }

    /**
     * Receives Address events on the main thread and refreshes the receiver fields when the edited
     * address is the one in use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddress(Address address) {
        // Events for other address ids are ignored.
        if (address != null && address_id.equals(address.getId())) {
            tv_receiver_name.setText(address.getName());
            tv_receiver_phone.setText(address.getPhone());
            tv_receiver_address.setText(address.getAddress());
        }
    }

    /**
     * Supplies a title bar built with the back icon.
     */
    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    /**
     * Unregisters from the bus, as registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Supplies the centered title text for the title bar.
     */
    @Override
    public String getTitleCenter() {
        return "订单结算";
    }

}
