/*
 * Binds each home-page promotion tile: it sizes two square product images, fills in a title, a
 * description and up to two product prices, and wires taps to the screen for that promotion. The
 * constructor works out one image side length from the screen width, and initView reuses it for
 * every item. initView chooses the texts and the target screen from the tile's activityType and
 * reads the first one or two entries of the tile's product list. It then loads both images through
 * FrescoUtils, appending the app's picture-quality suffix to each URL. A tile whose product list
 * is empty gets only the sizing and strike-through steps.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.ActivityBean;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.ui.ab.ActivityABHome;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.ui.flashsale.ActivityFlashSaleHome;
import com.jalrazo.drug.mall.ui.freeshipping.ActivitySmallFreeShipping;
import com.jalrazo.drug.mall.ui.goods.ActivityNewBooking;
import com.jalrazo.drug.mall.ui.group.ActivityGroupHome;
import com.jalrazo.drug.mall.ui.newgroup.ActivityNewGroup;
import com.jalrazo.drug.mall.ui.pack.ActivityPackHome;
import com.jalrazo.drug.mall.ui.presale.ActivityPreSaleHome;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterHomeActivity extends CShawnAdapter<ActivityBean> {

    /**
     * Side length in pixels, shared by both product images of every tile. It is computed once in
     * the constructor, so this adapter instance does not see a later change in screen width.
     */
    private int width;

    /**
     * The context is also used later to start every target screen, so it must be able to launch
     * activities.
     */
    public AdapterHomeActivity(Context mContext, List<ActivityBean> mDatas) {
        super(mContext, mDatas);
        // Four images share the screen width after 48dp of spacing is taken off, and the integer
        // division rounds down. For example, on a 1080px screen where dip2px turns 48dp into
        // 144px, each side is (1080 - 144) / 4 = 234px.
        int screenWidth = ToolUtil.getWindowWidth(mContext);
        width = (screenWidth - DensityUtil.dip2px(mContext, 48)) / 4;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, ActivityBean s) {
        SimpleDraweeView ivGoodsImg1 = holder.getView(R.id.iv_goods_img1);
        SimpleDraweeView ivGoodsImg2 = holder.getView(R.id.iv_goods_img2);
        TextView tvActivityName = holder.getView(R.id.tv_activity_name);
        TextView tvActivityDesc = holder.getView(R.id.tv_activity_desc);

        TextView tvGoodsPrice1 = holder.getView(R.id.tv_goods_price1);
        TextView tvGoodsOriginPrice1 = holder.getView(R.id.tv_goods_origin_price1);
        TextView tvGoodsPrice2 = holder.getView(R.id.tv_goods_price2);
        TextView tvGoodsOriginPrice2 = holder.getView(R.id.tv_goods_origin_price2);
        LinearLayout llTwo = holder.getView(R.id.ll_2);

        // OR-ing the flag keeps the view's other paint flags and has no further effect when the
        // same view is bound again, so original prices always show struck through.
        tvGoodsOriginPrice1.setPaintFlags(tvGoodsOriginPrice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvGoodsOriginPrice2.setPaintFlags(tvGoodsOriginPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The cast needs the image's parent in griditem_home_activity to be a LinearLayout. The
        // params object is changed in place to a square of width by width.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivGoodsImg1.getLayoutParams();
        params.width = width;
        params.height = width;

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivGoodsImg2.getLayoutParams();
        params2.width = width;
        params2.height = width;

        // With no products, nothing below runs, so names, prices, listeners and images keep
        // whatever the view already held.
        if(!NullUtil.isListEmpty(s.getProductVOS())) {

            GoodsBean productVO1 = s.getProductVOS().get(0);
            // Placeholder for the second slot. When only one product exists, row ll_2 is hidden,
            // and the second price and image are read from this empty bean instead of indexing
            // past the end of the list.
            GoodsBean productVO2 = new GoodsBean();
            if (s.getProductVOS().size() > 1) {
                llTwo.setVisibility(View.VISIBLE);
                productVO2 = s.getProductVOS().get(1);
            } else {
                llTwo.setVisibility(View.GONE);
            }
            // Each branch sets the title, the description and one click target, then fills both
            // price rows. The current price goes in as returned, and the original price goes
            // through PriceUtils.parsePriceSign. Values other than 0 to 7 and 66 set none of
            // these, but both images are still loaded below.
            if (s.getActivityType() == 0) {
                tvActivityName.setText("优选组合购");
                tvActivityDesc.setText("任意搭，更划算");
                // The same destination is attached to both images and to the whole tile, so a tap
                // anywhere on the tile opens it.
                ivGoodsImg1.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityABHome.class)));
                ivGoodsImg2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityABHome.class)));
                holder.getConvertView().setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityABHome.class)));
                tvGoodsPrice1.setText(productVO1.getPrice());
                tvGoodsOriginPrice1.setText(PriceUtils.parsePriceSign(productVO1.getOriginalPrice()));
                tvGoodsPrice2.setText(productVO2.getPrice());
                tvGoodsOriginPrice2.setText(PriceUtils.parsePriceSign(productVO2.getOriginalPrice()));
            } else if (s.getActivityType() == 1) {
                tvActivityName.setText("超值套餐");
                tvActivityDesc.setText("组合起来才划算");
                ivGoodsImg1.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityPackHome.class)));
                ivGoodsImg2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityPackHome.class)));
                holder.getConvertView().setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityPackHome.class)));
                tvGoodsPrice1.setText(productVO1.getPrice());
                tvGoodsOriginPrice1.setText(PriceUtils.parsePriceSign(productVO1.getOriginalPrice()));
                tvGoodsPrice2.setText(productVO2.getPrice());
                tvGoodsOriginPrice2.setText(PriceUtils.parsePriceSign(productVO2.getOriginalPrice()));
            } else if (s.getActivityType() == 2) {
                tvActivityName.setText("预售专享");
                tvActivityDesc.setText("爆款好物抢先购！");
                ivGoodsImg1.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityPreSaleHome.class)));
                ivGoodsImg2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityPreSaleHome.class)));
                holder.getConvertView().setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityPreSaleHome.class)));
                tvGoodsPrice1.setText(productVO1.getPrice());
                tvGoodsOriginPrice1.setText(PriceUtils.parsePriceSign(productVO1.getOriginalPrice()));
                tvGoodsPrice2.setText(productVO2.getPrice());
                tvGoodsOriginPrice2.setText(PriceUtils.parsePriceSign(productVO2.getOriginalPrice()));
            } else if (s.getActivityType() == 3) {
                tvActivityName.setText("一起来拼团");
                tvActivityDesc.setText("乐在拼团，尽享低价！");
                ivGoodsImg1.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityGroupHome.class)));
                ivGoodsImg2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityGroupHome.class)));
                holder.getConvertView().setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityGroupHome.class)));
                tvGoodsPrice1.setText(productVO1.getPrice());
                tvGoodsOriginPrice1.setText(PriceUtils.parsePriceSign(productVO1.getOriginalPrice()));
                tvGoodsPrice2.setText(productVO2.getPrice());
                tvGoodsOriginPrice2.setText(PriceUtils.parsePriceSign(productVO2.getOriginalPrice()));
            } else if (s.getActivityType() == 4) {
                tvActivityName.setText("限时抢购");
                tvActivityDesc.setText("好货等你来");
                ivGoodsImg1.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityFlashSaleHome.class)));
                ivGoodsImg2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityFlashSaleHome.class)));
                holder.getConvertView().setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityFlashSaleHome.class)));
                tvGoodsPrice1.setText(productVO1.getPrice());
                tvGoodsOriginPrice1.setText(PriceUtils.parsePriceSign(productVO1.getOriginalPrice()));
                tvGoodsPrice2.setText(productVO2.getPrice());
                tvGoodsOriginPrice2.setText(PriceUtils.parsePriceSign(productVO2.getOriginalPrice()));
            } else if (s.getActivityType() == 5) {
                tvActivityName.setText("小额包邮");
                tvActivityDesc.setText("限额免邮");
                ivGoodsImg1.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivitySmallFreeShipping.class)));
                ivGoodsImg2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivitySmallFreeShipping.class)));
                holder.getConvertView().setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivitySmallFreeShipping.class)));
                tvGoodsPrice1.setText(productVO1.getPrice());
                // Types 5 and 66 set the original prices to empty text instead of showing them;
                // the views stay in the layout.
                tvGoodsOriginPrice1.setText("");
                tvGoodsPrice2.setText(productVO2.getPrice());
                tvGoodsOriginPrice2.setText("");
            } else if (s.getActivityType() == 6) {
                tvActivityName.setText("天天1元购");
                tvActivityDesc.setText("非常6+1");
                // Type 6 opens the in-app web view, passing a fixed page address as the "url"
                // extra and a fixed title as the "title" extra.
                ivGoodsImg1.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", "https://html5.mall.example/#/buyOneYuan");
                    intent.putExtra("title", "天天一元购");
                    mContext.startActivity(intent);
                });
                ivGoodsImg2.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", "https://html5.mall.example/#/buyOneYuan");
                    intent.putExtra("title", "天天一元购");
                    mContext.startActivity(intent);
                });
                holder.getConvertView().setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", "https://html5.mall.example/#/buyOneYuan");
                    intent.putExtra("title", "天天一元购");
                    mContext.startActivity(intent);
                });
                tvGoodsPrice1.setText(productVO1.getPrice());
                tvGoodsOriginPrice1.setText(PriceUtils.parsePriceSign(productVO1.getOriginalPrice()));
                tvGoodsPrice2.setText(productVO2.getPrice());
                tvGoodsOriginPrice2.setText(PriceUtils.parsePriceSign(productVO2.getOriginalPrice()));
            } else if (s.getActivityType() == 7) {
                tvActivityName.setText("限时拼团");
                tvActivityDesc.setText("省钱秘笈拼团购");
                ivGoodsImg1.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityNewGroup.class)));
                ivGoodsImg2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityNewGroup.class)));
                holder.getConvertView().setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityNewGroup.class)));
                tvGoodsPrice1.setText(productVO1.getPrice());
                tvGoodsOriginPrice1.setText(PriceUtils.parsePriceSign(productVO1.getOriginalPrice()));
                tvGoodsPrice2.setText(productVO2.getPrice());
                tvGoodsOriginPrice2.setText(PriceUtils.parsePriceSign(productVO2.getOriginalPrice()));
            }else if (s.getActivityType() == 66) {
                tvActivityName.setText("新品上市");
                tvActivityDesc.setText("新鲜出炉～");
                // Type 66 passes this tile's image to the booking screen under "backImage". The
                // lambda captures s, so each tap uses the bean that was bound when the listener
                // was set.
                ivGoodsImg1.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ActivityNewBooking.class);
                    intent.putExtra("backImage", s.getImg());
                    mContext.startActivity(intent);
                });
                ivGoodsImg2.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ActivityNewBooking.class);
                    intent.putExtra("backImage", s.getImg());
                    mContext.startActivity(intent);
                });
                holder.getConvertView().setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ActivityNewBooking.class);
                    intent.putExtra("backImage", s.getImg());
                    mContext.startActivity(intent);
                });
                tvGoodsPrice1.setText(productVO1.getPrice());
                tvGoodsOriginPrice1.setText("");
                tvGoodsPrice2.setText(productVO2.getPrice());
                tvGoodsOriginPrice2.setText("");
            }

            // The picture-quality string from MyApplication is appended to each product URL, and
            // default_image is handed to FrescoUtils along with it. With a single product, the
            // second image is loaded from the placeholder bean's pic value.
            FrescoUtils.getInstance().setImageUri(ivGoodsImg1, productVO1.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
            FrescoUtils.getInstance().setImageUri(ivGoodsImg2, productVO2.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

        }
    }

    @Override
    protected int getLayoutId() {
        // Inflated for every tile; it must contain every view id looked up in initView.
        return R.layout.griditem_home_activity;
    }

}
