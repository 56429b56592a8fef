/*
 * Fills a selection dialog's rows: getLayoutId names the row layout, and initView sets each row's
 * text from the item's name.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.FdSelect;

import java.util.List;

/**
 * 选择对话框的文字列表项
 */
public class AdapterSelectData extends CShawnAdapter<FdSelect> {
	public AdapterSelectData(Context mContext, List<FdSelect> mDatas) {
		super(mContext, mDatas);
	}

	@Override
	protected void initView(CShawnViewHolder holder, int position, FdSelect bean) {
		TextView tvSelectData = holder.getView(R.id.textView);
		tvSelectData.setText(bean.getName());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.list_item_dialog_textview;
	}
}
