/*
 * Binds GoodsBean items into a two-column product grid. Each cell shows a square picture, the
 * name, tag chips, specification lines and a price, followed by either a sold-out state or a
 * validity date with an optional bulk-discount panel. The tag list is rebuilt for every item from
 * its insurance, proprietary, OTC/Rx, new and traceability fields and handed to
 * UnitSociax.initTagUI2. The type given to the constructor only changes which price is shown. The
 * add-to-cart icon opens UnitSociax.showGoodsDialog with the LoadingDialog the caller supplied.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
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
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterGridGoods extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * Side of the square image cell: half of the window width minus 32dp, for example (1080-96)/2
     * = 492px when 32dp is 96px.
     */
    private int width;
    /**
     * Supplied by the caller and only passed on to showGoodsDialog.
     */
    private LoadingDialog smallDialog;
    /**
     * List mode from the caller; the value 44 makes the price show the promotion price when one is
     * set.
     */
    private int type;
    public AdapterGridGoods(Activity context, List<GoodsBean> data, LoadingDialog smallDialog, int type) {
        super(context, R.layout.grid_item_goods, data, R.drawable.img_coming_soon, "暂无数据");
        this.width = (ToolUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 32)) / 2;
        this.smallDialog = smallDialog;
        this.type=type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsBean goods) {
        SimpleDraweeView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        ImageView ivActivity = helper.getView(R.id.iv_activity);
        TextView tvNewTag = helper.getView(R.id.tv_new_tag);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
        TextView tvGoodsSpec = helper.getView(R.id.tv_goods_spec);
        TextView tvGoodsPartSpec = helper.getView(R.id.tv_goods_part_spec);
        TextView tvGoodsPd = helper.getView(R.id.tv_goods_pd);
        TextView tvOriginPrice = helper.getView(R.id.tv_origin_price);

        RelativeLayout rlGoodsImg = helper.getView(R.id.rl_goods_img);
        RelativeLayout rlSpecial = helper.getView(R.id.rl_special);
        LinearLayout llTags =helper.getView(R.id.ll_tags);
        ImageView ivSelledOut = helper.getView(R.id.iv_selled_out);
        ImageView imZh = helper.getView(R.id.im_zh);
        ImageView ivAddShoppingCart = helper.getView(R.id.iv_add_shopping_cart);

        TextView tvSpecialPrice = helper.getView(R.id.tv_special_price);
        TextView tvSpecialNumbprice = helper.getView(R.id.tv_tv_special_numbprice);
        TextView tvSpecialInfo = helper.getView(R.id.tv_tv_special_info);
        TextView tvGoodsOriginPrice = helper.getView(R.id.tv_goods_origin_price);
        FrescoUtils.getInstance().setImageUri(ivGoodsImg, goods.getPic() + MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
        // The cell is resized on every bind, so recycled cells stay square at the computed width.
        rlGoodsImg.setLayoutParams(new LinearLayout.LayoutParams(this.width, this.width));
        tvGoodsName.setText(goods.getName());

        if (TextUtils.isEmpty(goods.getTagNameJson())||goods.getTagNameJson().isEmpty()){
            imZh.setVisibility(View.GONE);
        }else{
            //是否展示中华老字号
            imZh.setVisibility(View.GONE);
            // The old-brand badge is hidden first and shown only if some comma-separated tag
            // equals "中华老字号" exactly. Tags are not trimmed, so "a, 中华老字号" would not match.
            String[] ss = goods.getTagNameJson().split(",");
            for (String s : ss) {
                if (s.equals("中华老字号")){
                    imZh.setVisibility(View.VISIBLE);
                }
            }
        }


        //商品标签区域
        List<TagBean> list = new ArrayList<>();
        //添加商品标签业务
        if (goods.getMedicalInsuranceType()==1){
            // Tags are appended in a fixed order: insurance class 1 or 2, proprietary, OTC or Rx,
            // new, then traceable. A fresh list on each bind means no tag carries over from a
            // recycled row.
            TagBean tagBeanA = new TagBean("甲","");
            list.add(tagBeanA);
        }
        if (goods.getMedicalInsuranceType()==2){
            TagBean tagBeanB = new TagBean("乙","");
            list.add(tagBeanB);
        }

        if(goods.getProprietary()==1){
            TagBean tagBeanProprietary = new TagBean("自营","");
            list.add(tagBeanProprietary);
        }

        if (goods.getOtcType()==1){
            // An OTC drug gets a grade only for category 0 or 1; any other category adds no OTC
            // tag at all.
            if (goods.getDrugCategory()==0) {
                TagBean tagBean = new TagBean("OTC", "甲级");
                list.add(tagBean);
            }
            if (goods.getDrugCategory()==1){
                TagBean tagBean = new TagBean("OTC", "乙级");
                list.add(tagBean);
            }
        }
        // otcType 0 adds an Rx tag, and a value other than 0 or 1 adds neither tag.
        if (goods.getOtcType()==0){
            TagBean tagBean = new TagBean("Rx", "");
            list.add(tagBean);
        }
        if (goods.isNewStatus()) {
            TagBean tagBean = new TagBean("新", "");
            list.add(tagBean);
        }
        // Any non-zero review flag adds the 溯 tag, not only 1.
        if (goods.getIsReview()!=0) {
            TagBean tagBean = new TagBean("溯", "");
            list.add(tagBean);
        }
        UnitSociax.initTagUI2(mContext,llTags,list);

        tvGoodsSpec.setText("规格：" + goods.getSpecification());
        tvGoodsPartSpec.setText("件装规格：" + goods.getPartSpecification());
        //type为44时优先显示促销价
        if (type==44){
            // The promotion price is used only when it parses to more than zero; for example, "0"
            // falls back to getPrice().
            if (ToolUtil.stringParseDouble(goods.getPromotionPrice())>0){
                tvGoodsPrice.setText(PriceUtils.parseByPrice(goods.getPromotionPrice()));
            }else{
                tvGoodsPrice.setText(PriceUtils.parseByPrice(goods.getPrice()));
            }
        }else{
            tvGoodsPrice.setText(PriceUtils.parseByPrice(goods.getPrice()));

        }
        // Outside type 44 the shown price is getPrice() whether or not numPrice is set; the
        // discount tiers only feed the special panel below.
        if (type!=44){
            if (goods.getNumPrice()!=null&&!goods.getNumPrice().isEmpty()){
                tvGoodsPrice.setText(PriceUtils.parseByPrice(goods.getPrice()));
            }else{
                tvGoodsPrice.setText(PriceUtils.parseByPrice(goods.getPrice()));
            }
        }

        tvOriginPrice.setText("指导零售价：" + PriceUtils.parsePriceSign(goods.getOriginalPrice()));
        // Stock below the minimum order counts as sold out, for example quantity 3 with a minimum
        // of 5; stock equal to the minimum can still be ordered. The cart icon becomes INVISIBLE,
        // so it keeps its space, and the date line shows the expected arrival or 暂无.
        if (goods.getQuantity()<goods.getMinOrderNum()) {
            ivSelledOut.setVisibility(View.VISIBLE);
            ivAddShoppingCart.setVisibility(View.INVISIBLE);
            rlSpecial.setVisibility(View.GONE);
            String deliveryTimeFormat = goods.getDeliveryTimeFormat();
            tvGoodsPd.setText("预计到货：" + (NullUtil.isStringEmpty(deliveryTimeFormat) ? "暂无" :deliveryTimeFormat));
        }else{

            ivSelledOut.setVisibility(View.GONE);
            ivAddShoppingCart.setVisibility(View.VISIBLE);
            String validDateFromat = goods.getValidDateFromat();//有效期

            // With stock available, the date line shows the validity date and is hidden when none
            // is given.
            if (NullUtil.isStringEmpty(validDateFromat)) {
                tvGoodsPd.setVisibility(View.GONE);
            } else {
                tvGoodsPd.setVisibility(View.VISIBLE);
                tvGoodsPd.setText("效期优于：" + validDateFromat);
                tvGoodsPd.setTextColor(activity.getResources().getColor(R.color.text_888));
            }

            // numPrice holds a JSON list of AreaBean tiers, and only the last tier's price and num
            // drive the panel.
            if (!NullUtil.isStringEmpty(goods.getNumPrice())){
                List<AreaBean> areaList= JsonUtil.GsonToList(goods.getNumPrice(), AreaBean.class);
                if (!NullUtil.isListEmpty(areaList)){
                    rlSpecial.setVisibility(View.VISIBLE);
                    String price = areaList.get(areaList.size()-1).getPrice();
                    String num = areaList.get(areaList.size()-1).getNum();
                    // Worked through: a member price of "10", a tier price of "2" and a num of "5"
                    // give a special price of 8, a tier total of 5×2 = 10, a member total of 5×10
                    // = 50, and the saving text 立减40元.
                    tvSpecialPrice.setText(Arith.sub(goods.getMemberPrice(),price+""));
                    tvSpecialNumbprice.setText(price+"");
                    //商品原价*数量-折扣金额*数量
                    String sub = Arith.mul(price + "", num + "");
                    String gmPrice = Arith.mul(goods.getMemberPrice(), num + "");//会员总价
                    tvSpecialInfo.setText("买"+ num +goods.getUnit()+"立减"+Arith.sub(gmPrice,sub)+"元");
                    // The member price is shown struck through only while the panel is visible;
                    // the other paths in this branch hide it.
                    tvGoodsOriginPrice.setVisibility(View.VISIBLE);
                    tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvGoodsOriginPrice.setText(PriceUtils.parsePriceSign(goods.getMemberPrice()));

                } else {
                    rlSpecial.setVisibility(View.GONE);
                    tvGoodsOriginPrice.setVisibility(View.GONE);
                }
            }else {
                rlSpecial.setVisibility(View.GONE);
                tvGoodsOriginPrice.setVisibility(View.GONE);
            }

        }
        ivAddShoppingCart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog gets this row's goods id and its recent-expiration flag. The listener
                // is replaced on each bind, so it never refers to an earlier row's goods.
                UnitSociax.showGoodsDialog(activity, smallDialog, goods.getId(),goods.getIsRecentExpiration());
            }
        });
    }
}
