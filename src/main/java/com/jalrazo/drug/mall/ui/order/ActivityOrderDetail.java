/*
 * Shows the detail of one order, or of a group-buy order when a group id is passed, along with the
 * actions allowed in its current state. onCreate reads order_id or group_id from the Intent,
 * initData fetches the detail, and dealData fills each section and builds the action buttons from
 * the order type, status and per-item flags. Several action requests post RefreshOrder on success.
 * The activity subscribes to that event itself, so it then reloads the detail, or closes when
 * showing a group order. The fields order, groupOrder, order_id and order_status are shared state
 * that each successful load rewrites.
 */
package com.jalrazo.drug.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.jalrazo.drug.mall.dialog.UpdateTipDialog;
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

import butterknife.BindView;
import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class ActivityOrderDetail extends BaseActivity {

    /**
     * Set to error type 2 in initView and switched to type 4 as soon as the detail request returns
     * a response inside a live activity, whether or not that response reports success.
     */
    EmptyLayout empty_layout;
    @BindView(R.id.iv_order_status)
    ImageView iv_order_status;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_group_desc)
    TextView tv_group_desc;
    @BindView(R.id.ll_group_info)
    LinearLayout ll_group_info;
    @BindView(R.id.tv_group_left)
    TextView tv_group_left;
    @BindView(R.id.tv_group_right)
    TextView tv_group_right;
    @BindView(R.id.rl_btns)
    RelativeLayout rl_btns;
    @BindView(R.id.rv_order_fuction)
    RecyclerView rv_order_fuction;
    @BindView(R.id.tv_more_order_action)
    TextView tv_more_order_action;
    @BindView(R.id.gv_goods_img)
    GridView gv_goods_img;
    @BindView(R.id.tv_total_count)
    TextView tv_total_count;
    @BindView(R.id.tv_pre_sale)
    TextView tv_pre_sale;
    @BindView(R.id.rl_order_gift)
    RelativeLayout rl_order_gift;
    @BindView(R.id.tv_gift_num)
    TextView tv_gift_num;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_goods_coupon)
    TextView tv_goods_coupon;
    @BindView(R.id.tv_order_coupon)
    TextView tv_order_coupon;
    @BindView(R.id.tv_no_buy_coupon)
    TextView tv_no_buy_coupon;
    @BindView(R.id.tv_goods_discount)
    TextView tv_goods_discount;
    @BindView(R.id.tv_freight_amount)
    TextView tv_freight_amount;
    @BindView(R.id.tv_pay_amount)
    TextView tv_pay_amount;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;
    @BindView(R.id.tv_order_date)
    TextView tv_order_date;
    @BindView(R.id.ll_pay_method)
    LinearLayout ll_pay_method;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.ll_bill_info)
    LinearLayout ll_bill_info;
    @BindView(R.id.ll_delivery_type)
    LinearLayout ll_delivery_type;
    @BindView(R.id.tv_delivery_type)
    TextView tv_delivery_type;
    @BindView(R.id.tv_receiver_name)
    TextView tv_receiver_name;
    @BindView(R.id.tv_receiver_phone)
    TextView tv_receiver_phone;
    @BindView(R.id.tv_receiver_address)
    TextView tv_receiver_address;
    @BindView(R.id.tv_bill_kind)
    TextView tv_bill_kind;
    @BindView(R.id.tv_bill_type)
    TextView tv_bill_type;
    @BindView(R.id.ll_remark_info)
    LinearLayout ll_remark_info;
    @BindView(R.id.et_remark_content)
    EditText et_remark_content;
    @BindView(R.id.tv_remark_content)
    TextView tv_remark_content;
    @BindView(R.id.tv_contact_cs)
    TextView tv_contact_cs;

    /**
     * The order currently shown. It is replaced on every successful load, and all click handlers
     * read it at click time, so after a refresh they act on the newest data.
     */
    private OrderBean order;
    /**
     * Only filled when the screen was opened with a group_id. dealData reads its group status
     * whenever the order type is 6.
     */
    private GroupOrderBean groupOrder;
    /**
     * Starts as the Intent extra and is overwritten by the loaded order's id. Because of that,
     * screens opened with only a group_id still send a real order id to cancel, delete, confirm
     * and loan requests.
     */
    private String order_id;
    /**
     * String form of order.getStatus(), compared against the literals "1" to "6" throughout
     * dealData. The default only matters before the first load finishes.
     */
    private String order_status = "2";
    /**
     * A non-empty value switches the detail endpoint, is the id used by cancelGroupOrder, and
     * makes a RefreshOrder event close the screen instead of reloading it.
     */
    private String group_id;
    /**
     * Goods whose goods type is 1. The list object is reused across reloads and cleared at the
     * start of dealData.
     */
    private List<OrderGoods> giftList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers with EventBus before the first request, so RefreshOrder events posted by this
        // screen's own actions are delivered back to it. onDestroy removes the registration.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        order_id = getIntent().getStringExtra("order_id");
        group_id = getIntent().getStringExtra("group_id");
        LogUtil.print("订单id=" + order_id);
        giftList = new ArrayList<>();
        // initView must run first: it installs the RecyclerView layout manager that the adapters
        // set later in dealData rely on.
        initView();
        initData();
    }

    /**
     * Prepares the empty layout, the customer-service and group-detail click listeners, and the
     * horizontal layout manager for the action button row.
     */
    private void initView(){
        empty_layout.setErrorType(2);
        tv_contact_cs.setOnClickListener((v)->{
            CallCsDialog csDialog = new CallCsDialog(ActivityOrderDetail.this.context);
            ToolUtil.showDialog(csDialog);
        });
        tv_group_right.setOnClickListener((v)->{
            // Clicks before the group detail has loaded are ignored. Once it has loaded, the click
            // opens that group promotion by its promotion id.
            if(groupOrder!=null){
                Intent intent = new Intent(context,ActivityGroupDetail.class);
                intent.putExtra("groupPromotionId",groupOrder.getGroupPromotionId());
                startActivity(intent);
            }
        });
        // Horizontal, so the action buttons built in dealData lie in a single row.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_order_fuction.setLayoutManager(layoutManager);
    }

    /**
     * Loads the detail and hands it to dealData. It is called on create and again by the
     * RefreshOrder subscriber, so each call redraws the whole screen from fresh data.
     */
    public void initData() {
        Map<String, String> params = new HashMap<>();
        String url;
        // A non-empty group_id selects the group-buy endpoint and sends the group id. Otherwise
        // the plain order endpoint is queried with order_id.
        if (!NullUtil.isStringEmpty(group_id)) {
            url = "https://api.mall.example/blade-promotion/promotiongroupwork/detail";
            params.put("id", group_id);
        } else {
            url = "https://api.mall.example/blade-order/order/detail";
            params.put("id", order_id);
        }
        OKhttpUtils.getInstance().doGet(this, url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The response can arrive after the user has left the screen. Returning here
                // avoids touching views of a finishing or destroyed activity.
                if (ActivityOrderDetail.this.isFinishing() || ActivityOrderDetail.this.isDestroyed()) {
                    return;
                }
                empty_layout.setErrorType(4);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (!NullUtil.isStringEmpty(group_id)) {
                        // For group orders the payload is a GroupOrderBean. The order itself is
                        // its nested order object, so the rest of dealData works the same for both
                        // kinds.
                        groupOrder = JsonUtil.getInstance().getDataObjectByName(response, "data", GroupOrderBean.class);
                        order = groupOrder.getOrderVO();
                    } else {
                        order = JsonUtil.getInstance().getDataObjectByName(response, "data", OrderBean.class);
                    }
                    // Keeps order_id in step with the server's id for all later requests.
                    order_id = order.getId();
                    LogUtil.e("dassd", order);
                    dealData();
                } else {
                   // A response that reports failure closes the screen and shows the server's
                   // message, since there is nothing to display.
                   finish();
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A network failure also closes the screen after showing the error text.
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
            }
        });
    }

    /**
     * Fills every section from order and then picks status icon, label and action buttons by order
     * type, group status and order status. Each call rebuilds adapters and click listeners, so a
     * reload replaces rather than adds to them.
     */
    private void dealData() {
        order_status = String.valueOf(order.getStatus());
        List<OrderGoods> originGoodsList = order.getOrderDetails();
        // 刷新时重新统计赠品
        giftList.clear();
        List<String> temp_img = new ArrayList<>(originGoodsList.size());
        for(OrderGoods goodsBean:originGoodsList){
            // Images are collected in goods order, and gift goods are also copied into giftList in
            // the same pass.
            temp_img.add(goodsBean.getGoodsPic());
            if(goodsBean.getGoodsType() == 1){
                giftList.add(goodsBean);
            }
        }
        List<String> goods_list;
        // The grid shows at most three images. For example, 5 goods yield an image list of size 5
        // that is cut to a view of its first 3 entries, while the count text still says 5.
        if(temp_img.size()>3){
           goods_list = temp_img.subList(0,3);
        }else{
            goods_list = temp_img;
        }
        // 设置数据
        AdapterImg imgAdapter = new AdapterImg(context, goods_list,
                DensityUtil.dip2px(context, 80));
        gv_goods_img.setAdapter(imgAdapter);
        // 点击进入商品详情
        gv_goods_img.setOnItemClickListener((parent, view, position, id) -> {
            // Grid positions map straight onto the goods list because the images are its first
            // entries in the same order. Type 6 opens the package detail, and any other type opens
            // the single-goods detail.
            OrderGoods goodsBean = originGoodsList.get(position);
            if (goodsBean.getGoodsType() == 6) {
                // 组合商品
                Intent intent = new Intent(context, ActivityPackGoodsDetail.class);
                intent.putExtra("promotion_id", goodsBean.getGoodsId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, ActivityGoodsDetail.class);
                intent.putExtra("goods_id", goodsBean.getGoodsId());
                intent.putExtra("isRecentExpiration", goodsBean.getIsRecentExpiration());
                startActivity(intent);
            }

        });
        tv_total_count.setText("查看清单\n共" + originGoodsList.size() + "件");
        tv_total_count.setOnClickListener((v)->{
            Intent intent = new Intent(context,ActivityOrderGoods.class);
            // The goods list is passed as a Serializable extra, which requires the runtime list
            // and its OrderGoods elements to be serializable.
            intent.putExtra("goodsList", (Serializable) originGoodsList);
            startActivity(intent);
        });
        // 赠品
        if(giftList.size() == 0){
            // The gift row is hidden when no gifts were found, and otherwise shows their count and
            // opens the gift list on click.
            rl_order_gift.setVisibility(View.GONE);
        }else{
            rl_order_gift.setVisibility(View.VISIBLE);
            tv_gift_num.setText(giftList.size() + "件赠品");
            rl_order_gift.setOnClickListener((v)->{
                Intent intent = new Intent(context,ActivityOrderGoods.class);
                intent.putExtra("goodsList", (Serializable) giftList);
                startActivity(intent);
            });
        }
        // 合计金额
        tv_total_amount.setText(PriceUtils.parsePriceSign(order.getOriginalAmount()));
        tv_pay_amount.setText(PriceUtils.parsePriceSign(order.getPayableAmount()));
        tv_goods_coupon.setText(PriceUtils.parsePriceSign(order.getCouponDetailAmount()));
        tv_order_coupon.setText(PriceUtils.parsePriceSign(order.getCouponAmount()));
        tv_no_buy_coupon.setText(PriceUtils.parsePriceSign(order.getNoBuyCouponAmount()));
        tv_goods_discount.setText(PriceUtils.parsePriceSign(order.getPromotionAmount()));
        tv_freight_amount.setText(PriceUtils.parsePriceSign(order.getFreight()));
        tv_order_id.setText(order.getId());
        tv_order_sn.setText(order.getSn());
        tv_order_date.setText(order.getCreateTime());
        // 1 微信支付 2 支付宝 3 银联 4 余额 5.授信支付
        ll_pay_method.setVisibility("1".equals(order_status) || "6".equals(order_status) ? View.GONE : View.VISIBLE);
        // Methods 6 and 7 extend the codes listed above. Any other value leaves the label text
        // unchanged, including whatever a previous load set.
        if (order.getPaymentMethod() == 1) {
            tv_pay_type.setText("微信支付");
        } else if (order.getPaymentMethod() == 2) {
            tv_pay_type.setText("支付宝支付");
        } else if (order.getPaymentMethod() == 3) {
            tv_pay_type.setText("银联支付");
        } else if (order.getPaymentMethod() == 4) {
            tv_pay_type.setText("余额支付");
        } else if (order.getPaymentMethod() == 5) {
            tv_pay_type.setText("授信支付");
        } else if(order.getPaymentMethod() == 6) {
            tv_pay_type.setText("飞贷支付");
        } else if(order.getPaymentMethod() == 7) {
            tv_pay_type.setText("白条支付");
        }
        // The delivery row only appears when the order carries a delivery code.
        if(!NullUtil.isStringEmpty(order.getDeliveryCodeVO())){
            ll_delivery_type.setVisibility(View.VISIBLE);
            tv_delivery_type.setText(order.getDeliveryCodeVO());
        }else{
            ll_delivery_type.setVisibility(View.GONE);
        }
        // 收货地址
        tv_receiver_name.setText(order.getConsigneeName());
        tv_receiver_phone.setText(order.getConsigneeTel());
        tv_receiver_address.setText(order.getAddress());
        // 开票信息
        if(order.getMemberStore()!=null){
            ll_bill_info.setVisibility(View.VISIBLE);
            // Invoice manner 1 shows a plain invoice, and any other value shows a VAT special
            // invoice. Invoice type 1 shows paper, and any other value shows electronic.
            tv_bill_type.setText((order.getMemberStore().getInvoiceManner()==1)?"普通发票":"增值税专用发票");
            tv_bill_kind.setText((order.getMemberStore().getInvoiceType()==1)?"纸质发票":"电子发票");
        }else{
            ll_bill_info.setVisibility(View.GONE);
        }
        // 备注信息
        if(!NullUtil.isStringEmpty(order.getNote())){
            ll_remark_info.setVisibility(View.VISIBLE);
            tv_remark_content.setText(order.getNote());
        }else{
            ll_remark_info.setVisibility(View.GONE);
        }

        // mainActions holds the button labels in priority order. moreActions receives the overflow
        // past the first three, and only the awaiting-receipt branches fill it.
        final List<String> mainActions = new ArrayList<>();
        final List<String> moreActions = new ArrayList<>();

        // 是否有可售后的商品
        boolean hasSale = false;
        // 获取是否能申请售后，如果有一个商品能申请售后，就显示申请退款的功能
        for(OrderGoods goods : originGoodsList){
            // One goods line with isCan equal to 1 is enough to offer after-sales.
            if(goods.getIsCan() == 1){
                hasSale = true;
                break;
            }
        }

        // 3.预售订单 6.拼团订单
        if(order.getOrderType() == 6){
            // 拼团订单
            tv_group_desc.setVisibility(View.GONE);
            // The button row is shown first, and individual states below hide it again when they
            // have no actions.
            rl_btns.setVisibility(View.VISIBLE);
            // Group status 0 is awaiting group completion: the only action is cancelling the group
            // order, and the group info row shows the open slots and the remaining time.
            if(groupOrder.getGroupStatus() == 0){
                // 待成团
                iv_order_status.setVisibility(View.GONE);
                ll_group_info.setVisibility(View.VISIBLE);
                tv_order_status.setText("待成团");
                tv_group_desc.setVisibility(View.VISIBLE);
                mainActions.add("取消订单");
                AdapterOrderFuction adapterOrderFuction = new AdapterOrderFuction(this, mainActions);
                rv_order_fuction.setAdapter(adapterOrderFuction);
                // The listener ignores the position because the single button is always the cancel
                // action.
                adapterOrderFuction.setOnItemClickListener((adapter, view, position) -> cancelGroupOrder());
                // The string resource is formatted with the vacant slot count and rendered as
                // HTML.
                tv_group_left.setText(Html.fromHtml(context.getResources().getString(R.string.text_left_group_count,groupOrder.getVacantNum())));
                // Network access is not allowed on the main thread, so the remote clock is read on
                // a background thread. Any failure is only printed, and the countdown text is then
                // left unchanged.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        URL url = null;
                        try {
                            url = new URL("https://www.baidu.com");
                            URLConnection uc = url.openConnection();//生成连接对象
                            uc.connect(); //发出连接
                            // getDate returns the HTTP Date header as milliseconds since the
                            // epoch, or 0 when the header is missing. It serves as the current
                            // time so the device clock does not affect the countdown.
                            long ld = uc.getDate(); //取得网站日期时间
                            // Views may only be changed on the UI thread, so the computed
                            // countdown is posted back to it.
                            ActivityOrderDetail.this.context.runOnUiThread(()->{
                                // The difference between the group finish time and the server time
                                // is split by formatSecKillTime, whose first entry is used as
                                // hours and second as minutes.
                                String[] timeContent = TimeHelper.formatSecKillTime(TimeHelper.getTimeStamp(groupOrder.getFinishDate()) - ld);
                                tv_group_right.setText("剩余" + timeContent[0] + "小时" + timeContent[1] + "分");
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

            }else if(groupOrder.getGroupStatus() == 1){
                // 拼团成功
                iv_order_status.setVisibility(View.VISIBLE);
                // Group status 1 means the group succeeded. The order status then chooses the icon
                // and actions as for normal orders, with a reduced action set.
                ll_group_info.setVisibility(View.VISIBLE);
                tv_group_left.setText("拼团成功");
                tv_group_right.setText("将为您尽快发货");
                if ("2".equals(order_status)) {
                    // 待发货
                    iv_order_status.setImageResource(R.drawable.ic_daifahuo);
                    tv_order_status.setText("待发货");
                    if(hasSale){
                        mainActions.add("申请售后");
                    }

                    // When no goods allow after-sales, the list is empty and the whole button row
                    // is hidden.
                    if(!NullUtil.isListEmpty(mainActions)){
                        AdapterOrderFuction adapterOrderFuction = new AdapterOrderFuction(this, mainActions);
                        rv_order_fuction.setAdapter(adapterOrderFuction);
                        // After-sales is the only label this branch can add, so any click opens
                        // the refund screen.
                        adapterOrderFuction.setOnItemClickListener((adapter, view, position) -> {
                            //申请售后
                            Intent intent = new Intent(ActivityOrderDetail.this.context, ActivityApplyRefund.class);
                            intent.putExtra("order_id",order_id);
                            startActivity(intent);
                        });
                    }else{
                        rl_btns.setVisibility(View.GONE);
                    }

                } else if ("3".equals(order_status)) {
                    // 待收货
                    iv_order_status.setImageResource(R.drawable.ic_daishouhuo);
                    tv_order_status.setText("待收货");
                    mainActions.add("确认收货");
                    mainActions.add("物流信息");
                    // The invoice button needs an attachment id, from which the first entry is
                    // opened as a PDF.
                    if(!NullUtil.isStringEmpty(order.getAttachId())){
                        mainActions.add("查看发票");
                    }

                    if(hasSale){
                        mainActions.add("申请售后");
                    }

                    // At most three buttons stay in the row, and the rest go to the "more" popup
                    // built at the end of dealData.
                    List<String> showActions = new ArrayList<>();
                    if(mainActions.size()>3){
                        showActions.addAll(mainActions.subList(0,3));
                        moreActions.addAll(mainActions.subList(3,mainActions.size()));
                    }else{
                        showActions.addAll(mainActions);
                    }
                    // Reversing changes only the display order. The handler dispatches on the
                    // clicked button's text, not its position, so it is unaffected.
                    Collections.reverse(showActions);

                    AdapterOrderFuction adapterOrderFuction = new AdapterOrderFuction(this, showActions);
                    rv_order_fuction.setAdapter(adapterOrderFuction);
                    adapterOrderFuction.setOnItemClickListener((adapter, view, position) -> {
                        // The label is read from the clicked item view. A missing or empty label
                        // does nothing.
                        TextView tv_info =  view.findViewById(R.id.btn_order);
                        if(tv_info == null|| NullUtil.isStringEmpty(tv_info.getText().toString())){
                            return;
                        }
                        if("确认收货".equals(tv_info.getText().toString())){
                            confirmOrder();
                        }else if("物流信息".equals(tv_info.getText().toString())){
                            Intent intent = new Intent(this, ActivityLogisticsInfo.class);
                            intent.putExtra("deliveryId",order.getDeliveryId());
                            // 当前订单获取几张商品图片
                            List<OrderGoods> goodsList = order.getOrderDetails();
                            if(!NullUtil.isListEmpty(goodsList)){
                                intent.putExtra("goodsCount",goodsList.size());
                                intent.putExtra("goodsPic",goodsList.get(0).getGoodsPic());
                            }
                            intent.putExtra("receiveAdress",order.getAddress());
                            startActivity(intent);
                        }else if("查看发票".equals(tv_info.getText().toString())){
                            String[] picUrlList = ToolUtil.getPicList(order.getAttachId());
                            if(!NullUtil.isStringEmpty(picUrlList[0])){
                                Intent intent = new Intent(this, ActivityPdfViewer.class);
                                intent.putExtra("pdfUrl",picUrlList[0]);
                                startActivity(intent);
                            }
                        }else if("申请售后".equals(tv_info.getText().toString())){
                            Intent intent = new Intent(this, ActivityApplyRefund.class);
                            intent.putExtra("order_id",order.getId());
                            startActivity(intent);
                        }
                    });

                } else if ("5".equals(order_status) ||"4".equals(order_status)) {
                    // 关闭 完成
                    if ("4".equals(order_status)) {
                        iv_order_status.setImageResource(R.drawable.ic_finish_order);
                        tv_order_status.setText("已完成");
                    } else {
                        iv_order_status.setImageResource(R.drawable.ic_close_order);
                        tv_order_status.setText("已取消");
                    }
                    // Completed and cancelled group orders show status only, with no buttons.
                    rl_btns.setVisibility(View.GONE);

                }
            }else if(groupOrder.getGroupStatus() == 2){
                // 拼团失败
                rl_btns.setVisibility(View.GONE);
                ll_group_info.setVisibility(View.GONE);
                iv_order_status.setVisibility(View.GONE);
                tv_order_status.setText("拼团失败");
            }

        }else{
            // 其他订单类型
            ll_group_info.setVisibility(View.GONE);
            tv_group_desc.setVisibility(View.GONE);
            iv_order_status.setVisibility(View.VISIBLE);
            // Status 1 or 6 is awaiting payment. Orders of type 3 additionally show the pre-sale
            // tag.
            if ("1".equals(order_status)||"6".equals(order_status)) {
                // 待付款
                iv_order_status.setImageResource(R.drawable.ic_daifukuan);
                tv_order_status.setText("待付款");
                if(order.getOrderType() == 3){
                    tv_pre_sale.setVisibility(View.VISIBLE);
                }
                // 未推送
                if(order.getIsSendErp() == 0){
                    mainActions.add("修改备注");
                }

                mainActions.add("取消订单");
                // Payment methods 6 and 7 show a borrow label instead of pay now. Both labels sit
                // at the same position, so the index logic below covers either one.
                mainActions.add(order.getPaymentMethod() != 6 && order.getPaymentMethod() != 7 ? "立即付款" : "去借款");
                AdapterOrderFuction adapterOrderFuction = new AdapterOrderFuction(this, mainActions);
                rv_order_fuction.setAdapter(adapterOrderFuction);
                adapterOrderFuction.setOnItemClickListener((adapter, view, position) -> {
                    // 没有"修改备注"时其余按钮前移一位
                    int index = mainActions.contains("修改备注") ? position : position + 1;
                     // For example, with the note action the list is [edit note, cancel, pay], so
                     // positions 0, 1 and 2 give indexes 0, 1 and 2. Without it the list is
                     // [cancel, pay], so positions 0 and 1 become 1 and 2. Index 0 falls to the
                     // else branch and opens the note dialog.
                     if( index == 1){
                        cancelOrder();
                    }else if(index == 2){
                        // Method 6 opens a loan page in the web view, method 7 first requests a
                        // loan URL from the server, and any other method opens the payment type
                        // screen with the order.
                        if(order.getPaymentMethod() == 6){
                            // 飞贷
                            Intent intent = new Intent(this,WebViewActivity.class);
                            intent.putExtra("url","https://iflow.feidai.com/fdcr/#/lead?as=YOUR_AS_ID&cs=YOUR_CS_ID");
                            intent.putExtra("type", "photo");
                            intent.putExtra("isNeedBack",true);
                            startActivity(intent);
                        }else if(order.getPaymentMethod() == 7){
                            // 白条
                            getLoanH5Url();
                        }else{
                            Intent intent = new Intent(this, ActivityPayType.class);
                            intent.putExtra("order", order);
                            startActivity(intent);
                        }
                    }else{
                        // The note dialog returns the edited text through its listener, and
                        // updateTip sends it to the server.
                        UpdateTipDialog updateTipDialog = new UpdateTipDialog(this,order);
                        updateTipDialog.setOnEditGoodsNumListener(new UpdateTipDialog.OnEditTipListener() {
                            @Override
                            public void editUpdateTip(String note) {
                                updateTip(note);
                            }
                        });
                        ToolUtil.showDialog(updateTipDialog);
                    }
                });

            } else if ("2".equals(order_status)) {
                // 待发货
                iv_order_status.setImageResource(R.drawable.ic_daifahuo);
                tv_order_status.setText("待发货");
                // 未推送
                if(order.getIsSendErp() == 0){
                    mainActions.add("修改备注");
                }
                if(hasSale){
                    mainActions.add("申请售后");
                }
                // 订单类型为10或3时不显示再来一单
                if(order.getOrderType() != 10 && order.getOrderType() != 3){
                    mainActions.add("再来一单");
                }
                if(order.getOrderType() == 3){
                    // 预售订单
                    tv_pre_sale.setVisibility(View.VISIBLE);
                }

                // Pending-shipment orders can end up with no actions at all, for example when the
                // order type is 3, it was already sent, and no goods allow after-sales. In that
                // case the row is hidden.
                if(!NullUtil.isListEmpty(mainActions)){
                    AdapterOrderFuction adapterOrderFuction = new AdapterOrderFuction(this, mainActions);
                    rv_order_fuction.setAdapter(adapterOrderFuction);
                    adapterOrderFuction.setOnItemClickListener((adapter, view, position) -> {
                        // This dispatches on the clicked button's text, so the handler works
                        // whichever optional labels are present.
                        TextView tv_info =  view.findViewById(R.id.btn_order);
                        if(tv_info == null|| NullUtil.isStringEmpty(tv_info.getText().toString())){
                            return;
                        }
                        if("申请售后".equals(tv_info.getText().toString())){
                            //申请售后
                            Intent intent = new Intent(this, ActivityApplyRefund.class);
                            intent.putExtra("order_id",order.getId());
                            startActivity(intent);
                        }else if("再来一单".equals(tv_info.getText().toString())){
                            againOrder(order.getId());
                        }else if("修改备注".equals(tv_info.getText().toString())){
                            UpdateTipDialog updateTipDialog = new UpdateTipDialog(this,order);
                            updateTipDialog.setOnEditGoodsNumListener(new UpdateTipDialog.OnEditTipListener() {
                                @Override
                                public void editUpdateTip(String note) {
                                    updateTip(note);
                                }
                            });
                            ToolUtil.showDialog(updateTipDialog);
                        }
                    });

                }else{
                    rl_btns.setVisibility(View.GONE);
                }

            } else if ("3".equals(order_status)) {
                // 待收货
                iv_order_status.setImageResource(R.drawable.ic_daishouhuo);
                tv_order_status.setText("待收货");
                // Confirm receipt and logistics are always offered here, and invoice, reorder and
                // after-sales are optional. Logistics passes the delivery id, address, item count
                // and first picture.
                mainActions.add("确认收货");
                mainActions.add("物流信息");
                if(!NullUtil.isStringEmpty(order.getAttachId())){
                    mainActions.add("查看发票");
                }
                // 订单类型为10或3时不显示再来一单
                if(order.getOrderType() != 10 && order.getOrderType() != 3){
                    mainActions.add("再来一单");
                }
                if(order.getOrderType() == 3){
                    // 预售订单
                    tv_pre_sale.setVisibility(View.VISIBLE);
                }
                if(hasSale){
                    mainActions.add("申请售后");
                }

                // Example: with an invoice, a reorderable type and after-sales allowed, the list
                // is [confirm, logistics, invoice, reorder, after-sales]. The row then shows the
                // reverse of the first three, [invoice, logistics, confirm], and the popup gets
                // [reorder, after-sales].
                List<String> showActions = new ArrayList<>();
                if(mainActions.size()>3){
                    showActions.addAll(mainActions.subList(0,3));
                    moreActions.addAll(mainActions.subList(3,mainActions.size()));
                }else{
                    showActions.addAll(mainActions);
                }
                Collections.reverse(showActions);

                AdapterOrderFuction adapterOrderFuction = new AdapterOrderFuction(this, showActions);
                rv_order_fuction.setAdapter(adapterOrderFuction);
                adapterOrderFuction.setOnItemClickListener((adapter, view, position) -> {
                    TextView tv_info =  view.findViewById(R.id.btn_order);
                    if(tv_info == null|| NullUtil.isStringEmpty(tv_info.getText().toString())){
                        return;
                    }
                    if("确认收货".equals(tv_info.getText().toString())){
                        confirmOrder();
                    }else if("物流信息".equals(tv_info.getText().toString())){
                        Intent intent = new Intent(this, ActivityLogisticsInfo.class);
                        intent.putExtra("deliveryId",order.getDeliveryId());
                        // 当前订单获取几张商品图片
                        List<OrderGoods> goodsList = order.getOrderDetails();
                        if(!NullUtil.isListEmpty(goodsList)){
                            intent.putExtra("goodsCount",goodsList.size());
                            intent.putExtra("goodsPic",goodsList.get(0).getGoodsPic());
                        }
                        intent.putExtra("receiveAdress",order.getAddress());
                        startActivity(intent);
                    }else if("查看发票".equals(tv_info.getText().toString())){
                        String[] picUrlList = ToolUtil.getPicList(order.getAttachId());
                        if(!NullUtil.isStringEmpty(picUrlList[0])){
                            Intent intent = new Intent(this, ActivityPdfViewer.class);
                            intent.putExtra("pdfUrl",picUrlList[0]);
                            startActivity(intent);
                        }
                    }else if("再来一单".equals(tv_info.getText().toString())){
                        againOrder(order.getId());
                    }else if("申请售后".equals(tv_info.getText().toString())){
                        Intent intent = new Intent(this, ActivityApplyRefund.class);
                        intent.putExtra("order_id",order.getId());
                        startActivity(intent);
                    }
                });

            } else if ("4".equals(order_status)) {
                // 完成
                iv_order_status.setImageResource(R.drawable.ic_finish_order);
                tv_order_status.setText("已完成");
                if(!NullUtil.isStringEmpty(order.getAttachId())){
                    mainActions.add("查看发票");
                }
                // 订单类型为10或3时不显示再来一单
                if(order.getOrderType() != 10 && order.getOrderType() != 3){
                    mainActions.add("再来一单");
                }
                if(order.getOrderType() == 3){
                    // 预售订单
                    tv_pre_sale.setVisibility(View.VISIBLE);
                }
                // The review action is offered only while isEvaluate is 0.
                if(order.getIsEvaluate() == 0){
                    mainActions.add("评价得5积分");
                }

                AdapterOrderFuction adapterOrderFuction = new AdapterOrderFuction(this, mainActions);
                rv_order_fuction.setAdapter(adapterOrderFuction);
                adapterOrderFuction.setOnItemClickListener((adapter, view, position) -> {
                    TextView tv_info =  view.findViewById(R.id.btn_order);
                    if(tv_info == null|| NullUtil.isStringEmpty(tv_info.getText().toString())){
                        return;
                    }
                    if("评价得5积分".equals(tv_info.getText().toString())){
                        // The preference defaults to true, so until something stores false under
                        // that key, the review click opens the guide screen instead of the review
                        // form.
                        boolean isFirst = PreferenceUtils.getBoolean("first_evaluate",true);
                        if(isFirst){
                            startActivity(new Intent(this, ActivityEvaluateGuide.class));
                        }else{
                            Intent intent = new Intent(this,ActivityOrderEvaluate.class);
                            intent.putExtra("order_id",order.getId());
                            startActivity(intent);
                        }
                    }else if("再来一单".equals(tv_info.getText().toString())){
                        againOrder(order.getId());
                    }else if("查看发票".equals(tv_info.getText().toString())){
                        String[] picUrlList = ToolUtil.getPicList(order.getAttachId());
                        if(!NullUtil.isStringEmpty(picUrlList[0])){
                            Intent intent = new Intent(context, ActivityPdfViewer.class);
                            intent.putExtra("pdfUrl",picUrlList[0]);
                            startActivity(intent);
                        }
                    }
                });
            } else if ("5".equals(order_status)) {
                // 关闭
                iv_order_status.setImageResource(R.drawable.ic_close_order);
                tv_order_status.setText("已取消");
                // Delete is added first and reorder second, which is what the position checks in
                // the listener below depend on.
                mainActions.add("删除订单");
                // 订单类型为10或3时不显示再来一单
                if(order.getOrderType() != 10 && order.getOrderType() != 3){
                    mainActions.add("再来一单");
                }
                if(order.getOrderType() == 3){
                    // 预售订单
                    tv_pre_sale.setVisibility(View.VISIBLE);
                }

                AdapterOrderFuction adapterOrderFuction = new AdapterOrderFuction(this, mainActions);
                rv_order_fuction.setAdapter(adapterOrderFuction);
                adapterOrderFuction.setOnItemClickListener((adapter, view, position) -> {
                    // Position 0 is always delete, and it asks for confirmation before calling
                    // deleteOrder. Position 1 exists only when reorder was added.
                    if(position == 0){
                        PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(this);
                        builder.setMessage("您确定要删除订单吗", 16);
                        builder.setTitle("温馨提示", 18);
                        builder.setCanCancelable(true);
                        builder.setPositiveButton("确定",
                                (dialog, which) -> deleteOrder());
                        builder.setNegativeButton("取消",
                                (dialog, which) -> dialog.dismiss());
                        // The dialog is built and shown through the builder's create call. The
                        // positive button triggers deleteOrder.
                        builder.create();
                    }else if(position == 1){
                        againOrder(order.getId());
                    }
                });

            }

        }

        // Only the awaiting-receipt branches can put labels past the third. Those labels can only
        // be reorder or after-sales, and both are handled by the popup listener.
        if(!NullUtil.isListEmpty(moreActions)){
            tv_more_order_action.setVisibility(View.VISIBLE);
            tv_more_order_action.setOnClickListener((v)->{
                PopupOrder popupOrder = new PopupOrder(this, moreActions, (parent, view, position, id) -> {
                    // Popup items carry their label in the tv_name view, unlike the row buttons,
                    // which use btn_order.
                    TextView tv_info =  view.findViewById(R.id.tv_name);
                    if(tv_info == null|| NullUtil.isStringEmpty(tv_info.getText().toString())){
                        return;
                    }
                    if("再来一单".equals(tv_info.getText().toString())){
                        againOrder(order.getId());
                    }else if("申请售后".equals(tv_info.getText().toString())){
                        Intent intent = new Intent(this, ActivityApplyRefund.class);
                        intent.putExtra("order_id",order.getId());
                        startActivity(intent);
                    }
                });
                popupOrder.showUp(tv_more_order_action);
                // The window is dimmed while the popup is open and restored when it is dismissed.
                popupOrder.backgroundAlpha(0.4f);
                popupOrder.setOnDismissListener(() -> popupOrder.backgroundAlpha(1f));
            });

        }else{
            tv_more_order_action.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels the group-buy order using group_id. On success it posts RefreshOrder so other
     * listeners can update, then closes this screen.
     */
    private void cancelGroupOrder() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", group_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-promotion/promotiongroupwork/cancel", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // This screen is also a subscriber, and its handler closes group screens on
                    // the event; finish is called here as well.
                    EventBus.getDefault().post(new RefreshOrder());
                    ToastUtil.showToastWithImg(context, "取消成功", 10);
                    finish();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * 描述：修改备注
     */
    final void updateTip(String note) {
        // Sends the edited note for the current order. On success it posts RefreshOrder and closes
        // the screen, so the new note is seen from wherever the user returns to.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", order.getId());
        params.put("note", note);
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-order/order/updateNote", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, "修改成功", 10);
                    EventBus.getDefault().post(new RefreshOrder());
                    finish();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Cancels the order by order_id. The screen stays open: the posted RefreshOrder reaches
        // this activity's own subscriber, which reloads the detail, and the cancelled state is
        // then drawn with its own buttons.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("ids", order_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-order/order/cancel", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, "取消成功", 10);
                    EventBus.getDefault().post(new RefreshOrder());
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // Deletes the order by order_id, which is only offered for cancelled orders. On success it
        // posts RefreshOrder and closes the screen, because the order no longer exists to be
        // shown.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("ids", order_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-order/order/remove", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    EventBus.getDefault().post(new RefreshOrder());
                    finish();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmOrder() {
        // Confirms receipt by order_id. The only success feedback is the RefreshOrder event, which
        // makes this screen reload and redraw in its new status.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("ids", order_id);

        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-order/order/confirm", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    EventBus.getDefault().post(new RefreshOrder());
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * 再来一单
     */
    private void againOrder(String order_id) {
        // Asks the server to put the given order's goods back into the cart. The boolean data
        // field decides the outcome: true posts AddCart and opens MainActivity with "to" set to 3,
        // and false shows the server's msg.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", order_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-order/order/againOrder", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                // A response that does not report success shows nothing beyond closing the
                // progress dialog.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        boolean data = response.getBoolean("data");
                        if (data) {
                            EventBus.getDefault().post(new AddCart());
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("to", 3);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToastWithImg(context, response.getString("msg"), 30);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
     * 获取白条借款H5地址
     */
    private void getLoanH5Url() {

        // Requests the loan web page URL for this order and opens it in the web view with the same
        // extras used for the method 6 loan page.
        Map<String, String> params = new HashMap<>();
        // getTestDeviceInfo returns an array. When its first entry is the text "unknown", the
        // second entry is sent as the device number instead.
        if (TextUtils.equals(UnitSociax.getTestDeviceInfo(this)[0], "unknown")) {
            params.put("deviceNo", UnitSociax.getTestDeviceInfo(this)[1]);
        } else {
            params.put("deviceNo", UnitSociax.getTestDeviceInfo(this)[0]);
        }
        params.put("orderId", order_id);

        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-credit-fd/xiaoyudian/client/getLoanDTOH5Url", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // The URL is read from data.h5Url. A missing field throws JSONException,
                        // which is only printed, so nothing opens.
                        JSONObject dataObj = response.getJSONObject("data");
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", dataObj.getString("h5Url"));
                        LogUtil.print("白条借款h5地址=" + dataObj.getString("h5Url"));
                        intent.putExtra("type", "photo");
                        intent.putExtra("isNeedBack", true);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The failure is logged and shown, and there is no retry.
                LogUtil.print("获取白条借款h5页面失败=" + error_msg);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });

    }

    /**
     * Receives RefreshOrder on the main thread, including events this screen posted itself. Group
     * orders close the screen, and plain orders are reloaded through initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(RefreshOrder bean) {
        if (!NullUtil.isStringEmpty(group_id)) {
            finish();
        } else {
            initData();
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "订单详情";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events are not delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
