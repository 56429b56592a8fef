/*
 * Binds previously bought goods (OrderGoods) into medicine list rows with image, name, spec,
 * validity, price and tags. Each row also has an add-to-cart button that logs an analytics event
 * and opens the shared goods dialog. Rows get extra bottom padding on the last data item and a top
 * divider only on the first row. Unpublished goods show an overlay image.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.OrderGoods;
import com.jalrazo.drug.mall.entity.TagBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterRecentBuy extends BaseMyQuickAdapter<OrderGoods, BaseViewHolder> {
    private LoadingDialog smallDialog;

    public AdapterRecentBuy(Activity activity, List<OrderGoods> list, LoadingDialog smallDialog) {
        super(activity, R.layout.item_medicine_list, list, R.drawable.img_coming_soon, "暂无商品");
        this.smallDialog = smallDialog;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderGoods bean) {
        RelativeLayout rl_goods_item = helper.getView(R.id.rl_goods_item);
        // Bottom padding is 12dp for the final data row and 3px otherwise, so with 5 items, index
        // 4 gets 12dp. getClickPosition removes header rows so the comparison uses data indices.
        rl_goods_item.setPadding(0, 0, 0, getClickPosition(helper) == mData.size()-1? DensityUtil.dip2px(mContext,12):3);

        View firstLine = helper.getView(R.id.v_top);
        SimpleDraweeView ivGoodsImg = helper.getView(R.id.iv_medicine_img);
        ImageView ivActivity = helper.getView(R.id.iv_selled_out);
        TextView tvMedicineName = helper.getView(R.id.tv_medicine_name);
        TextView tvMedicineSpec = helper.getView(R.id.tv_medicine_spec);
        TextView tv_medicine_part_spec = helper.getView(R.id.tv_medicine_part_spec);
        TextView tvMedicinePd = helper.getView(R.id.tv_medicine_pd);
                TextView tvMedicinePrice = helper.getView(R.id.tv_medicine_price);
        TextView tvMedicineRMB = helper.getView(R.id.tv_renminbi);

        ImageButton ib_addShopcart = helper.getView(R.id.ib_add_shopingcart);
        LinearLayout llTags = helper.getView(R.id.ll_tags);

        // v_top is checked for null so binding still works if the row has no such view.
        if (firstLine != null) {
            // Only the row at adapter position 0 shows the top divider. Every other row hides it
            // explicitly, so a recycled view does not keep a stale divider.
            if (helper.getAdapterPosition() == 0) {
                firstLine.setVisibility(View.VISIBLE);
            } else {
                firstLine.setVisibility(View.GONE);
            }
        }

        // An unpublished item reuses the sold-out image view to show the off-shelf drawable.
        if (bean.isPublishStatus()) {
            ivActivity.setVisibility(View.GONE);
        } else {
            ivActivity.setVisibility(View.VISIBLE);
            ivActivity.setImageResource(R.drawable.bg_goods_under);
        }

        //图片
        FrescoUtils.getInstance().setImageUri(ivGoodsImg,
                bean.getGoodsPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        //商品名称
        tvMedicineName.setText(bean.getGoodsName());

        //规格
        tvMedicineSpec.setText("规格：" + bean.getSpecification());
        //件装规格
        tv_medicine_part_spec.setText("件装规格：" + bean.getPartSpecification());

        //商品效期
        String validity = bean.getValidDate();
        tvMedicinePd.setText("效期优于：" + (NullUtil.isStringEmpty(validity) ? "暂无" : validity));

        //商品价格
        if (bean.getOriginalPrice().contains("*")) {
            tvMedicineRMB.setVisibility(View.GONE);
            tvMedicinePrice.setText("会员可见");
        } else {
            tvMedicineRMB.setVisibility(View.VISIBLE);
            tvMedicinePrice.setText(bean.getOriginalPrice());
        }
        //加入购物车
      ib_addShopcart.setOnClickListener(new NoDoubleClickListener() {
          @Override
          public void onNoDoubleClick(View v) {
              //友盟统计
              SDKUtil.UMengClickMul(mContext,"shoppingcart","普通商品添加购物车");
              //添加购物车
              UnitSociax.showGoodsDialog(activity, smallDialog,bean.getGoodsId(),bean.getIsRecentExpiration());

          }
      });
        //商品标签
        List<TagBean> tagBeans = new ArrayList<>();

        // Follows the same tag rules as the quick-buy card, but with longer labels and no
        // traceability tag.
        int i = bean.getMedicalInsuranceType();
        //是否医保1表示甲类 2表示乙类
        if (i == 1) {
            tagBeans.add(new TagBean("甲类医保",""));
        }
        if (i == 2) {
            tagBeans.add(new TagBean("乙类医保",""));
        }
        if (bean.getProprietary()==1) {
            tagBeans.add(new TagBean("自营",""));
        }
        if (bean.getOtcType()==1) {
            if (bean.getDrugCategory() == 0) {//甲级药品
                tagBeans.add(new TagBean("OTC","甲级"));
            }
            if (bean.getDrugCategory() == 1) {//乙级药品
                tagBeans.add(new TagBean("OTC","乙级"));
            }
        }
        if (bean.getOtcType() == 0) {//otc1表示OTC ，0 表示RX
            tagBeans.add(new TagBean("Rx",""));
        }
        //是否是新品
        if(bean.isNewStatus()){
            tagBeans.add(new TagBean("新品",""));
        }
        // With no tags the container is hidden; otherwise initTagUI fills it.
        if (!NullUtil.isListEmpty(tagBeans)) {
            llTags.setVisibility(View.VISIBLE);
            UnitSociax.initTagUI(mContext,llTags, tagBeans);
        } else {
            llTags.setVisibility(View.GONE);
        }
    }
    /**
     * Header-adjusted data index: layout position 3 with 1 header gives 2, and positions inside
     * the headers give 0.
     */
    private int getClickPosition(BaseViewHolder holder){
        if(holder.getLayoutPosition()>=getHeaderLayoutCount()){
            return holder.getLayoutPosition()- getHeaderLayoutCount();
        }else {
            return  0;
        }
    }
}
