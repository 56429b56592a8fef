/*
 * Lists recharge tiers for a game and the number of draws each tier grants. With type 0, each row
 * also compares the user's current recharged total, set through setMoney, against the tier
 * threshold. Reached tiers get a disabled "claimed" button, and tiers not yet reached get a button
 * that opens the recharge screen. With any other type, only the tier amount and draw count are
 * shown.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.AreaBean;
import com.jalrazo.drug.mall.entity.GamesPrices;
import com.jalrazo.drug.mall.ui.my.ActivityChargeMoney;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterGamesArea extends BaseMyQuickAdapter<AreaBean, BaseViewHolder> {
    /**
     * Starts as an empty GamesPrices so convert can read a total before setMoney is first called.
     */
    private GamesPrices gamesPrices = new GamesPrices();
    private int type;
    public AdapterGamesArea(Activity activity, List<AreaBean> dataList,int type) {
        super(activity, R.layout.item_games_activity_list, dataList,false);
        this.type=type;
    }

    /**
     * Type-0 rows bound before this call show a charged total of 0.
     */
    public void setMoney(GamesPrices  gamesPrices){
        // Only the reference is replaced. Rows that are already bound keep their old text until
        // they are bound again.
        this.gamesPrices=gamesPrices;
    }
    @Override
    protected void convert(final BaseViewHolder helper, AreaBean goods) {

        TextView tvAreaName =  helper.getView(R.id.tv_area_name);
        TextView tvAreaNumb = helper.getView(R.id.tv_area_numb);
        Button btnUseCoupon = helper.getView(R.id.btn_use_coupon);
        // The button's layout text is cached in a view tag on first bind. A recycled row that last
        // showed "已领取" can then get its original label back.
        if (btnUseCoupon.getTag(R.id.btn_use_coupon)==null){
            btnUseCoupon.setTag(R.id.btn_use_coupon, btnUseCoupon.getText());
        }
        if (type==0){
            tvAreaName.setText("累计充值"+ Arith.convertDoubleToString(goods.getFullMoney())+"元");
            tvAreaNumb.setText("获得"+goods.getWinPriceNum()+"次(当前已充值"+Arith.convertDoubleToString(gamesPrices.getMoney())+"元)");
            // A tier counts as claimed once the recharged total reaches its threshold, equal
            // included. For example, a total of 150 against a tier of 100 disables the button,
            // while a total of 80 restores the label and enables a click to the recharge screen.
            if (gamesPrices.getMoney()>=goods.getFullMoney()){
                btnUseCoupon.setText("已领取");
                btnUseCoupon.setEnabled(false);
            }else {
                btnUseCoupon.setText((CharSequence) btnUseCoupon.getTag(R.id.btn_use_coupon));
                btnUseCoupon.setEnabled(true);
                btnUseCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ActivityChargeMoney.class);

                        mContext.startActivity(intent);
                    }
                });
            }
        }else {
            // Non-zero types show the regional threshold wording and the draw count only, and
            // leave the button as it is.
            tvAreaName.setText("区域累计充值"+ Arith.convertDoubleToString(goods.getFullMoney())+"元");
            tvAreaNumb.setText("获得"+goods.getWinPriceNum()+"次");
        }


    }
}
