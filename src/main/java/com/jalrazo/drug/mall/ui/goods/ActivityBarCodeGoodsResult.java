/*
 * Shows a two-column grid of goods that the caller passes in ready-made through the "goodsList"
 * intent extra. Nothing is fetched or paged here. onCreate reads the extra, initView builds the
 * grid, and tapping a cell opens ActivityGoodsDetail for that item.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGridGoods;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.StaggeredGridDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ActivityBarCodeGoodsResult extends BaseActivity {
    private List<GoodsBean> goodsList;
    private AdapterGridGoods mAdapter;
    private RecyclerView rv_goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra must be a serializable list of GoodsBean. The cast is unchecked, so a wrong
        // element type only fails when an item is read.
        goodsList = (List<GoodsBean>) getIntent().getSerializableExtra("goodsList");

        initView();
    }

    public void initView(){
        rv_goods = findViewById(R.id.rv_goods);
        ((SimpleItemAnimator)rv_goods.getItemAnimator()).setSupportsChangeAnimations(false);
        // Two columns laid out vertically, with a spacing argument of 12 passed to
        // StaggeredGridDivider.
        rv_goods.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        rv_goods.addItemDecoration(new StaggeredGridDivider(this,12));

        mAdapter = new AdapterGridGoods(this,goodsList,smallDialog,0);
        rv_goods.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(context, ActivityGoodsDetail.class);
                // The detail screen receives the goods id and its near-expiry flag, both read from
                // the tapped item.
                intent.putExtra("goods_id",mAdapter.getItem(position).getId());
                intent.putExtra("isRecentExpiration",mAdapter.getItem(position).getIsRecentExpiration());
                startActivity(intent);

            }
        });

    }


    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grid_list;
    }

    @Override
    public String getTitleCenter() {
        return "查询结果";
    }

}
