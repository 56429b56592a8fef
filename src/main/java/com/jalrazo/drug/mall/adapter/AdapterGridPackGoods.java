/*
 * Fills a grid of PackBean cards, each with an image, name, sales count and two prices. The
 * constructor works out one square side length from the window width. convert, which the base
 * quick adapter calls for each row it binds, sizes the image container to that square and fills in
 * the text fields.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.graphics.Paint;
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
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 拼团商品
 */

public class AdapterGridPackGoods extends BaseMyQuickAdapter<PackBean, BaseViewHolder> {

    /**
     * Side of the square image area in pixels, computed once and reused for every row. For
     * example, a 1080 px window where 32 dp converts to 96 px gives (1080 - 96) / 2 = 492.
     */
    private int width;

    public AdapterGridPackGoods(Activity context, List<PackBean> groupGoods) {
        super(context, R.layout.grid_item_pack_goods, groupGoods, R.drawable.img_coming_soon, "暂无数据");
        //屏幕宽度减去32dp后的一半
        width = (ToolUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 32)) / 2;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PackBean groupGoodsBean) {
        // The image container gets new LinearLayout.LayoutParams, so its parent in the row layout
        // has to be a LinearLayout.
        RelativeLayout rl_goods_img = helper.getView(R.id.rl_goods_img);
        SimpleDraweeView iv_goods_img = helper.getView(R.id.iv_goods_img);
        TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
        TextView tvGoodsSales = helper.getView(R.id.tv_goods_sales);//销量
        TextView tv_goods_price = helper.getView(R.id.tv_goods_price);
        // Both prices show "会员可见" when getAuditUserStatus() is 0; any other value shows the
        // formatted combo prices.
        TextView tv_goods_origin_price = helper.getView(R.id.tv_goods_origin_price);

        //图片
        FrescoUtils.getInstance().setImageUri(iv_goods_img, groupGoodsBean.getImages() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        //设置图片布局为屏幕宽度的一半
        rl_goods_img.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        //名称
        tv_goods_name.setText(groupGoodsBean.getName());
        // 销量
        tvGoodsSales.setText("已有" + groupGoodsBean.getComboUsage() + "人购买");
        //拼团价格
        tv_goods_price.setText(groupGoodsBean.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePriceSign(groupGoodsBean.getComboPrice()));
        //原团价格
        tv_goods_origin_price.setText(groupGoodsBean.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePriceSign(groupGoodsBean.getComboOriginalPrice()));
        // OR-ing keeps the other paint flags, and repeating this on a recycled view changes
        // nothing.
        tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

    }
}
