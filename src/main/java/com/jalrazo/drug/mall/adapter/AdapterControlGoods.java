/*
 * Binds goods cards for a price-controlled listing. Each card shows image, name, specs, an
 * expiration time, recommended retail price with gross margin, validity date, a price or a
 * members-only notice, remaining stock, a sold-out mark and a row of tags. The constructor's
 * width, in dp, sets the square image size. A width of 88 also hides the tag row and records an
 * analytics event on add-to-cart. Add-to-cart opens the goods dialog through UnitSociax, passing
 * the caller's loading dialog.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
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
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterControlGoods extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * Supplied by the caller and handed to UnitSociax.showGoodsDialog on each add-to-cart tap.
     */
    private LoadingDialog smallDialog;
    /**
     * Side length of the square image in dp; the value 88 also selects the compact layout checked
     * below.
     */
    private int width;

    public AdapterControlGoods(Activity context, int width, List<GoodsBean> data, LoadingDialog smallDialog) {
        super(context, R.layout.control_item_goods, data, false);
        this.smallDialog = smallDialog;
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean bean) {

        final RelativeLayout rlGoodsItem = helper.getView(R.id.rl_goods_item);
        final CardView cvImg = helper.getView(R.id.cv_img);
        SimpleDraweeView ivMedicineImg = helper.getView(R.id.iv_medicine_img);
        ImageView ivActivity = helper.getView(R.id.iv_activity);
        ImageView ivSelledOut = helper.getView(R.id.iv_selled_out);
        TextView tvMedicineName = helper.getView(R.id.tv_medicine_name);
        TextView tvMedicineSpec = helper.getView(R.id.tv_medicine_spec);
        TextView tvNumb = helper.getView(R.id.tv_numb);
        TextView tvExpirationTime = helper.getView(R.id.expirationTime);
        TextView tvControlTip = helper.getView(R.id.tv_control_tip);
        TextView tvMedicinePartSpec = helper.getView(R.id.tv_medicine_part_spec);
        TextView tvMedicinePd = helper.getView(R.id.tv_medicine_pd);
        TextView tvRenminbi = helper.getView(R.id.tv_renminbi);
        TextView tvMedicinePrice = helper.getView(R.id.tv_medicine_price);
        TextView tvReplenishDate = helper.getView(R.id.tv_replenish_date);
        TextView ibAddShopingcart = helper.getView(R.id.ib_add_shopingcart);
        LinearLayout llTags = helper.getView(R.id.ll_tags);
        FrameLayout flSpecial = helper.getView(R.id.fl_special);


        FrescoUtils.getInstance().setImageUri(ivMedicineImg, bean.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tvMedicineName.setText(bean.getName());
        tvMedicineSpec.setText("规格：" + bean.getSpecification());
        tvControlTip.setText("距离控销解除还剩：");

        tvMedicinePartSpec.setText("件装规格：" + bean.getPartSpecification());

        // If formatting throws, the stack trace is printed and the expiration view keeps whatever
        // text it held before, which in a recycled row is the previous item's.
        try {
            tvExpirationTime.setText(TimeHelper.getOrderStandardTime(bean.getExpirationTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvReplenishDate.setText("推荐零售价：¥" + bean.getOriginalPrice() + " | 毛利率" + bean.getGrossProfitMargin());
        String dateStr = bean.getValidDateFromat();
        tvMedicinePd.setText("有效期至：" + (NullUtil.isStringEmpty(dateStr) ? "暂无" : dateStr));
        long quantity = bean.getQuantity();
        long minOrderNum = bean.getMinOrderNum();
        // Stock below the minimum order is treated as sold out: the sold-out mark is shown and the
        // stock count, cart button and special badge are hidden.
        if (quantity < minOrderNum) {
            ivSelledOut.setVisibility(View.VISIBLE);
            tvNumb.setVisibility(View.GONE);
            ibAddShopingcart.setVisibility(View.GONE);
            flSpecial.setVisibility(View.GONE);
        } else {
            ivSelledOut.setVisibility(View.GONE);
            ibAddShopingcart.setVisibility(View.VISIBLE);

            // The remaining count is shown only below 999, for example at 998 but not at 999. Its
            // text is set either way.
            tvNumb.setVisibility(quantity >= 999 ? View.GONE : View.VISIBLE);
            tvNumb.setText("剩余" + bean.getQuantity() + bean.getUnit());
            // numPrice is a JSON list of tiered prices. The special badge is shown only for a
            // non-empty list; an empty list hides it.
            if (bean.getNumPrice() != null && !bean.getNumPrice().isEmpty()) {
                List<AreaBean> list = JsonUtil.GsonToList(bean.getNumPrice(), AreaBean.class);
                flSpecial.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
            } else {
                flSpecial.setVisibility(View.GONE);
            }
        }
        // Any '*' in the price string means members only, and the currency sign is hidden.
        // Otherwise the member price is shown when the numPrice string is non-empty, and the plain
        // price when it is not. This test uses the raw string rather than the parsed list, so a
        // numPrice of "[]" takes the member-price branch while the badge above stays hidden.
        if (bean.getNumPrice() != null && !bean.getNumPrice().isEmpty()) {
            if (bean.getPrice().contains("*")) {
                tvRenminbi.setVisibility(View.GONE);
                tvMedicinePrice.setText("会员可见");
            } else {
                tvRenminbi.setVisibility(View.VISIBLE);
                tvMedicinePrice.setText(bean.getMemberPrice());
            }
        } else {
            if (bean.getPrice().contains("*")) {
                tvRenminbi.setVisibility(View.GONE);
                tvMedicinePrice.setText("会员可见");
            } else {
                tvRenminbi.setVisibility(View.VISIBLE);
                tvMedicinePrice.setText(bean.getPrice());
            }
        }
        // The card's layout params are made square at width dp; for example, 88dp at 2x density
        // gives 176px on each side.
        RelativeLayout.LayoutParams linearParam = (RelativeLayout.LayoutParams) cvImg.getLayoutParams();
        linearParam.width = DensityUtil.dip2px(mContext, width);
        linearParam.height = DensityUtil.dip2px(mContext, width);
        llTags.setVisibility(width == 88 ? View.GONE : View.VISIBLE);
        ibAddShopingcart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                UnitSociax.showGoodsDialog(activity, smallDialog, bean.getId(), bean.getIsRecentExpiration());
                // The shopping-cart analytics event is sent only in the compact 88dp layout.
                if (width == 88)
                    SDKUtil.UMengClickMul(mContext, "shoppingcart", "普通商品添加购物车");
            }
        });

        // Tags are added in this order: insurance class (1 gives class A, 2 gives class B),
        // self-operated, OTC graded by drugCategory 0 or 1, Rx when otcType is 0, then new
        // product. An OTC item with another drugCategory gets no OTC tag. An otcType other than 0
        // or 1 gets neither OTC nor Rx.
        List<TagBean> tags = new ArrayList<>();
        int medicalInsuranceType = bean.getMedicalInsuranceType();
        if (medicalInsuranceType == 1) {
            tags.add(new TagBean("甲类医保", ""));
        }
        if (medicalInsuranceType == 2) {
            tags.add(new TagBean("乙类医保", ""));
        }
        if (bean.getProprietary() == 1) {
            tags.add(new TagBean("自营", ""));
        }
        if (bean.getOtcType() == 1) {
            if (bean.getDrugCategory() == 0) {
                tags.add(new TagBean("OTC", "甲级"));
            }
            if (bean.getDrugCategory() == 1) {
                tags.add(new TagBean("OTC", "乙级"));
            }
        }
        if (bean.getOtcType() == 0) {
            tags.add(new TagBean("Rx", ""));
        }
        if (bean.isNewStatus()) {
            tags.add(new TagBean("新品", ""));
        }
        UnitSociax.initTagUI(mContext, llTags, tags);
    }

    /**
     * Converts a layout position to a data index by subtracting the header count, so with 2
     * headers position 5 gives 3. Positions inside the header area all map to 0.
     */
    private int getClickPosition(BaseViewHolder helper) {
        if (helper.getLayoutPosition() >= getHeaderLayoutCount()) {
            return helper.getLayoutPosition() - getHeaderLayoutCount();
        }
        return 0;
    }
}
