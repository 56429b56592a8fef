/*
 * Binds one row per selling enterprise (StoreBean) for a single product (GoodsBean), showing the
 * name, a check box and an editable order quantity. The quantity can change from four places: the
 * check box, the minus and plus buttons, and an input dialog opened by tapping the number. Each
 * writes the new value into the StoreBean, updates the number view and then calls the optional
 * OnQuantityChangeListener so the host can recount. The minus and plus handlers parse their
 * starting count from the number view's text, so that text must stay a plain integer.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.UpdateNumDialog;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 可售企业列表适配器
 */

public class AdapterMoreStore extends BaseMyQuickAdapter<StoreBean, BaseViewHolder> {
    /**
     * Optional; every handler checks it for null before calling it, so rows still work when no
     * listener is set.
     */
    private OnQuantityChangeListener onQuantityChangeListener;
    /**
     * Host activity, used to open the quantity dialog and to read colour resources in the text
     * watcher.
     */
    private Activity activity;
    /**
     * The product shared by all rows. Its stock, minimum order and purchase limit bound the plus
     * button and the dialog, while the minus button uses each store's own minimum.
     */
    private GoodsBean goods;

    public AdapterMoreStore(Activity activity, List<StoreBean> storeBeanList, GoodsBean goods) {
        // Passes the row layout to the base adapter, along with an image and text for the
        // empty-list state.
        super(activity, R.layout.item_more_store, storeBeanList, R.drawable.img_coming_soon, "暂无数据");
        this.activity=activity;
        this.goods=goods;
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener onQuantityChangeListener) {
        this.onQuantityChangeListener = onQuantityChangeListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StoreBean store) {
        final CheckBox checkBox = helper.getView(R.id.iv_store_check);
        TextView storeName = helper.getView(R.id.tv_store_name);
        TextView tv_goods_num = helper.getView(R.id.tv_goods_num);
        RelativeLayout rl_minus = helper.getView(R.id.rl_minus);
        RelativeLayout rlPlus = helper.getView(R.id.rl_plus);
        TextView vMinus = helper.getView(R.id.v_minus);
        final TextView v_plus_h = helper.getView(R.id.v_plus_h);
        final TextView v_plus_v = helper.getView(R.id.v_plus_v);

        storeName.setText(store.getEnterpriseName());
        //设置商品数量
        tv_goods_num.setText(String.valueOf(store.getQuantity()));
        checkBox.setChecked(store.isChecked());
        // Minus starts disabled when the quantity is already at or below the store minimum, e.g.
        // quantity 5 with minimum 5.
        if (store.getQuantity()<=store.getMinOrderNum()){
            rl_minus.setEnabled(false);
        }else {
            rl_minus.setEnabled(true);
        }
        checkBox.setOnClickListener(v -> {
            store.setChecked(checkBox.isChecked());
            // Checking a row that still has quantity 0 seeds it with the store minimum, or with 1
            // when that minimum is 0 or less. Unchecking leaves the quantity unchanged.
            if (store.isChecked() && store.getQuantity() == 0){
                store.setQuantity(store.getMinOrderNum()>0?store.getMinOrderNum():1);
                tv_goods_num.setText(String.valueOf(store.getQuantity()));
            }
            if(onQuantityChangeListener != null){
                onQuantityChangeListener.onQuantityChange();
            }
        });
        rl_minus.setOnClickListener(v -> {
            //数量必须大于起订量
            long quantity = Long.parseLong(tv_goods_num.getText().toString().trim());
            Log.e("2323232", quantity+"");
            long minOrderNum=store.getMinOrderNum();
            // Each press removes one whole minimum order: quantity 10 with minimum 5 becomes 5. At
            // 5 the test fails, so the button is disabled instead.
            if (quantity > minOrderNum){
                quantity=quantity-minOrderNum;
                store.setQuantity(quantity);
                tv_goods_num.setText(String.valueOf(quantity));
                if(onQuantityChangeListener != null){
                    onQuantityChangeListener.onQuantityChange();
                }
            }else {
                rl_minus.setEnabled(false);
            }
        });
        rlPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long quantity = Long.parseLong(tv_goods_num.getText().toString().trim());
                // Plus adds the product's minimum order, not the store's, e.g. 5 + 5 = 10.
                long goods_num = quantity + goods.getMinOrderNum();
                // With a purchase limit (isLimit 1), the new count must fit both stock and the
                // limit; otherwise it only has to fit stock. A step that would exceed either is
                // ignored without a toast, and minus is re-enabled only after an accepted step.
                if (goods.getIsLimit() == 1) {//该商品限购
                    //数量不超过库存和限购数量
                    if(goods_num <= goods.getQuantity() && goods_num <= goods.getPurchaseLimitationNum()){
                        rl_minus.setEnabled(true);
                        store.setQuantity(goods_num);
                        tv_goods_num.setText(String.valueOf(goods_num));
                        if(onQuantityChangeListener != null){
                            onQuantityChangeListener.onQuantityChange();
                        }
                    }

                } else {//不限购
                    if(goods_num <= goods.getQuantity()){
                        //赋值可售企业的数量
                        rl_minus.setEnabled(true);
                        store.setQuantity(goods_num);
                        tv_goods_num.setText(String.valueOf(goods_num));
                        if(onQuantityChangeListener != null){
                            onQuantityChangeListener.onQuantityChange();
                        }
                    }
                }

            }
        });

        //可对单个商品数量进行编辑修改
        tv_goods_num.setOnClickListener(v -> {
            // The dialog receives the store minimum and the product stock as bounds; its result is
            // checked again below.
            UpdateNumDialog dialog = new UpdateNumDialog(activity, store.getMinOrderNum(), goods.getQuantity());
            dialog.setOnEditGoodsNumListener(num_input -> {
                // && binds tighter than ||, so negatives are always rejected, while the stock cap
                // applies only when stock is non-zero. With stock 100, an input of 120 gets the
                // over-stock toast; with stock 0, any input from 0 up is accepted.
                if (num_input < 0 || goods.getQuantity()!=0 && num_input > goods.getQuantity()){
                    if (num_input < 0){
                        ToastUtil.showShort("商品数量不可小于0");
                    }else {
                        ToastUtil.showShort("超出店铺库存");
                    }
                }else {
                    //赋值可售企业的数量
                    store.setQuantity(num_input);
                    //更新页面输入的商品数量
                    tv_goods_num.setText(String.valueOf(num_input));
                    if(onQuantityChangeListener != null){
                        onQuantityChangeListener.onQuantityChange();
                    }
                }
            });

            ToolUtil.showDialog(dialog);
        });

        // Greys both bars of the plus icon when the shown count equals the purchase limit, and
        // draws them in the darker colour otherwise.
        tv_goods_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim() != null) {
                    // Integer.valueOf throws NumberFormatException if the text is not an integer,
                    // so only numeric text should reach this view.
                    if (Integer.valueOf(s.toString().trim()).intValue() == goods.getPurchaseLimitationNum()) {
                        v_plus_v.setBackgroundColor(activity.getResources().getColor(R.color.color_ccc));
                        v_plus_h.setBackgroundColor(activity.getResources().getColor(R.color.color_ccc));
                    } else {
                        v_plus_v.setBackgroundColor(activity.getResources().getColor(R.color.text_666));
                        v_plus_h.setBackgroundColor(activity.getResources().getColor(R.color.text_666));
                    }
                }
            }
        });
    }

    /**
     * 选择数量发生改变
     */
    public interface OnQuantityChangeListener{
        void onQuantityChange();
    }
}
