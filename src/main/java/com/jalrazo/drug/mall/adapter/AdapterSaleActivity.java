/*
 * Lists the promotions of one product, each row showing its type and a description. For rows of
 * type "特价", the description is computed from the tier JSON and the base price given to the
 * constructor, and it is also written back into the bean's name. Tapping the type label of a
 * "限时拼团" or "限时抢购" row opens the matching detail screen with the promotion id.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.AreaBean;
import com.jalrazo.drug.mall.entity.SaleBean;
import com.jalrazo.drug.mall.ui.flashsale.ActivityFlashSaleGoodsDetail;
import com.jalrazo.drug.mall.ui.newgroup.ActivityNewGroupGoodsDetail;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.JsonUtil;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterSaleActivity extends CShawnAdapter<SaleBean> {
    /**
     * numprice is a JSON array of tiers parsed into AreaBean objects, and price is the base unit
     * price. Both are shared by every row.
     */
    private String numprice, price;

    public AdapterSaleActivity(Context mContext, List<SaleBean> mDatas, String numprice, String price) {
        super(mContext, mDatas);
        this.numprice = numprice;
        this.price = price;
    }

    @Override
    protected void initView(final CShawnViewHolder holder, int position, final SaleBean bean) {
        TextView tvActivityName = holder.getView(R.id.tv_activity_name);
        TextView tvActivityContent = holder.getView(R.id.tv_activity_content);

        tvActivityName.setText(bean.getType());
        // getType must not return null here, because equals is called on it. An empty numprice
        // falls through to the stored name.
        if (bean.getType().equals("特价") && !NullUtil.isStringEmpty(numprice)) {
            // Build the tiered special-price description, one entry per quantity tier
            StringBuilder content = new StringBuilder();
            List<AreaBean> numprices = JsonUtil.GsonToList(numprice, AreaBean.class);
            for (int i = 0; i < numprices.size(); i++) {
                // mk is the base price times the tier quantity, and sk is the tier price times the
                // same quantity, so their difference is the tier's saving. For example, price 20
                // with a tier of 3 at 18 gives 60 and 54, a saving of 6.
                String mk = Arith.mul(String.valueOf(price), String.valueOf(numprices.get(i).getNum()));
                String sk = Arith.mul(String.valueOf(numprices.get(i).getPrice()), String.valueOf(numprices.get(i).getNum()));
                // A non-empty ratio takes precedence and is divided by 10 at scale 1. For example,
                // a ratio of "85" gives 8.5 and the entry "买N盒立享8.5折".
                if (!numprices.get(i).getRatio().equals("")) {
                    String discount = Arith.div(numprices.get(i).getRatio(), "10", 1);
                    content.append("买" + numprices.get(i).getNum() + "盒立享" + Arith.convertDoubleToString(discount) + "折 ");
                    // Every entry ends with a comma, and the last one is stripped below. The space
                    // before each comma is kept.
                    content.append(',');
                } else {
                    content.append("买" + numprices.get(i).getNum() + "盒立减" + Arith.sub(mk, sk) + "元 ");
                    content.append(',');
                }
            }
            int lastComma = content.toString().lastIndexOf(',');
            // Cuts at the final comma, which drops it and the trailing space. An empty tier list
            // has no comma and yields "".
            String activityName = lastComma >= 0 ? content.toString().substring(0, lastComma) : "";
            // Storing the text in the bean means later reads of getName see the generated
            // description. It is recomputed on every bind anyway.
            bean.setName(activityName);
            tvActivityContent.setText(activityName);
        } else {
            tvActivityContent.setText(bean.getName());
        }


        // The listener is replaced on each bind. For types other than the two promotions, a tap
        // does nothing.
        tvActivityName.setOnClickListener(v -> {
            if ("限时拼团".equals(bean.getType())) {
                Intent intent = new Intent(mContext, ActivityNewGroupGoodsDetail.class);
                intent.putExtra("promotion_id", bean.getId());
                mContext.startActivity(intent);
            } else if ("限时抢购".equals(bean.getType())) {
                Intent intent = new Intent(mContext, ActivityFlashSaleGoodsDetail.class);
                intent.putExtra("promotion_id", bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.listitem_sale_activity;
    }
}
