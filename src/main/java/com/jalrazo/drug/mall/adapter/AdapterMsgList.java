/*
 * Renders account messages as a list. Each Msg type sets a fixed title, a body built from its
 * content JSON and, for some types, a row click. Types 1 to 3 open the order detail screen
 * directly. Type 5 first loads the order from the server and opens the logistics screen only for a
 * shipped order, while types 4 and 10 get no click.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.Msg;
import com.jalrazo.drug.mall.entity.OrderBean;
import com.jalrazo.drug.mall.entity.OrderGoods;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.order.ActivityLogisticsInfo;
import com.jalrazo.drug.mall.ui.order.ActivityOrderDetail;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class AdapterMsgList extends BaseMyQuickAdapter<Msg, BaseViewHolder> {
    /**
     * Loading dialog owned by the host, shown while an order is fetched and dismissed on both
     * success and failure.
     */
    private LoadingDialog smallDialog;

    public AdapterMsgList(Activity activity, List<Msg> msgList, LoadingDialog smallDialog) {
        super(activity, R.layout.item_msg_list, msgList, R.drawable.img_coming_soon, "暂无消息");
        this.smallDialog = smallDialog;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Msg msg) {
        final TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        tvTime.setText(msg.getCreateTime());
        // Rows are reused by the base adapter, so the click listener is cleared first; otherwise a
        // type 4 or 10 row could keep a handler bound for an earlier message.
        helper.getConvertView().setOnClickListener(null);
        // Types 1, 2 and 3 differ only in title and wording; all three pass the message's order id
        // under order_id.
        if (msg.getType() == 1) {//订单支付成功
            tvTitle.setText("订单支付");
            tvContent.setText("您的账户余额消费了" + msg.getContentJson().getVariableMoney() + "元，请查收！");
            helper.getConvertView().setOnClickListener(v -> {
                Intent intent = new Intent(activity, ActivityOrderDetail.class);
                intent.putExtra("order_id", msg.getContentJson().getOrderId());
                activity.startActivity(intent);
            });
        } else if (msg.getType() == 2) {//2公司差异退款
            tvTitle.setText("差异退款");
            //您的账户余额增加了xxx元，请查收
            tvContent.setText("您的账户余额增加了" + msg.getContentJson().getVariableMoney() + "元，请查收！");
            helper.getConvertView().setOnClickListener(v -> {
                Intent intent = new Intent(activity, ActivityOrderDetail.class);
                intent.putExtra("order_id", msg.getContentJson().getOrderId());
                activity.startActivity(intent);
            });
        } else if (msg.getType() == 3) {//3公司订单退款
            tvTitle.setText("订单退款");
            //您的账户余额增加了xxx元，请查收
            tvContent.setText("您的账户余额增加了" + msg.getContentJson().getVariableMoney() + "元，请查收！");
            helper.getConvertView().setOnClickListener(v -> {
                Intent intent = new Intent(activity, ActivityOrderDetail.class);
                intent.putExtra("order_id", msg.getContentJson().getOrderId());
                activity.startActivity(intent);
            });
        } else if (msg.getType() == 4) {//4余额充值
            tvTitle.setText("余额充值");
            //您的账户余额增加了xxx元，请查收
            tvContent.setText("您的账户余额增加了" + msg.getContentJson().getVariableMoney() + "元，请查收！");
        } else if (msg.getType() == 5) { //5企业已发货
            tvTitle.setText("您的订单已发货");
            //您的货物已从仓库发出，请及时关注物流信息！
            tvContent.setText("您的货物已从仓库发出，请及时关注物流信息！");
            helper.getConvertView().setOnClickListener(v -> {
                // The logistics screen needs the delivery id and address, which come from the
                // order rather than the message, so the order is fetched first.
                getOrderDetail(msg.getContentJson().getOrderId());
            });
        } else if (msg.getType() == 10) {//10过期积分
            tvTitle.setText("积分过期");
            tvContent.setText("您有" + msg.getContentJson().getEarliestExpireUserPoints() + "积分本月底即将过期，请尽快使用！");
        }
    }

    /**
     * Sends a GET with the order id as parameter id; both callbacks close the dialog before doing
     * anything else.
     */
    private void getOrderDetail(String order_id) {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", order_id);
        OKhttpUtils.getInstance().doGet(activity, "https://api.shop-server.example/blade-order/order/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                // Only a response that JsonUtil marks as successful is parsed into an OrderBean.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    //判断该订单是否为已配送状态
                    OrderBean order = JsonUtil.getInstance().getDataObjectByName(response, "data", OrderBean.class);
                    // String.valueOf lets status 3 match whether the getter returns a number or
                    // text. Any other status does nothing, so the tap has no visible effect.
                    if ("3".equals(String.valueOf(order.getStatus()))) {
                        Intent intent2 = new Intent(activity, ActivityLogisticsInfo.class);
                        intent2.putExtra("deliveryId", order.getDeliveryId());
                        List<OrderGoods> goodsList = order.getOrderDetails();
                        // The goods count and first picture are added only for a non-empty list,
                        // because get(0) would throw on an empty one.
                        if (!NullUtil.isListEmpty(goodsList)) {
                            intent2.putExtra("goodsCount", goodsList.size());
                            intent2.putExtra("goodsPic", goodsList.get(0).getGoodsPic());
                        }
                        intent2.putExtra("receiveAdress", order.getAddress());
                        activity.startActivity(intent2);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                // A failure is only logged; the user sees no message.
                LogUtil.print("获取订单失败=" + error_msg);
            }
        });
    }
}
