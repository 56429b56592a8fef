/*
 * Fills a two-column grid of brand stores, each cell sized from the screen width in a fixed 17:9
 * shape. Each cell shows the store's name, its listed goods count and a button that opens that
 * store's goods screen. The first four cells get their own background images.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.StoreInfo;
import com.jalrazo.drug.mall.ui.goods.ActivityStoreGoods;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterBrandStore extends CShawnAdapter<StoreInfo> {
    private int itemWidth;

    public AdapterBrandStore(Context context, List<StoreInfo> list) {
        super(context, list);
        // Screen width minus 35dp, split in two. On a 1080px screen where 35dp converts to 105px,
        // that is (1080 - 105) / 2 = 487px with integer division.
        itemWidth = (ToolUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 35)) / 2;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, final StoreInfo info) {
        RelativeLayout rlStoreRoot = holder.getView(R.id.rl_store_root);
        TextView tvStoreName = holder.getView(R.id.tv_store_name);
        TextView tvGoodsCount = holder.getView(R.id.tv_goods_count);
        TextView tvToStore = holder.getView(R.id.tv_to_store);
        tvStoreName.setText(info.getPostAlias());
        tvGoodsCount.setText("上架" + info.getCount() + " 种商品");
        tvToStore.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ActivityStoreGoods.class);
            intent.putExtra("postId", info.getPostId());
            mContext.startActivity(intent);
        });
        // Only positions 0 to 3 set a background here. Later cells keep whatever background the
        // view already has.
        if (position == 0) {
            rlStoreRoot.setBackgroundResource(R.drawable.bg1);
        } else if (position == 1) {
            rlStoreRoot.setBackgroundResource(R.drawable.bg2);
        } else if (position == 2) {
            rlStoreRoot.setBackgroundResource(R.drawable.bg3);
        } else if (position == 3) {
            rlStoreRoot.setBackgroundResource(R.drawable.bg4);
        }
        // Height is width * 9 / 17 in integer math, so a cell 487px wide is 257px tall.
        holder.getConvertView().setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth * 9 / 17));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.grid_item_brand_store;
    }

}
