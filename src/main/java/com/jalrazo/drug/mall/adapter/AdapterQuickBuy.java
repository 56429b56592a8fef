/*
 * Binds a GoodsBean into a quick-buy product card with image, name, an optional heritage-brand
 * badge, a row of tags, spec and validity lines, stock state and price. Stock decides between a
 * sold-out layout with a replenish date and a purchasable layout with a remaining count, the
 * add-to-cart button and an optional tiered-price panel parsed from numPrice JSON. A later price
 * block then sets the final price text and visibility, overriding what the stock branch wrote. The
 * card image is sized square from the constructor's width. The cart button opens the shared goods
 * dialog with the caller's LoadingDialog.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.graphics.Paint;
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
import com.jalrazo.drug.mall.entity.TagBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterQuickBuy extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {
    private LoadingDialog smallDialog;
    /**
     * Card side length in dp, converted to pixels on each bind. A value of 88 also enables the
     * analytics event on add-to-cart.
     */
    private int width;

    public AdapterQuickBuy(Activity activity, int width, List<GoodsBean> list, LoadingDialog smallDialog) {
        super(activity, R.layout.item_quick_buy_good, list, R.drawable.img_coming_soon, "暂无商品");
        this.smallDialog = smallDialog;
        this.width = width;
    }

    /**
     * 获取去掉头部后的数据position
     */
    private int getClickPosition(BaseViewHolder holder) {
        // Maps a holder's layout position to its data index by subtracting the header rows. For
        // example, with 1 header, layout position 3 gives index 2, and positions inside the header
        // give 0.
        if (holder.getLayoutPosition() >= getHeaderLayoutCount()) {
            return holder.getLayoutPosition() - getHeaderLayoutCount();
        } else {
            return 0;
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsBean bean) {
        RelativeLayout rl_goods_item = helper.getView(R.id.rl_goods_item);
        CardView cardView = helper.getView(R.id.cv_img);
        SimpleDraweeView ivGoodsImg = helper.getView(R.id.iv_medicine_img);
        final ImageView ivActivity = helper.getView(R.id.iv_activity);
        ImageView iv_selled_out = helper.getView(R.id.iv_selled_out);
        TextView tvMedicineName = helper.getView(R.id.tv_medicine_name);
        TextView tvMedicineSpec = helper.getView(R.id.tv_medicine_spec);
        TextView tvNumb = helper.getView(R.id.tv_numb);
        TextView tv_medicine_part_spec = helper.getView(R.id.tv_medicine_part_spec);
        TextView tvMedicinePd = helper.getView(R.id.tv_medicine_pd);
        TextView tvMedicineRMB = helper.getView(R.id.tv_renminbi);
        TextView tvMedicinePrice = helper.getView(R.id.tv_medicine_price);
        TextView tv_replenish_date = helper.getView(R.id.tv_replenish_date);
        ImageView iv_zh = helper.getView(R.id.im_zh);

        ImageButton ib_addShopcart = helper.getView(R.id.ib_add_shopingcart);
        LinearLayout llTags = helper.getView(R.id.ll_tags);
        FrameLayout fl_special = helper.getView(R.id.fl_special);
        TextView textView = helper.getView(R.id.tv_goods_origin_price);
        //图片
        FrescoUtils.getInstance().setImageUri(ivGoodsImg,
                bean.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        //商品名称
        tvMedicineName.setText(bean.getName());

        //中华老字号标签
        if (!bean.getTagNameJson().isEmpty()) {
            // Hidden first so that a recycled card loses the badge unless one comma-separated tag
            // name matches exactly. For example, "新品,中华老字号" shows it, but " 中华老字号" with a leading
            // space does not.
            iv_zh.setVisibility(View.GONE);
            String[] split = bean.getTagNameJson().split(",");
            for (String string : split) {
                if (string.equals("中华老字号")) {
                    iv_zh.setVisibility(View.VISIBLE);
                }
            }
        } else {
            iv_zh.setVisibility(View.GONE);
        }

        //商品标签
        List<TagBean> tagBeans = new ArrayList<>();

        // Tags are appended in a fixed order (insurance class, self-operated, OTC grade or Rx,
        // new, traceable), and that list goes to initTagUI2 as built.
        int i = bean.getMedicalInsuranceType();
        //是否医保1表示甲类 2表示乙类
        if (i == 1) {
            tagBeans.add(new TagBean("甲", ""));
        }
        if (i == 2) {
            tagBeans.add(new TagBean("乙", ""));
        }
        if (bean.getProprietary() == 1) {
            tagBeans.add(new TagBean("自营", ""));

        }
        // otcType 1 with a drug category other than 0 or 1 adds no OTC tag. An otcType other than
        // 0 or 1 adds neither OTC nor Rx.
        if (bean.getOtcType() == 1) {
            if (bean.getDrugCategory() == 0) {//甲级药品
                tagBeans.add(new TagBean("OTC", "甲级"));
            }
            if (bean.getDrugCategory() == 1) {//乙级药品
                tagBeans.add(new TagBean("OTC", "乙级"));
            }
        }
        if (bean.getOtcType() == 0) {//otc1表示OTC ，0 表示RX
            tagBeans.add(new TagBean("Rx", ""));
        }
        //是否是新品
        if (bean.isNewStatus()) {
            tagBeans.add(new TagBean("新", ""));
        }
        //是否溯源，0：非溯源
        if (bean.getIsReview() != 0) {
            tagBeans.add(new TagBean("溯", ""));
        }
        UnitSociax.initTagUI2(mContext, llTags, tagBeans);

        //规格
        tvMedicineSpec.setText("规格：" + bean.getSpecification());
        //件装规格
        tv_medicine_part_spec.setText("件装规格：" + bean.getPartSpecification());
        //商品效期
        String validity = bean.getValidDateFromat();
        // An empty validity shows "暂无" (none) instead of a blank.
        tvMedicinePd.setText("效期优于：" + (NullUtil.isStringEmpty(validity) ? "暂无" : validity));
        //商品剩余数量
        long goodsNums = bean.getQuantity();
        // The item counts as sold out when stock cannot cover one minimum order. For example,
        // quantity 5 with minOrderNum 10 shows the sold-out image and hides the count, cart button
        // and special panel.
        if (goodsNums < bean.getMinOrderNum()) {
            iv_selled_out.setVisibility(View.VISIBLE);
            tvNumb.setVisibility(View.GONE);
            ib_addShopcart.setVisibility(View.GONE);
            fl_special.setVisibility(View.GONE);

            String deliveryTimeFormat = bean.getDeliveryTimeFormat();
            // The replenish line appears only when a delivery time exists, though its text is set
            // either way.
            tv_replenish_date.setVisibility(NullUtil.isStringEmpty(deliveryTimeFormat) ? View.GONE : View.VISIBLE);
            tv_replenish_date.setText("到货日期：" + deliveryTimeFormat);

        } else {
            iv_selled_out.setVisibility(View.GONE);
            tv_replenish_date.setVisibility(View.GONE);

            ib_addShopcart.setVisibility(View.VISIBLE);
            // Counts of 999 or more are hidden. So 1200 shows nothing, while 50 shows "剩余50"
            // followed by the unit.
            tvNumb.setVisibility(goodsNums >= 999L ? View.GONE : View.VISIBLE);
            tvNumb.setText("剩余" + goodsNums + bean.getUnit());

            if (bean.getNumPrice() != null && !bean.getNumPrice().isEmpty()) {
                // numPrice is a JSON array of AreaBean tiers. A non-empty list shows the special
                // panel, strikes through the signed member price in textView and puts price in the
                // main price field.
                List<AreaBean> list = JsonUtil.GsonToList(bean.getNumPrice(), AreaBean.class);
                fl_special.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                if (list.size() > 0) {
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    textView.setText(PriceUtils.parsePriceSign(bean.getMemberPrice()));
                    tvMedicinePrice.setText(bean.getPrice());
                }
            } else {
                fl_special.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            }
        }

        //是否是会员价
        if (bean.getNumPrice() != null && !bean.getNumPrice().isEmpty()) {
            if (bean.getPrice().contains("*")) {
                tvMedicineRMB.setVisibility(View.GONE);
                tvMedicinePrice.setText("会员可见");
            } else {
                tvMedicineRMB.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                tvMedicinePrice.setText(bean.getPrice());
            }
        } else {
            if (!bean.getPrice().contains("*") && !bean.getPrice().isEmpty()) {
                tvMedicineRMB.setVisibility(View.VISIBLE);
                tvMedicinePrice.setText(bean.getPrice());
            } else {
                tvMedicineRMB.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                tvMedicinePrice.setText("会员可见");
            }

        }
        // The layout params object is changed in place. Both sides use the same width, so the
        // image card stays square.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        params.width = DensityUtil.dip2px(mContext, width);
        params.height = DensityUtil.dip2px(mContext, width);

        ib_addShopcart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the add-to-cart dialog for this goods id, passing along the near-expiry
                // flag and the caller's LoadingDialog.
                UnitSociax.showGoodsDialog(activity, smallDialog, bean.getId(), bean.getIsRecentExpiration());
                if (width == 88) {
                    SDKUtil.UMengClickMul(mContext, "shoppingcart", "普通商品添加购物车");
                }

            }
        });

    }
}
