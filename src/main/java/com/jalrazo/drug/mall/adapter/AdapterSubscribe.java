/*
 * Binds goods (GoodsBean) to swipeable rows of item_subscribe_good, deciding per row between an
 * out-of-stock layout and a buyable layout, which price text to show, and whether the
 * special-price badge and promotion line appear. Tapping the row opens ActivityGoodsDetail with
 * the goods id, and the cart button opens the goods dialog through UnitSociax using the shared
 * loading dialog. The delete text closes the swipe menu and reports the row's position to the
 * listener set by setOnDeleteClickListener. The width given to the constructor sizes the image
 * card in dp; when it equals 88 it also hides the tags and sends an analytics event on
 * add-to-cart.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.AreaBean;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.SaleBean;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterSubscribe extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {
    private LoadingDialog smallDialog;
    private int width;
    private String status;
    /**
     * Overwritten on every bind, so it only points at the row bound last; click handlers take a
     * local copy instead of reading this field.
     */
    SwipeMenuLayout rl_goods_item;
    //删除
    private AdapterSwitchAccount.OnDeleteClickLister mDeleteClickListener;

    public AdapterSubscribe(Activity context, int width, List<GoodsBean> data, LoadingDialog smallDialog, String status) {
        super(context, R.layout.item_subscribe_good, data, R.drawable.img_coming_soon, "暂无商品");
        this.smallDialog = smallDialog;
        this.width = width;
        this.status = status;
    }

    @Override
    protected void convert(final BaseViewHolder helper,
                           final GoodsBean bean) {
        rl_goods_item = helper.getView(R.id.rl_goods_item);
        CardView cvImg = helper.getView(R.id.cv_img);
        SimpleDraweeView ivMedicineImg = helper.getView(R.id.iv_medicine_img);
        ImageView ivActivity = helper.getView(R.id.iv_activity);
        ImageView ivSelledOut = helper.getView(R.id.iv_selled_out);
        TextView tvDelete = helper.getView(R.id.tv_delete);
        TextView tvTip = helper.getView(R.id.tv_tip);
        TextView tvMedicineName = helper.getView(R.id.tv_medicine_name);
        TextView tvMedicineSpec = helper.getView(R.id.tv_medicine_spec);
        TextView tvNumb = helper.getView(R.id.tv_numb);
        TextView tvMedicinePd = helper.getView(R.id.tv_medicine_pd);
        TextView tvRenminbi = helper.getView(R.id.tv_renminbi);
        TextView tvMedicinePrice = helper.getView(R.id.tv_medicine_price);
        TextView tvReplenishDate = helper.getView(R.id.tv_replenish_date);
        ImageButton ibAddShopingcart = helper.getView(R.id.ib_add_shopingcart);
        LinearLayout llTags = helper.getView(R.id.ll_tags);
        RelativeLayout llSubscribe = helper.getView(R.id.ll_subscribe);
        LinearLayout llBottom = helper.getView(R.id.ll_bottom);
        //（特价专区有无设置标签显示，一般标签不显示）
        FrameLayout flSpecial = helper.getView(R.id.fl_special);

        /*
         *加载商品图片
         */
        FrescoUtils.getInstance().setImageUri(ivMedicineImg, bean.getPic() +
                MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tvMedicineName.setText(bean.getName());
        tvMedicineSpec.setText("规格：" + bean.getSpecification());
        //缺货状态为红色，其余为灰色
        if (status.equals("STOCKOUT")) {
            tvMedicinePd.setTextColor(mContext.getResources().getColor(R.color.text_red));
        } else {
            tvMedicinePd.setTextColor(mContext.getResources().getColor(R.color.text_666));
        }
        /*
        系统促销
         */
        if (bean.getPromotionMap() != null && bean.getPromotionMap().size() > 0) {
            // Only the first promotion is shown, and the bottom bar is hidden when its name is
            // empty; the else branch clears both texts so a recycled row does not keep another
            // item's promotion.
            llBottom.setVisibility(NullUtil.isStringEmpty(bean.getPromotionMap().get(0).getName()) ? View.GONE : View.VISIBLE);
            tvReplenishDate.setText(bean.getPromotionMap().get(0).getName());
            tvTip.setText(bean.getPromotionMap().get(0).getType());
        } else {
            llBottom.setVisibility(View.GONE);
            tvReplenishDate.setText("");
            tvTip.setText("");
        }

        // A new listener is set on each bind so the click uses this row's bean, not the one the
        // recycled view was last bound to.
        llSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in_goods_detail = new Intent(mContext, ActivityGoodsDetail.class);
                in_goods_detail.putExtra("goods_id", bean.getId());
                in_goods_detail.putExtra("isRecentExpiration", bean.getIsRecentExpiration());
                mContext.startActivity(in_goods_detail);
            }
        });
        //库存小于最小购买量时，显示缺货，隐藏购买量，隐藏购买按钮，显示预计到货
        if (bean.getQuantity() < bean.getMinOrderNum()) {
            // Example: a quantity of 5 with a minimum order of 10 takes this branch, marking the
            // item sold out and showing the expected delivery date, or a placeholder when that
            // date is empty.
            ivSelledOut.setVisibility(View.VISIBLE);
            flSpecial.setVisibility(View.GONE);
            tvNumb.setVisibility(View.GONE);
            ibAddShopingcart.setVisibility(View.GONE);
            String deliveryTimeFormat = bean.getDeliveryTimeFormat();
            tvMedicinePd.setText("预计到货：" + (NullUtil.isStringEmpty(deliveryTimeFormat) ? "暂无" : deliveryTimeFormat));
            tvMedicinePd.setTextColor(mContext.getResources().getColor(R.color.text_red));
        } else {
            ivSelledOut.setVisibility(View.GONE);
            ibAddShopingcart.setVisibility(View.VISIBLE);
            //小于999时
            tvNumb.setVisibility(bean.getQuantity() >= 999 ? View.GONE : View.VISIBLE);
            // The count text is set even when hidden: quantities of 999 or more hide it, so 1200
            // stays hidden while 50 shows as 50 followed by the unit.
            tvNumb.setText("剩余" + bean.getQuantity() + bean.getUnit());
            String validDateFromat = bean.getValidDateFromat();
            tvMedicinePd.setText("效期优于：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));
            if (bean.getNumPrice() == null || bean.getNumPrice().isEmpty()) {
                flSpecial.setVisibility(View.GONE);
            } else {//特价专区标签
                // numPrice holds a JSON array that is parsed into AreaBean tiers; the badge shows
                // only if at least one tier comes out, so an empty array hides it.
                int size = JsonUtil.GsonToList(bean.getNumPrice(), AreaBean.class).size();
                flSpecial.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
            }
        }
        // A price containing an asterisk is masked, and the row shows the member-only label
        // instead; otherwise goods with tier prices show the member price and goods without tiers
        // show the plain price.
        if (bean.getNumPrice() == null || bean.getNumPrice().isEmpty()) {
            if (bean.getPrice().contains("*")) {//会员可见
                tvRenminbi.setVisibility(View.GONE);
                tvMedicinePrice.setText("会员可见");
            } else {//无规则价
                tvRenminbi.setVisibility(View.VISIBLE);
                tvMedicinePrice.setText(bean.getPrice());
            }
        } else {
            if (bean.getPrice().contains("*")) {
                tvRenminbi.setVisibility(View.GONE);
                tvMedicinePrice.setText("会员可见");
            } else {
                tvRenminbi.setVisibility(View.VISIBLE);
                tvMedicinePrice.setText(bean.getMemberPrice());
            }
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cvImg
                .getLayoutParams();
        // The same dp value is used for both sides, so the image card is always square.
        layoutParams.width = DensityUtil.dip2px(mContext, width);
        layoutParams.height = DensityUtil.dip2px(mContext, width);

        llTags.setVisibility(width == 88 ? View.GONE : View.VISIBLE);
        //点击添加购物车
        ibAddShopingcart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // activity comes from the base class, and the dialog reuses the LoadingDialog
                // passed to the constructor.
                UnitSociax.showGoodsDialog(activity, smallDialog, bean.getId(), bean.getIsRecentExpiration());
                if (width == 88) {
                    SDKUtil.UMengClickMul(mContext, "shoppingcart", "普通商品添加购物车");
                }
            }
        });

        //删除
        tvDelete.setTag(helper.getAdapterPosition());
        // The tag is refreshed on every bind but the listener is added only once per view, so it
        // reads the position from the tag at click time instead of capturing it.
        if (!tvDelete.hasOnClickListeners()) {
            // Local copy of this row's swipe layout; it and the delete text belong to the same
            // holder, so they stay paired when the row is recycled.
            final SwipeMenuLayout swipeItem = rl_goods_item;
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        swipeItem.quickClose();
                        mDeleteClickListener.onDeleteClick(v, (int) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * 获取点击位置
     */
    private int getClickPosition(BaseViewHolder holder) {
        // Converts a layout position to a data index by subtracting the header rows, falling back
        // to 0 for a header row; with two headers, layout position 5 gives index 3.
        int adapterPosition = 0;
        if (holder.getLayoutPosition() >= this.getHeaderLayoutCount()) {
            adapterPosition = holder.getLayoutPosition() - this.getHeaderLayoutCount();
        }
        return adapterPosition;
    }

    public void setOnDeleteClickListener(AdapterSwitchAccount.OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int pos);
    }
}
