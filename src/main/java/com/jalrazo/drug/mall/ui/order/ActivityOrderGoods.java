/*
 * Shows the goods of one order in a list with a count line above it, and opens the matching detail
 * screen when an item is tapped. onCreate reads the list from the launching intent before calling
 * initView, because initView needs it for both the count text and the adapter. The adapter is
 * built over that same list object, and the click handler reads rows back from the adapter by
 * position.
 */
package com.jalrazo.drug.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterOrderDetailGoods;
import com.jalrazo.drug.mall.entity.OrderGoods;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.pack.ActivityPackGoodsDetail;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityOrderGoods extends BaseActivity {

    private AdapterOrderDetailGoods mAdapter;
    private List<OrderGoods> goodsList;
    private RecyclerView recycler_view;
    private TextView tv_goods_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is cast unchecked; when it is absent the list falls back to empty, so the
        // screen shows a count of 0 and no rows instead of failing.
        goodsList = (List<OrderGoods>) getIntent().getSerializableExtra("goodsList");
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        initView();
    }

    public void initView() {
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        tv_goods_count = (TextView) findViewById(R.id.tv_goods_count);
        // With three goods in the list this reads 商品数量：3件.
        tv_goods_count.setText("商品数量："+goodsList.size()+"件");

        mAdapter = new AdapterOrderDetailGoods(this, goodsList);

        // The cast requires the RecyclerView's item animator to be a SimpleItemAnimator. Turning
        // off change animations keeps a row from cross-fading when it is updated in place.
        SimpleItemAnimator animator = (SimpleItemAnimator) recycler_view.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler_view.addItemDecoration(
                new RecyclerViewDivider(this, 0, 1,
                        getResources().getColor(R.color.color_line)));
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderGoods orderGoods = mAdapter.getItem(position);
                // Goods of type 6 open the package detail screen, keyed by promotion_id. Every
                // other type opens the plain goods detail, which also receives the
                // recent-expiration flag.
                if (orderGoods.getGoodsType() == 6) {
                    Intent intent = new Intent(context, ActivityPackGoodsDetail.class);
                    intent.putExtra("promotion_id", orderGoods.getGoodsId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ActivityGoodsDetail.class);
                    intent.putExtra("goods_id", orderGoods.getGoodsId());
                    intent.putExtra("isRecentExpiration", orderGoods.getIsRecentExpiration());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
            return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_goods;
    }

    @Override
    public String getTitleCenter() {
        return "查看清单";
    }
}
