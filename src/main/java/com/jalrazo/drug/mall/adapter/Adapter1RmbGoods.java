/*
 * Binds one-yuan-purchase goods rows and turns their stepper and quantity taps into cart requests.
 * convert picks one of three states (delisted, sold out, or buyable) to set the badges and enable
 * or disable the plus and minus buttons, then wires the clicks. The from field picks the route. In
 * cart mode a change goes to updateNum, or to deleteCart when it reaches zero; otherwise it goes
 * to saveCart. Each request changes the bean's quantity or removes the row only on a success
 * response, then refreshes the list and posts an EventBus event.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.UpdateNumDialog;
import com.jalrazo.drug.mall.entity.CommitGoods;
import com.jalrazo.drug.mall.entity.EditGoods;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.RefreshOneBuyCartNum;
import com.jalrazo.drug.mall.entity.RefreshOneBuyGoods;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 一元购商品列表适配器
 */
public class Adapter1RmbGoods extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * Screen the list is shown on. AppConstant.FROM_CART makes clicks edit or remove existing cart
     * rows and hides the remaining-stock label; any other value saves through saveCart.
     */
    private int from;

    public Adapter1RmbGoods(Activity context, List<GoodsBean> data, int from) {
        super(context, R.layout.item_1_rmb_goods_list, data, false);
        this.from = from;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean mBean) {
        SimpleDraweeView iv_medicine_img = helper.getView(R.id.iv_medicine_img);
        ImageView iv_selled_out = helper.getView(R.id.iv_selled_out);
        TextView tv_medicine_name = helper.getView(R.id.tv_medicine_name);
        TextView tv_medicine_spec = helper.getView(R.id.tv_medicine_spec);
        TextView tv_medicine_pd = helper.getView(R.id.tv_medicine_pd);
        TextView tv_replenish_date = helper.getView(R.id.tv_replenish_date);
        TextView tv_medicine_price = helper.getView(R.id.tv_medicine_price);
        TextView tv_left_num = helper.getView(R.id.tv_left_num);
        TextView v_minus = helper.getView(R.id.v_minus);
        TextView v_plus_h = helper.getView(R.id.v_plus_h);
        TextView v_plus_v = helper.getView(R.id.v_plus_v);
        View v_bottom = helper.getView(R.id.v_bottom);
        RelativeLayout rl_minus = helper.getView(R.id.rl_minus);
        RelativeLayout rl_plus = helper.getView(R.id.rl_plus);
        TextView tv_medicine_num = helper.getView(R.id.tv_medicine_num);

        // The bottom spacer shows only when the layout position equals the data size. For example,
        // with 5 items it shows only on the row at layout position 5, one past the last data
        // index.
        v_bottom.setVisibility(helper.getLayoutPosition() == mData.size() ? View.VISIBLE : View.GONE);

        // Minimum order step. Every plus or minus tap moves the quantity by this amount, and stock
        // below it counts as sold out.
        final long minStock = mBean.getMinOrderNum();//起订量
        tv_medicine_name.setText(mBean.getName());
        tv_medicine_spec.setText(mBean.getSpecification() + " " + mBean.getPartSpecification());
        String tips = mBean.getValidDateFromat();
        tv_medicine_pd.setText("效期优于：" + (NullUtil.isStringEmpty(tips) ? "暂无" : tips));
        tv_medicine_price.setText(mBean.getPrice());

        // Delisted goods take precedence over stock: the badge is shown and both steppers are
        // disabled and greyed, whatever the quantity.
        if (!mBean.isPublishStatus()) {//已下架
            iv_selled_out.setImageResource(R.drawable.bg_goods_under);
            iv_selled_out.setVisibility(View.VISIBLE);
            tv_replenish_date.setVisibility(View.GONE);
            tv_left_num.setVisibility(View.GONE);
            rl_plus.setEnabled(false);
            rl_minus.setEnabled(false);
            v_plus_h.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
            v_plus_v.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
            v_minus.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
        } else if (mBean.getStockNum() < minStock) {//已售罄
            String deliveryTime = mBean.getDeliveryTimeFormat();
            tv_replenish_date.setVisibility(NullUtil.isStringEmpty(deliveryTime) ? View.GONE : View.VISIBLE);
            tv_replenish_date.setText("到货日期：" + deliveryTime);
            iv_selled_out.setImageResource(R.drawable.bg_selled_out);
            iv_selled_out.setVisibility(View.VISIBLE);
            tv_left_num.setVisibility(View.GONE);
            rl_plus.setEnabled(false);
            rl_minus.setEnabled(false);
            v_plus_h.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
            v_plus_v.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
            v_minus.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
        } else {//可购买，也有可能购物车数量==库存
            iv_selled_out.setVisibility(View.GONE);
            tv_replenish_date.setVisibility(View.GONE);
            // Remaining stock is shown only below 999 units, and never in cart mode.
            tv_left_num.setVisibility(mBean.getStockNum() < 999 && from != AppConstant.FROM_CART ? View.VISIBLE : View.GONE);
            String unitname = mBean.getUnit();
            tv_left_num.setText("剩余" + mBean.getStockNum() + unitname);

            rl_plus.setEnabled(true);
            // Minus needs something in the cart to take away, so a zero quantity keeps it
            // disabled.
            if (mBean.getStockNum() > 0 && mBean.getQuantity() > 0) {
                v_minus.setBackgroundColor(activity.getResources().getColor(R.color.text_333));
                rl_minus.setEnabled(true);
            } else {
                v_minus.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
                rl_minus.setEnabled(false);
            }
            // Plus stays enabled only if one more minimum step fits in stock. Quantity 10, minimum
            // 5 and stock 12 give 15 > 12, so plus is disabled; with stock 15 it stays enabled.
            if (mBean.getQuantity() + minStock > mBean.getStockNum()) {
                v_plus_h.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
                v_plus_v.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
                rl_plus.setEnabled(false);
            } else {
                v_plus_h.setBackgroundColor(activity.getResources().getColor(R.color.text_333));
                v_plus_v.setBackgroundColor(activity.getResources().getColor(R.color.text_333));
                rl_plus.setEnabled(true);
            }
        }
        // The app-wide picture quality suffix is appended to the picture URL; default_image is the
        // placeholder.
        FrescoUtils.getInstance().setImageUri(iv_medicine_img, mBean.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

        rl_minus.setOnClickListener(v -> {
            // The new total is read from the displayed count, not from the bean, so that text must
            // stay a plain number. A display of 10 with minimum 5 sends 5.
            long change_num = Long.parseLong(tv_medicine_num.getText().toString()) - minStock;
            if (from == AppConstant.FROM_CART) {
                // In cart mode, reaching zero removes the cart row instead of updating it; the
                // position is read at tap time.
                if (change_num == 0) {
                    deleteCart(mBean, helper.getAdapterPosition());
                } else {
                    updateNum(mBean, change_num);
                }
            } else {
                saveCart(activity, mBean, change_num);
            }
        });
        rl_plus.setOnClickListener(v -> {
            // One minimum step up, read from the display like minus: a display of 5 with minimum 5
            // sends 10.
            long change_num = Long.parseLong(tv_medicine_num.getText().toString()) + minStock;
            if (from == AppConstant.FROM_CART) {
                updateNum(mBean, change_num);
            } else {
                saveCart(activity, mBean, change_num);
            }
        });
        tv_medicine_num.setOnClickListener(v -> {
            // The dialog gets the minimum order and the stock as its bounds. Its result is an
            // absolute quantity, handled like a stepper result, with 0 deleting in cart mode.
            UpdateNumDialog updateNumDialog = new UpdateNumDialog(activity, minStock, mBean.getStockNum());
            updateNumDialog.setOnEditGoodsNumListener(num1 -> {
                if (from == AppConstant.FROM_CART) {
                    if (num1 == 0) {
                        deleteCart(mBean, helper.getAdapterPosition());
                    } else {
                        updateNum(mBean, num1);
                    }
                } else {
                    saveCart(activity, mBean, num1);
                }
            });
            ToolUtil.showDialog(updateNumDialog);
        });

        // Zero or negative quantities show as "0", and the click handlers above parse this text.
        tv_medicine_num.setText(mBean.getQuantity() <= 0 ? "0" : String.valueOf(mBean.getQuantity()));
    }

    /**
     * 保存到购物车-一元购
     */
    public void saveCart(final Activity activity, final GoodsBean mBean, final long num) {
        // Saving goes ahead with no current store or when its audit status is "3" or "4"; any
        // other status only shows a toast.
        StoreBean storeBean = MyApplication.getInstance().getCurStore();
        if (storeBean == null || "3".equals(storeBean.getAuditStatus()) || "4".equals(storeBean.getAuditStatus())) {
            String url = "https://api.shop.example/blade-order/ordercart/saveOneBuy";
            // num is the absolute quantity for the goods, sent as a string together with the
            // bean's expiration flag, promotion id, id and goods number.
            CommitGoods commitGoods = new CommitGoods(4, mBean.getIsRecentExpiration(), mBean.getPromotionId(), mBean.getId(), String.valueOf(num), mBean.getGoodNum(), "");
            OKhttpUtils.getInstance().doPostByJson(activity, url, new Gson().toJson(commitGoods), new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    // Only a success response commits num to the bean. An error response or a
                    // failure keeps the old quantity, so the row keeps its previous count on the
                    // next bind.
                    if (JsonUtil.getInstance().isSuccess(response)) {
                        ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                        mBean.setQuantity(num);
                        // Rebinds every row so the stepper states are recomputed from the new
                        // quantity, then RefreshOneBuyCartNum is posted.
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new RefreshOneBuyCartNum());
                    } else {
                        ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    ToastUtil.showToastWithImg(activity, error_msg, 30);
                }
            });
        } else {
            ToastUtil.showToastWithImg(activity, "门店未审核无法下单", 30);
        }
    }

    /**
     * @params num：为改变数量后的数量
     * 更新购物车
     */
    public void updateNum(final GoodsBean mBean, final long num) {
        // Uses the bean's cart id, so it applies to goods already in the cart; num replaces the
        // quantity rather than adding to it.
        String url = "https://api.shop.example/blade-order/ordercart/update";
        EditGoods editGoods = new EditGoods(mBean.getCartId(), String.valueOf(num));
        OKhttpUtils.getInstance().doPostByJson(activity, url, new Gson().toJson(editGoods), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // On success the new count is stored and RefreshOneBuyGoods is posted. On an error
                // response the bean is unchanged and only a short toast is shown.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    mBean.setQuantity(num);
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new RefreshOneBuyGoods());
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

    /**
     * 将商品移除购物车
     */
    private void deleteCart(GoodsBean mBean, final int position) {
        String url = "https://api.shop.example/blade-order/ordercart/remove";
        Map<String, String> params = new HashMap<>();
        // The cart id is sent as the form field ids, unlike the JSON bodies of the other two
        // requests.
        params.put("ids", mBean.getCartId());
        OKhttpUtils.getInstance().doPost(activity, url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Removes the row at the position captured at tap time, then posts
                    // RefreshOneBuyGoods.
                    remove(position);
                    EventBus.getDefault().post(new RefreshOneBuyGoods());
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
