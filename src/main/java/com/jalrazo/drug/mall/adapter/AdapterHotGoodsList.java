/*
 * Binds goods rows for the near-expiry slow-selling list and the hot-selling list: picture, name,
 * spec, shelf-life date, stock, price and a row of tags built per item. Comparing stock with the
 * minimum order quantity chooses between two states. One is sold out, with an optional restock
 * date; the other is buyable, with an add-to-cart button. That button passes the product to
 * UnitSociax.showGoodsDialog together with the loading dialog handed in at construction.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.TagBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 近效期滞销和热销商品列表
 *
 */
public class AdapterHotGoodsList extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * Loading dialog supplied by the caller and passed to every goods dialog opened from a row.
     */
    private LoadingDialog smallDialog;

    public AdapterHotGoodsList(Activity context, List<GoodsBean> data, LoadingDialog loadingDialog) {
        super(context, R.layout.item_hot_goods_list, data, R.drawable.img_coming_soon, "暂无商品");
        smallDialog = loadingDialog;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsBean bean) {
        SimpleDraweeView ivMedicineImg = helper.getView(R.id.iv_medicine_img);
        ImageView ivActivity = helper.getView(R.id.iv_activity);
        ImageView ivSelledOut = helper.getView(R.id.iv_selled_out);
        TextView tvLeftNum = helper.getView(R.id.tv_left_num);
        TextView tvMedicineName = helper.getView(R.id.tv_medicine_name);
        TextView tvMedicineSpec = helper.getView(R.id.tv_medicine_spec);
        TextView tvMedicinePd = helper.getView(R.id.tv_medicine_pd);
        TextView tvRenminbi = helper.getView(R.id.tv_renminbi);
        TextView tvMedicinePrice = helper.getView(R.id.tv_medicine_price);
        TextView tvReplenishDate = helper.getView(R.id.tv_replenish_date);
        ImageButton ibAddShopingcart = helper.getView(R.id.ib_add_shopingcart);
        LinearLayout llTags = helper.getView(R.id.ll_tags);

        // The picture URL is the product picture with the app's picture-quality suffix appended.
        FrescoUtils.getInstance().setImageUri(ivMedicineImg, bean.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tvMedicineName.setText(bean.getName());
        tvMedicineSpec.setText("规格：" + bean.getSpecification() + "      " + bean.getPartSpecification());
        String validDateFromat = bean.getValidDateFromat();
        // An empty shelf-life date shows a placeholder meaning none yet.
        tvMedicinePd.setText("效期优于：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));
        long quantity = bean.getQuantity();
        // Stock below the minimum order counts as sold out, for example quantity 5 with a minimum
        // of 10. Stock equal to the minimum can still be ordered.
        if (quantity < bean.getMinOrderNum()) {
            ivSelledOut.setVisibility(View.VISIBLE);
            tvLeftNum.setVisibility(View.GONE);
            ibAddShopingcart.setVisibility(View.GONE);
            String deliveryTimeFormat = bean.getDeliveryTimeFormat();
            // The restock date line appears only when a delivery time is present.
            tvReplenishDate.setVisibility(NullUtil.isStringEmpty(deliveryTimeFormat) ? View.GONE : View.VISIBLE);
            tvReplenishDate.setText("到货日期：" + deliveryTimeFormat);
        } else {
            ivSelledOut.setVisibility(View.GONE);
            tvReplenishDate.setVisibility(View.GONE);
            ibAddShopingcart.setVisibility(View.VISIBLE);
            // Remaining stock is shown only below 999. For example, 120 shows remaining 120 plus
            // the unit, while 999 or more hides the line.
            tvLeftNum.setVisibility(quantity < 999 ? View.VISIBLE : View.GONE);
            tvLeftNum.setText("剩余" + quantity + bean.getUnit());
        }
        // A price containing an asterisk is masked: the currency sign is hidden and a members-only
        // label replaces the amount. getPrice must not be null here.
        if (bean.getPrice().contains("*")) {
            tvRenminbi.setVisibility(View.GONE);
            tvMedicinePrice.setText("会员可见");
        } else {
            tvRenminbi.setVisibility(View.VISIBLE);
            tvMedicinePrice.setText(bean.getPrice());
        }
        llTags.setVisibility(View.VISIBLE);
        // The listener is set on every bind because rows are recycled. It captures this row's
        // bean, so the dialog opens for the product now shown.
        ibAddShopingcart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UnitSociax.showGoodsDialog(activity, smallDialog, bean.getProductId(), bean.getIsRecentExpiration());
            }
        });

        // The promotion badge shows only when the product has promotion entries.
        ivActivity.setVisibility(NullUtil.isListEmpty(bean.getPromotionProductVOS()) ? View.GONE : View.VISIBLE);

        // Tags are added in a fixed order: insurance class, self-operated, OTC grade or Rx, then
        // new. Codes outside the values checked below add no tag.
        List<TagBean> list = new ArrayList<>();
        //医保类型 1：甲类，2：乙类
        int medicalInsuranceType = bean.getMedicalInsuranceType();
        if (medicalInsuranceType == 1) {
            list.add(new TagBean("甲类医保", ""));
        }
        if (medicalInsuranceType == 2) {
            list.add(new TagBean("乙类医保", ""));
        }
        if (bean.getProprietary() == 1) {
            list.add(new TagBean("自营", ""));
        }
        if (bean.getOtcType() == 1) {
            // An OTC drug gets a grade tag only for drug category 0 or 1.
            if (bean.getDrugCategory() == 0) {
                list.add(new TagBean("OTC", "甲级"));
            }
            if (bean.getDrugCategory() == 1) {
                list.add(new TagBean("OTC", "乙级"));
            }
        }
        if (bean.getOtcType() == 0) {
            list.add(new TagBean("Rx", ""));
        }

        if (bean.isNewStatus()) {
            list.add(new TagBean("新品", ""));
        }
        UnitSociax.initTagUI(mContext, llTags, list);
    }

    /**
     * 返回点击的下标（扣除头部布局数量）
     *
     * @param helper viewHolder
     * @return clickPosition
     */
    private int getClickPosition(BaseViewHolder helper) {
        // Subtracts the header rows, and a position still inside the headers maps to 0. For
        // example, layout position 3 with one header gives 2.
        return helper.getLayoutPosition() >= getHeaderLayoutCount() ? helper.getLayoutPosition() - getHeaderLayoutCount() : 0;
    }
}
