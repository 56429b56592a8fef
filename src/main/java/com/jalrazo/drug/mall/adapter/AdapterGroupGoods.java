/*
 * Fills grid cards for group-buy PackBean items, each with a square image, name, prices, group
 * size, a stock badge, and a spec and validity line. The constructor computes the square side from
 * the window width. convert, called per bound row, then applies four independent decisions: which
 * price text to show, which badge, and whether the spec and validity views appear. Every branch
 * sets visibility explicitly, so a recycled row never keeps a badge or spec line from the item it
 * showed before.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.PackBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 团购商品
 */

public class AdapterGroupGoods extends BaseMyQuickAdapter<PackBean, BaseViewHolder> {

    /**
     * Square side in pixels: half of the window width minus 32 dp, computed once in the
     * constructor.
     */
    private int width;

    public AdapterGroupGoods(Activity context, List<PackBean> groupGoods) {
        super(context, R.layout.grid_item_group_goods, groupGoods, R.drawable.img_coming_soon, "暂无数据");
        //屏幕宽度减去32dp后的一半
        width = (ToolUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 32)) / 2;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PackBean groupGoodsBean) {
        SimpleDraweeView iv_goods_img = helper.getView(R.id.iv_goods_img);
        ImageView iv_selled_out = helper.getView(R.id.iv_selled_out);//已售罄标志
        TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
        TextView tv_goods_price = helper.getView(R.id.tv_goods_price);
        TextView tv_goods_origin_price = helper.getView(R.id.tv_goods_origin_price);
        TextView tv_goods_spec = helper.getView(R.id.tv_goods_spec);//规格
        TextView tv_goods_pd = helper.getView(R.id.tv_goods_pd);//效期
        TextView tvGroupCount = helper.getView(R.id.tv_group_count);//多少人团
        RelativeLayout rl_goods_img = helper.getView(R.id.rl_goods_img);

        // Only images[0] is used, so getPicList must return at least one entry; an empty array
        // would throw ArrayIndexOutOfBoundsException here.
        String[] images = ToolUtil.getPicList(groupGoodsBean.getImages());
        //图片
        FrescoUtils.getInstance().setImageUri(iv_goods_img, images[0] + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        //设置图片布局为屏幕宽度的一半
        rl_goods_img.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        //名称
        tv_goods_name.setText(groupGoodsBean.getName());
        // The strike-through is set before the price branch, so the second price is struck through
        // in both the members-only case and the priced case.
        tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        // 价格显示逻辑
        if (groupGoodsBean.isUnauthFlag()) {
            // When isUnauthFlag() is true, both views read "会员可见"; otherwise they show the group
            // price and the original group price, formatted by PriceUtils.
            tv_goods_price.setText("会员可见");
            tv_goods_origin_price.setText("会员可见");
        } else {
            tv_goods_price.setText(PriceUtils.parsePriceSign(groupGoodsBean.getGroupPrice()));
            tv_goods_origin_price.setText(PriceUtils.parsePriceSign(groupGoodsBean.getOriginalGroupPrice()));
        }
        //拼团人数
        tvGroupCount.setText(groupGoodsBean.getGroupNum() + "人团");

        // Stock status 0 hides the sold-out badge. Status 2 shows it with the off-shelf image, any
        // other status with the sold-out image.
        if (groupGoodsBean.getStockStatus() == 0) {//有库存
            iv_selled_out.setVisibility(View.GONE);
        } else if (groupGoodsBean.getStockStatus() == 2) {//下架
            iv_selled_out.setVisibility(View.VISIBLE);
            iv_selled_out.setImageResource(R.drawable.bg_goods_under);
        } else {//已售罄
            iv_selled_out.setVisibility(View.VISIBLE);
            iv_selled_out.setImageResource(R.drawable.bg_selled_out);
        }

        //对规格和效期的显示做特殊处理
        if (!NullUtil.isListEmpty(groupGoodsBean.getProductArray())) {
            //当产品数量大于1，规格和效期都不显示
            if (groupGoodsBean.getProductArray().size() > 1) {
                // A bundle of two or more products, say three, has no single spec or validity
                // date, so both views are hidden.
                tv_goods_spec.setVisibility(View.GONE);
                tv_goods_pd.setVisibility(View.GONE);
            } else if (groupGoodsBean.getProductArray().size() == 1) {//当产品数量等于1,规格显示产品规格，效期显示该产品效期
                tv_goods_spec.setVisibility(View.VISIBLE);
                tv_goods_pd.setVisibility(View.VISIBLE);
                // With exactly one product, its spec is shown; an empty validity date gives
                // "效期优于：暂无" instead of a blank line.
                tv_goods_spec.setText(groupGoodsBean.getProductArray().get(0).getSpecification());
                String validDate = groupGoodsBean.getProductArray().get(0).getValidDateFromat();
                tv_goods_pd.setText("效期优于：" + (NullUtil.isStringEmpty(validDate) ? "暂无" : validDate));
            } else {//不存在产品，规格和效期都不显示
                tv_goods_spec.setVisibility(View.GONE);
                tv_goods_pd.setVisibility(View.GONE);
            }
        } else {
            // A null or empty product list hides both views, just as a multi-product list does.
            tv_goods_spec.setVisibility(View.GONE);
            tv_goods_pd.setVisibility(View.GONE);

        }
    }
}
