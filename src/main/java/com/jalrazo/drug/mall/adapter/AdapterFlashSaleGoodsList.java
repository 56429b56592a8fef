/*
 * Binds one flash-sale combo to each row of a list, showing its image, name, prices, per-user
 * purchase limit and how much of its stock has sold. Prices are hidden behind a "members only"
 * label when the combo's audit status is 0. The buy button opens the flash-sale detail screen for
 * that combo's id. Sold progress is the ratio of used to total combo quantity, shown both as a
 * percentage label and on a progress bar.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.PackBean;
import com.jalrazo.drug.mall.ui.flashsale.ActivityFlashSaleGoodsDetail;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterFlashSaleGoodsList extends BaseMyQuickAdapter<PackBean, BaseViewHolder> {

    public AdapterFlashSaleGoodsList(Activity context, List<PackBean> dataList) {
        // Each row uses the flash-sale item layout. A placeholder image and a "no goods" message
        // are also handed to the base adapter.
        super(context, R.layout.item_flash_sale_goods_list, dataList, R.drawable.img_coming_soon, "暂无商品");
    }

    @Override
    protected void convert(BaseViewHolder helper, final PackBean pack) {

        SimpleDraweeView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        ProgressBar pbSelledProgress = helper.getView(R.id.pb_selled_progress);
        TextView tvSelledPercent = helper.getView(R.id.tv_selled_percent);
        TextView tvLimitCount = helper.getView(R.id.tv_limit_count);
        TextView tvRenminbi = helper.getView(R.id.tv_renminbi);
        TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
        TextView tvGoodsOriginPrice = helper.getView(R.id.tv_goods_origin_price);
        TextView tvGoBuy = helper.getView(R.id.tv_go_buy);

        FrescoUtils.getInstance().setImageUri(ivGoodsImg, pack.getImages(), R.drawable.default_image);
        tvGoodsName.setText(pack.getName());
        // Audit status 0 blanks the currency sign and replaces both prices with "会员可见". Any other
        // status shows the formatted combo price and original price.
        tvRenminbi.setText(pack.getAuditUserStatus() == 0 ? "" : "¥");
        tvGoodsPrice.setText(pack.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePrice(pack.getComboPrice()));
        tvGoodsOriginPrice.setText(pack.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePriceSign(pack.getComboOriginalPrice()));
        // ORing the strike-through flag into the current paint flags crosses out the original
        // price and keeps any flags already set.
        tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The unit in the limit text comes from the first product in the combo's product list. For
        // example, a limit of 2 and a unit of 盒 give "每人限购2盒".
        tvLimitCount.setText("每人限购" + pack.getComboUserTotal() + pack.getProductList().get(0).getUnit());


        // The no-double-click listener guards the handler, so a rapid second tap does not start
        // the detail screen twice.
        tvGoBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, ActivityFlashSaleGoodsDetail.class);
                intent.putExtra("promotion_id", pack.getId());
                mContext.startActivity(intent);
            }
        });

        // The ratio is computed on the string forms of used and total to 2 decimal places, then
        // scaled to a whole percent. For example, 3 used of 4 gives "0.75", so the row shows
        // "已售75%" and the bar is set to 75.
        String ratio = Arith.div(String.valueOf(pack.getComboUsage()), String.valueOf(pack.getComboTotal()), 2);
        tvSelledPercent.setText("已售" + (int)(ToolUtil.stringParseDouble(ratio) * 100) + "%");
        pbSelledProgress.setProgress((int)(ToolUtil.stringParseDouble(ratio) * 100));
    }
}
