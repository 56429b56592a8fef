/*
 * Binds each prize record (PriceLogBean) to a list row showing its image, name, date obtained and
 * a claim button. convert fills the shared view fields, then calls gettype to write a
 * type-specific hint into tv_area_numb, then switches on the prize status to set the button's
 * text, enabled state and background. Because gettype runs first, the expired status can overwrite
 * its hint.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.PriceLogBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class  AdapterPriceLog extends BaseMyQuickAdapter<PriceLogBean,BaseViewHolder> {
    /**
     * These hold the views of the row currently being bound. convert reassigns them on every bind
     * so that gettype can write to tv_area_numb without the holder.
     */
    TextView tv_area_name;
    TextView tv_area_numb;
    TextView tv_area_time;
    SimpleDraweeView im_games_pic;
    private int type;

    public AdapterPriceLog(Activity activity, List<PriceLogBean> list,int type) {
        super(activity, R.layout.item_games_draw_list, list, false);
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PriceLogBean goods) {
        tv_area_name = helper.getView(R.id.tv_area_name);
        tv_area_numb = helper.getView(R.id.tv_area_numb);
        tv_area_time = helper.getView(R.id.tv_area_time);
        im_games_pic = helper.getView(R.id.im_games_pic);
        Button btn = helper.getView(R.id.btn_use_coupon);
        FrescoUtils.getInstance().setImageUri(im_games_pic,goods.getPriceUrl(),R.drawable.default_image);
        tv_area_name.setText(goods.getPriceName());
        // Appends "获得" (obtained) to the formatted creation time.
        tv_area_time.setText(TimeHelper.completedStrToDateStr(goods.getCreateTime())+"获得");
        // The background is reset on every bind because the expired branch swaps it. Without this,
        // a recycled row would keep the expired look.
        btn.setBackgroundResource(R.drawable.bg_area_btn);
        gettype(goods);
        // Registers the button as a child view, so taps reach the adapter's item-child click
        // listener instead of being handled here.
        helper.addOnClickListener(R.id.btn_use_coupon);
        switch (goods.getPriceStatus()){
            case "1":
                btn.setText("已领取");
                btn.setEnabled(false);
                break;
            case "2":
                btn.setEnabled(true);
                btn.setText("马上领取");
                break;
            case "3":
                btn.setText("已失效");
                btn.setEnabled(false);
                btn.setBackgroundResource(R.drawable.shape_radio_5);
                // This overwrites whatever gettype wrote, so an expired prize shows only the
                // expiry notice.
                tv_area_numb.setText("对不起，该奖品已超过领取时间");
                break;
        }
    }
    public void  gettype(PriceLogBean goods){
        // Picks the hint by prize type. For type 3 the hint also depends on status: once claimed
        // ("1") it shows the tracking number sn, or a shipped notice when sn is empty; otherwise
        // it tells the user to claim. Unknown types leave the text as it was.
        switch (goods.getPriceType()) {
            //积分
            case "1":
                tv_area_numb.setText("已添加至您的积分");
                break;
            //优惠卷包
            case "4":
                tv_area_numb.setText("已添加至您的优惠券包");
                break;
            //商品
            case "2":

                tv_area_numb.setText("奖品会在14天内跟随下一笔订单发货，超过领取时间会失效");
                break;
            case "3":
                if (goods.getPriceStatus().equals("1")){

                    if (NullUtil.isStringEmpty(goods.getSn())){
                        tv_area_numb.setText("平台已发货，请注意查收");
                    }else {
                        tv_area_numb.setText("物流单号:"+goods.getSn());
                    }
                }else {
                    tv_area_numb.setText("点击领取后，平台会安排发货");
                }
                break;
            default:
                break;
        }
    }
}
