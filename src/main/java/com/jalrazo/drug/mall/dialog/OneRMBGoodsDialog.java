/*
 * A bottom dialog of fixed height that lists the goods chosen in the one-yuan buy screen, with a
 * summary line and a button to clear them. The adapter and showTotalTip read the same goodsList
 * object passed in by the activity. Clearing posts the activity's cart ids to the cart-remove
 * endpoint. On success it dismisses the dialog and posts a RefreshOneBuyGoods event on the default
 * EventBus, so that subscribers can reload.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.Adapter1RmbGoods;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.RefreshOneBuyGoods;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.onebuy.ActivityOneRMBBuy;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OneRMBGoodsDialog extends Dialog {

    /**
     * The concrete activity type is needed for getCartIds and totalAmount.
     */
    private ActivityOneRMBBuy activity;
    private List<GoodsBean> goodsList;
    private RecyclerView rv_goods_list;
    /**
     * 1 shows a total amount, 2 shows an item count; any other value leaves the summary text as in
     * the layout.
     */
    private int buyType;
    private TextView tv_goods_count;

    public OneRMBGoodsDialog(ActivityOneRMBBuy activity, List<GoodsBean> goodsList,int buyType) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.goodsList = goodsList;
        this.buyType=buyType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_1_rmb_goods, null, false);

        setContentView(view);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        // The height is fixed at 430dp converted to pixels, so a long list scrolls inside it.
        attributes.height = DensityUtil.dip2px(activity, 430);


        tv_goods_count=findViewById(R.id.tv_goods_count);
        TextView tv_clear_goods = findViewById(R.id.tv_clear_goods);
        // This must run after tv_goods_count is found, since showTotalTip writes to it.
        showTotalTip();

        rv_goods_list = findViewById(R.id.rv_goods_list);
        ((SimpleItemAnimator) (rv_goods_list.getItemAnimator())).setSupportsChangeAnimations(false);
        rv_goods_list.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        Adapter1RmbGoods adapterGoods = new Adapter1RmbGoods(activity, goodsList, AppConstant.FROM_CART);
        rv_goods_list.setAdapter(adapterGoods);


        // The cart ids are read from the activity at click time, not when the dialog is built.
        tv_clear_goods.setOnClickListener(view1 ->clearCart(activity.getCartIds()));
    }
    /**
     * 清空购物车
     */
    private void clearCart(String ids) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        OKhttpUtils.getInstance().doPost(activity, "https://api.shop.example/blade-order/ordercart/remove", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {

                // Only a response that JsonUtil judges successful closes the dialog and fires the
                // refresh event. A rejected response keeps it open and shows the server message
                // with a different image code.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    dismiss();
                    EventBus.getDefault().post(new RefreshOneBuyGoods());
                    ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);

                } else {
                    ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int code, String error_msg) {
                // Transport failures show the error text and leave the dialog and cart untouched.
                ToastUtil.showToastWithImg(activity, error_msg, 30);
            }
        });

    }

    /**
     * The string resources hold HTML that Html.fromHtml renders. Type 1 fills in the activity's
     * computed total for the list; type 2 fills in the number of list entries.
     */
    public void showTotalTip(){
        if (buyType==1){

            tv_goods_count.setText( Html
                    .fromHtml(activity.getString(R.string.one_rmb_goods_amount, activity.totalAmount(goodsList))));
        }else if (buyType==2){
            tv_goods_count.setText( Html
                    .fromHtml(activity.getString(R.string.one_rmb_goods_count,goodsList.size())));
        }
    }
}
