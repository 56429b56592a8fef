/*
 * Puts each string of the list into tv_text of a layout_select_text row.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

import java.util.List;

public class DialogListAdapter extends CShawnAdapter<String> {

    public DialogListAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, final String text) {
        ((TextView) holder.getView(R.id.tv_text)).setText(text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_select_text;
    }
}
