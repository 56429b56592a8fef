/*
 * Shows one order action label per row, with the last row in a red outline and red text and every
 * earlier row in grey.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 订单操作按钮适配器，最后一个按钮以红色突出显示
 */

public class AdapterOrderFuction extends BaseMyQuickAdapter<String, BaseViewHolder> {

	public AdapterOrderFuction(Activity activity, List<String> mDatas) {
		super(activity,R.layout.listitem_order_fuction, mDatas);
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		TextView textView = helper.getView(R.id.btn_order);
		textView.setText(item);
		// Only the row whose adapter position equals the list size minus one turns red, so with
		// three labels positions 0 and 1 are grey and 2 is red. Both branches set the background
		// and the text colour because rows are recycled.
		if (helper.getAdapterPosition() == mData.size() - 1) {
			textView.setBackgroundResource(R.drawable.stroke_round35dp_red);
			textView.setTextColor(mContext.getResources().getColor(R.color.text_red));
		} else {
			textView.setBackgroundResource(R.drawable.stroke_round35dp_gray666);
			textView.setTextColor(mContext.getResources().getColor(R.color.text_333));
		}
	}

}
