/*
 * Shows each string in the list as one row, setting it into the row's single text view.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterRealtimeWords extends BaseMyQuickAdapter<String, BaseViewHolder> {

    public AdapterRealtimeWords(Activity activity, List<String> list) {
        super(activity, R.layout.item_realtime_words, list, false);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        // Binding only sets the text, so a recycled row always shows its current item.
        TextView tv_words = helper.getView(R.id.tv_words);
        tv_words.setText(item);
    }


}
