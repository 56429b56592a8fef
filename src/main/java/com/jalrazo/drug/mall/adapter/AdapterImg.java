/*
 * Shows a grid of image URLs as square thumbnails whose side is given by the caller. A thin
 * line-colored border is drawn, except inside the refund detail screen.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.ui.refund.ActivityRefundDetail;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;

/**
 * 显示图片的adapter
 *
 */
public class AdapterImg extends CShawnAdapter<String> {

    /**
     * Side length in pixels, used for both the width and the height of each thumbnail.
     */
    private int width;

    public AdapterImg(Context mContext, List<String> mDatas, int width) {
        super(mContext, mDatas);
        this.width = width;
    }

    @Override
    protected void initView(final CShawnViewHolder holder, int position, String bean) {
        SimpleDraweeView sdvGoodsImg = holder.getView(R.id.iv_goods_img);
        sdvGoodsImg.setLayoutParams(new RelativeLayout.LayoutParams(width, width));

        GenericDraweeHierarchy hierarchy = sdvGoodsImg.getHierarchy();
        // A fresh RoundingParams per bind means the border choice is decided anew for each
        // recycled cell.
        RoundingParams params = new RoundingParams();
        if (!(mContext instanceof ActivityRefundDetail)) {
            //只有不在退款详情界面才画边框
            params.setBorderWidth(DensityUtil.dip2px(mContext, 0.5f));
            params.setBorderColor(mContext.getResources().getColor(R.color.color_line));
        } else {
            // The border width is set to 0 explicitly, so thumbnails on the refund detail screen
            // stay borderless.
            params.setBorderWidth(0);
        }

        hierarchy.setRoundingParams(params);
        // The altered hierarchy is set back on the view before the image URI is applied.
        sdvGoodsImg.setHierarchy(hierarchy);
        // Each URL gets the app's picture-quality suffix, as in the goods lists.
        FrescoUtils.getInstance().setImageUri(sdvGoodsImg, bean + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.griditem_img;
    }

}
