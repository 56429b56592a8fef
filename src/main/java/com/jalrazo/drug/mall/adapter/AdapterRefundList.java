/*
 * Binds each refund record into a list row showing the order id, the number of goods, a status
 * label colored by status code, a nested goods list and one action button. Tapping any goods row
 * opens the refund detail screen for that refund. Depending on the status and the two method
 * codes, the button either opens a logistics input dialog or sends a cancel request while the
 * loading dialog from the constructor is shown. Both actions end by posting a RefreshRefund event
 * on the default EventBus. Rows with no action hide the button.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.dialog.LogisticsInputDialog;
import com.jalrazo.drug.mall.entity.RefreshRefund;
import com.jalrazo.drug.mall.entity.RefundBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.refund.ActivityRefundDetail;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AdapterRefundList extends BaseMyQuickAdapter<RefundBean, BaseViewHolder> {

    /**
     * Loading dialog supplied by the caller and shared by every row; it is shown when a cancel
     * request starts and dismissed in both the success and the failure callback.
     */
    private LoadingDialog smallDialog;

    public AdapterRefundList(Activity activity, List<RefundBean> entityFundList,
                             LoadingDialog smallDialog) {
        // Passes the row layout and data list to BaseMyQuickAdapter, along with a drawable and a
        // "no after-sale records" message.
        super(activity, R.layout.item_refund_list, entityFundList, R.drawable.img_no_order, "暂无售后记录");
        this.smallDialog = smallDialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RefundBean refund) {
        ListView lvGoods = helper.getView(R.id.lv_refund_goods);
        TextView tv_orderId = helper.getView(R.id.tv_order_sn);
        TextView tv_goodsName = helper.getView(R.id.tv_refund_status);
        TextView tv_goodsNum = helper.getView(R.id.tv_goods_num);
        Button btnRefund = helper.getView(R.id.btn_refund_one);
        tv_orderId.setText("订单id：" + refund.getOrderId());
        // Counts entries in orderDetailList, not summed quantities; for example, three detail
        // lines show "共计3件商品" whatever their quantities.
        tv_goodsNum.setText("共计" + refund.getOrderDetailList().size() + "件商品");
        // Codes 1 to 7 each get a label; 1, 3 and 4 use light_red, and 2, 5, 6 and 7 use text_999.
        // For example, status 4 shows "受理中" in light red.
        switch (refund.getStatus()) {
            case 1:
                tv_goodsName.setText("待审核");
                tv_goodsName.setTextColor(mContext.getResources().getColor(R.color.light_red));
                break;
            case 2:
                tv_goodsName.setText("已通过");
                tv_goodsName.setTextColor(mContext.getResources().getColor(R.color.text_999));
                break;
            case 3:
                tv_goodsName.setText("未通过");
                tv_goodsName.setTextColor(mContext.getResources().getColor(R.color.light_red));
                break;
            case 4:
                tv_goodsName.setText("受理中");
                tv_goodsName.setTextColor(mContext.getResources().getColor(R.color.light_red));
                break;
            case 5:
                tv_goodsName.setText("已受理");
                tv_goodsName.setTextColor(mContext.getResources().getColor(R.color.text_999));
                break;
            case 6:
                tv_goodsName.setText("退货完成");
                tv_goodsName.setTextColor(mContext.getResources().getColor(R.color.text_999));
                break;
            case 7:
                tv_goodsName.setText("撤销申请");
                tv_goodsName.setTextColor(mContext.getResources().getColor(R.color.text_999));
                break;
        }

        // A new nested adapter is built on every bind. Its click handler ignores the tapped
        // position and always opens the detail screen for the whole refund.
        AdapterRefundGoods adapterGoods = new AdapterRefundGoods(mContext, refund.getOrderDetailList());
        lvGoods.setAdapter(adapterGoods);
        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ActivityRefundDetail.class);
                intent.putExtra("refund_id", refund.getId());
                mContext.startActivity(intent);
            }
        });
        // Self-delivered returns in progress can have logistics info added
        if (refund.getStatus() == 4 && refund.getRefundMethod() == 2 && refund.getDrawMethod() == 2) {
            btnRefund.setVisibility(View.VISIBLE);
            btnRefund.setText("添加物流信息");
            btnRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the hosting activity from the base adapter and the
                    // refund id. It does its own submission, and this adapter only reacts to the
                    // submit callback.
                    LogisticsInputDialog dialog = new LogisticsInputDialog(activity, refund.getId());
                    dialog.setOnSubmitListener(new LogisticsInputDialog.OnSubmitListener() {
                        @Override
                        public void submit() {
                            EventBus.getDefault().post(new RefreshRefund());
                        }
                    });
                    ToolUtil.showDialog(dialog);
                }
            });
        } else {
            // Only status 1 offers cancellation.
            if (refund.getStatus() == 1) {
                btnRefund.setVisibility(View.VISIBLE);
                btnRefund.setText("撤销申请");
                btnRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is shown before the request is sent, and each callback
                        // dismisses it, so it stays up for exactly one round trip.
                        smallDialog.show();
                        Map<String, String> map = new HashMap<>();
                        // The request body carries only the refund id.
                        map.put("id", refund.getId());
                        OKhttpUtils.getInstance().doPost(activity, "https://api.mall.example/blade-order/refund/cancel", map, new JsonResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, JSONObject response) {
                                // The dialog is dismissed before the response is inspected, so it
                                // closes on both business outcomes.
                                smallDialog.dismiss();
                                // An HTTP success can still carry a business failure;
                                // JsonUtil.isSuccess decides. Only a success posts the refresh
                                // event, and the server message (default "") is shown either way.
                                if (JsonUtil.getInstance().isSuccess(response)) {
                                    ToastUtil.showToastWithImg(mContext, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                                    EventBus.getDefault().post(new RefreshRefund());
                                } else {
                                    ToastUtil.showToastWithImg(mContext, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                // A transport failure shows the error text and does not post a
                                // refresh, so the list keeps its current state.
                                ToastUtil.showToastWithImg(mContext, error_msg, 30);
                                smallDialog.dismiss();
                            }
                        });
                    }
                });
            } else {
                // Every other combination hides the button, so a reused row does not keep a button
                // or listener from an earlier bind.
                btnRefund.setVisibility(View.GONE);
            }
        }
    }
}
