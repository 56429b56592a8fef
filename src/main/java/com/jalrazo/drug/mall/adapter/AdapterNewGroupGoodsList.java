/*
 * Binds group-buy promotion rows. Each PackBean carries a nested GoodsBean, and the row combines
 * the pack's name, image and tier pricing with the product's original price and quantities. When
 * the pack's audit user status is 0, both prices are replaced by "会员可见". The buy button opens the
 * group-buy detail screen for the pack.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.AreaBean;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.PackBean;
import com.jalrazo.drug.mall.ui.newgroup.ActivityNewGroupGoodsDetail;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 拼团活动商品列表
 */

public class AdapterNewGroupGoodsList extends BaseMyQuickAdapter<PackBean, BaseViewHolder> {
    public AdapterNewGroupGoodsList(Activity activity, List<PackBean> data) {
        super(activity, R.layout.item_new_group_goods_list, data,R.drawable.img_coming_soon,"暂无商品");
    }
    @Override
    protected void convert(final BaseViewHolder helper, final PackBean pack) {
        final SimpleDraweeView iv_goods_img = helper.getView(R.id.iv_goods_img);
        final TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
        final TextView tv_selled_count = helper.getView(R.id.tv_selled_count);
        final TextView tv_renminbi = helper.getView(R.id.tv_renminbi);
        final TextView tv_goods_price = helper.getView(R.id.tv_goods_price);
        final TextView tv_goods_origin_price = helper.getView(R.id.tv_goods_origin_price);
        final TextView tv_go_buy = helper.getView(R.id.tv_go_buy);

        GoodsBean item = pack.getPromotionProductRelationVO();
        // Without a nested product the bind stops before any view is written.
        if (item==null){
            return;
        }
        if (pack.getNumPrice()!=null){
            // numPrice is a JSON array of quantity tiers, and the last tier's price is shown.
            // Example: tiers for 1, 10 and 50 boxes show the 50-box price, at index 2.
            List<AreaBean> areaList = JsonUtil.GsonToList(pack.getNumPrice(), AreaBean.class);
            tv_goods_price.setText(pack.getAuditUserStatus()==0?"会员可见":areaList.get(areaList.size()-1).getPrice());//数量价格：取区间数量价格的最后一档
        } else {
            // Without tier data, the nested product's price is formatted through PriceUtils.
            tv_goods_price.setText(pack.getAuditUserStatus()==0?"会员可见":PriceUtils.parsePrice(item.getPrice()));
        }
        FrescoUtils.getInstance().setImageUri(iv_goods_img, pack.getImages(), R.drawable.default_image);                   //设置商品图片
        tv_goods_name.setText(pack.getName());                                                      //商品名
        // The currency sign is blanked while prices are hidden, so "会员可见" stands alone.
        tv_renminbi.setText(pack.getAuditUserStatus() == 0 ? "" : "¥");
        tv_goods_origin_price.setText(pack.getAuditUserStatus() != 0 ? PriceUtils.parsePriceSign(item.getOriginalPrice()) : "会员可见");
        // OR-ing the flag keeps the existing paint flags and adds a strike-through to mark this as
        // the original price.
        tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);   //原价

        tv_go_buy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(mContext, ActivityNewGroupGoodsDetail.class);
                // The pack's own id, not the nested product's id, is passed as promotion_id.
                intent.putExtra("promotion_id", pack.getId());
                mContext.startActivity(intent);
            }
        });
        // Example: perQuantity 10 and realQuantity 35 display "10盒起拼/35盒已付款".
        tv_selled_count.setText(item.getPerQuantity() + "盒起拼/" + item.getRealQuantity() + "盒已付款");
    }
}
