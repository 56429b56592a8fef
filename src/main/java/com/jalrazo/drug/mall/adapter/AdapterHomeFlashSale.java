/*
 * Binds flash-sale or group-buy product cards that carry a live countdown. convert fills the
 * image, name and price, then starts a background thread that reads the current time from the Date
 * header of an HTTPS response. Back on the UI thread, it counts down either to the start or to the
 * end of the sale. Running timers are kept in a SparseArray keyed by the countdown view's
 * hashCode, so a view that is bound again cancels its old timer before a new one starts.
 * cancelAllTimers stops every stored timer.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.AreaBean;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterHomeFlashSale extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Holds at most one timer per countdown TextView, keyed by the view's hashCode.
     */
    private SparseArray<CountDownTimer> countDownCounters = new SparseArray<>();
    /**
     * Selects the card style and price label: 1 gives the flash-sale look, and any other value
     * gives the group-buy look.
     */
    private int type; // 1秒杀  2拼团

    public AdapterHomeFlashSale(Activity context, List<GoodsBean> data, int type) {
        super(context, R.layout.item_home_ms_group, data, false);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean goods) {
        LinearLayout llRoot = helper.getView(R.id.ll_root);
        SimpleDraweeView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        final TextView tv_left_time = helper.getView(R.id.tv_left_time);
        // Tagging the view with its bean lets the network callback tell that the view now shows
        // another product and drop its stale result.
        tv_left_time.setTag(R.id.tv_left_time, goods);
        TextView tvPrice = helper.getView(R.id.tv_price);

        FrescoUtils.getInstance().setImageUri(ivGoodsImg, goods.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.round4dp_white);
        tvGoodsName.setText(goods.getName());

        if (type == 1) {
            llRoot.setBackgroundResource(R.drawable.round4dp_light_yellow);
            tvPrice.setText("秒杀价" + PriceUtils.parsePriceSign(goods.getPrice()));
        } else {
            llRoot.setBackgroundResource(R.drawable.round4dp_white);
            if (goods.getNumPrice() != null) {
                // The group price comes from the last entry of the numPrice JSON list and is shown
                // without PriceUtils formatting.
                List<AreaBean> priceBeanList = JsonUtil.GsonToList(goods.getNumPrice(), AreaBean.class);
                tvPrice.setText("拼团价" + priceBeanList.get(priceBeanList.size() - 1).getPrice());
            } else {
                tvPrice.setText("拼团价" + PriceUtils.parsePriceSign(goods.getPrice()));
            }
        }

        // This is a one-element array so the thread's lambda can read it. It is cancelled and
        // cleared right here, so showCountDownTimer always receives null and builds a new timer.
        final CountDownTimer[] countDownTimer = {countDownCounters.get(tv_left_time.hashCode())};
        if (countDownTimer[0] != null) {
            countDownTimer[0].cancel();
            countDownTimer[0] = null;
        }

        // The current time is taken from a server response date header.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    URL url = new URL("https://www.baidu.com");
                    URLConnection conn = url.openConnection();
                    conn.connect();
                    // getDate returns the Date header in milliseconds since the epoch, or 0 if the
                    // response has none. Both timer lengths below are measured from this value.
                    long ld = conn.getDate();
                    activity.runOnUiThread(() -> {
                        // Only a view still tagged with this bean gets the countdown.
                        if (tv_left_time.getTag(R.id.tv_left_time) != goods) {
                            return;
                        }
                        if (!NullUtil.isStringEmpty(goods.getBeginDate())) {
                            // Once the start time has passed, the timer runs to the end date with
                            // isStart true; before that, it runs to the start with isStart false.
                            // An empty begin date leaves the countdown text untouched.
                            if (TimeHelper.getTimeStamp(goods.getBeginDate()) <= ld) {//开始时间小于当前时间

                                showCountDownTimer(tv_left_time, countDownTimer[0], TimeHelper.getTimeStamp(goods.getEndDate()) - ld, true);
                            } else {
                                showCountDownTimer(tv_left_time, countDownTimer[0], TimeHelper.getTimeStamp(goods.getBeginDate()) - ld, false);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failed request is only printed, and no countdown appears for this card.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void showCountDownTimer(TextView tv_left_time, CountDownTimer countDownTimer, long millisuntilFinished, boolean isStart) {
        // A remaining time of zero or less shows the ended text at once and starts no timer.
        if (countDownTimer == null) {
            if (millisuntilFinished > 0) {
                countDownTimer = new CountDownTimer(millisuntilFinished, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // day holds the part of the remaining time below one whole day, and dv
                        // counts the whole days. For 90,061,000 ms, dv is 1 and day is 3,661,000
                        // ms, which formatSecKillTime splits into the three colon-joined parts.
                        long day = millisUntilFinished % (24 * 60 * 60 * 1000);
                        long dv = millisUntilFinished / 1000 / (3600 * 24);

                        StringBuilder sb = new StringBuilder();
                        sb.append(isStart ? "距结束:" : "距开始:");
                        if (dv > 0) {
                            sb.append(dv + "天");
                        }
                        String[] mTimeStr = TimeHelper.formatSecKillTime(day);
                        sb.append(mTimeStr[0] + ":" + mTimeStr[1] + ":" + mTimeStr[2]);
                        tv_left_time.setText(sb);
                    }

                    @Override
                    public void onFinish() {
                        // isStart records whether the count ran to the end or to the start, and
                        // that picks the final text.
                        if (isStart) {
                            tv_left_time.setText("活动已结束");
                        } else {
                            tv_left_time.setText("活动已开始");
                        }
                    }
                };
                // A timer stored under the same key by an earlier callback is cancelled before it
                // is replaced, so one view never runs two timers at once.
                CountDownTimer previous = countDownCounters.get(tv_left_time.hashCode());
                if (previous != null) {
                    previous.cancel();
                }
                countDownCounters.put(tv_left_time.hashCode(), countDownTimer);
            } else {
                tv_left_time.setText("活动已结束");
            }
        }
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Cancels every stored timer but leaves all entries in the map.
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
