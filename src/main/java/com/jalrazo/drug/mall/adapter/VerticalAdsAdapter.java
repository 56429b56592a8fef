/*
 * Supplies a VerticalBannerView with rows inflated from item_vertical_ads. The banner view calls
 * getView to create a row and setItem to bind one item to it, and setItem fills tv_content
 * according to type.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.GamesBean;
import com.jalrazo.drug.mall.entity.ModelAds;
import com.jalrazo.drug.mall.view.verticalbannerview.BaseBannerAdapter;
import com.jalrazo.drug.mall.view.verticalbannerview.VerticalBannerView;

import java.util.List;

/**
 * One-line items for a VerticalBannerView. Type 2 items are prize winners (GamesBean) on the
 * game page; other types are home news items (ModelAds) shown by title.
 */
public class VerticalAdsAdapter<T> extends BaseBannerAdapter<T> {
    private Context context;
    private int type;

    public VerticalAdsAdapter(Context context, List<T> data, int type) {
        super(data);
        this.context = context;
        this.type = type;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // attachToRoot is false because the banner view adds the row itself.
        return LayoutInflater.from(context).inflate(R.layout.item_vertical_ads, parent, false);
    }

    @Override
    public void setItem(View view, T data) {
        TextView tv_content = view.findViewById(R.id.tv_content);
        // The cast follows type alone, so the list's items must match it: GamesBean for 2 and
        // ModelAds for every other value.
        if (type == 2) {
            GamesBean games = (GamesBean) data;
            // The store name and the prize name fill the adapters_games_winner format string, in
            // that order.
            tv_content.setText(context.getString(R.string.adapters_games_winner, games.getMemberStoreName(), games.getPriceName()));
        } else {
            tv_content.setText(((ModelAds) data).getTitle());
        }
    }
}
