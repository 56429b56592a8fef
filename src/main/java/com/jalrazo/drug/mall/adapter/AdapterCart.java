/*
 * Shows the shopping cart as one row per store, and each row hosts its own nested goods list built
 * by AdapterCartGoods. Two pieces of shared state arrive through setters: a list of per-goods
 * coupons, matched to goods by id on every bind, and a single coupon shown under the last store.
 * Checking a store toggles all of its purchasable goods, after which the fragment recomputes the
 * totals and the row is rebound.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.CartBean;
import com.jalrazo.drug.mall.entity.CartListBean;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.entity.CouponSingle;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.ui.fragment.ShoppingCartFragment;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterCart extends BaseMyQuickAdapter<CartListBean, BaseViewHolder> {

    /**
     * Receives coupon-claim clicks and is told to recompute the selection and price after a store
     * is toggled. It is also handed to every nested goods adapter.
     */
    private ShoppingCartFragment cartFragment;
    private AdapterCartGoods.OnDeleteGoodsListener onDeleteGoodsListener;
    /**
     * Holds the single-goods coupons. A null or empty list clears the coupon from every goods item
     * in the row on the next bind.
     */
    private List<CouponSingle> couponSingleList;

    private Coupon bottomCoupon;

    public AdapterCart(Activity activity, List<CartListBean> list, ShoppingCartFragment cartFragment, AdapterCartGoods.OnDeleteGoodsListener onDeleteGoodsListener) {
        super(activity, R.layout.item_shopping_cart, list, R.drawable.img_no_cart, "购物车无商品");
        this.cartFragment = cartFragment;
        this.onDeleteGoodsListener = onDeleteGoodsListener;
    }

    /**
     * Both setters call notifyDataSetChanged, so every visible row is rebound with the new coupon
     * data.
     */
    public void setCouponSingleList(List<CouponSingle> couponList) {
        this.couponSingleList = couponList;
        notifyDataSetChanged();
    }

    public void setBottomCoupon(Coupon bottomCoupon) {
        this.bottomCoupon = bottomCoupon;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CartListBean item) {
        RelativeLayout rlStoreCheck = helper.getView(R.id.rl_store_check);
        LinearLayout llCoupon = helper.getView(R.id.ll_coupon);
        TextView tvRenminbi = helper.getView(R.id.tv_renminbi);
        TextView tvCouponAmount = helper.getView(R.id.tv_coupon_amount);
        TextView tvFullAmount = helper.getView(R.id.tv_full_amount);
        TextView tvCouponName = helper.getView(R.id.tv_coupon_name);
        TextView tvCouponType = helper.getView(R.id.tv_coupon_type);
        TextView tvCouponDate = helper.getView(R.id.tv_coupon_date);
        Button btnUseCoupon = helper.getView(R.id.btn_use_coupon);
        CheckBox cbStoreCheck = helper.getView(R.id.cb_store_check);
        ListView lvCartGoods = helper.getView(R.id.lv_cart_goods);
        TextView tvStoreName = helper.getView(R.id.tv_store_name);
        TextView tvStoreDesc = helper.getView(R.id.tv_store_desc);
        cbStoreCheck.setChecked(item.isStoreChecked());
        // The coupon block appears only under the last store row, and only while bottomCoupon is
        // set. All other rows hide it.
        if (getClickPosition(helper) == mData.size() - 1) {
            if (bottomCoupon != null) {
                llCoupon.setVisibility(View.VISIBLE);
                tvCouponName.setText(bottomCoupon.getCouponName());
                UnitSociax.showCouponInfo(bottomCoupon, tvFullAmount, tvCouponAmount, tvCouponType, tvRenminbi);
                tvCouponDate.setText(TimeHelper.getYYYYMMddTime(bottomCoupon.getValidStartTime()) + "-" + TimeHelper.getYYYYMMddTime(bottomCoupon.getValidEndTime()));
                btnUseCoupon.setOnClickListener(view -> cartFragment.getCoupon(bottomCoupon, btnUseCoupon));
            } else {
                llCoupon.setVisibility(View.GONE);
            }
        } else {
            llCoupon.setVisibility(View.GONE);
        }
        // Each goods item is matched by id against every coupon. If several coupons match, the
        // last one in the list wins, and goods with no match keep the coupon they already had.
        for (int i = 0; i < item.getGoodsList().size(); i++) {
            GoodsBean base = item.getGoodsList().get(i).getProduct();
            if (!NullUtil.isListEmpty(couponSingleList)) {
                for (int j = 0; j < couponSingleList.size(); j++) {
                    if (base.getId().equals(couponSingleList.get(j).getCouponSingleGoodsDTO().getGoodsId())) {
                        base.setSingleCoupon(couponSingleList.get(j));
                    }
                }
            } else {
                base.setSingleCoupon(null);
            }
        }

        // A new goods adapter is created on every bind and reads this store's goods and coupons as
        // they are at bind time.
        AdapterCartGoods adapterCartGoods = new AdapterCartGoods(lvCartGoods, activity, item.getGoodsList(), cartFragment, onDeleteGoodsListener);
        lvCartGoods.setAdapter(adapterCartGoods);
        tvStoreName.setText(item.getCartName());
        tvStoreDesc.setText(item.getCartDesc());
        rlStoreCheck.setOnClickListener(view -> {
            item.setStoreChecked(!item.isStoreChecked());
            for (int i = 0; i < item.getGoodsList().size(); i++) {
                CartBean goodsBean = item.getGoodsList().get(i);
                // Only goods with stock above 0 that are also published follow the store's new
                // state. The rest keep their own check.
                if (goodsBean.getProduct().getStockTotal() > 0 && goodsBean.getProduct().isPublishStatus()) {
                    goodsBean.setGoodsChecked(item.isStoreChecked());
                }
            }
            // Totals are recomputed before this row is rebound, so the checkbox and goods list
            // redraw from the updated flags.
            cartFragment.setUIAndCountPrice();
            notifyItemChanged(helper.getAdapterPosition());
        });
    }

    /**
     * Uses the same mapping as the bill list: layout position minus the header count, or 0 for
     * header positions.
     */
    private int getClickPosition(BaseViewHolder holder) {
        int position = 0;
        if (holder.getLayoutPosition() >= getHeaderLayoutCount()) {
            position = holder.getLayoutPosition() - getHeaderLayoutCount();
        }
        return position;
    }
}
