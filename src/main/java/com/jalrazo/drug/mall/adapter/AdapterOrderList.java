/*
 * Binds each order in the order list to a row that shows its status, its goods (one detailed item
 * or a strip of thumbnails) and a row of action buttons chosen by the order's status, type and
 * flags. convert() builds the button labels for the row, hands them to an AdapterOrderFuction, and
 * attaches a click handler that maps a tap back to an action. Most actions either open another
 * screen with the order id or call one of the private request methods. Those methods share the
 * loading dialog given to the constructor and post a RefreshOrder or AddCart event on the default
 * EventBus when the server reports success.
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
import com.jalrazo.drug.mall.dialog.UpdateTipDialog;
import com.jalrazo.drug.mall.entity.AddCart;
import com.jalrazo.drug.mall.entity.OrderBean;
import com.jalrazo.drug.mall.entity.OrderGoods;
import com.jalrazo.drug.mall.entity.RefreshOrder;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.ui.order.ActivityEvaluateGuide;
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
 * Row adapter for OrderBean items. It keeps no list state of its own beyond what the base adapter
 * holds; all per-row decisions are made again on every bind.
 */
public class AdapterOrderList extends BaseMyQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Loading dialog supplied by the caller and shared by all rows; cancelOrder, updateTip,
     * deleteOrder, confirmOrder and againOrder show it before posting and dismiss it in both
     * callbacks, while getLoanH5Url does not touch it.
     */
    private LoadingDialog smallDialog;
    boolean showRefund = false;
    /**
     * Passes the row layout, a drawable and the text 暂无订单记录 ("no order records") to the base
     * adapter, and keeps the loading dialog for the request methods below.
     */
    public AdapterOrderList(Activity context, List<OrderBean> list, LoadingDialog upDialog) {
        super(context,R.layout.item_order_list, list, R.drawable.img_no_order, "暂无订单记录");
        smallDialog=upDialog;
    }
    /**
     * Called for every row bind, including when a recycled row view is reused, so every view whose
     * state depends on the order is set or reset here.
     */
    @Override
    protected void convert(BaseViewHolder helper, final OrderBean item) {
        RelativeLayout rlMulti=helper.getView(R.id.rl_multi);
        RelativeLayout rlSingle=helper.getView(R.id.rl_single);
        RelativeLayout rlBtns=helper.getView(R.id.rl_btns);
        LinearLayout llOrderGoods=helper.getView(R.id.ll_order_goods);
        TextView tvOrderId=helper.getView(R.id.tv_order_id);
        TextView tvOrderStatus=helper.getView(R.id.tv_order_status);
        LinearLayout llTotalCount=helper.getView(R.id.ll_total_count);
        TextView tvTotalCount=helper.getView(R.id.tv_total_count);
        TextView tvTotalAmount=helper.getView(R.id.tv_total_amount);
        SimpleDraweeView ivMedicineImg=helper.getView(R.id.iv_medicine_img);
        TextView tvMedicineName=helper.getView(R.id.tv_medicine_name);
        TextView tvMedicinePrice=helper.getView(R.id.tv_medicine_price);
        TextView tvMedicineSpec=helper.getView(R.id.tv_medicine_spec);
        RecyclerView rv_order_fuction=helper.getView(R.id.rv_order_fuction);
        // A fresh horizontal layout manager is created on each bind, so the button strip never
        // keeps the manager from a previous bind of a recycled view.
        WrapContentLinearLayoutManager manager=new WrapContentLinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_order_fuction.setLayoutManager(manager);
        TextView tvMoreOrderAction=helper.getView(R.id.tv_more_order_action);

        // The status is turned into a string so that it can be compared with the string literals
        // below. A status outside 1 to 6 matches no branch, which leaves the row with the empty
        // status text and null button adapter set just below.
        tvOrderId.setText("订单id："+item.getId());
        String status=String.valueOf(item.getStatus());
        // Whether this row's order has refundable goods, kept per row for its click handlers.
        boolean canRefund = false;
        // Iterates getOrderDetails() directly; an order with no goods leaves canRefund false,
        // which sends every 申请售后 ("apply for after-sales") tap to the customer-service dialog.
        for (OrderGoods goods : item.getOrderDetails()) {
            if (goods.getIsCan() == 1) {
                canRefund = true;
                break;
            }
        }
        // Copied into an effectively final local so that the click lambdas below can capture it;
        // each row's handlers see that row's own value.
        final boolean showRefund = canRefund;
        List<String> list=new ArrayList<>();
        List<String> moreList=new ArrayList<>();
        // Resets that undo what a previous bind of a recycled view may have left: visible button
        // area, empty status text and no button adapter.
        rlBtns.setVisibility(View.VISIBLE);
        tvOrderStatus.setText("");
        rv_order_fuction.setAdapter(null);
        // Status 1 or 6 both show 待付款 ("awaiting payment"). The buttons are, in order, 修改备注
        // ("modify note", only when getIsSendErp() is 0), 取消订单 ("cancel order") and a payment
        // button.
        if("1".equals(status)|| "6".equals(status)){
            //待付款
            tvOrderStatus.setText("待付款");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_f3));
            // The note can only be edited while getIsSendErp() is 0; the same test appears in the
            // click handler below and must match it, because that handler works by position.
            if(item.getIsSendErp()==0){
                list.add("修改备注");
            }
            list.add("取消订单");
            // Payment methods 6 and 7 show 去借款 ("go borrow") instead of 立即付款 ("pay now"); the
            // click handler below tests the same two values to choose where to go.
            list.add(item.getPaymentMethod() != 6 && item.getPaymentMethod() != 7 ? "立即付款"
                    : "去借款");   //白条付款
            AdapterOrderFuction fuction=new AdapterOrderFuction(activity,list);
            rv_order_fuction.setAdapter(fuction);
            // This handler decides by position rather than by label, so the order in which the
            // list above is filled must stay in step with the index mapping here.
            fuction.setOnItemClickListener((adapter, view, position) -> {
                // 没有“修改备注”按钮时，其余按钮位置前移一位
                int index = item.getIsSendErp()==0 ? position : position + 1;
                // Example: with getIsSendErp() equal to 1 the list is [cancel, pay]; tapping
                // position 1 gives index 2 and goes to payment, while position 0 gives index 1 and
                // cancels. With getIsSendErp() equal to 0, position 0 stays index 0 and reaches
                // the note dialog in the final else.
                if(index==1){
                    cancelOrder(item.getId());
                }else if(index==2){
                    //去借款，白条付款
                    if (item.getPaymentMethod() == 6) {
                        // Payment method 6 opens a fixed web page in WebViewActivity with the same
                        // "type" and "isNeedBack" extras that getLoanH5Url uses for its
                        // server-supplied link.
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", "https://iflow.feidai.com/fdcr/#/lead?as=FSG001&cs=62");
                        intent.putExtra("type", "photo");
                        intent.putExtra("isNeedBack", true);
                        mContext.startActivity(intent);
                        return;
                    }
                    if (item.getPaymentMethod() == 7) {  //请求后台接口获取H5链接地址
                        // Payment method 7 fetches the page address from the server first; the
                        // screen is only opened from that request's success callback.
                        getLoanH5Url(item.getId());
                        return;
                    }
                    // Any other payment method goes to the payment-type screen and passes the
                    // whole OrderBean as the "order" extra.
                    Intent intent = new Intent(mContext, ActivityPayType.class);
                    intent.putExtra("order",item);
                    mContext.startActivity(intent);
                }else{
                    // The dialog reports the entered text through its listener, and updateTip
                    // sends it to the server for this order id.
                    UpdateTipDialog dialog=new UpdateTipDialog(activity,item);
                    dialog.setOnEditGoodsNumListener(content -> updateTip(item.getId(),content));
                    ToolUtil.showDialog(dialog);
                }
            });
        }else if("2".equals(status)){
            //待发货
            if(item.getOrderType()==3){
                // Order type 3 replaces the plain 待发货 ("awaiting shipment") with the expected
                // delivery date from getPresellDeliveryDate().
                tvOrderStatus.setText("预计"+item.getPresellDeliveryDate()+"发货");
            } else {
                tvOrderStatus.setText("待发货");
            }
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_f3));
            if(item.getIsSendErp()==0){
                list.add("修改备注");
            }
            list.add("申请售后");
            // Types 10 and 3 never get 再来一单 ("order again"); the same test is repeated in the
            // status 3, 4 and 5 branches.
            if(item.getOrderType() != 10 && item.getOrderType() != 3)
                list.add("再来一单");
            if(!NullUtil.isListEmpty(list)){
                AdapterOrderFuction fuction=new AdapterOrderFuction(activity,list);
                rv_order_fuction.setAdapter(fuction);
                // From here on, handlers read the tapped button's text instead of its position, so
                // an optional button missing from the list does not shift the others. A view with
                // no button text or an empty label is ignored.
                fuction.setOnItemClickListener((adapter, view, position) -> {
                    TextView textView=view.findViewById(R.id.btn_order);
                    if(textView==null || NullUtil.isStringEmpty(textView.getText().toString())){
                        return;
                    }
                    // When no item has getIsCan() equal to 1 (showRefund false), the
                    // customer-service dialog is shown instead of the refund screen.
                    if("申请售后".equals(textView.getText().toString())){
                        if (showRefund) {
                            Intent intent = new Intent(mContext, ActivityApplyRefund.class);
                            intent.putExtra("order_id", item.getId());
                            mContext.startActivity(intent);
                        }else{
                            ToolUtil.showDialog(new CallCsDialog(activity));
                        }
                    }else if("再来一单".equals(textView.getText().toString())){
                        againOrder(item.getId());
                    }else if("修改备注".equals(textView.getText().toString())){
                        UpdateTipDialog dialog=new UpdateTipDialog(activity,item);
                        dialog.setOnEditGoodsNumListener(content -> updateTip(item.getId(),content));
                        ToolUtil.showDialog(dialog);
                    }
                });
            }else{
                rlBtns.setVisibility(View.GONE);
            }

        }else if("3".equals(status)){
            //待收货
            tvOrderStatus.setText("待收货");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_f3));
            // Status 3 (待收货, "awaiting receipt") can collect up to five labels: confirm receipt,
            // logistics, invoice (only with an attachment id), order again (not for types 10 or 3)
            // and after-sales.
            list.add("确认收货");
            list.add("物流信息");
            if (!NullUtil.isStringEmpty(item.getAttachId())) {
                list.add("查看发票");
            }
            if(item.getOrderType() != 10 && item.getOrderType() != 3)
                list.add("再来一单");
            list.add("申请售后");
            // Only the first three labels go on the strip and the rest go into moreList for the 更多
            // popup. Example: no invoice and a normal type gives [confirm, logistics, again,
            // after-sales]; the strip gets [confirm, logistics, again] and moreList gets
            // [after-sales].
            List<String> firtList=new ArrayList<>();
            if (list.size() > 3) {
                firtList.addAll(list.subList(0, 3));
                moreList.addAll(list.subList(3, list.size()));
            }else{
                firtList.addAll(list);
            }
            // The strip's three labels are reversed before display, giving [again, logistics,
            // confirm] in the example above. The handler below matches by text, so the reversal
            // does not change what a tap does.
            Collections.reverse(firtList);
            AdapterOrderFuction fuction=new AdapterOrderFuction(activity,firtList);
            rv_order_fuction.setAdapter(fuction);
            // Label-based dispatch for the status 3 strip; the invoice, again and after-sales
            // cases repeat the logic used in the other branches and in the popup below.
            fuction.setOnItemClickListener((adapter, view, position) -> {
                TextView textView=view.findViewById(R.id.btn_order);
                if(textView==null || NullUtil.isStringEmpty(textView.getText().toString())){
                    return;
                }
                if("确认收货".equals(textView.getText().toString())){
                    confirmOrder(item.getId());
                }else if("物流信息".equals(textView.getText().toString())){
                    Intent intent = new Intent(mContext, ActivityLogisticsInfo.class);
                    intent.putExtra("deliveryId", item.getDeliveryId());
                    //物流展示所需3个信息
                    List<OrderGoods> listT = item.getOrderDetails();
                    // The logistics screen receives the delivery id and address every time, but
                    // the goods count and the first item's picture only when the order has goods.
                    if (!NullUtil.isListEmpty(listT)) {
                        intent.putExtra("goodsCount",listT.size());
                        intent.putExtra("goodsPic",listT.get(0).getGoodsPic());
                    }
                    intent.putExtra("receiveAdress",item.getAddress());
                    mContext.startActivity(intent);
                }else if("查看发票".equals(textView.getText().toString())){
                    // Only the first entry returned by ToolUtil.getPicList for the attachment id
                    // is used; when it is empty nothing opens.
                    String[] corpList=ToolUtil.getPicList(item.getAttachId());
                    if (!NullUtil.isStringEmpty(corpList[0])) {
                        Intent intent = new Intent(mContext, ActivityPdfViewer.class);
                        // The viewer is always given a URL containing ".pdf": for example a value
                        // "files/inv1" becomes "files/inv1.pdf", while "files/inv1.pdf" is passed
                        // unchanged.
                        if(corpList[0].contains(".pdf")){
                            intent.putExtra("pdfUrl", corpList[0]);
                        }else{
                            intent.putExtra("pdfUrl", corpList[0] + ".pdf");
                        }
                        mContext.startActivity(intent);
                    }
                }else if("再来一单".equals(textView.getText().toString())){
                    againOrder(item.getId());
                }else if("申请售后".equals(textView.getText().toString())){
                    if (showRefund) {
                        Intent intent = new Intent(mContext, ActivityApplyRefund.class);
                        intent.putExtra("order_id", item.getId());
                        mContext.startActivity(intent);
                    }else{
                        ToolUtil.showDialog(new CallCsDialog(activity));
                    }
                }
            });
        }else if("4".equals(status)){
            //已完成
            tvOrderStatus.setText("已完成");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.text_999));
            // Status 4 (已完成, "completed") can end up with no labels at all, for example a type 3
            // order that has already been evaluated and has no attachment; the strip then gets an
            // adapter with an empty list.
            if (!NullUtil.isStringEmpty(item.getAttachId()))   list.add("查看发票");
            if(item.getOrderType() != 10 && item.getOrderType() != 3)list.add("再来一单");
            // The evaluate button appears only while getIsEvaluate() is 0.
            if(item.getIsEvaluate() == 0)list.add("评价得5积分");
            AdapterOrderFuction fuction=new AdapterOrderFuction(activity,list);
            rv_order_fuction.setAdapter(fuction);
            fuction.setOnItemClickListener((adapter, view, position) -> {
                TextView textView=view.findViewById(R.id.btn_order);
                if(textView==null || NullUtil.isStringEmpty(textView.getText().toString())){
                    return;
                }
                if("评价得5积分".equals(textView.getText().toString())){
                    // The "first_evaluate" preference defaults to true, so the guide screen opens
                    // until something else stores false. This handler only reads the flag.
                    if(PreferenceUtils.getBoolean("first_evaluate",true)){
                        Intent intent = new Intent(mContext, ActivityEvaluateGuide.class);
                        mContext.startActivity(intent);
                    }else{
                        Intent intent = new Intent(mContext, ActivityOrderEvaluate.class);
                        intent.putExtra("order_id",item.getId());
                        mContext.startActivity(intent);
                    }
                }else if("再来一单".equals(textView.getText().toString())){
                    againOrder(item.getId());
                }else if("查看发票".equals(textView.getText().toString())){
                    String[] corpList=ToolUtil.getPicList(item.getAttachId());
                    if (!NullUtil.isStringEmpty(corpList[0])) {
                        Intent intent = new Intent(mContext, ActivityPdfViewer.class);
                        if(corpList[0].contains(".pdf")){
                            intent.putExtra("pdfUrl", corpList[0]);
                        }else{
                            intent.putExtra("pdfUrl", corpList[0] + ".pdf");
                        }
                        mContext.startActivity(intent);
                    }
                }
            });
        }else if("5".equals(status)){
            //已取消
            tvOrderStatus.setText("已取消");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.text_999));
            // Status 5 (已取消, "cancelled") always has 删除订单 ("delete order") first and, except for
            // types 10 and 3, 再来一单 second.
            list.add("删除订单");
            if(item.getOrderType() != 10 && item.getOrderType() != 3)list.add("再来一单");
            AdapterOrderFuction fuction=new AdapterOrderFuction(activity,list);
            rv_order_fuction.setAdapter(fuction);
            // Position-based like the status 1/6 handler. This works because delete is always at
            // position 0; for types 10 and 3 there is no position 1.
            fuction.setOnItemClickListener((adapter, view, position) -> {
                if(position==0){
                    // Deletion goes through a confirmation dialog: only its positive button calls
                    // deleteOrder, and the negative button just dismisses it.
                    PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(mContext);
                    builder.setMessage("您确定要删除订单吗", 16);
                    builder.setTitle("温馨提示", 18);
                    builder.setCanCancelable(true);
                    builder.setPositiveButton("确定", (dialog, which) -> deleteOrder(item.getId()));
                    builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                    builder.create();
                }else if(position==1){
                    againOrder(item.getId());
                }
            });
        }
        // moreList is filled only in the status 3 branch, and only with the labels after the
        // third. From the order that list is built in, those can only be 再来一单 and 申请售后, which are
        // the two cases the popup handler checks.
        if(!NullUtil.isListEmpty(moreList)){
            tvMoreOrderAction.setVisibility(View.VISIBLE);
            tvMoreOrderAction.setOnClickListener(v -> {
                // The popup is built again on each tap of the more button, and it matches labels
                // read from the tapped row's R.id.tv_name text.
                PopupOrder popup = new PopupOrder(activity,moreList,(parent, view, position, id) -> {
                    TextView textView = (TextView) view.findViewById(R.id.tv_name);
                    if(textView==null || NullUtil.isStringEmpty(textView.getText().toString())){
                        return;
                    }
                    if("再来一单".equals(textView.getText().toString())){
                        againOrder(item.getId());
                    }else if("申请售后".equals(textView.getText().toString())){
                        if (showRefund) {
                            Intent intent = new Intent(mContext, ActivityApplyRefund.class);
                            intent.putExtra("order_id", item.getId());
                            mContext.startActivity(intent);
                        }else{
                            ToolUtil.showDialog(new CallCsDialog(activity));
                        }
                    }
                });
                // The background is dimmed to 0.4 while the popup shows and restored to 1 when it
                // is dismissed.
                popup.showAsDropDown(tvMoreOrderAction);
                popup.backgroundAlpha(0.4f);
                popup.setOnDismissListener(() -> popup.backgroundAlpha(1f));
            });
        }else{
            tvMoreOrderAction.setVisibility(View.GONE);
        }
        // More than one item switches to the thumbnail strip with a total count and the payable
        // amount. One item, or none, uses the single-item layout.
        if(item.getOrderDetails().size()>1){
            rlMulti.setVisibility(View.VISIBLE);
            rlSingle.setVisibility(View.GONE);
            tvTotalCount.setText("共"+item.getOrderDetails().size()+"件");
            tvTotalAmount.setText(PriceUtils.parsePriceSign(item.getPayableAmount()));
            // Thumbnails are added as new views on each bind, so the old ones from a recycled row
            // must be removed first or they would pile up.
            llOrderGoods.removeAllViews();
            for (int i=0;i<item.getOrderDetails().size();i++) {
                OrderGoods goods=item.getOrderDetails().get(i);
                SimpleDraweeView goodsImage=new SimpleDraweeView(mContext);
                // Each thumbnail is 78dp square with an 8dp right margin and a 0.5dp border in the
                // line color. Its image URL is the goods picture with the application's quality
                // suffix appended.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext,78),DensityUtil.dip2px(mContext,78));
                params.setMargins(0,0,DensityUtil.dip2px(mContext,8),0);
                goodsImage.setLayoutParams(params);
                FrescoUtils.getInstance().setImageUri(goodsImage,goods.getGoodsPic()+ MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                GenericDraweeHierarchy hierarchy = goodsImage.getHierarchy();
                RoundingParams roundingParams = new RoundingParams();
                roundingParams.setBorderWidth(DensityUtil.dip2px(mContext,0.5f));
                roundingParams.setBorderColor(mContext.getResources().getColor(R.color.color_line));
                hierarchy.setRoundingParams(roundingParams);
                goodsImage.setHierarchy(hierarchy);
                llOrderGoods.addView(goodsImage);
                goodsImage.setOnClickListener(view -> {
                    Intent intent=new Intent(mContext,ActivityOrderDetail.class);
                    intent.putExtra("order_id",item.getId());
                    mContext.startActivity(intent);
                });
            }
            // After the thumbnails, an empty 78dp square view is added at the end of the strip.
            View tagView=new View(mContext);
            LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext,78),DensityUtil.dip2px(mContext,78));
            tagView.setLayoutParams(params1);
            llOrderGoods.addView(tagView);
            llTotalCount.setOnClickListener(view -> {
                Intent intent=new Intent(mContext,ActivityOrderDetail.class);
                intent.putExtra("order_id",item.getId());
                mContext.startActivity(intent);
            });
        }else{
            // In the single layout the price shown is the order's payable amount, not a per-item
            // price.
            rlSingle.setVisibility(View.VISIBLE);
            rlMulti.setVisibility(View.GONE);
            // The single-item views are filled only when the order has at least one item, taken
            // from index 0.
            if(!NullUtil.isListEmpty(item.getOrderDetails())){
                OrderGoods goods=item.getOrderDetails().get(0);
                FrescoUtils.getInstance().setImageUri(ivMedicineImg,goods.getGoodsPic()+MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                tvMedicineName.setText(goods.getGoodsName());
                tvMedicineSpec.setText("规格："+goods.getSpecification());
                tvMedicinePrice.setText(PriceUtils.parsePriceSign(item.getPayableAmount()));
            }
        }
    }

    /**
     * 取消订单
     * @param orderId
     */
    private void cancelOrder(String orderId) {
        // The same pattern is used by updateTip, deleteOrder and confirmOrder: show the shared
        // loading dialog, post the order id as a form map, dismiss the dialog in both callbacks,
        // and on a success response post RefreshOrder instead of changing this adapter's data.
        smallDialog.show();
        Map<String, String> map =new HashMap<>();
        map.put("ids", orderId);
        // cancel and remove send the id under the key "ids", while updateNote and againOrder use
        // "id".
        OKhttpUtils.getInstance().doPost(activity, "https://api.mall.example/blade-order/order/cancel", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject respons) {
                smallDialog.dismiss();
                // A response that arrives but is not marked successful shows the server's message,
                // with an empty string as the fallback, as a toast.
                if(JsonUtil.getInstance().isSuccess(respons)){
                    EventBus.getDefault().post(new RefreshOrder());

                }else{
                    ToastUtil.showToastWithImg(mContext, JsonUtil.getInstance().getMsgFromResponse(respons,""),30);
                }
            }
            @Override
            public void onFailure(int responseCode, String message) {
                ToastUtil.showToastWithImg(mContext, message,30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * 订单修改备注
     * @param orderId
     * @param tip
     */
    final void updateTip(String orderId, String tip) {
        // Sends the order id with the note text from the dialog; on success it shows 修改成功
        // ("modified successfully") before asking the list to refresh.
        smallDialog.show();
        Map<String, String> map =new HashMap<>();
        map.put("id", orderId);
        map.put("note", tip);
        OKhttpUtils.getInstance().doPost(activity, "https://api.mall.example/blade-order/order/updateNote", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject respons) {
                smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(respons)){
                    ToastUtil.showToastWithImg(mContext, "修改成功",10);
                    EventBus.getDefault().post(new RefreshOrder());
                }else{
                    ToastUtil.showToastWithImg(mContext,  JsonUtil.getInstance().getMsgFromResponse(respons,""),30);
                }
            }
            @Override
            public void onFailure(int responseCode, String message) {
                ToastUtil.showToastWithImg(mContext, message,30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * Called only from the positive button of the status 5 confirmation dialog.
     */
    private void deleteOrder(String orderId) {
        smallDialog.show();
        Map<String, String> map =new HashMap<>();
        map.put("ids", orderId);
        OKhttpUtils.getInstance().doPost(activity, "https://api.mall.example/blade-order/order/remove", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject respons) {
                smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(respons)){
                    EventBus.getDefault().post(new RefreshOrder());
                }else{
                    ToastUtil.showToastWithImg(mContext,  JsonUtil.getInstance().getMsgFromResponse(respons,""),30);
                }
            }
            @Override
            public void onFailure(int responseCode, String message) {
                ToastUtil.showToastWithImg(mContext, message,30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * Called from the 确认收货 ("confirm receipt") button of status 3 orders.
     */
    private void confirmOrder(String orderId) {
        smallDialog.show();
        Map<String, String> map =new HashMap<>();
        map.put("ids", orderId);
        OKhttpUtils.getInstance().doPost(activity, "https://api.mall.example/blade-order/order/confirm", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject respons) {
                smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(respons)){
                    EventBus.getDefault().post(new RefreshOrder());
                }else{
                    ToastUtil.showToastWithImg(mContext,  JsonUtil.getInstance().getMsgFromResponse(respons,""),30);
                }
            }
            @Override
            public void onFailure(int responseCode, String message) {
                ToastUtil.showToastWithImg(mContext, message,30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * 再来一单
     * @param orderId
     */
    private void againOrder(String orderId) {
        // Called from every 再来一单 ("order again") button and from the more popup. Its success path
        // differs from the other requests: the response's boolean "data" decides between going to
        // the main screen and showing a message.
        smallDialog.show();
        Map<String, String> map =new HashMap<>();
        map.put("id", orderId);
        OKhttpUtils.getInstance().doPost(activity, "https://api.mall.example/blade-order/order/againOrder", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject respons) {
                smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(respons)){
                    try {
                        // When "data" is true, an AddCart event is posted and MainActivity is
                        // started with "to" set to 3. When it is false, the response's "msg" is
                        // toasted. If the JSON lacks "data", the JSONException is only printed.
                        boolean isAdd=respons.getBoolean("data");
                        if(isAdd){
                            EventBus.getDefault().post(new AddCart());
                            Intent intent=new Intent(activity, MainActivity.class);
                            intent.putExtra("to", 3);
                            activity.startActivity(intent);
                        }else{
                            ToastUtil.showToastWithImg(mContext, respons.getString("msg"),30);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(int responseCode, String message) {
                smallDialog.dismiss();
                ToastUtil.showShort(message);
            }
        });
    }

    // 获取白条借款h5地址
    private void getLoanH5Url(String id){
        //根据orderId请求白条h5地址接口获取h5链接

        Map<String, String> param = new HashMap<String, String>();
        // getTestDeviceInfo is called up to three times. Its first element is sent as deviceNo
        // unless it equals "unknown", in which case the second element is sent instead.
        if(TextUtils.equals(UnitSociax.getTestDeviceInfo(activity)[0],"unknown")){
            param.put("deviceNo", UnitSociax.getTestDeviceInfo(activity)[1]);//设备号
        }else{
            param.put("deviceNo", UnitSociax.getTestDeviceInfo(activity)[0]);//设备号
        }
        param.put("orderId", id );
        // This request shows no loading dialog. On a non-successful response it toasts the
        // server's message and returns without opening anything.
        OKhttpUtils.getInstance().doPost(activity,"https://api.mall.example/blade-credit-fd/xiaoyudian/client/getLoanDTOH5Url",param, new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject respons) {
                if(!JsonUtil.getInstance().isSuccess(respons)){
                    ToastUtil.showToastWithImg(activity,JsonUtil.getInstance().getMsgFromResponse(respons,""),30);
                    return;
                }
                try {
                    // Reads "h5Url" from the response's "data" object and opens it in
                    // WebViewActivity with the same "type" and "isNeedBack" extras as the
                    // fixed-link path. A missing field ends in the catch block, so no screen
                    // opens.
                    JSONObject data = respons.getJSONObject("data");
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", data.getString("h5Url")); //打开借款h5链接
                    LogUtil.print("白条借款h5地址="+data.getString("h5Url"));
                    intent.putExtra("type", "photo");
                    intent.putExtra("isNeedBack", true);
                    activity.startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int responseCode, String message) {
                ToastUtil.showToastWithImg(activity, message,30);
                LogUtil.print("获取白条借款h5页面失败="+message);
            }
        });
    }

}
