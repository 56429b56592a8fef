/*
 * Shows the detail of one order, or of a group-buy order when a group id comes with the intent,
 * and offers the actions that suit its current state. onCreate reads the ids, initView wires the
 * fixed listeners, and initData fetches the detail. Its success callback stores order (and
 * groupOrder) and hands off to dealData, which fills the page and builds the bottom button row for
 * the status. Buttons either open other screens or call cancelOrder, confirmOrder, deleteOrder,
 * cancelGroupOrder, againOrder or getLoanH5Url. Several of these post a RefreshOrder event, which
 * this activity also receives in finish(RefreshOrder) to close or reload, so it stays registered
 * on EventBus from onCreate to onDestroy.
 */
package com.jalrazo.drug.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterImg;
import com.jalrazo.drug.mall.adapter.AdapterOrderFuction;
import com.jalrazo.drug.mall.dialog.CallCsDialog;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.dialog.PopupOrder;
import com.jalrazo.drug.mall.entity.AddCart;
import com.jalrazo.drug.mall.entity.GroupOrderBean;
import com.jalrazo.drug.mall.entity.OrderBean;
import com.jalrazo.drug.mall.entity.OrderGoods;
import com.jalrazo.drug.mall.entity.RefreshOrder;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.group.ActivityGroupDetail;
import com.jalrazo.drug.mall.ui.pack.ActivityPackGoodsDetail;
import com.jalrazo.drug.mall.ui.refund.ActivityApplyRefund;
import com.jalrazo.drug.mall.ui.setting.ActivityPdfViewer;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityJoinOrderDetail extends BaseActivity
{

    /**
     * The order being shown. For a group order it is the order nested inside groupOrder. It is
     * null until the first successful load, and dealData and the button handlers expect it to be
     * set.
     */
    private OrderBean order;
    /**
     * Set only when the screen was opened with a non-empty group_id. The orderType 6 branch of
     * dealData and the group detail link read its status, vacancy count and finish date.
     */
    private GroupOrderBean groupOrder;
    /**
     * Starts as the intent extra and is replaced by the server's id after each load. It is the id
     * sent by cancel, delete, confirm, refund and loan requests.
     */
    private String order_id;
    /**
     * When non-empty, this switches the screen into group mode. The detail request sends it as the
     * id, the response is parsed as GroupOrderBean, and a refresh event closes the screen instead
     * of reloading it.
     */
    private String group_id;
    /**
     * Order lines whose goods type is 1. dealData rebuilds the list on each load, and clearing it
     * first keeps a reload from doubling the entries.
     */
    private List<OrderGoods> giftList;
    EmptyLayout empty_layout;
    GridView gv_goods_img;
    RelativeLayout rl_order_gift;
    TextView tv_total_count;
    TextView tv_gift_num;
    TextView tv_total_amount;
    TextView tv_pay_amount;
    TextView tv_goods_discount;
    //优惠券优惠
    TextView tv_order_coupon;
    //下单人优惠
    TextView tv_no_buy_coupon;
    //商品优惠合计
    TextView tv_goods_coupon;
    TextView tv_freight_amount;
    
    TextView tv_pay_type;
    TextView tv_order_id;
    TextView tv_order_sn;
    TextView tv_order_date;
    ImageView iv_order_status;
    TextView tv_pre_sale;
    TextView tv_order_status;
    TextView tv_group_left;
    TextView tv_group_right;
    TextView tv_group_desc;
    LinearLayout ll_pay_method;
    LinearLayout ll_delivery_type;
    TextView tv_delivery_type;
    TextView tv_receiver_name;
    TextView tv_receiver_phone;
    TextView tv_receiver_address;
    /**
     * String form of order.getStatus(), compared below with the literals "1" to "6". dealData
     * assigns it before any read, so the initial "2" is never used for a decision.
     */
    private String order_status = "2";
    LinearLayout ll_bill_info;
    TextView tv_bill_type;
    TextView tv_bill_kind;
    LinearLayout ll_remark_info;
    TextView tv_remark_content;
    TextView tv_contact_cs;
    /**
     * Horizontal row of action buttons. Its adapter is replaced by dealData on every load with the
     * labels that fit the current state.
     */
    RecyclerView rv_order_fuction;
    /**
     * Shown only when more than three actions exist; the extra ones open in a PopupOrder.
     */
    TextView tv_more_order_action;
    LinearLayout ll_group_info;
    RelativeLayout rl_btns;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Registering before the first request means RefreshOrder events posted by this screen's
        // own actions reach finish(RefreshOrder). The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Either extra may be absent. initData prefers group_id whenever it is non-empty.
        order_id = getIntent().getStringExtra("order_id");
        group_id = getIntent().getStringExtra("group_id");
        LogUtil.print("订单id=" + order_id);
        // Allocated before initData because dealData clears and fills it when the response
        // arrives.
        giftList = new ArrayList<>();
        initView();
        initData();
    }

    private void initView(){
        empty_layout.setErrorType(2);
        tv_contact_cs.setOnClickListener(v -> ToolUtil.showDialog(new CallCsDialog(context)));
        // groupOrder is null until a group detail has loaded, and it is never set for a plain
        // order. A tap before then, or on a plain order, does nothing.
        tv_group_right.setOnClickListener(v -> {
            if(null != groupOrder){
                Intent intent = new Intent(context, ActivityGroupDetail.class);
                intent.putExtra("groupPromotionId", groupOrder.getGroupPromotionId());
                startActivity(intent);
            }
        });
        // A horizontal linear manager makes the action buttons sit side by side in one row.
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_order_fuction.setLayoutManager(manager);
        rv_order_fuction.setVisibility(View.GONE);
    }

    public void initData(){
        Map<String, String> params = new HashMap<>();
        // group_id takes priority. For example, with group_id "g1" and order_id "o1" the request
        // sends id=g1 and the response is read as a group order.
        if(!NullUtil.isStringEmpty(group_id)){
            params.put("id", group_id);
        }else{
            params.put("id", order_id);
        }
        String url = "https://api.mall.example/blade-order/order/detailH5";
        OKhttpUtils.getInstance().doGet(this, url, params, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response){
                // The response can arrive after the user has left. Updating views on a finishing
                // or destroyed activity is skipped.
                if(isFinishing() || isDestroyed())
                    return;
                empty_layout.setErrorType(4);
                if(JsonUtil.getInstance().isSuccess(response)){
                    if(!NullUtil.isStringEmpty(group_id)){
                        // A group response wraps the order in getOrderVO, so everything after this
                        // treats order the same way in both modes.
                        groupOrder = JsonUtil.getInstance().getDataObjectByName(response, "data", GroupOrderBean.class);
                        order = groupOrder.getOrderVO();
                    }else{
                        order = JsonUtil.getInstance().getDataObjectByName(response, "data", OrderBean.class);
                    }
                    // Later actions send the server's own id rather than the raw intent extra.
                    order_id = order.getId();
                    dealData();
                }else{
                    // An unsuccessful response closes the screen and shows the server's message,
                    // since there is no detail to display.
                    ActivityJoinOrderDetail.this.finish();
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg){
                // A transport failure also closes the screen after showing the error text.
                ToastUtil.showToastWithImg(context, error_msg, 30);
                ActivityJoinOrderDetail.this.finish();
            }
        });
    }

    private void dealData(){

        // Converted to a string so each status branch below can compare it with string literals.
        order_status = String.valueOf(order.getStatus());

        final List<OrderGoods> goodsList = order.getOrderDetails();

        giftList.clear();
        // Collects the picture of every line in list order while sorting gift lines out. Only the
        // first three pictures are kept for the thumbnail grid.
        List<String> imgs = new ArrayList<>(goodsList.size());
        for(OrderGoods orderGoods : goodsList){
            imgs.add(orderGoods.getGoodsPic());
            if(orderGoods.getGoodsType() == 1){
                giftList.add(orderGoods);
            }
        }
        if(imgs.size() > 3)
            imgs = imgs.subList(0, 3);

        AdapterImg goodsImgAdapter = new AdapterImg(context, imgs, DensityUtil.dip2px(context, 80));
        gv_goods_img.setAdapter(goodsImgAdapter);
        gv_goods_img.setOnItemClickListener((parent, view, position, id) -> {
            OrderGoods orderGoods = goodsList.get(position);
            // Goods type 6 opens the package detail screen, passing the goods id as the promotion
            // id. Every other type opens the normal goods detail screen with its expiry flag.
            if(orderGoods.getGoodsType() == 6){
                Intent detailIntent = new Intent(context, ActivityPackGoodsDetail.class);
                detailIntent.putExtra("promotion_id", orderGoods.getGoodsId());
                startActivity(detailIntent);
            }else{
                Intent detailIntent = new Intent(context, ActivityGoodsDetail.class);
                detailIntent.putExtra("goods_id", orderGoods.getGoodsId());
                detailIntent.putExtra("isRecentExpiration", orderGoods.getIsRecentExpiration());
                startActivity(detailIntent);
            }
        });
        // The count covers every order line, gifts included. For example, four normal lines and
        // one gift show 共5件.
        tv_total_count.setText("查看清单\n共" + goodsList.size() + "件");
        tv_total_count.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivityOrderGoods.class);
            // The same list object backs the thumbnails and the full list screen. It is cast to
            // Serializable so it can travel in the intent.
            intent.putExtra("goodsList", (Serializable)goodsList);
            startActivity(intent);
        });

        // The gift row appears only when at least one line has goods type 1, and its label shows
        // how many such lines there are.
        if(giftList.size() == 0){
            rl_order_gift.setVisibility(View.GONE);
        }else{
            rl_order_gift.setVisibility(View.VISIBLE);
            tv_gift_num.setText(giftList.size() + "件赠品");
            rl_order_gift.setOnClickListener(v -> {
                Intent intent = new Intent(context, ActivityOrderGoods.class);
                intent.putExtra("goodsList", (Serializable)giftList);
                startActivity(intent);
            });
        }

        // Each amount passes through PriceUtils.parsePriceSign before display, so all figures
        // share one format.
        tv_total_amount.setText(PriceUtils.parsePriceSign(order.getOriginalAmount()));// 商品合计
        tv_pay_amount.setText(PriceUtils.parsePriceSign(order.getPayableAmount()));// 下单总计
        tv_goods_coupon.setText(PriceUtils.parsePriceSign(order.getCouponDetailAmount() ));// 商品优惠折合计
        tv_order_coupon.setText(PriceUtils.parsePriceSign(order.getCouponAmount()));
        tv_no_buy_coupon.setText(PriceUtils.parsePriceSign(order.getNoBuyCouponAmount()));
        tv_goods_discount.setText(PriceUtils.parsePriceSign(order.getPromotionAmount()));// 促销优惠
        tv_freight_amount.setText(PriceUtils.parsePriceSign(order.getFreight()));//  运费


        tv_order_id.setText(order.getId());
        tv_order_sn.setText(order.getSn());
        tv_order_date.setText(order.getCreateTime());
        // Statuses 1 and 6 are the unpaid states handled further down, so no payment method row is
        // shown for them.
        ll_pay_method.setVisibility("1".equals(order_status) || "6".equals(order_status) ? View.GONE : View.VISIBLE);
        // Method codes 1 to 7 each map to a fixed label. Any other code leaves tv_pay_type with
        // whatever text it already had.
        if(order.getPaymentMethod() == 1){
            tv_pay_type.setText("微信支付");
        }else if(order.getPaymentMethod() == 2){
            tv_pay_type.setText("支付宝支付");
        }else if(order.getPaymentMethod() == 3){
            tv_pay_type.setText("银联支付");
        }else if(order.getPaymentMethod() == 4){
            tv_pay_type.setText("余额支付");
        }else if(order.getPaymentMethod() == 5){
            tv_pay_type.setText("授信支付");
        }else if(order.getPaymentMethod() == 6){
            tv_pay_type.setText("飞贷支付");
        }else if(order.getPaymentMethod() == 7){
            tv_pay_type.setText("白条支付");
        }
        // The delivery row is shown only when the server sent a delivery code text.
        if(!NullUtil.isStringEmpty(order.getDeliveryCodeVO())){
            ll_delivery_type.setVisibility(View.VISIBLE);
            tv_delivery_type.setText(order.getDeliveryCodeVO());
        }else{
            ll_delivery_type.setVisibility(View.GONE);
        }
        tv_receiver_name.setText(order.getConsigneeName());
        tv_receiver_phone.setText(order.getConsigneeTel());
        tv_receiver_address.setText(order.getAddress());

        // Invoice details appear only when the order carries member store data. Manner 1 and type
        // 1 pick the first label of each pair, and any other value picks the second.
        if(null != order.getMemberStore()){
            ll_bill_info.setVisibility(View.VISIBLE);
            tv_bill_type.setText(order.getMemberStore().getInvoiceManner() == 1 ? "普通发票" : "增值税专用发票");
            tv_bill_kind.setText(order.getMemberStore().getInvoiceType() == 1 ? "纸质发票" : "电子发票");
        }else{
            ll_bill_info.setVisibility(View.GONE);
        }

        if(!NullUtil.isStringEmpty(order.getNote())){
            ll_remark_info.setVisibility(View.VISIBLE);
            tv_remark_content.setText(order.getNote());
        }else{
            ll_remark_info.setVisibility(View.GONE);
        }
        // True as soon as one line has isCan equal to 1. This flag decides whether an after-sales
        // button is added in the paid states.
        boolean showApplyBtn = false;
        for(OrderGoods orderGoods : goodsList){
            if(orderGoods.getIsCan() == 1){
                showApplyBtn = true;
                break;
            }
        }

        // Labels are collected in priority order. When a branch splits them, the fourth and later
        // labels go to moreBtnList for the popup.
        List<String> bottomBtnList = new ArrayList<>();
        List<String> moreBtnList = new ArrayList<>();

        // Order type 6 is the group-buy path. It reads groupOrder, so it needs a screen opened
        // with a group id.
        if(order.getOrderType() == 6){
            tv_group_desc.setVisibility(View.GONE);
            rl_btns.setVisibility(View.VISIBLE);
            // Group status 0 means the group is still waiting to fill. The only action is
            // cancelling the group order, so any tap in the row calls cancelGroupOrder.
            if(groupOrder.getGroupStatus() == 0){
                iv_order_status.setVisibility(View.GONE);
                ll_group_info.setVisibility(View.VISIBLE);
                tv_order_status.setText("待成团");
                tv_group_desc.setVisibility(View.VISIBLE);
                bottomBtnList.add("取消订单");
                AdapterOrderFuction orderFuctionAdapter = new AdapterOrderFuction(this, bottomBtnList);
                rv_order_fuction.setAdapter(orderFuctionAdapter);
                orderFuctionAdapter.setOnItemClickListener((adapter, view, p) -> {
                    cancelGroupOrder();
                });
                // The vacancy count is inserted into a string resource that is parsed as HTML.
                tv_group_left.setText(Html.fromHtml(context.getResources().getString(R.string.text_left_group_count, groupOrder.getVacantNum())));
                // 以网络时间计算拼团剩余时间
                Thread thread = new Thread(){
                    public void run(){
                        super.run();
                        try{
                            URL url = new URL("https://www.baidu.com");
                            URLConnection conn = url.openConnection();
                            conn.connect();
                            long serverTime = conn.getDate();
                            // Views may only be touched on the UI thread. The finish date is
                            // converted by TimeHelper, the server time is subtracted, and elements
                            // 0 and 1 of the formatted result are shown as hours and minutes.
                            context.runOnUiThread(() ->{
                                long differSecond = TimeHelper.getTimeStamp(groupOrder.getFinishDate()) - serverTime;
                                String[] time = TimeHelper.formatSecKillTime(differSecond);
                                tv_group_right.setText("剩余" + time[0] + "小时" + time[1] + "分");
                            });
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                };
                thread.start();
            }else if(groupOrder.getGroupStatus() == 1){
                iv_order_status.setVisibility(View.VISIBLE);
                ll_group_info.setVisibility(View.VISIBLE);
                tv_group_left.setText("拼团成功");
                tv_group_right.setText("将为您尽快发货");
                // Status 2 can offer only after-sales. When no line allows it, the list stays
                // empty and the whole button area is hidden.
                if("2".equals(order_status)){
                    iv_order_status.setImageResource(R.drawable.ic_daifahuo);
                    tv_order_status.setText("待发货");
                    if(showApplyBtn)
                        bottomBtnList.add("申请售后");
                    if(!NullUtil.isListEmpty(bottomBtnList)){
                        AdapterOrderFuction orderFuctionAdapter = new AdapterOrderFuction(this, bottomBtnList);
                        rv_order_fuction.setAdapter(orderFuctionAdapter);
                        // Only one label can exist in this list, so any tap opens the refund
                        // screen for this order.
                        orderFuctionAdapter.setOnItemClickListener((adapter, view, p) -> {
                            Intent applyIntent = new Intent(context, ActivityApplyRefund.class);
                            applyIntent.putExtra("order_id", order_id);
                            startActivity(applyIntent);
                        });
                    }else{
                        rl_btns.setVisibility(View.GONE);
                    }
                }else if("3".equals(order_status)){
                    iv_order_status.setImageResource(R.drawable.ic_daishouhuo);
                    tv_order_status.setText("待收货");
                    bottomBtnList.add("确认收货");
                    bottomBtnList.add("物流信息");
                    if(!NullUtil.isStringEmpty(order.getAttachId())){
                        bottomBtnList.add("查看发票");
                    }
                    if(showApplyBtn)
                        bottomBtnList.add("申请售后");
                    List<String> showItems = new ArrayList<>();
                    if(bottomBtnList.size() > 3){
                        showItems.addAll(bottomBtnList.subList(0, 3));
                        moreBtnList.addAll(bottomBtnList.subList(3, bottomBtnList.size()));
                    }else{
                        showItems.addAll(bottomBtnList);
                    }
                    // Only the shown slice is reversed, so the first label ends up rightmost.
                    // Positions no longer match bottomBtnList, which is why the handler below
                    // matches on button text.
                    Collections.reverse(showItems);
                    AdapterOrderFuction orderFuctionAdapter = new AdapterOrderFuction(this, showItems);
                    rv_order_fuction.setAdapter(orderFuctionAdapter);
                    orderFuctionAdapter.setOnItemClickListener((adapter, view, p) -> {
                        // The label is read back from the clicked item's btn_order view. This
                        // makes the dispatch independent of order and of which optional buttons
                        // were added.
                        TextView tv_order_btn = (TextView) view.findViewById(R.id.btn_order);
                        if(null == tv_order_btn || NullUtil.isStringEmpty(tv_order_btn.getText().toString()))
                            return;
                        if("确认收货".equals(tv_order_btn.getText().toString())){
                            confirmOrder();
                        }else if("物流信息".equals(tv_order_btn.getText().toString())){
                            Intent intent = new Intent(this, ActivityLogisticsInfo.class);
                            // The logistics screen gets the delivery id and address. It also gets
                            // the line count and first picture, but only when the order has lines.
                            intent.putExtra("deliveryId", order.getDeliveryId());
                            List<OrderGoods> goodsList1 = order.getOrderDetails();
                            if(!NullUtil.isListEmpty(goodsList1)){
                                intent.putExtra("goodsCount", goodsList1.size());
                                intent.putExtra("goodsPic", goodsList1.get(0).getGoodsPic());
                            }
                            intent.putExtra("receiveAdress", order.getAddress());
                            startActivity(intent);
                        }else if("查看发票".equals(tv_order_btn.getText().toString())){
                            // ToolUtil.getPicList splits the attachment id and the first entry is
                            // used as the PDF address. When that entry is empty, the tap does
                            // nothing.
                            String []arr = ToolUtil.getPicList(order.getAttachId());
                            if(!NullUtil.isStringEmpty(arr[0])){
                                Intent detail = new Intent(this, ActivityPdfViewer.class);
                                detail.putExtra("pdfUrl", arr[0]);
                                startActivity(detail);
                            }
                        }else if("申请售后".equals(tv_order_btn.getText().toString())){
                            Intent applyIntent = new Intent(this, ActivityApplyRefund.class);
                            applyIntent.putExtra("order_id", order.getId());
                            startActivity(applyIntent);
                        }
                    });
                }else if("5".equals(order_status) || "4".equals(order_status)){
                    if("4".equals(order_status)){
                        iv_order_status.setImageResource(R.drawable.ic_finish_order);
                        tv_order_status.setText("已完成");
                    }else{
                        iv_order_status.setImageResource(R.drawable.ic_close_order);
                        tv_order_status.setText("已取消");
                    }
                    rl_btns.setVisibility(View.GONE);
                }
            }else if(groupOrder.getGroupStatus() == 2){
                rl_btns.setVisibility(View.GONE);
                ll_group_info.setVisibility(View.GONE);
                iv_order_status.setVisibility(View.GONE);
                tv_order_status.setText("拼团失败");
            }
        }else{
            ll_group_info.setVisibility(View.GONE);
            tv_group_desc.setVisibility(View.GONE);
            iv_order_status.setVisibility(View.VISIBLE);
            // Statuses 1 and 6 are both shown as awaiting payment. This list is not reversed, so
            // the handler can dispatch by position: 0 cancels and 1 pays.
            if("1".equals(order_status) || "6".equals(order_status)){
                iv_order_status.setImageResource(R.drawable.ic_daifukuan);
                tv_order_status.setText("待付款");
                // Order type 3 shows the pre-sale tag. The same check is repeated in each status
                // branch that can apply to it.
                if(order.getOrderType() == 3)
                    tv_pre_sale.setVisibility(View.VISIBLE);
                bottomBtnList.add("取消订单");
                // Payment methods 6 and 7 get a loan label instead of pay now. The handler below
                // branches on the same codes.
                bottomBtnList.add(order.getPaymentMethod() == 6 || order.getPaymentMethod() == 7 ? "去借款" : "立即付款");
                AdapterOrderFuction orderFuctionAdapter = new AdapterOrderFuction(this, bottomBtnList);
                rv_order_fuction.setAdapter(orderFuctionAdapter);
                orderFuctionAdapter.setOnItemClickListener((adapter, view, p) -> {
                    if(p == 0){
                        // cancelOrder leaves the screen open. The RefreshOrder it posts brings the
                        // event back here, and initData then redraws the page in its new state.
                        cancelOrder();
                    }else if(p == 1){
                        // Method 6 opens a fixed web page, method 7 first asks the server for a
                        // personalised loan address, and every other method opens the payment type
                        // screen with the whole order as an extra.
                        if(order.getPaymentMethod() == 6){
                            Intent intentWeb = new Intent(this, WebViewActivity.class);
                            intentWeb.putExtra("url","https://iflow.feidai.com/fdcr/#/lead?as=PARTNER_ID&cs=CHANNEL_ID");
                            intentWeb.putExtra("type", "photo");
                            intentWeb.putExtra("isNeedBack",true);
                            startActivity(intentWeb);
                        }else if(order.getPaymentMethod() == 7){
                            getLoanH5Url();
                        }else{
                            Intent intentPay = new Intent(this, ActivityPayType.class);
                            intentPay.putExtra("order", order);
                            startActivity(intentPay);
                        }
                    }
                });
            }else if("2".equals(order_status)){
                iv_order_status.setImageResource(R.drawable.ic_daifahuo);
                tv_order_status.setText("待发货");
                if(showApplyBtn)
                    bottomBtnList.add("申请售后");
                if(order.getOrderType() != 10 && order.getOrderType() != 3){
                    bottomBtnList.add("再来一单");
                }
                if(order.getOrderType() == 3)
                    tv_pre_sale.setVisibility(View.VISIBLE);
                if(!NullUtil.isListEmpty(bottomBtnList)){
                    AdapterOrderFuction orderFuctionAdapter = new AdapterOrderFuction(this, bottomBtnList);
                    rv_order_fuction.setAdapter(orderFuctionAdapter);
                    orderFuctionAdapter.setOnItemClickListener((adapter, view, p) -> {
                        TextView tv_order_btn = (TextView) view.findViewById(R.id.btn_order);
                        if(null == tv_order_btn || NullUtil.isStringEmpty(tv_order_btn.getText().toString()))
                            return;
                        if("申请售后".equals(tv_order_btn.getText().toString())){
                            Intent applyIntent = new Intent(this, ActivityApplyRefund.class);
                            applyIntent.putExtra("order_id", order.getId());
                            startActivity(applyIntent);
                        }else if("再来一单".equals(tv_order_btn.getText().toString())){
                            againOrder(order.getId());
                        }
                    });
                }else{
                    rl_btns.setVisibility(View.GONE);
                }
            }else if("3".equals(order_status)){
                iv_order_status.setImageResource(R.drawable.ic_daishouhuo);
                tv_order_status.setText("待收货");
                bottomBtnList.add("确认收货");
                bottomBtnList.add("物流信息");
                if(!NullUtil.isStringEmpty(order.getAttachId())){
                    bottomBtnList.add("查看发票");
                }
                if(order.getOrderType() != 10 && order.getOrderType() != 3)
                    bottomBtnList.add("再来一单");
                if(order.getOrderType() == 3)
                    tv_pre_sale.setVisibility(View.VISIBLE);
                if(showApplyBtn)
                    bottomBtnList.add("申请售后");
                List<String> showItems = new ArrayList<>();
                if(bottomBtnList.size() > 3){
                    showItems.addAll(bottomBtnList.subList(0, 3));
                    moreBtnList.addAll(bottomBtnList.subList(3, bottomBtnList.size()));
                }else{
                    showItems.addAll(bottomBtnList);
                }
                Collections.reverse(showItems);
                AdapterOrderFuction orderFuctionAdapter = new AdapterOrderFuction(this, showItems);
                rv_order_fuction.setAdapter(orderFuctionAdapter);
                orderFuctionAdapter.setOnItemClickListener((adapter, view, p) -> {
                    TextView tv_order_btn = (TextView) view.findViewById(R.id.btn_order);
                    if(null == tv_order_btn || NullUtil.isStringEmpty(tv_order_btn.getText().toString()))
                        return;
                    if("确认收货".equals(tv_order_btn.getText().toString())){
                        confirmOrder();
                    }else if("物流信息".equals(tv_order_btn.getText().toString())){
                        Intent intent = new Intent(this, ActivityLogisticsInfo.class);
                        intent.putExtra("deliveryId", order.getDeliveryId());
                        List<OrderGoods> goodsList1 = order.getOrderDetails();
                        if(!NullUtil.isListEmpty(goodsList1)){
                            intent.putExtra("goodsCount", goodsList1.size());
                            intent.putExtra("goodsPic", goodsList1.get(0).getGoodsPic());
                        }
                        intent.putExtra("receiveAdress", order.getAddress());
                        startActivity(intent);
                    }else if("查看发票".equals(tv_order_btn.getText().toString())){
                        String []arr = ToolUtil.getPicList(order.getAttachId());
                        if(!NullUtil.isStringEmpty(arr[0])){
                            Intent detail = new Intent(this, ActivityPdfViewer.class);
                            detail.putExtra("pdfUrl", arr[0]);
                            startActivity(detail);
                        }
                    }else if("再来一单".equals(tv_order_btn.getText().toString())){
                        againOrder(order.getId());
                    }else if("申请售后".equals(tv_order_btn.getText().toString())){
                        Intent applyIntent = new Intent(this, ActivityApplyRefund.class);
                        applyIntent.putExtra("order_id", order.getId());
                        startActivity(applyIntent);
                    }
                });
            }else if("4".equals(order_status)){
                iv_order_status.setImageResource(R.drawable.ic_finish_order);
                tv_order_status.setText("已完成");
                if(!NullUtil.isStringEmpty(order.getAttachId())){
                    bottomBtnList.add("查看发票");
                }
                if(order.getOrderType() != 10 && order.getOrderType() != 3)
                    bottomBtnList.add("再来一单");
                if(order.getOrderType() == 3)
                    tv_pre_sale.setVisibility(View.VISIBLE);
                if(order.getIsEvaluate() == 0){
                    bottomBtnList.add("评价得5积分");
                }
                AdapterOrderFuction orderFuctionAdapter = new AdapterOrderFuction(this, bottomBtnList);
                rv_order_fuction.setAdapter(orderFuctionAdapter);
                orderFuctionAdapter.setOnItemClickListener((adapter, view, p) -> {
                    TextView tv_order_btn = (TextView) view.findViewById(R.id.btn_order);
                    if(null == tv_order_btn || NullUtil.isStringEmpty(tv_order_btn.getText().toString()))
                        return;
                    if("评价得5积分".equals(tv_order_btn.getText().toString())){
                        // The guide opens while the first_evaluate preference is still true or
                        // missing, because true is the default. Once it is false, taps go straight
                        // to the review screen for this order.
                        if(PreferenceUtils.getBoolean("first_evaluate", true)){
                            Intent intent = new Intent(this, ActivityEvaluateGuide.class);
                            startActivity(intent);
                        }else{
                            Intent detail = new Intent(this, ActivityOrderEvaluate.class);
                            detail.putExtra("order_id", order.getId());
                            startActivity(detail);
                        }
                    }else if("再来一单".equals(tv_order_btn.getText().toString())){
                        againOrder(order.getId());
                    }else if("查看发票".equals(tv_order_btn.getText().toString())){
                        String []arr = ToolUtil.getPicList(order.getAttachId());
                        if(!NullUtil.isStringEmpty(arr[0])){
                            Intent detail = new Intent(context, ActivityPdfViewer.class);
                            detail.putExtra("pdfUrl", arr[0]);
                            startActivity(detail);
                        }
                    }
                });
            }else if("5".equals(order_status)){
                iv_order_status.setImageResource(R.drawable.ic_close_order);
                tv_order_status.setText("已取消");
                bottomBtnList.add("删除订单");
                if(order.getOrderType() != 10 && order.getOrderType() != 3)
                    bottomBtnList.add("再来一单");
                if(order.getOrderType() == 3)
                    tv_pre_sale.setVisibility(View.VISIBLE);
                AdapterOrderFuction orderFuctionAdapter = new AdapterOrderFuction(this, bottomBtnList);
                rv_order_fuction.setAdapter(orderFuctionAdapter);
                orderFuctionAdapter.setOnItemClickListener((adapter, view, p) -> {
                    if(p == 0){
                        // Deleting asks for confirmation first. Only the positive button calls
                        // deleteOrder, and the negative one just dismisses the dialog.
                        PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(this);
                        builder.setMessage("您确定要删除订单吗", 16);
                        builder.setTitle("温馨提示", 18);
                        builder.setCanCancelable(true);
                        builder.setPositiveButton("确定", (dialog, which) -> deleteOrder());
                        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                        builder.create();
                    }else if(p == 1){
                        againOrder(order.getId());
                    }
                });
            }
        }
        // Overflow only comes from the status 3 branches. The labels that can land past the third
        // slot there are reorder and after-sales, so the popup handler covers just those two.
        if(!NullUtil.isListEmpty(moreBtnList)){
            tv_more_order_action.setVisibility(View.VISIBLE);
            tv_more_order_action.setOnClickListener(v -> {
                PopupOrder popupOrder = new PopupOrder(this, moreBtnList, (parent, view, position, id) -> {
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    if(null == tv_name || NullUtil.isStringEmpty(tv_name.getText().toString()))
                        return;
                    if("再来一单".equals(tv_name.getText().toString())){
                        againOrder(order.getId());
                    }else if("申请售后".equals(tv_name.getText().toString())){
                        Intent applyIntent = new Intent(this, ActivityApplyRefund.class);
                        applyIntent.putExtra("order_id", order.getId());
                        startActivity(applyIntent);
                    }
                });
                popupOrder.showUp(tv_more_order_action);
                // The window behind is dimmed while the popup is open, and the dismiss listener
                // restores full opacity.
                popupOrder.backgroundAlpha(0.4f);
                popupOrder.setOnDismissListener(() -> popupOrder.backgroundAlpha(1f));
            });
        }else{
            tv_more_order_action.setVisibility(View.GONE);
        }
    }

    private void cancelGroupOrder(){
        // The loading dialog is shown before the request and dismissed in both callbacks, so it
        // cannot stay on screen after a reply.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        // The group id is sent, not the order id. On success a RefreshOrder is posted and the
        // screen closes.
        params.put("id", group_id);
        String url = "https://api.mall.example/blade-promotion/promotiongroupwork/cancel";
        OKhttpUtils.getInstance().doPost(this, url, params, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response){
                smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(response)){
                    EventBus.getDefault().post(new RefreshOrder());
                    ToastUtil.showToastWithImg(context, "取消成功", 10);
                    ActivityJoinOrderDetail.this.finish();
                }else{
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg){
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    private void cancelOrder(){
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        // Sends the current order_id under the key ids. On success the screen stays open and
        // reloads through the RefreshOrder it posts.
        params.put("ids", order_id);
        String url = "https://api.mall.example/blade-order/order/cancel";
        OKhttpUtils.getInstance().doPost(this, url, params, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response){
                smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(response)){
                    ToastUtil.showToastWithImg(context, "取消成功", 10);
                    EventBus.getDefault().post(new RefreshOrder());
                }else{
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg){
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    private void deleteOrder(){
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        // After a successful delete the order no longer exists, so the screen closes right after
        // telling other listeners to refresh.
        params.put("ids", order_id);
        String url = "https://api.mall.example/blade-order/order/remove";
        OKhttpUtils.getInstance().doPost(this, url, params, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response){
                smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(response)){
                    EventBus.getDefault().post(new RefreshOrder());
                    ActivityJoinOrderDetail.this.finish();
                }else{
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg){
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    private void confirmOrder(){
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        // Confirms receipt of order_id. The page shows the new status only once the posted
        // RefreshOrder triggers a reload through finish(RefreshOrder).
        params.put("ids", order_id);
        String url = "https://api.mall.example/blade-order/order/confirm";
        OKhttpUtils.getInstance().doPost(this, url, params, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response){
                smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(response)){
                    EventBus.getDefault().post(new RefreshOrder());
                }else{
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg){
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * 再来一单
     */
    private void againOrder(String order_id){
        // The parameter shadows the field; callers pass order.getId(). The server's boolean data
        // decides the outcome. True posts AddCart and opens MainActivity with to=3, while false
        // shows the server's msg. A response that fails the success check only closes the dialog.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", order_id);
        String url = "https://api.mall.example/blade-order/order/againOrder";
        OKhttpUtils.getInstance().doPost(this, url, params, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response){
                smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(response)){
                    try{
                        // A JSON error here is printed and nothing else happens. The dialog was
                        // already dismissed above.
                        boolean isSuccess = response.getBoolean("data");
                        if(isSuccess){
                            EventBus.getDefault().post(new AddCart());
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("to", 3);
                            startActivity(intent);
                        }else{
                            ToastUtil.showToastWithImg(context, response.getString("msg"), 30);
                        }
                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg){
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }

    /**
     * 获取白条借款H5地址
     */
    private void getLoanH5Url(){
        // The device number is element 0 of getTestDeviceInfo unless that element equals
        // "unknown", in which case element 1 is sent. Unlike the other requests, no loading dialog
        // is shown.
        Map<String, String> params = new HashMap<>();
        if(TextUtils.equals(UnitSociax.getTestDeviceInfo(this)[0], "unknown")){
            params.put("deviceNo", UnitSociax.getTestDeviceInfo(this)[1]);
        }else{
            params.put("deviceNo", UnitSociax.getTestDeviceInfo(this)[0]);
        }
        params.put("orderId", order_id);
        String url = "https://api.mall.example/blade-credit-fd/xiaoyudian/client/getLoanDTOH5Url";
        OKhttpUtils.getInstance().doPost(this, url, params, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response){
                if(JsonUtil.getInstance().isSuccess(response)){
                    try{
                        // The address comes from data.h5Url and opens in the in-app web view with
                        // the same extras as the method 6 link.
                        JSONObject data = response.getJSONObject("data");
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", data.getString("h5Url"));
                        LogUtil.print("白条借款h5地址=" + data.getString("h5Url"));
                        intent.putExtra("type", "photo");
                        intent.putExtra("isNeedBack", true);
                        startActivity(intent);
                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                }else{
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg){
                LogUtil.print("获取白条借款h5页面失败=" + error_msg);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    /**
     * Overloads finish with an event parameter and runs on the main thread, so it can touch views.
     * In group mode the screen closes. Otherwise initData reloads and dealData rebuilds the page,
     * including the adapter and popup state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(RefreshOrder bean){
        if(!NullUtil.isStringEmpty(group_id)){
            finish();
        }else{
            initData();
        }
    }


    @Override
    protected CustomTitle setCustomTitle(){
        // Uses the left-and-right title bar with the back icon.
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter(){
        return "订单详情";
    }

    @Override
    protected void onDestroy(){
        // Pairs with the register call in onCreate, so a destroyed activity no longer receives
        // RefreshOrder events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_order_detail;
    }
}
