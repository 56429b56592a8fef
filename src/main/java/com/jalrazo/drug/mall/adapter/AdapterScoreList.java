/*
 * Renders one points ledger entry per row, showing the reason, the time and the signed amount,
 * coloured by direction.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.ScoreBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description: 积分列表
 */
public class AdapterScoreList extends BaseMyQuickAdapter<ScoreBean, BaseViewHolder> {

	public AdapterScoreList(Activity activity, List<ScoreBean> datas) {
		super(activity, R.layout.item_score_list, datas, R.drawable.img_coming_soon, "暂无记录");
	}

	@Override
	protected void convert(BaseViewHolder helper, final ScoreBean score) {
		TextView tvActionType = helper.getView(R.id.tv_action_type);
		TextView tvActionDate = helper.getView(R.id.tv_action_date);
		TextView tvScoreAmount = helper.getView(R.id.tv_score_amount);

		tvActionDate.setText(score.getCreateTime());
		tvActionType.setText(score.getTypeStr());

		// Only positive amounts gain an explicit plus sign and the yellow colour, so 20 shows as
		// +20. Negative values already carry their minus sign, so -15 shows as -15, and 0 shows as
		// 0 in the second colour.
		if (score.getPoints() > 0) {
			tvScoreAmount.setText("+" + score.getPoints());
			tvScoreAmount.setTextColor(mContext.getResources().getColor(R.color.yellow_f56));
		} else {
			tvScoreAmount.setText(String.valueOf(score.getPoints()));
			tvScoreAmount.setTextColor(mContext.getResources().getColor(R.color.color_2e2));
		}
	}
}
