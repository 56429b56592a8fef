/*
 * Lists the teams of one group-buy, showing each leader, the remaining places and a join button.
 * The constructor loads the teams from the PackBean: only the first two on the detail screen, all
 * of them elsewhere. Each bound row starts a CountDownTimer toward the team's finish date and
 * keeps it in a SparseArray, so a recycled row can cancel its earlier timer. Tapping join opens
 * PackGoodsDialog; on confirm, the handler builds a GoodsToOrder from every product of the shared
 * group detail and starts order settlement.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.PackGoodsDialog;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.GoodsToOrder;
import com.jalrazo.drug.mall.entity.GroupBean;
import com.jalrazo.drug.mall.entity.PackBean;
import com.jalrazo.drug.mall.ui.group.ActivityGroupGoodsDetail;
import com.jalrazo.drug.mall.ui.order.ActivityOrderSettlement;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.TimeHelper;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 拼团列表
 */

public class AdapterGroupList extends CShawnAdapter<GroupBean> {
    /**
     * Shared by all rows: the join handler builds order lines from this object's product list, not
     * from the row's GroupBean.
     */
    private PackBean groupDetail;
    /**
     * Running timers keyed by the remaining-time TextView's hashCode. View does not override
     * hashCode, so a recycled row maps back to the timer it started earlier.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    public AdapterGroupList(Activity activity, PackBean groupDetail) {
        super(activity, new ArrayList<GroupBean>());
        // 从拼团详情进入，只显示两个，全部拼团列表显示所有
        if (activity instanceof ActivityGroupGoodsDetail) {
            // With more than two teams, for example five, the detail screen shows only indices 0
            // and 1.
            if (groupDetail.getGroupTeamArray().size() > 2) {
                //目前只拿了两条数据
                addData(groupDetail.getGroupTeamArray().subList(0, 2));
            } else {
                addData(groupDetail.getGroupTeamArray());
            }
        } else {
            addData(groupDetail.getGroupTeamArray());
        }

        this.groupDetail = groupDetail;
        countDownCounters = new SparseArray<CountDownTimer>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_group_list;
    }

    @Override
    protected void initView(CShawnViewHolder viewHolder, int position, final GroupBean item) {
        TextView tv_group_leader = viewHolder.getView(R.id.tv_group_leader);
        TextView tv_user_name = viewHolder.getView(R.id.tv_user_name);
        TextView tv_left_group_count = viewHolder.getView(R.id.tv_left_group_count);
        final TextView tv_left_time = viewHolder.getView(R.id.tv_left_time);
        final Button btn_go_group = viewHolder.getView(R.id.btn_go_group);
        //隐藏拼团剩余时间
        tv_left_time.setVisibility(View.GONE);
        tv_user_name.setText(item.getLeaderStoreName());//团长
        //可参团数量
        tv_left_group_count.setText(Html.fromHtml(mActivity.getResources()
                .getString(R.string.text_left_group_count, item.getVacantNum())));
        // Cancelling the old timer before a new one starts keeps at most one timer per TextView.
        // Otherwise a stale timer would keep writing another team's time into the reused view.
        CountDownTimer oldCounter = countDownCounters.get(tv_left_time.hashCode());
        if (oldCounter != null) {
            oldCounter.cancel();
        }
        // Keep the button's original background so a recycled row can restore it.
        if (btn_go_group.getTag(R.id.btn_go_group) == null) {
            btn_go_group.setTag(R.id.btn_go_group, btn_go_group.getBackground());
        }
        try {
            long currentTime = System.currentTimeMillis();
            // If parsing the finish date throws, the catch below only prints the trace: no timer
            // starts and the button keeps its current state.
            long finishTime = TimeHelper.getTimeStamp(item.getFinishDate());

            // Milliseconds left. A finish 90 seconds ahead gives 90000, so onTick runs about once
            // a second for 90 ticks.
            final long interval = finishTime - currentTime;

            if (interval > 0) {
                btn_go_group.setEnabled(true);
                // Restores the background saved in the tag, in case this recycled button was
                // greyed out for an expired team before.
                btn_go_group.setBackground((Drawable) btn_go_group.getTag(R.id.btn_go_group));
                CountDownTimer countDownTimer = new CountDownTimer(interval, 1000) {
                    @Override
                    public void onTick(long l) {
                        //拼团剩余时间
                        tv_left_time.setText("剩余：" + TimeHelper.getCountTimeByLong(l));
                    }

                    @Override
                    public void onFinish() {
                        tv_left_time.setText("剩余：" + "00:00:00");

                        // Expiry during the countdown disables the button exactly as an
                        // already-expired team does at bind time.
                        btn_go_group.setEnabled(false);
                        btn_go_group.setBackgroundResource(R.drawable.round35dp_trans15_black);
                    }
                };
                countDownTimer.start();

                // put replaces the entry for this key, so the array holds only the newest timer
                // per view.
                countDownCounters.put(tv_left_time.hashCode(), countDownTimer);
            } else {
                tv_left_time.setText("剩余：" + "00:00:00");

                btn_go_group.setEnabled(false);
                btn_go_group.setBackgroundResource(R.drawable.round35dp_trans15_black);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        btn_go_group.setOnClickListener(v -> {
            PackGoodsDialog packGoodsDialog = new PackGoodsDialog(mActivity, groupDetail);
            packGoodsDialog.setOnConfirmListener((str) -> {
                List<GoodsToOrder.Details> details = new ArrayList<>();
                //点击立即参团，携带全部商品进入订单页
                for (GoodsBean productArray : groupDetail.getProductArray()) {
                    // Each product line's quantity is its per-quantity multiplied by the dialog's
                    // value through Arith.mul. The result must be a whole-number string, because
                    // Long.parseLong throws NumberFormatException on a decimal, and this code is
                    // outside the try block.
                    details.add(new GoodsToOrder.Details(productArray.getId(),
                            productArray.getPromotionPrice(),
                            productArray.getGoodNum(),
                            Long.parseLong(Arith.mul(String.valueOf(productArray.getPerQuantity()), str)), 7, 0));
                }
                // The row's group promotion id ties the order to the team whose button was tapped,
                // together with the dialog's value.
                GoodsToOrder goodsToOrder = new GoodsToOrder(details, groupDetail.getId(), 6, item.getGroupPromotionId(), str);
                Intent intent = new Intent(mActivity, ActivityOrderSettlement.class);
                intent.putExtra("toOrderFrom", AppConstant.FROM_ACTIVITY_GOODS);
                intent.putExtra("goodsToOrder", goodsToOrder);
                mActivity.startActivity(intent);
            });
            ToolUtil.showDialog(packGoodsDialog);
        });
    }

    /**
     * Cancels every stored timer but leaves the entries in place. A timer cancelled neither here
     * nor by rebinding keeps running until its interval ends.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null)
            return;
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }
}
