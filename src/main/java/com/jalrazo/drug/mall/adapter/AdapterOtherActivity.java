/*
 * Binds each home-page promotion row: it caps the row's goods at four, hands them to a grid
 * adapter, and picks the row's title, subtitle and destination from the activity type. The type is
 * read once per branch test and also passed to the grid adapter, which changes how it draws
 * prices. Each matched type wires the "more" label and every grid cell to the same screen, so a
 * tap on any goods cell never opens that item. Rows whose type matches no branch keep whatever
 * text and listeners their views already had.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.ActivityBean;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.ui.ab.ActivityABHome;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.ui.freeshipping.ActivitySmallFreeShipping;
import com.jalrazo.drug.mall.ui.goods.ActivityNewBooking;
import com.jalrazo.drug.mall.ui.group.ActivityGroupHome;
import com.jalrazo.drug.mall.ui.pack.ActivityPackHome;
import com.jalrazo.drug.mall.ui.presale.ActivityPreSaleHome;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdapterOtherActivity extends BaseMyQuickAdapter<ActivityBean, BaseViewHolder> {
    public AdapterOtherActivity(Activity context, List<ActivityBean> data) {
        super(context, R.layout.item_home_other_activity, data, false);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ActivityBean activity) {
        TextView tvActivityName = helper.getView(R.id.tv_activity_name);
        TextView tvActivityDesc = helper.getView(R.id.tv_activity_desc);
        TextView tvMore = helper.getView(R.id.tv_more);
        GridView gvGoods = helper.getView(R.id.gv_goods);
        // The goods are copied into a new list, so the grid adapter holds its own list rather than
        // a view over the bean's list. Seven products give the first four (indexes 0–3), and three
        // products give all three.
        List<GoodsBean> list = new ArrayList<>();
        if (activity.getProductVOS().size() > 4) {
            list.addAll(activity.getProductVOS().subList(0, 4));
        } else {
            list.addAll(activity.getProductVOS());
        }
        // The activity type goes to the grid adapter too, where type 66 hides the struck-through
        // original price in every cell.
        gvGoods.setAdapter(new AdapterOtherActivityGoods(mContext, list, activity.getActivityType()));
        // Each branch below sets the title and subtitle and points both listeners at one target
        // screen. The grid's position and id arguments are ignored, so the cell tapped does not
        // matter.
        if (activity.getActivityType() == 0) {
            tvActivityName.setText("优选组合购");
            tvActivityDesc.setText("任意搭，更划算");
            tvMore.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityABHome.class)));
            gvGoods.setOnItemClickListener((parent, v, position, id) -> mContext.startActivity(new Intent(mContext, ActivityABHome.class)));
        } else if (activity.getActivityType() == 1) {
            tvActivityName.setText("超值套餐");
            tvActivityDesc.setText("优选组合放心购");
            // Only this branch and the type 66 branch set a background image on the subtitle.
            tvActivityDesc.setBackgroundResource(R.drawable.ic_zuhe_tip);
            tvMore.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityPackHome.class)));
            gvGoods.setOnItemClickListener((parent, v, position, id) -> mContext.startActivity(new Intent(mContext, ActivityPackHome.class)));
        } else if (activity.getActivityType() == 2) {
            tvActivityName.setText("预售专享");
            tvActivityDesc.setText("爆款好物抢先购！");
            tvMore.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityPreSaleHome.class)));
            gvGoods.setOnItemClickListener((parent, v, position, id) -> mContext.startActivity(new Intent(mContext, ActivityPreSaleHome.class)));
        }else if (activity.getActivityType() == 3) {
            tvActivityName.setText("一起来拼团");
            tvActivityDesc.setText("乐在拼团，尽享低价！");
            tvMore.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityGroupHome.class)));
            gvGoods.setOnItemClickListener((parent, v, position, id) -> mContext.startActivity(new Intent(mContext, ActivityGroupHome.class)));
        }else if (activity.getActivityType() == 5) {
            tvActivityName.setText("小额包邮");
            tvActivityDesc.setText("限额免邮");
            tvMore.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivitySmallFreeShipping.class)));
            gvGoods.setOnItemClickListener((parent, v, position, id) -> mContext.startActivity(new Intent(mContext, ActivitySmallFreeShipping.class)));
        }else if (activity.getActivityType() == 6) {
            tvActivityName.setText("天天1元购");
            tvActivityDesc.setText("非常6+1");
            // Type 6 opens a web page instead of a native screen. It passes the page address and a
            // title as the "url" and "title" extras, which WebViewActivity reads.
            tvMore.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url","https://html5.mall.example/#/buyOneYuan");
                intent.putExtra("title", "天天一元购");
                mContext.startActivity(intent);
            });
            gvGoods.setOnItemClickListener((parent, v, position, id) -> {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url","https://html5.mall.example/#/buyOneYuan");
                intent.putExtra("title", "天天一元购");
                mContext.startActivity(intent);
            });
        }else if (activity.getActivityType() == 6) {
            tvActivityName.setText("天天1元购");
            tvActivityDesc.setText("非常6+1");
            tvMore.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url","https://html5.mall.example/#/buyOneYuan");
                intent.putExtra("title", "天天一元购");
                mContext.startActivity(intent);
            });
            gvGoods.setOnItemClickListener((parent, v, position, id) -> {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url","https://html5.mall.example/#/buyOneYuan");
                intent.putExtra("title", "天天一元购");
                mContext.startActivity(intent);
            });
        }else if (activity.getActivityType() == 66) {
            tvActivityName.setText("新品上市");
            tvActivityDesc.setText("爆款硬核补贴");
            tvActivityDesc.setBackgroundResource(R.drawable.ic_new_good_tip);
            tvMore.setOnClickListener(v -> {
                // A click event keyed "MB_New_click" is reported through SDKUtil before the
                // new-goods screen opens, on both the "more" path and the grid path.
                SDKUtil.UMengClick(mContext, "MB_New_click");
                Intent intent = new Intent(mContext, ActivityNewBooking.class);
                // The lambda captures this bind's activity bean, so the "backImage" extra always
                // carries the image of the row that was tapped.
                intent.putExtra("backImage", activity.getImg());
                mContext.startActivity(intent);
            });
            gvGoods.setOnItemClickListener((parent, v, position, id) -> {
                SDKUtil.UMengClick(mContext, "MB_New_click");
                Intent intent = new Intent(mContext, ActivityNewBooking.class);
                intent.putExtra("backImage", activity.getImg());
                mContext.startActivity(intent);
            });
        }
    }
}
