/*
 * Renders each franchise order as one list row, showing a status label and a row of action buttons
 * that depend on the order's status, type, payment method, invoice and evaluation flags. convert
 * fills the views from the OrderBean, and its click handlers call the private helpers to cancel,
 * delete, confirm, reorder or fetch a loan page. Each of the first four helpers shows the shared
 * loading dialog, posts the order id to a server endpoint and dismisses the dialog in both
 * callbacks. The loan helper posts without that dialog. Cancel, delete and confirm post a
 * RefreshOrder event when they succeed; a successful reorder posts AddCart and opens MainActivity.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.CallCsDialog;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.dialog.PopupOrder;
import com.jalrazo.drug.mall.entity.AddCart;
import com.jalrazo.drug.mall.entity.OrderBean;
import com.jalrazo.drug.mall.entity.OrderGoods;
import com.jalrazo.drug.mall.entity.RefreshOrder;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.ui.order.ActivityEvaluateGuide;
import com.jalrazo.drug.mall.ui.order.ActivityJoinOrderDetail;
import com.jalrazo.drug.mall.ui.order.ActivityLogisticsInfo;
import com.jalrazo.drug.mall.ui.order.ActivityOrderDetail;
import com.jalrazo.drug.mall.ui.order.ActivityOrderEvaluate;
import com.jalrazo.drug.mall.ui.order.ActivityPayType;
import com.jalrazo.drug.mall.ui.refund.ActivityApplyRefund;
import com.jalrazo.drug.mall.ui.setting.ActivityPdfViewer;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加盟订单列表
 */
public class AdapterJoinOrderList extends BaseMyQuickAdapter<OrderBean, BaseViewHolder> {
    /**
     * Loading dialog supplied by the caller and shared by cancelOrder, deleteOrder, confirmOrder
     * and againOrder. Each one shows it before its request and dismisses it in both the success
     * and failure callbacks; getLoanH5Url does not use it.
     */
    private LoadingDialog smallDialog;
    boolean showRefund = false;


    /**
     * Passes the order row layout, a no-order drawable and the text "暂无订单记录" (no order records) to
     * the base adapter, and keeps the dialog for the request helpers.
     */
    public AdapterJoinOrderList(Activity context, List<OrderBean> data, LoadingDialog smallDialog) {
        super(context, R.layout.item_order_list, data, R.drawable.img_no_order, "暂无订单记录");
        this.smallDialog = smallDialog;
    }

    /**
     * Called for every bound row, including recycled ones, so each branch must reset the views it
     * uses. The status decides the label and buttons, the number of goods decides between the
     * multi-item thumbnail strip and the single-item block, and every listener captures this row's
     * order rather than reading it again by position.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final OrderBean order) {
        RelativeLayout rl_multi = helper.getView(R.id.rl_multi);
        RelativeLayout rl_single = helper.getView(R.id.rl_single);
        RelativeLayout rl_btns = helper.getView(R.id.rl_btns);
        LinearLayout ll_order_goods = helper.getView(R.id.ll_order_goods);
        TextView tv_order_id = helper.getView(R.id.tv_order_id);
        TextView tv_order_status = helper.getView(R.id.tv_order_status);
        LinearLayout ll_total_count = helper.getView(R.id.ll_total_count);
        TextView tv_total_count = helper.getView(R.id.tv_total_count);
        TextView tv_total_amount = helper.getView(R.id.tv_total_amount);
        SimpleDraweeView iv_medicine_img = helper.getView(R.id.iv_medicine_img);
        TextView tv_medicine_name = helper.getView(R.id.tv_medicine_name);
        TextView tv_medicine_price = helper.getView(R.id.tv_medicine_price);
        TextView tv_medicine_spec = helper.getView(R.id.tv_medicine_spec);
        RecyclerView rv_order_fuction = helper.getView(R.id.rv_order_fuction);
        rv_order_fuction.setVisibility(View.GONE);
        // A new horizontal layout manager is built on every bind because the same RecyclerView is
        // reused for different orders.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_order_fuction.setLayoutManager(layoutManager);
        TextView tv_more_order_action = helper.getView(R.id.tv_more_order_action);
        tv_order_id.setText("订单id：" + order.getId());
        // The status is compared as a string against "1" to "6". Any other value sets no label and
        // no button adapter, so those views keep whatever an earlier bind left in them.
        String status = String.valueOf(order.getStatus());
        // Whether this row's order has refundable goods, kept per row for its click handlers.
        boolean canRefund = false;
        // The scan stops at the first goods line with isCan == 1. For example, lines with isCan 0,
        // 1, 0 give true after the second line.
        for (OrderGoods goods : order.getOrderDetails()
        ) {
            if (goods.getIsCan() == 1) {
                canRefund = true;
                break;
            }
        }
        // Copied into a final local so the anonymous listeners and lambdas below can capture it.
        final boolean showRefund = canRefund;
        List<String> fuction_list = new ArrayList<>();
        List<String> fuction_more_list = new ArrayList<>();
        rl_btns.setVisibility(View.VISIBLE);
        // Statuses 1 and 6 are both shown as awaiting payment (待付款), with cancel and pay buttons.
        if ("1".equals(status) || "6".equals(status)) {
            tv_order_status.setText("待付款");
            tv_order_status.setTextColor(mContext.getResources().getColor(R.color.color_f3));
            fuction_list.add("取消订单");
            // Payment methods 6 and 7 label the second button "去借款" (go borrow) instead of "立即付款"
            // (pay now).
            fuction_list.add(order.getPaymentMethod() == 6 || order.getPaymentMethod() == 7 ? "去借款" : "立即付款");
            AdapterOrderFuction adapterOrderFuction = new AdapterOrderFuction(activity, fuction_list);
            rv_order_fuction.setAdapter(adapterOrderFuction);
            adapterOrderFuction.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Dispatch by position is sound here because this branch always builds exactly
                    // two buttons: cancel at 0 and pay or borrow at 1.
                    if (position == 0) {
                        cancelOrder(order.getId());
                    } else if (position == 1) {
                        // Method 6 opens a fixed loan page in WebViewActivity, method 7 first asks
                        // the server for the page address, and any other method opens
                        // ActivityPayType with the whole order.
                        if (order.getPaymentMethod() == 6) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("url", "https://iflow.feidai.com/fdcr/#/lead?as=YOUR_PARTNER_ID&cs=62");
                            intent.putExtra("type", "photo");
                            intent.putExtra("isNeedBack", true);
                            mContext.startActivity(intent);
                        } else if (order.getPaymentMethod() == 7) {
                            getLoanH5Url(order.getId());
                        } else {
                            Intent intent = new Intent(mContext, ActivityPayType.class);
                            intent.putExtra("order", order);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        } else if ("2".equals(status)) {
            // Order type 3 shows an expected ship date in the label; every other type shows "待发货"
            // (awaiting shipment).
            if (order.getOrderType() == 3) {
                tv_order_status.setText("预计" + order.getPresellDeliveryDate() + "发货");
            } else {
                tv_order_status.setText("待发货");
            }
            tv_order_status.setTextColor(mContext.getResources().getColor(R.color.color_f3));
            fuction_list.add("申请售后");
            // Order types 10 and 3 never get the reorder button. The same rule is repeated in the
            // status 3, 4 and 5 branches.
            if (!(order.getOrderType() == 10 || order.getOrderType() == 3) ) {
                fuction_list.add("再来一单");
            }
            if (!NullUtil.isListEmpty(fuction_list)) {
                AdapterOrderFuction adapterOrderFuction = new AdapterOrderFuction(activity, fuction_list);
                rv_order_fuction.setAdapter(adapterOrderFuction);
                adapterOrderFuction.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Buttons are matched by their visible text, not by position, because the
                        // button list changes with the order type. A missing or empty label is
                        // ignored.
                        TextView viewById = view.findViewById(R.id.btn_order);
                        if (viewById == null || NullUtil.isStringEmpty(viewById.getText().toString())) {
                            return;
                        }
                        if ("申请售后".equals(viewById.getText().toString())) {

                            // When an order line is refundable, this opens the refund application
                            // for the order; otherwise it only opens the customer-service call
                            // dialog.
                            if (showRefund) {
                                Intent intent = new Intent(mContext, ActivityApplyRefund.class);
                                intent.putExtra("order_id", order.getId());
                                mContext.startActivity(intent);
                            } else {
                                ToolUtil.showDialog(new CallCsDialog(activity));
                            }
                        } else if ("再来一单".equals(viewById.getText().toString())) {
                            againOrder(order.getId());
                        }
                    }
                });
            } else {
                rl_btns.setVisibility(View.GONE);
            }
        } else if ("3".equals(status)) {
            // Awaiting receipt (待收货). Buttons are added in a fixed order: confirm, logistics, then
            // invoice only if an attachment id exists, reorder unless the type is 10 or 3, and
            // after-sales last.
            tv_order_status.setText("待收货");
            tv_order_status.setTextColor(mContext.getResources().getColor(R.color.color_f3));
            fuction_list.add("确认收货");
            fuction_list.add("物流信息");
            if (!NullUtil.isStringEmpty(order.getAttachId())) {
                fuction_list.add("查看发票");
            }
            if (!(order.getOrderType() == 10 || order.getOrderType() == 3) ) {
                fuction_list.add("再来一单");
            }
            fuction_list.add("申请售后");
            List<String> fuction_list1 = new ArrayList<>();
            // Only the first three buttons stay in the row and the rest go to the overflow popup.
            // For example, with an invoice and a reorder there are five buttons: confirm,
            // logistics and invoice stay inline, while reorder and after-sales move to "more".
            // Without an invoice and with type 3 there are three, so nothing overflows.
            if (fuction_list.size() > 3) {
                fuction_list1.addAll(fuction_list.subList(0, 3));
                fuction_more_list.addAll(fuction_list.subList(3, fuction_list.size()));
            } else {
                fuction_list1.addAll(fuction_list);
            }
            // The inline list is reversed before it is handed to the adapter, so it is displayed
            // as invoice, logistics, confirm rather than in insertion order.
            Collections.reverse(fuction_list1);
            AdapterOrderFuction adapterOrderFuction = new AdapterOrderFuction(activity, fuction_list1);
            rv_order_fuction.setAdapter(adapterOrderFuction);
            adapterOrderFuction.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TextView viewById = view.findViewById(R.id.btn_order);
                    if (viewById == null || NullUtil.isStringEmpty(viewById.getText().toString())) {
                        return;
                    }
                    if ("确认收货".equals(viewById.getText().toString())) {
                        confirmOrder(order.getId());
                    } else if ("物流信息".equals(viewById.getText().toString())) {
                        Intent intent = new Intent(mContext, ActivityLogisticsInfo.class);
                        intent.putExtra("deliveryId", order.getDeliveryId());
                        // Goods count and first picture are sent to the logistics screen only when
                        // the order has goods lines; the delivery id and address are always sent.
                        List<OrderGoods> orderDetails = order.getOrderDetails();
                        if (!NullUtil.isListEmpty(orderDetails)) {
                            intent.putExtra("goodsCount", orderDetails.size());
                            intent.putExtra("goodsPic", orderDetails.get(0).getGoodsPic());
                        }
                        intent.putExtra("receiveAdress", order.getAddress());
                        mContext.startActivity(intent);
                    } else if ("查看发票".equals(viewById.getText().toString())) {
                        // Only the first entry that ToolUtil.getPicList returns for the attachment
                        // is used. If it does not contain ".pdf", that suffix is appended; for
                        // example "inv/123" becomes "inv/123.pdf".
                        String[] picList = ToolUtil.getPicList(order.getAttachId());
                        if (!NullUtil.isStringEmpty(picList[0])) {
                            Intent intent = new Intent(mContext, ActivityPdfViewer.class);

                            if (picList[0].contains(".pdf")) {
                                intent.putExtra("pdfUrl", picList[0]);
                            } else {
                                intent.putExtra("pdfUrl", picList[0] + ".pdf");
                            }
                            mContext.startActivity(intent);
                        }
                    } else if ("再来一单".equals(viewById.getText().toString())) {
                        againOrder(order.getId());
                    } else if ("申请售后".equals(viewById.getText().toString())) {
                        if (showRefund) {
                            Intent intent = new Intent(mContext, ActivityApplyRefund.class);
                            intent.putExtra("order_id", order.getId());
                            mContext.startActivity(intent);
                        } else {
                            ToolUtil.showDialog(new CallCsDialog(activity));
                        }
                    }
                }
            });
        } else if ("4".equals(status)) {
            // Completed (已完成) orders may end up with no buttons at all when there is no invoice,
            // the type is 10 or 3, and the order is already evaluated. The adapter is still set,
            // just with an empty list.
            tv_order_status.setText("已完成");
            tv_order_status.setTextColor(mContext.getResources().getColor(R.color.text_999));
            if (!NullUtil.isStringEmpty(order.getAttachId())) {
                fuction_list.add("查看发票");
            }
            if (!(order.getOrderType() == 10 || order.getOrderType() == 3) ) {
                fuction_list.add("再来一单");
            }
            // An isEvaluate value of 0 means not yet evaluated, and it adds the "评价得5积分" (evaluate
            // for 5 points) button.
            if (order.getIsEvaluate() == 0) {
                fuction_list.add("评价得5积分");
            }
            AdapterOrderFuction adapterOrderFuction = new AdapterOrderFuction(activity, fuction_list);
            rv_order_fuction.setAdapter(adapterOrderFuction);
            adapterOrderFuction.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TextView viewById = view.findViewById(R.id.btn_order);
                    if (viewById == null || NullUtil.isStringEmpty(viewById.getText().toString())) {
                        return;
                    }
                    if ("评价得5积分".equals(viewById.getText().toString())) {
                        // The "first_evaluate" preference defaults to true, so the guide screen
                        // opens until something else stores false. This adapter only reads the
                        // flag.
                        if (PreferenceUtils.getBoolean("first_evaluate", true)) {
                            Intent intent = new Intent(mContext, ActivityEvaluateGuide.class);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, ActivityOrderEvaluate.class);
                            intent.putExtra("order_id", order.getId());
                            mContext.startActivity(intent);
                        }
                    } else if ("再来一单".equals(viewById.getText().toString())) {
                        againOrder(order.getId());
                    } else if ("查看发票".equals(viewById.getText().toString())) {
                        String[] picList = ToolUtil.getPicList(order.getAttachId());
                        if (!NullUtil.isStringEmpty(picList[0])) {
                            Intent intent = new Intent(mContext, ActivityPdfViewer.class);

                            if (picList[0].contains(".pdf")) {
                                intent.putExtra("pdfUrl", picList[0]);
                            } else {
                                intent.putExtra("pdfUrl", picList[0] + ".pdf");
                            }
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        } else if ("5".equals(status)) {
            // Cancelled (已取消) orders always have delete at position 0 and, except for types 10 and
            // 3, reorder at position 1, so dispatch by position is sound here.
            tv_order_status.setText("已取消");
            tv_order_status.setTextColor(mContext.getResources().getColor(R.color.text_999));
            fuction_list.add("删除订单");
            if (!(order.getOrderType() == 10 || order.getOrderType() == 3) ) {
                fuction_list.add("再来一单");
            }
            AdapterOrderFuction adapterOrderFuction = new AdapterOrderFuction(activity, fuction_list);
            rv_order_fuction.setAdapter(adapterOrderFuction);
            adapterOrderFuction.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (position == 0) {
                        // Deletion goes through a confirm dialog. Only the positive button calls
                        // deleteOrder, and the negative button just dismisses.
                        PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(mContext);
                        builder.setMessage("您确定要删除订单吗", 16);
                        builder.setTitle("温馨提示", 18);
                        builder.setCanCancelable(true);
                        builder.setPositiveButton("确定", (dialog, which) -> {
                            deleteOrder(order.getId());
                        });
                        builder.setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        });
                        builder.create();
                    } else if (position == 1) {
                        againOrder(order.getId());
                    }
                }
            });
        }
        // The overflow list is filled only in the status 3 branch, so the "more" action is visible
        // only for orders awaiting receipt. Every other row hides it.
        if (!NullUtil.isListEmpty(fuction_more_list)) {
            tv_more_order_action.setVisibility(View.VISIBLE);
            tv_more_order_action.setOnClickListener(v -> {
                // The overflow can only hold reorder and after-sales, because those are the only
                // buttons that can fall past the third slot. For that reason only those two labels
                // are handled.
                PopupOrder popupOrder = new PopupOrder(activity, fuction_more_list, (parent, view, position, id) -> {
                    TextView viewById = view.findViewById(R.id.tv_name);
                    if (viewById == null || NullUtil.isStringEmpty(viewById.getText().toString())) {
                        return;
                    }
                    if ("再来一单".equals(viewById.getText().toString())) {
                        againOrder(order.getId());
                    } else if ("申请售后".equals(viewById.getText().toString())) {
                        if (showRefund) {
                            Intent intent = new Intent(mContext, ActivityApplyRefund.class);
                            intent.putExtra("order_id", order.getId());
                            mContext.startActivity(intent);
                        } else {
                            ToolUtil.showDialog(new CallCsDialog(activity));
                        }
                    }
                });
                popupOrder.showAsDropDown(tv_more_order_action);
                // Dims the window to 0.4 alpha while the popup is open, and the dismiss listener
                // restores it to 1.0.
                popupOrder.backgroundAlpha(0.4f);
                popupOrder.setOnDismissListener(() -> {
                    popupOrder.backgroundAlpha(1.0f);
                });
            });
        } else {
            tv_more_order_action.setVisibility(View.GONE);
        }
        // Two or more goods lines use the thumbnail strip with a total count and amount. Zero or
        // one line uses the single-item block.
        if (order.getOrderDetails().size() > 1) {
            rl_multi.setVisibility(View.VISIBLE);
            rl_single.setVisibility(View.GONE);
            tv_total_count.setText("共" + order.getOrderDetails().size() + "件");
            tv_total_amount.setText(PriceUtils.parsePriceSign(order.getPayableAmount()));
            // Clears thumbnails left from an earlier bind of this recycled row before adding this
            // order's pictures.
            ll_order_goods.removeAllViews();
            for (int i = 0; i < order.getOrderDetails().size(); i++) {
                final OrderGoods goods = order.getOrderDetails().get(i);
                SimpleDraweeView orderPic = new SimpleDraweeView(mContext);
                // Each thumbnail is a 78dp square with an 8dp right margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 78), DensityUtil.dip2px(mContext, 78));
                layoutParams.setMargins(0, 0, DensityUtil.dip2px(mContext, 8), 0);
                orderPic.setLayoutParams(layoutParams);
                // The app's picture-quality suffix is appended to the goods picture URL, and
                // default_image is used as the fallback.
                FrescoUtils.getInstance().setImageUri(orderPic, goods.getGoodsPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                GenericDraweeHierarchy hierarchy = orderPic.getHierarchy();
                RoundingParams roundingParams = new RoundingParams();

                // A 0.5dp border in the line color is drawn around each thumbnail through the
                // drawee hierarchy.
                roundingParams.setBorderWidth(DensityUtil.dip2px(mContext, 0.5f));
                roundingParams.setBorderColor(mContext.getResources().getColor(R.color.color_line));
                hierarchy.setRoundingParams(roundingParams);
                orderPic.setHierarchy(hierarchy);

                ll_order_goods.addView(orderPic);
                // A thumbnail opens ActivityOrderDetail, while a tap on the count area opens
                // ActivityJoinOrderDetail. Both get the same order_id.
                orderPic.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ActivityOrderDetail.class);
                    intent.putExtra("order_id", order.getId());
                    mContext.startActivity(intent);
                });
            }
            // A blank 78dp view is appended after the last thumbnail, so the strip always ends
            // with one picture-sized gap.
            View view = new View(mContext);
            view.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 78), DensityUtil.dip2px(mContext, 78)));
            ll_order_goods.addView(view);
            ll_total_count.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ActivityJoinOrderDetail.class);
                intent.putExtra("order_id", order.getId());
                mContext.startActivity(intent);
            });
        } else {
            rl_single.setVisibility(View.VISIBLE);
            rl_multi.setVisibility(View.GONE);
            // With no goods lines the single-item block is shown, but its image and texts are not
            // updated, so they keep the values from the row's previous bind.
            if (!NullUtil.isListEmpty(order.getOrderDetails())) {
                final OrderGoods goods = order.getOrderDetails().get(0);
                FrescoUtils.getInstance().setImageUri(iv_medicine_img, goods.getGoodsPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                tv_medicine_name.setText(goods.getGoodsName());
                tv_medicine_spec.setText("规格：" + goods.getSpecification());
                tv_medicine_price.setText(PriceUtils.parsePriceSign(order.getPayableAmount()));
            }
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String order_id) {
        // Posts the id under "ids". On success it posts a RefreshOrder event on EventBus; on a
        // server-side error it toasts the response message, with "" as the default; on transport
        // failure it toasts the failure message.
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("ids", order_id);
        OKhttpUtils.getInstance().doPost(activity, "https://api.drugmall.example/blade-order/order/cancel", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    EventBus.getDefault().post(new RefreshOrder());
                } else {
                    ToastUtil.showToastWithImg(mContext, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showToastWithImg(mContext, msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrder(String order_id) {
        // Same request flow and result handling as cancelOrder, but it posts to the remove
        // endpoint. It is reached only from the confirm dialog for cancelled orders.
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("ids", order_id);
        OKhttpUtils.getInstance().doPost(activity, "https://api.drugmall.example/blade-order/order/remove", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    EventBus.getDefault().post(new RefreshOrder());
                } else {
                    ToastUtil.showToastWithImg(mContext, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showToastWithImg(mContext, msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmOrder(String order_id) {
        // Same flow as cancelOrder, posted to the confirm endpoint. It is used by the
        // confirm-receipt button of orders awaiting receipt.
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("ids", order_id);
        OKhttpUtils.getInstance().doPost(activity, "https://api.drugmall.example/blade-order/order/confirm", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    EventBus.getDefault().post(new RefreshOrder());
                } else {
                    ToastUtil.showToastWithImg(mContext, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showToastWithImg(mContext, msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * 再来一单
     */
    private void againOrder(String order_id) {
        // Unlike the other helpers, this sends the id under "id" rather than "ids".
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("id", order_id);
        OKhttpUtils.getInstance().doPost(activity, "https://api.drugmall.example/blade-order/order/againOrder", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                smallDialog.dismiss();
                // A successful response still needs "data" to be true. If it is, an AddCart event
                // is posted and MainActivity is opened with "to" set to 3. If "data" is false, the
                // response "msg" is toasted.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        if (response.getBoolean("data")) {
                            EventBus.getDefault().post(new AddCart());
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("to", 3);
                            activity.startActivity(intent);
                        } else {
                            ToastUtil.showToastWithImg(mContext, response.getString("msg"), 30);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On transport failure this uses a short toast, unlike the image toast used by the
                // other helpers.
                smallDialog.dismiss();
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * 获取白条借款H5页面
     */
    private void getLoanH5Url(String order_id) {
        // No loading dialog is shown for this request. The device number is the first entry from
        // UnitSociax.getTestDeviceInfo, unless that entry equals "unknown", in which case the
        // second entry is sent.
        Map<String, String> map = new HashMap<>();
        if (TextUtils.equals(UnitSociax.getTestDeviceInfo(activity)[0], "unknown")) {
            map.put("deviceNo", UnitSociax.getTestDeviceInfo(activity)[1]);
        } else {
            map.put("deviceNo", UnitSociax.getTestDeviceInfo(activity)[0]);
        }
        map.put("orderId", order_id);
        OKhttpUtils.getInstance().doPost(activity, "https://api.drugmall.example/blade-credit-fd/xiaoyudian/client/getLoanDTOH5Url", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // The page address is read from data.h5Url and opened with the same
                        // WebViewActivity extras ("photo", isNeedBack) that payment method 6 uses.
                        // A missing field only prints a stack trace.
                        JSONObject data = response.getJSONObject("data");
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", data.getString("h5Url"));
                        LogUtil.print("白条借款h5地址=" + data.getString("h5Url"));
                        intent.putExtra("type", "photo");
                        intent.putExtra("isNeedBack", true);
                        activity.startActivity(intent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // When the server reports an error, its message is shown as a toast, with ""
                    // used when the response has no message.
                    ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On transport failure the message is shown as a toast and also written to the log
                // with the loan-page prefix.
                ToastUtil.showToastWithImg(activity, msg, 30);
                LogUtil.print("获取白条借款h5页面失败=" + msg);
            }
        });
    }
}
