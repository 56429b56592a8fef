/*
 * Binds each shopping-cart row. It builds the tag strip and the name styling, and it uses the
 * publish status and stock to decide whether the row can be selected and whether its plus and
 * minus buttons work. It also renders tiered quantity pricing parsed from the product's numPrice
 * JSON. initView looks up the row views, then calls selectNum, which stores the reached price tier
 * in newPrice, priceflag and index. It then calls setNewPrice, which reads those three fields to
 * write the savings text and subtotal, so selectNum must run first for the same bean. Checkbox,
 * button and dialog actions change the CartBean, report to ShoppingCartFragment and call
 * notifyDataSetChanged so rows are rebound.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.PopupWindowDelete;
import com.jalrazo.drug.mall.dialog.UpdateNumDialog;
import com.jalrazo.drug.mall.entity.AreaBean;
import com.jalrazo.drug.mall.entity.CartBean;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.TagBean;
import com.jalrazo.drug.mall.ui.fragment.ShoppingCartFragment;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.pack.ActivityPackGoodsDetail;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterCartGoods extends CShawnAdapter<CartBean> {

    private ShoppingCartFragment cartFragment;
    private OnDeleteGoodsListener onDeleteGoodsListener;
    private ListView listView;
    /**
     * These row-view fields are reassigned on every initView call, so selectNum and setNewPrice
     * write to the views of whichever row was bound last. Inside click handlers they may point at
     * another row, and the notifyDataSetChanged that follows then rebinds every row with its own
     * views.
     */
    LinearLayout ll_price;
    /**
     * Tier price picked by selectNum for the current bean; 0 means no tier was reached. Together
     * with priceflag and index it is shared between selectNum, setNewPrice and the three quantity
     * handlers.
     */
    private double newPrice;
    private Boolean priceflag = false;
    /**
     * Position, in the parsed tier list, of the last tier whose threshold the quantity reached;
     * setNewPrice treats index + 1 as the next tier.
     */
    private int index;
    private int type = 1;
    TextView tv_price_numb;
    TextView tv_tip;
    TextView tv_medicine_price;
    TextView tv_medicine_oldprice;
    TextView small_numb;

    /**
     * The fragment receives selection and quantity changes; the listener receives deletions from
     * the long-press popup and may be null.
     */
    public AdapterCartGoods(ListView listView, Activity mActivity,
                            List<CartBean> list, ShoppingCartFragment cartFragment, OnDeleteGoodsListener onDeleteGoodsListener) {
        super(mActivity, list);
        this.cartFragment = cartFragment;
        this.onDeleteGoodsListener = onDeleteGoodsListener;
        this.listView = listView;

    }

    @Override
    protected void initView(final CShawnViewHolder helper, int position, final CartBean bean) {

        // Views come from the row holder and may still carry state from an earlier item, which is
        // why the branches below set visibility, background and enabled state in both directions.
        final SimpleDraweeView ivImg = helper.getView(R.id.iv_medicine_img);
        final ImageView ivSelledOut = helper.getView(R.id.iv_selled_out);
        final RelativeLayout rlGoodsCheck = helper.getView(R.id.rl_goods_check);
        final CheckBox cbbox = helper.getView(R.id.cb_goods_check);
        tv_medicine_oldprice = helper.getView(R.id.tv_medicine_oldprice);
        final TextView tvTag = helper.getView(R.id.tv_pre_sale_tag);
        final TextView tvSendDate = helper.getView(R.id.tv_send_date);
        final TextView tvName = helper.getView(R.id.tv_medicine_name);
        final TextView tvMedicineInfo1 = helper.getView(R.id.tv_medicine_spec);
        final TextView tvMedicineInfo2 = helper.getView(R.id.tv_medicine_part_spec);
        final TextView tvMedicineInfo3 = helper.getView(R.id.tv_medicine_pd);
        final TextView tvDate = helper.getView(R.id.tv_replenish_date);
        final TextView tvXg = helper.getView(R.id.tv_xg);
        tv_medicine_price = helper.getView(R.id.tv_medicine_price);
        final TextView tvLeft = helper.getView(R.id.tv_left_num);
        final TextView tvRefuseH = helper.getView(R.id.v_minus);
        final TextView tvAddH = helper.getView(R.id.v_plus_h);
        final TextView tvNum = helper.getView(R.id.tv_medicine_num);
        final TextView tvAddV = helper.getView(R.id.v_plus_v);
        small_numb = helper.getView(R.id.small_numb);

        final RelativeLayout rllSub = helper.getView(R.id.rl_minus);
        final RelativeLayout rllAdd = helper.getView(R.id.rl_plus);
        final TextView tv_coupon_tip = helper.getView(R.id.tv_coupon_tip);
        tv_tip = helper.getView(R.id.tv_tip);
        final LinearLayout ll_coupon_tip = helper.getView(R.id.ll_coupon_tip);
        final LinearLayout llTags = helper.getView(R.id.ll_tags);
        final ImageView imZh = helper.getView(R.id.im_zh);
        tv_price_numb = helper.getView(R.id.tv_price_numb);
        ll_price = helper.getView(R.id.ll_price);

        // INVISIBLE rather than GONE keeps the space of the spec lines, so package rows keep the
        // same height.
        if (bean.getCartType() == 1) {
            // 套餐商品隐藏规格信息
            tvMedicineInfo1.setVisibility(View.INVISIBLE);
            tvMedicineInfo2.setVisibility(View.INVISIBLE);
            tvMedicineInfo3.setVisibility(View.INVISIBLE);
        } else {
            tvMedicineInfo1.setVisibility(View.VISIBLE);
            tvMedicineInfo2.setVisibility(View.VISIBLE);
            tvMedicineInfo3.setVisibility(View.VISIBLE);
        }

        GoodsBean productBean = bean.getProduct();
        // Tags are added in a fixed order and drawn by UnitSociax.initTagUI2. Insurance types
        // other than 1 or 2, OTC items with a drug category other than 0 or 1, and OTC types other
        // than 0 or 1 add no tag.
        List<TagBean> tagBeanList = new ArrayList<>();

        if (productBean.getMedicalInsuranceType() == 1) {
            tagBeanList.add(new TagBean("甲", ""));
        }
        if (productBean.getMedicalInsuranceType() == 2) {
            tagBeanList.add(new TagBean("乙", ""));
        }
        if (productBean.getProprietary() == 1) {
            tagBeanList.add(new TagBean("自营", ""));
        }
        if (productBean.getOtcType() == 1) {
            if (productBean.getDrugCategory() == 0) {
                tagBeanList.add(new TagBean("OTC", "甲级"));
            }
            if (productBean.getDrugCategory() == 1) {
                tagBeanList.add(new TagBean("OTC", "乙级"));
            }
        }
        if (productBean.getOtcType() == 0) {
            tagBeanList.add(new TagBean("Rx", ""));
        }

        if (productBean.isNewStatus()) {
            tagBeanList.add(new TagBean("新", ""));
        }
        // Any non-zero review value adds this tag, not only 1.
        if (productBean.getIsReview() != 0) {
            tagBeanList.add(new TagBean("溯", ""));
        }
        UnitSociax.initTagUI2(mContext, llTags, tagBeanList);
        // Hidden first so a reused row does not keep the badge from an earlier item.
        imZh.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(productBean.getTagNameJson())) {
            // Entries are split on commas and compared exactly, so surrounding spaces prevent a
            // match.
            String[] words = productBean.getTagNameJson().split(",");
            for (String word : words) {
                if (word.equals("中华老字号")) {
                    imZh.setVisibility(View.VISIBLE);
                }
            }
        }

        // tv_tip visibility set here is overwritten later by setNewPrice whenever the product has
        // tier pricing.
        if (productBean.getSingleCoupon() != null) {
            ll_coupon_tip.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
            tv_coupon_tip.setText("还差" + productBean.getSingleCoupon().getPurchaseAmount() + "元可减" + productBean.getSingleCoupon().getCouponSingleGoodsDTO().getCouponInfo().getPromotionValue() + "元");
        } else {
            ll_coupon_tip.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
        }

        // The limit note takes the end time and box count from the cart entry, not from the
        // product.
        tvXg.setVisibility(productBean.getIsLimit() == 1 ? View.VISIBLE : View.GONE);
        if (productBean.getIsLimit() == 1) {
            tvXg.setText("*截止" + TimeHelper.strToTimeStr(bean.getPurchaseLimitationEndTime()) + "之前，您可以购买" + bean.getPurchaseLimitationNum() + "盒");
        }
        // minNum is both the step for plus and minus and the stock threshold below which the item
        // counts as sold out.
        final long minNum = productBean.getMinOrderNum();
        // Pre-sale rows write published status and a stock of 999999 into the product object
        // itself. The off-shelf branch is therefore skipped, and unless minNum exceeds that stock
        // the normal branch is used.
        if (bean.getCartType() == 2) {
            // 预售商品
            productBean.setPublishStatus(true);
            productBean.setStockTotal(999999L);
            tvTag.setVisibility(View.VISIBLE);
            tvSendDate.setVisibility(View.VISIBLE);
            tvSendDate.setText("商品为预售商品，预计" + bean.getDeliveryTime() + "前发货");
            // The three-character prefix is painted transparent, so it reserves width at the start
            // of the name without showing visible text.
            String nameText = "预售A" + productBean.getName();
            SpannableStringBuilder ssp = new SpannableStringBuilder(nameText);
            ForegroundColorSpan foregroundColorSpan1;

            foregroundColorSpan1 = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.transparent));
            ssp.setSpan(foregroundColorSpan1, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(ssp);

        } else {
            // 普通商品
            if (bean.getIsNoBuy() == 1) {
                String nameText = productBean.getName() + "【未购】";
                SpannableStringBuilder ssp = new SpannableStringBuilder(nameText);
                // indexOf finds the first bracket, so the red span covers the four appended
                // characters only when the name itself contains no such bracket.
                int pos = nameText.indexOf("【");
                ForegroundColorSpan foregroundColorSpan1;

                foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF3333"));
                ssp.setSpan(foregroundColorSpan1, pos, pos + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvName.setText(ssp);
            } else {
                tvName.setText(productBean.getName());
            }
            tvTag.setVisibility(View.GONE);
            tvSendDate.setVisibility(View.GONE);
        }
        tvMedicineInfo1.setText("规格：" + productBean.getSpecification());
        tvMedicineInfo2.setText("件装规格：" + productBean.getPartSpecification());
        String data = productBean.getValidDateFromat();
        tvMedicineInfo3.setText("效期优于：" + (NullUtil.isStringEmpty(data) ? "暂无" : (data)));

        // States are tested in order: unpublished, then stock below minNum, then normal. Only the
        // normal branch restores the checkbox state and re-enables selection.
        if (!productBean.isPublishStatus()) {
//        商品下架
            cbbox.setBackgroundResource(R.drawable.ic_check_disable);
            ivSelledOut.setImageResource(R.drawable.bg_goods_under);
            ivSelledOut.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.GONE);
            tvLeft.setVisibility(View.GONE);
            rlGoodsCheck.setEnabled(false);
            rllAdd.setEnabled(false);
            rllSub.setEnabled(false);
            tvAddH.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
            tvAddV.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
            tvRefuseH.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
        } else if (productBean.getStockTotal() < minNum) {
//        商品已售罄
            cbbox.setBackgroundResource(R.drawable.ic_check_disable);
            String deliverTime = productBean.getDeliveryTimeFormat();
            tvDate.setVisibility(NullUtil.isStringEmpty(deliverTime) ? View.GONE : View.VISIBLE);
            tvDate.setText("到货日期：" + deliverTime);
            ivSelledOut.setImageResource(R.drawable.bg_selled_out);
            ivSelledOut.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.GONE);
            rlGoodsCheck.setEnabled(false);
            rllAdd.setEnabled(false);
            rllSub.setEnabled(false);
            tvAddH.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
            tvAddV.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
            tvRefuseH.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
        } else {
//        正常情况
            cbbox.setChecked(bean.isGoodsChecked());
            cbbox.setBackgroundResource(R.drawable.selector_circle_cb);
            ivSelledOut.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
            // Remaining stock is shown only below 999; package rows use a fixed unit instead of
            // the product unit.
            tvLeft.setVisibility(productBean.getStockTotal() < 999 ? View.VISIBLE : View.GONE);
            String danwei = bean.getCartType() == 1 ? "个" : productBean.getUnit();
            tvLeft.setText("剩余" + productBean.getStockTotal() + danwei);
            rlGoodsCheck.setEnabled(true);
            rllAdd.setEnabled(true);
            // Minus is disabled at or below minNum, so one step cannot go under a single minimum
            // order. For example, with minNum 5, quantity 5 disables it and quantity 10 allows a
            // step down to 5.
            if (bean.getQuantity() <= minNum) {
                tvRefuseH.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
                rllSub.setEnabled(false);
            } else {
                tvRefuseH.setBackgroundColor(mActivity.getResources().getColor(R.color.text_333));
                rllSub.setEnabled(true);

            }

            // With a purchase limit, plus depends only on the limit count. Without one, plus is
            // disabled when another step would exceed stock: quantity 10, minNum 5 and stock 14
            // give 15 > 14.
            if (productBean.getIsLimit() == 1) {
                if (bean.getQuantity() >= bean.getPurchaseLimitationNum()) {
                    tvAddH.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
                    tvAddV.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
                    rllAdd.setEnabled(false);
                } else {
                    tvAddH.setBackgroundColor(mActivity.getResources().getColor(R.color.text_333));
                    tvAddV.setBackgroundColor(mActivity.getResources().getColor(R.color.text_333));
                    rllAdd.setEnabled(true);

                }
            } else {
                if (bean.getQuantity() + minNum > productBean.getStockTotal()) {
                    tvAddH.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
                    tvAddV.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
                    rllAdd.setEnabled(false);
                } else {
                    tvAddH.setBackgroundColor(mActivity.getResources().getColor(R.color.text_333));
                    tvAddV.setBackgroundColor(mActivity.getResources().getColor(R.color.text_333));
                    rllAdd.setEnabled(true);
                }
            }

        }


        // The image URL is the product picture with the application's quality suffix appended;
        // default_image is the placeholder.
        FrescoUtils.getInstance().setImageUri(ivImg, productBean.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

        // The toggle writes straight to the CartBean, then the fragment recomputes the select-all
        // state and totals before the list redraws.
        rlGoodsCheck.setOnClickListener(view -> {
            // 更新源bean的选中状态
            bean.setGoodsChecked(!bean.isGoodsChecked());
            cartFragment.storeAllChoose();
            cartFragment.setUIAndCountPrice();
            notifyDataSetChanged();
        });

        rllSub.setOnClickListener(view -> {
            // 减少数量
            long minLimit;
            minLimit = minNum;
            // The new quantity starts from the displayed number, not the bean, so a stored
            // quantity of 0 or less, shown as 1, steps from 1.
            long result = Long.parseLong(tvNum.getText().toString()) - minLimit;
            bean.setQuantity((long) result);
            selectNum(bean);
            // selectNum runs first so the tier fields match the new quantity. When no tier is
            // reached, the product price is reset to the member price before the fragment is told
            // of the change.
            if (!priceflag&&newPrice<=0) {
                bean.getProduct().setPrice(bean.getProduct().getMemberPrice());
            }
            cartFragment.updateNum(bean);
            notifyDataSetChanged();
        });
        // Steps up by minNum from the displayed number; whether this button is enabled was decided
        // against stock or the purchase limit when the row was bound.
        rllAdd.setOnClickListener(view -> {
            // 增加数量
            long minLimit;
            minLimit = minNum;
            long result = Long.parseLong(tvNum.getText().toString()) + minLimit;
            bean.setQuantity((long) result);
            selectNum(bean);
            if (!priceflag&&newPrice<=0) {
                bean.getProduct().setPrice(bean.getProduct().getMemberPrice());
            }
            cartFragment.updateNum(bean);
            notifyDataSetChanged();
        });

        // 商品数量设置
        tvNum.setOnClickListener(v -> {

            // The dialog receives minNum and the current stock. The chosen number replaces the
            // quantity and then goes through the same tier check, price reset and fragment update
            // as the plus and minus buttons.
            final UpdateNumDialog dialog = new UpdateNumDialog(mActivity, minNum, productBean.getStockTotal());
            dialog.setOnEditGoodsNumListener(num -> {
                bean.setQuantity((long) num);
                selectNum(bean);
                if (!priceflag&&newPrice<=0) {
                    bean.getProduct().setPrice(bean.getProduct().getMemberPrice());
                }
                cartFragment.updateNum(bean);
                notifyDataSetChanged();
            });
            ToolUtil.showDialog(dialog);
        });

        // Order matters: setNewPrice reads the newPrice, priceflag and index that selectNum has
        // just computed for this bean.
        selectNum(bean);
        setNewPrice(bean);

        // A quantity of zero or less is displayed as 1.
        tvNum.setText(bean.getQuantity() <= 0 ? "1" : String.valueOf(bean.getQuantity()));

        tvName.setOnClickListener(v -> toGoodsDetail(bean));
        ivImg.setOnClickListener(v -> toGoodsDetail(bean));

        // The popup's vertical position is calculated from the name view. The background is dimmed
        // to 0.4 while it is open and restored on dismiss. Returning false leaves the long click
        // unconsumed.
        helper.getConvertView().setOnLongClickListener(v -> {
            final PopupWindowDelete deletePop = new PopupWindowDelete(mActivity, "删 除");
            deletePop.showAtLocation(v, Gravity.START | Gravity.TOP, 0, ToolUtil.calculatePopWindowPos(tvName, deletePop.getContentView())[1]);
            deletePop.backgroundAlpha(0.4f);
            deletePop.setOnDelStoreListener(() -> {
                if (onDeleteGoodsListener != null) {
                    onDeleteGoodsListener.deleteGoods(bean.getId());
                }
            });
            deletePop.setOnDismissListener(() -> deletePop.backgroundAlpha(1f));
            return false;
        });


    }


    /**
     * Resets the tier fields, then scans every tier and keeps the last whose threshold the
     * quantity reaches; with ascending thresholds that is the highest tier reached. With tiers {10
     * at 8, 20 at 7}, quantity 15 gives index 0 and newPrice 8, and quantity 25 gives index 1 and
     * newPrice 7. Without tier JSON it hides the tier area and shows the product price directly.
     */
    private void selectNum(CartBean bean) {
        newPrice = 0;
        priceflag = false;
        index = 0;
        if (!NullUtil.isStringEmpty(bean.getProduct().getNumPrice())) {
            ll_price.setVisibility(View.VISIBLE);
            if (getList(bean) != null && getList(bean).size() > 0) {
                for (int i = 0; i < getList(bean).size(); i++) {
                    if (bean.getQuantity() >= Double.valueOf(getList(bean).get(i).getNum())) {
                        newPrice = Double.valueOf(getList(bean).get(i).getPrice());
                        priceflag = true;
                        index = i;
                    }
                }
            }
        } else {
            ll_price.setVisibility(View.GONE);
            tv_medicine_price.setText(bean.getProduct().getPrice());
        }
    }

    /**
     * Implemented by the adapter's owner to remove the cart entry whose id is passed from the
     * long-press popup.
     */
    public interface OnDeleteGoodsListener {
        void deleteGoods(String id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_cart_goods_list;
    }


    /**
     * Package entries open the package detail screen and pass the cart's product id as promotion
     * id. Other entries open goods detail with the product id and the recent-expiration flag.
     * Nothing opens when the product or its id is missing.
     */
    private void toGoodsDetail(CartBean bean) {
        if (bean.getProduct() != null && !NullUtil.isStringEmpty(bean.getProduct().getId())) {
            if (bean.getCartType() == 1) {
                Intent intent = new Intent(mActivity, ActivityPackGoodsDetail.class);
                intent.putExtra("promotion_id", bean.getProductId());
                mActivity.startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, ActivityGoodsDetail.class);
                intent.putExtra("goods_id", bean.getProduct().getId());
                intent.putExtra("isRecentExpiration", bean.getProduct().getIsRecentExpiration());
                mActivity.startActivity(intent);
            }
        }
    }

    /**
     * Expects selectNum to have run for the same bean. With tiers, it shows the member price
     * struck through plus a savings line. The subtotal uses the tier price when one was reached,
     * otherwise the product price.
     */
    public void setNewPrice(CartBean bean) {
        // Quantity is narrowed to int for the remaining-box count and the subtotal.
        int count = (int) bean.getQuantity();
        if (getList(bean) != null && getList(bean).size() > 0) {
            tv_medicine_oldprice.setVisibility(View.VISIBLE);
            tv_medicine_oldprice.setPaintFlags(tv_medicine_oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_medicine_oldprice.setText(PriceUtils.parsePriceSign(bean.getProduct().getMemberPrice()));
            String couponNote = "";
            if (bean.getProduct().getAllowCoupon() == 0) {
                couponNote = "该活动商品不支持使用优惠券";
            }
            // Example with member price 10 and tiers {10 at 8, 20 at 7}: quantity 15 reaches tier
            // 0. That means 20 - 15 = 5 more boxes, (10 - 8) x 15 = 30 already saved, and (10 - 7)
            // x 20 = 60 saved at the next tier.
            if (priceflag) {
                if (index < (getList(bean).size() - 1)) {
                    int num = Integer.valueOf(getList(bean).get(index + 1).getNum()) - count;
                    String price = Arith.sub(bean.getProduct().getMemberPrice(), getList(bean).get(index).getPrice());
                    String price1 = Arith.sub(bean.getProduct().getMemberPrice(), getList(bean).get(index + 1).getPrice());
                    if (Double.valueOf(bean.getQuantity()) <= Double.valueOf(getList(bean).get(index + 1).getNum())) {
                        tv_price_numb.setText("已减" + Arith.mul(price, String.valueOf(bean.getQuantity())) + "元,再选" + num + "盒,可减" + Arith.mul(price1, String.valueOf(getList(bean).get(index + 1).getNum())) + "元\n" + couponNote);
                    } else {
                        // Reached only when the quantity exceeds the next threshold, which cannot
                        // happen with ascending thresholds after selectNum; here the next tier's
                        // saving is multiplied by the quantity instead.
                        tv_price_numb.setText("已减" + Arith.mul(price, String.valueOf(bean.getQuantity())) + "元,再选" + num + "盒,可减" + Arith.mul(price1, String.valueOf(bean.getQuantity())) + "元\n" + couponNote);
                    }
                } else {
                    // At the top tier there is no next step, so only the saving so far is shown.
                    String price = Arith.sub(bean.getProduct().getMemberPrice(), getList(bean).get(index).getPrice());
                    tv_price_numb.setText("已减" + Arith.mul(price, String.valueOf(bean.getQuantity())) + "元\n" + couponNote);
                }
            } else {
                // No tier reached. For example, quantity 4 against a first tier {10 at 8}, with
                // member price 10, shows 6 more boxes for a saving of (10 - 8) x 10 = 20.
                int num = Integer.valueOf(getList(bean).get(0).getNum()) - count;
                String price = Arith.sub(bean.getProduct().getMemberPrice(), getList(bean).get(0).getPrice());
                tv_price_numb.setText("已减0元,再选" + num + "盒,可减" + Arith.mul(price, String.valueOf(getList(bean).get(0).getNum())) + "元\n" + couponNote);
            }
            // tv_tip appears only when a tier price applies, overriding the coupon-based
            // visibility set earlier in initView.
            if (newPrice > 0) {
                tv_tip.setVisibility(View.VISIBLE);
                tv_medicine_price.setText("" + newPrice);
                String sm_price = Arith.mul(String.valueOf(newPrice), String.valueOf(count));
                small_numb.setText("小计：¥" + sm_price);
            } else {
                tv_tip.setVisibility(View.GONE);
                tv_medicine_price.setText("" + bean.getProduct().getPrice());
                String sm_price = Arith.mul(bean.getProduct().getPrice(), String.valueOf(count));
                small_numb.setText("小计：¥" + sm_price);
            }
        } else {
            // Without tiers, the subtotal is the product price times the quantity.
            tv_medicine_oldprice.setVisibility(View.GONE);
            String sm_price = Arith.mul(bean.getProduct().getPrice(), String.valueOf(count));
            small_numb.setText("小计：¥" + sm_price);
        }
    }

    /**
     * Returns null, not an empty list, when numPrice is null or empty, which is why callers check
     * both null and size.
     */
    public List<AreaBean> getList(CartBean bean) {
        if (bean.getProduct().getNumPrice() != null && !bean.getProduct().getNumPrice().equals("")) {
            return JsonUtil.GsonToList(bean.getProduct().getNumPrice(), AreaBean.class);
        } else {
            return null;
        }
    }
}
