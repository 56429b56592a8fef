/*
 * Binds goods rows in a product list. Each row shows an image, a name, the specification, badge
 * tags, the validity date, a stock or sold-out state, tiered-price and member-price display, and a
 * button that opens the add-to-cart dialog. The row's data index is worked out from the holder's
 * layout position minus any header views, and it is used to give the last row extra bottom space.
 * The image size and the shared loading dialog come from the constructor and are the same for
 * every row. The base adapter is given an empty-state image and message for when there is no data.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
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
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterMedicineList extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * This size is applied in dp to both sides of the image card. Add-to-cart clicks are reported
     * to analytics only when it equals 88.
     */
    private int width;//商品图片宽高
    private LoadingDialog smallDialog;

    public AdapterMedicineList(Activity context, int width, List<GoodsBean> data, LoadingDialog smallDialog) {
        super(context, R.layout.item_medicine_list, data, R.drawable.img_coming_soon, "暂无商品");
        this.smallDialog = smallDialog;
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean goodsBean) {
        RelativeLayout rl_goods_item = helper.getView(R.id.rl_goods_item);
        // The last data row gets 12dp of bottom padding and every other row gets 3 raw pixels. The
        // index excludes headers, so it can be compared with mData.size() - 1.
        rl_goods_item.setPadding(0, 0, 0, getClickPosition(helper) == mData.size() - 1 ? DensityUtil.dip2px(mContext, 12) : 3);
        CardView cv_img = helper.getView(R.id.cv_img);
        SimpleDraweeView iv_medicine_img = helper.getView(R.id.iv_medicine_img);
        ImageView iv_activity = helper.getView(R.id.iv_activity);
        ImageView im_zh = helper.getView(R.id.im_zh);
        ImageView iv_selled_out = helper.getView(R.id.iv_selled_out);
        TextView tv_medicine_name = helper.getView(R.id.tv_medicine_name);
        TextView tv_medicine_spec = helper.getView(R.id.tv_medicine_spec);
        TextView tv_numb = helper.getView(R.id.tv_numb);
        TextView tv_medicine_part_spec = helper.getView(R.id.tv_medicine_part_spec);
        TextView tv_medicine_pd = helper.getView(R.id.tv_medicine_pd);
        TextView tv_renminbi = helper.getView(R.id.tv_renminbi);
        TextView tv_medicine_price = helper.getView(R.id.tv_medicine_price);
        TextView tv_replenish_date = helper.getView(R.id.tv_replenish_date);
        ImageButton ib_add_shopingcart = helper.getView(R.id.ib_add_shopingcart);
        LinearLayout ll_tags = helper.getView(R.id.ll_tags);
        FrameLayout fl_special = helper.getView(R.id.fl_special);
        // The application's picture-quality suffix is appended to the image URL, and default_image
        // is passed as the placeholder.
        FrescoUtils.getInstance().setImageUri(iv_medicine_img, goodsBean.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tv_medicine_name.setText(goodsBean.getName());
        tv_medicine_spec.setText("规格：" + goodsBean.getSpecification());
        tv_medicine_part_spec.setText("件装规格：" + goodsBean.getPartSpecification());
        // The badge is hidden first so that a recycled row does not keep it. The tag string is
        // then split on commas, and the badge is shown if any entry exactly equals the one tag
        // name checked here.
        im_zh.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(goodsBean.getTagNameJson())) {
            String[] tagArr = goodsBean.getTagNameJson().split(",");
            for (String string : tagArr) {
                if (string.equals("中华老字号")) {
                    im_zh.setVisibility(View.VISIBLE);
                }
            }
        } else {
            im_zh.setVisibility(View.GONE);
        }
        // Badges are added in a fixed order: insurance class, proprietary, OTC with its grade or
        // Rx, new, and traceability. For example, medicalInsuranceType 2, otcType 1, drugCategory
        // 0 and isReview 1 yield 乙, OTC 甲级 and 溯. An otcType other than 0 or 1 adds neither OTC
        // nor Rx.
        List<TagBean> tagBeans = new ArrayList<>();
        int type = goodsBean.getMedicalInsuranceType();
        if (type == 1) {
            tagBeans.add(new TagBean("甲", ""));
        }
        if (type == 2) {
            tagBeans.add(new TagBean("乙", ""));
        }
        if (goodsBean.getProprietary() == 1) {
            tagBeans.add(new TagBean("自营", ""));
        }
        if (goodsBean.getOtcType() == 1) {//OTC处方类型 非处方 1 处方 0
            if (goodsBean.getDrugCategory() == 0) {//OTC甲乙类类型 甲类 0  乙类 1
                tagBeans.add(new TagBean("OTC", "甲级"));
            }
            if (goodsBean.getDrugCategory() == 1) {
                tagBeans.add(new TagBean("OTC", "乙级"));
            }
        }
        if (goodsBean.getOtcType() == 0) {
            tagBeans.add(new TagBean("Rx", ""));
        }
        if (goodsBean.isNewStatus()) {
            tagBeans.add(new TagBean("新", ""));
        }
        if (goodsBean.getIsReview() != 0) {//是否为追溯统一码商品(0:否 1:是)
            tagBeans.add(new TagBean("溯", ""));
        }
        UnitSociax.initTagUI2(mContext, ll_tags, tagBeans);
        String validDate = goodsBean.getValidDateFromat();
        // An empty validity date shows the fallback text instead of a blank after the label.
        tv_medicine_pd.setText("效期优于：" + (NullUtil.isStringEmpty(validDate) ? "暂无" : validDate));
        long quantity = goodsBean.getQuantity();
        fl_special.setVisibility(View.GONE);
        // A row counts as sold out when stock is below the minimum order quantity. For example,
        // quantity 5 with a minimum of 10 shows the sold-out mark, hides the stock count and the
        // cart button, and shows the arrival date only if one is set. The tiered-price frame stays
        // hidden in this case.
        if (quantity < goodsBean.getMinOrderNum()) {
            iv_selled_out.setVisibility(View.VISIBLE);
            tv_numb.setVisibility(View.GONE);
            ib_add_shopingcart.setVisibility(View.GONE);
            String deliveryTimeFormat = goodsBean.getDeliveryTimeFormat();
            tv_replenish_date.setVisibility(NullUtil.isStringEmpty(deliveryTimeFormat) ? View.GONE : View.VISIBLE);
            tv_replenish_date.setText("到货日期：" + deliveryTimeFormat);
        } else {
            iv_selled_out.setVisibility(View.GONE);
            tv_replenish_date.setVisibility(View.GONE);
            ib_add_shopingcart.setVisibility(View.VISIBLE);
            // The remaining-stock line is hidden at 999 or more, although its text is still set.
            tv_numb.setVisibility(quantity >= 999 ? View.GONE : View.VISIBLE);
            tv_numb.setText("剩余" + quantity + goodsBean.getUnit());
            // The tiered-price marker appears only for goods in stock whose numPrice JSON parses
            // into at least one AreaBean.
            if (goodsBean.getNumPrice() == null || goodsBean.getNumPrice().isEmpty()) {
                fl_special.setVisibility(View.GONE);
            } else {
                List<AreaBean> goodsPrices = JsonUtil.GsonToList(goodsBean.getNumPrice(), AreaBean.class);
                if (goodsPrices.size() > 0) {
                    fl_special.setVisibility(View.VISIBLE);
                }
            }
        }
        //会员可见判断
        if (goodsBean.getNumPrice() == null || goodsBean.getNumPrice().isEmpty()) {
            // Without tiered pricing, a price that contains "*" or is empty is replaced by the
            // member-only label and the currency sign is hidden.
            if (goodsBean.getPrice().contains("*") || goodsBean.getPrice().isEmpty()) {
                tv_renminbi.setVisibility(View.GONE);
                tv_medicine_price.setText("会员可见");
            } else {
                tv_renminbi.setVisibility(View.VISIBLE);
                tv_medicine_price.setText(goodsBean.getPrice());
            }
        } else {
            // With tiered pricing, only a "*" price triggers the member-only label. Otherwise the
            // member price is shown followed by 起, marking it as a starting price.
            if (goodsBean.getPrice().contains("*")) {
                tv_renminbi.setVisibility(View.GONE);
                tv_medicine_price.setText("会员可见");
            } else {
                tv_renminbi.setVisibility(View.VISIBLE);
                tv_medicine_price.setText(goodsBean.getMemberPrice() + "起");
            }
        }
        // Both sides of the image card are set to the configured size converted from dp to pixels,
        // so the image is square.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cv_img.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(mContext, width);
        layoutParams.height = DensityUtil.dip2px(mContext, width);
        // Opens the goods dialog through UnitSociax.showGoodsDialog with this item's id and
        // near-expiry flag, using the shared loading dialog.
        ib_add_shopingcart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UnitSociax.showGoodsDialog(activity, smallDialog, goodsBean.getId(), goodsBean.getIsRecentExpiration());
                if (width == 88) {
                    SDKUtil.UMengClickMul(mContext, "shoppingcart", "普通商品添加购物车");
                }
            }
        });
    }

    /**
     * Converts a layout position to a data index by subtracting the header count. For example,
     * with one header, layout position 3 gives index 2. Positions inside the header area map to 0.
     */
    private int getClickPosition(BaseViewHolder helper) {
        if (helper.getLayoutPosition() >= getHeaderLayoutCount()) {
            return helper.getLayoutPosition() - getHeaderLayoutCount();
        }
        return 0;
    }

}
