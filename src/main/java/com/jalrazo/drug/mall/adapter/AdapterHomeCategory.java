/*
 * Binds each home-page shortcut icon with its name and image, and routes a tap by the bean's type.
 * Type 0 opens a product detail, 1 opens the content as a web page, 2 switches the main screen to
 * a category, and 3 picks one of four promotion screens from the content code. Category and no-buy
 * switches are posted on the default EventBus before MainActivity is started with a "to" extra.
 * Any other type or content code makes the tap do nothing.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.CatBean;
import com.jalrazo.drug.mall.entity.JinGangBean;
import com.jalrazo.drug.mall.entity.SwitchNoBuy;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.my.ActivityAllCoupon;
import com.jalrazo.drug.mall.ui.score.ActivityScoreMall;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdapterHomeCategory extends CShawnAdapter<JinGangBean> {
    public AdapterHomeCategory(Context context, List<JinGangBean> adsList) {
        super(context, adsList);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, JinGangBean bean) {

        // Visibility is set back to visible at every bind, so the name shows even if this view was
        // hidden earlier.
        holder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
        ((TextView) holder.getView(R.id.tv_name)).setText(bean.getName());
        SimpleDraweeView ivIcon = holder.getView(R.id.img_icon);
        // The image URL is used exactly as given, with no quality suffix.
        FrescoUtils.getInstance().setImageUri(ivIcon, bean.getImages(), R.drawable.default_image);
        holder.getConvertView().setOnClickListener(v -> {
            switch (bean.getType()) {
                case 0://跳转到商品详情
                    Intent intent = new Intent(mContext, ActivityGoodsDetail.class);
                    intent.putExtra("goods_id", bean.getContent());
                    // The detail screen always receives 0 for isRecentExpiration from this entry
                    // point.
                    intent.putExtra("isRecentExpiration", 0);
                    mContext.startActivity(intent);
                    break;
                case 1://自定义
                    Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                    intentWeb.putExtra("url", bean.getContent());
                    mContext.startActivity(intentWeb);
                    break;
                case 2://一级分类
                    // A first-level category name containing "全部" posts "-1" in place of a
                    // category id; otherwise the bean's content is sent as the id.
                    if (bean.getStairCategory().contains("全部")) {
                        EventBus.getDefault().post(new CatBean("-1"));
                    } else {
                        EventBus.getDefault().post(new CatBean(bean.getContent()));
                    }
                    // MainActivity is started with to = 1 only after the category event has been
                    // posted.
                    Intent intentc = new Intent(mContext, MainActivity.class);
                    intentc.putExtra("to", 1);
                    mContext.startActivity(intentc);
                    break;
                case 3://优惠专区
                    LogUtil.e("type",  bean.getContent());
                    if(bean.getContent().equals("0")) {//积分商城
                        mContext.startActivity(new Intent(mContext, ActivityScoreMall.class));
                    }else if(bean.getContent().equals("1")) {//领券中心
                        mContext.startActivity(new Intent(mContext, ActivityAllCoupon.class));
                    }else if(bean.getContent().equals("2")) {
                        // Content "2" posts SwitchNoBuy(0) and opens MainActivity with to = 2.
                        Intent intent3 = new Intent(mContext, MainActivity.class);
                        intent3.putExtra("to", 2);
                        EventBus.getDefault().post(new SwitchNoBuy(0));
                        mContext.startActivity(intent3);
                    }else if(bean.getContent().equals("3")) {//抽奖
                        Intent intent4 = new Intent(mContext, WebViewActivity.class);
                        // isNeedBack is set only for this fixed web page, not for the type 1 web
                        // links.
                        intent4.putExtra("isNeedBack", true);
                        intent4.putExtra("url", "https://html5.mall.example/#/hitGoldEgg");
                        mContext.startActivity(intent4);
                    }
                    break;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.griditem_home_category;
    }
}
