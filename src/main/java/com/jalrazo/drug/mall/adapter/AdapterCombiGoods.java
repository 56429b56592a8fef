/*
 * Lists the goods of a combination offer with image, name, maker, spec, validity date and price.
 * Minus and plus controls and a tappable quantity change each good's buy number in steps of its
 * minimum order quantity. Every change writes the new number into the GoodsBean, rebinds the whole
 * list and calls the CountPriceListener, if one is set, so the owning screen can recount the
 * total. Each time a row is bound, the controls are enabled or greyed from stock, minimum order
 * and current buy number. Tapping the image opens the detail screen for that good.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.UpdateNumDialog;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterCombiGoods extends CShawnAdapter<GoodsBean> {

    /**
     * Optional. While it is null, quantity edits still update the beans, but no total is
     * recounted.
     */
    private CountPriceListener countPriceListener;

    public void setCountPriceListener(CountPriceListener countPriceListener) {
        this.countPriceListener = countPriceListener;
    }

    public AdapterCombiGoods(Activity mContext, List<GoodsBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_combi_list;
    }

    @Override
    protected void initView(CShawnViewHolder holder, final int positon, final GoodsBean goods) {
        SimpleDraweeView ivGoodsImg = holder.getView(R.id.iv_goods_img);
        TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
        TextView tvGoodsSpec = holder.getView(R.id.tv_goods_spec);
        TextView tvGoodsPd = holder.getView(R.id.tv_goods_pd);
        TextView tvGoodsFactory = holder.getView(R.id.tv_goods_factory);
        TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price);
        TextView tvMinus = holder.getView(R.id.tv_minus);
        TextView tvPlusH = holder.getView(R.id.tv_plus_h);
        TextView tvPlusV = holder.getView(R.id.tv_plus_v);
        RelativeLayout rlMinus = holder.getView(R.id.rl_minus);
        RelativeLayout rlPlus = holder.getView(R.id.rl_plus);
        final TextView tv_goods_num = holder.getView(R.id.tv_goods_num);
        FrescoUtils.getInstance().setImageUri(ivGoodsImg, goods.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tvGoodsName.setText(goods.getName());
        tvGoodsFactory.setText("厂家：" + goods.getManufacturerName());
        tvGoodsSpec.setText("规格：" + goods.getSpecification());
        String dateStr = goods.getValidDateFromat();
        // An empty validity date shows the fallback "暂无" instead of a blank.
        tvGoodsPd.setText("效期优于：" + (NullUtil.isStringEmpty(dateStr) ? "暂无" : dateStr));
        tvGoodsPrice.setText(PriceUtils.parsePriceSign(goods.getPrice()));

        final long minOrderNum = goods.getMinOrderNum();
        final long stockNum = goods.getRealQuantity();
        // When stock is below the minimum order, not even one step can be bought, so both controls
        // are disabled and greyed.
        if (stockNum < minOrderNum) {
            rlPlus.setEnabled(false);
            rlMinus.setEnabled(false);
            tvPlusH.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
            tvPlusV.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
            tvMinus.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
        } else {
            rlPlus.setEnabled(true);
            // Minus is enabled only while the buy number is positive, so it cannot step below zero
            // from the greyed state.
            if (goods.getBuyNum() <= 0) {
                tvMinus.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
                rlMinus.setEnabled(false);
            } else {
                tvMinus.setBackgroundColor(mContext.getResources().getColor(R.color.text_333));
                rlMinus.setEnabled(true);
            }
            // Plus is disabled when one more step would exceed stock. With stock 10 and minimum 4,
            // a buy number of 8 gives 8 + 4 = 12 > 10, so plus is off. A buy number of 4 gives 8 ≤
            // 10, so plus stays on.
            if (goods.getBuyNum() + minOrderNum > stockNum) {
                tvPlusH.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
                tvPlusV.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
                rlPlus.setEnabled(false);
            } else {
                tvPlusH.setBackgroundColor(mContext.getResources().getColor(R.color.text_333));
                tvPlusV.setBackgroundColor(mContext.getResources().getColor(R.color.text_333));
                rlPlus.setEnabled(true);
            }
        }

        rlMinus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The step is taken from the number shown in the text view, which reads "0" for
                // any non-positive buy number. With minimum 4, a shown 8 becomes 4.
                long num = Long.parseLong(tv_goods_num.getText().toString()) - minOrderNum;
                goods.setBuyNum(num);
                // Rebinding every row recomputes the enabled states and the displayed number from
                // the new buy number.
                notifyDataSetChanged();
                if (countPriceListener != null) {
                    countPriceListener.countPrice();
                }
            }


        });

        rlPlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The plus step works the same way from the shown number, so a shown "0" with
                // minimum 4 becomes 4.
                long num = Long.parseLong(tv_goods_num.getText().toString()) + minOrderNum;
                goods.setBuyNum(num);
                notifyDataSetChanged();
                if (countPriceListener != null) {
                    countPriceListener.countPrice();
                }
            }
        });
        tv_goods_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog receives the minimum order quantity and the stock. A number it
                // reports is stored and propagated exactly like a button step.
                UpdateNumDialog updateNumlDialog = new UpdateNumDialog(mActivity, minOrderNum, stockNum);
                updateNumlDialog.setOnEditGoodsNumListener(new UpdateNumDialog.OnEditGoodsNumListener() {
                    @Override
                    public void editGoodsNum(long num) {
                        goods.setBuyNum(num);
                        notifyDataSetChanged();
                        if (countPriceListener != null) {
                            countPriceListener.countPrice();
                        }
                    }
                });
                ToolUtil.showDialog(updateNumlDialog);
            }
        });
        // A non-positive buy number displays as "0". The click handlers above parse this same
        // text, so it must stay a plain number.
        tv_goods_num.setText(goods.getBuyNum() <= 0 ? "0" : String.valueOf(goods.getBuyNum()));
        ivGoodsImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The detail screen gets the good's id under the extra key "goods_id".
                Intent it = new Intent(mContext, ActivityGoodsDetail.class);
                it.putExtra("goods_id", goods.getId());
                mContext.startActivity(it);
            }
        });
    }

    /**
     * Called after every quantity change made in this adapter, so the implementer can recompute
     * the combined price from the updated beans.
     */
    public interface CountPriceListener {
        void countPrice();
    }
}
