/*
 * Lets the user request after-sales service for one order, whose id arrives in the launching
 * intent. onCreate wires the views and then fetches the order detail, which fills the goods list
 * and is stored in refundOrder. The submit button waits until the picture adapter reports its
 * uploads complete, then commitRefund builds a CommitRefund payload from refundOrder, the
 * description and the uploaded image URLs. It posts that payload to a whole-order or per-item
 * endpoint. On success it broadcasts RefreshOrder and closes; picture-picker results are routed
 * back into the picture adapter through onActivityResult.
 */
package com.jalrazo.drug.mall.ui.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterApplyRefundGoods;
import com.jalrazo.drug.mall.adapter.PicSelectGridAdapter;
import com.jalrazo.drug.mall.dialog.PopupWindowListDialog;
import com.jalrazo.drug.mall.entity.CommitRefund;
import com.jalrazo.drug.mall.entity.OrderBean;
import com.jalrazo.drug.mall.entity.OrderGoods;
import com.jalrazo.drug.mall.entity.PhotoModel;
import com.jalrazo.drug.mall.entity.RefreshOrder;
import com.jalrazo.drug.mall.entity.RefundGoods;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ActivityApplyRefund extends BaseActivity {

    private String order_id;
    LinearLayout ll_refund_goods, ll_refund_money, ll_draw_method;
    RecyclerView rv_refund_imgs;
    ListView lv_apply_refund_goods;
    ImageView check_refund_goods, check_refund_money;
    EditText et_refund_desc;
    Button btn_commit_refund;
    TextView tv_refund_money, tv_refund_goods, tv_refund_tips, tv_draw_method;

    private ArrayList<PhotoModel> mSelectPath = new ArrayList<>();
    private PicSelectGridAdapter adapter;
    //退款方式，为2时同时提交退货情况
    private int refundType = 1;
    //退货情况：1.拒收；2.寄回；3.未收货
    private int drawMethod = 2;

    /**
     * Stays null until the detail request succeeds, so a submit tapped before then does nothing.
     */
    private OrderBean refundOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because the detail callback writes into views that
        // initView has already set up.
        order_id = getIntent().getStringExtra("order_id");
        initView();
        initData();
    }

    private void initView() {
        WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_refund_imgs.setLayoutManager(llm);
        // The adapter owns the selected photos in mSelectPath and uploads them itself; submission
        // later reads only the URLs it returns.
        adapter = new PicSelectGridAdapter(this, mSelectPath, 3,
                "https://api.shop.example/blade-resource/oss/endpoint/put-file");
        rv_refund_imgs.setAdapter(adapter);

        // The return-method row starts hidden. drawMethod is sent only when refundType is 2, and
        // nothing here changes refundType from 1.
        ll_draw_method.setVisibility(View.GONE);
        ll_draw_method.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindowListDialog.Builder builder = new PopupWindowListDialog.Builder(context);
                builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // The list order differs from the numeric codes: position 0 maps to code
                        // 2, 1 to 3 and 2 to 1, so reordering the data list below needs this
                        // mapping changed too.
                        if (position == 0) {
                            tv_draw_method.setText("寄回");
                            drawMethod = 2;
                        } else if (position == 1) {
                            tv_draw_method.setText("未收货");
                            drawMethod = 3;
                        } else if (position == 2) {
                            tv_draw_method.setText("拒收");
                            drawMethod = 1;
                        }
                    }
                });
                List<String> data = new ArrayList<>();
                data.add("寄回");
                data.add("未收货");
                data.add("拒收");
                builder.create(data);
            }
        });

        //申请售后
        btn_commit_refund.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Submission is blocked while any picture is still uploading, so the payload never
                // carries a partial image list.
                if (adapter != null) {
                    if (adapter.checkUploadComplete()) {
                        commitRefund();
                    } else {
                        ToastUtil.showShort("图片上传中，请稍候");
                    }
                }

            }
        });
    }

    private void commitRefund() {
        CommitRefund commitRefund = new CommitRefund();

        List<RefundGoods> refundGoodsList = new ArrayList<>();
        if (refundOrder == null) {
            return;
        }
        commitRefund.setOrderId(refundOrder.getId());
        StringBuilder orderDetailId = new StringBuilder();
        int fullChecked = 0;
        // Builds two things in one pass: a comma-joined id string for every detail line being
        // refunded, and, for type 1 orders only, a list of per-item quantities.
        for (OrderGoods goods : refundOrder.getOrderDetails()) {
            //默认为采购数量
            if (goods.getRefundCount() == 0) {
                goods.setRefundCount(goods.getGoodsCount());
            }
            //非类型1订单，可退商品均退
            if (refundOrder.getOrderType() != 1) {
                if (goods.getIsCan() == 1) {
                    orderDetailId.append(goods.getId()).append(',');
                }
                continue;
            }
            if (goods.isChecked()) {
                RefundGoods refundGoods = new RefundGoods(goods.getId(), goods.getRefundCount());
                refundGoodsList.add(refundGoods);
                orderDetailId.append(goods.getId()).append(',');
            }
            //统计按全部数量退货的商品
            if (goods.isChecked() && goods.getRefundCount() == goods.getGoodsCount()) {
                fullChecked++;
            }
        }
        String strDetailId = orderDetailId.toString();
        // Drops the trailing comma, e.g. ids 5 and 7 give "5,7," and then "5,7". An empty string
        // is left as is, so substring never runs on length zero.
        if (!NullUtil.isStringEmpty(strDetailId)) {
            strDetailId = strDetailId.substring(0, strDetailId.length() - 1);
        }
        commitRefund.setOrderDetailId(strDetailId);
        //已勾选的退货商品
        if (!NullUtil.isListEmpty(refundGoodsList)) {
            commitRefund.setRefund4DedtailDTOS(refundGoodsList);
        }
        commitRefund.setQuestion(et_refund_desc.getText().toString().trim());
        commitRefund.setRefundMethod(refundType);
        if (refundType == 2) {
            commitRefund.setDrawMethod(drawMethod);
        }
        commitRefund.setProductPics(adapter.getImgUrls());

        //商品未勾选提示
        if (refundOrder.getOrderType() == 1 && NullUtil.isListEmpty(refundGoodsList)) {
            ToastUtil.showToastWithImg(this, "请选择售后商品", 20);
            return;
        }
        //问题描述未填写
        if (NullUtil.isTextEmpty(et_refund_desc)) {
            ToastUtil.showToastWithImg(context, "请填写问题描述", 20);
            return;
        }

        // The whole-order endpoint is the default. Non-type-1 orders always use it.
        String url = "https://api.shop.example/blade-order/refund/referOrder";
        //部分商品退货
        if (refundOrder.getOrderType() == 1) {
            // Example: three lines, all checked at full quantity, give fullChecked 3, which equals
            // the size, so the whole-order endpoint is kept. Uncheck one and fullChecked drops to
            // 2, which switches the request to the per-item endpoint.
            if (fullChecked != refundOrder.getOrderDetails().size()) {
                url = "https://api.shop.example/blade-order/refund/referOrderDetail";
            }
        }
        // The loading dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        smallDialog.show();
        OKhttpUtils.getInstance().doPostByJson(this, url, new Gson().toJson(commitRefund),
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        smallDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                            // Subscribers listening for RefreshOrder can reload their order data
                            // before this screen finishes.
                            EventBus.getDefault().post(new RefreshOrder());
                            finish();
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

    public void initData() {
        Map<String, String> params = new HashMap<>();
        // The order detail is fetched by the id taken from the intent. If the extra is absent, the
        // null is passed through to the request.
        params.put("id", order_id);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-order/order/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    refundOrder = JsonUtil.getInstance().getDataObjectByName(response, "data", OrderBean.class);
                    //设置退款商品列表
                    AdapterApplyRefundGoods adapterAfterSalesGoods = new AdapterApplyRefundGoods(context, refundOrder.getOrderDetails(),
                            (refundOrder.getOrderType() != 1));
                    lv_apply_refund_goods.setAdapter(adapterAfterSalesGoods);
                    //商品全部退货，增加提示
                    tv_refund_tips.setVisibility(refundOrder.getOrderType() == 1 ? View.GONE : View.VISIBLE);
                } else {
                    // Without a loaded order this screen cannot submit, so both a failed response
                    // and a network failure close it.
                    finish();
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker results are ignored. Request 111 hands newly picked photos to the
        // adapter for upload, and 222 passes back the large-image viewer's result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    adapter.uploadPhotos(data);
                    break;
                case 222:
                    adapter.onBigImageCallBack(data);
                    break;
            }
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    public String getTitleCenter() {
        return "申请售后";
    }
}
