/*
 * Shows the state of one group-buy: a list built from its groupWorkList entries, plus either a
 * live countdown while it is open or a success or failure badge once it has ended. onCreate wires
 * the rules link, hides the invite button and calls initData, which fetches the group history by
 * the groupPromotionId extra. For an open group, a background thread reads the current time from a
 * remote server's Date header and passes the remaining time back on the UI thread to
 * showCountDownTimer. showCountDownTimer owns the single downTimer, which onDestroy cancels. A
 * failed or rejected response closes the screen.
 */
package com.jalrazo.drug.mall.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterFinishGroupList;
import com.jalrazo.drug.mall.entity.GroupBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 拼团详情
 */

public class ActivityGroupDetail extends BaseActivity {
    @BindView(R.id.tv_tricks_detail)
    TextView tv_tricks_detail;
    @BindView(R.id.tv_grouping_tip)
    TextView tv_grouping_tip;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_minute)
    TextView tv_minute;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_group_detail)
    TextView tv_group_detail;
    @BindView(R.id.lv_group_list)
    ListView lv_group_list;
    @BindView(R.id.ll_grouping)
    LinearLayout ll_grouping;
    @BindView(R.id.ll_group_finish)
    LinearLayout ll_group_finish;
    @BindView(R.id.iv_group_status)
    ImageView iv_group_status;
    @BindView(R.id.tv_group_status)
    TextView tv_group_status;
    @BindView(R.id.btn_invite_join_group)
    Button btn_invite_join_group;

    /**
     * At most one timer exists: showCountDownTimer creates it only while this is null, and
     * onDestroy cancels it.
     */
    private CountDownTimer downTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tv_tricks_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ActivityGroupTricks.class));
            }
        });
        // Hidden on this screen whatever the group status turns out to be.
        btn_invite_join_group.setVisibility(View.GONE);
        initData();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("groupPromotionId", getIntent().getStringExtra("groupPromotionId"));
        OKhttpUtils.getInstance().doGet(ActivityGroupDetail.this, "https://api.shop.example/blade-promotion/promotiongroupwork/getGroupHistory", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // GroupBean supplies the list entries and the status code, and for an open
                    // group also the vacant count and the finish date.
                    final GroupBean groupBean = JsonUtil.getInstance().getDataObjectByName(response, "data", GroupBean.class);
                    AdapterFinishGroupList adapterFinishGroupList = new AdapterFinishGroupList(context, groupBean.getGroupWorkList());
                    lv_group_list.setAdapter(adapterFinishGroupList);
                    // Status 0 is handled as still in progress; 1 and 2 are handled below as
                    // ended.
                    if (groupBean.getGroupStatus() == 0) {
                        ll_grouping.setVisibility(View.VISIBLE);
                        ll_group_finish.setVisibility(View.GONE);
                        tv_group_detail.setText(Html.fromHtml(context.getResources().getString(R.string.text_group_detail, groupBean.getVacantNum())));
                        // The network read runs off the UI thread, because Android refuses network
                        // access on the main thread with NetworkOnMainThreadException.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    URL url = new URL("https://www.baidu.com");
                                    URLConnection uc = url.openConnection();
                                    uc.connect();
                                    // getDate returns the response's Date header in milliseconds
                                    // since the epoch, or 0 if the header is absent, so the device
                                    // clock plays no part in the remaining time.
                                    final long curTime = uc.getDate();//网络时间

                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isDestroyed()) {//页面已关闭则不再计时
                                                // The difference is passed on as milliseconds; for
                                                // example, a finish value 90,000 above the network
                                                // time starts a 90-second countdown.
                                                showCountDownTimer(TimeHelper.getTimeStamp(groupBean.getFinishDate()) - curTime);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    // Any failure in the lookup is only logged, so no countdown
                                    // starts and the time views keep their layout values.
                                    e.printStackTrace();
                                }

                            }
                        }.start();
                    } else {
                        ll_group_finish.setVisibility(View.VISIBLE);
                        ll_grouping.setVisibility(View.GONE);
                        // Status 1 shows the check icon and success text, status 2 the cross icon
                        // and failure text; any other value leaves the finished panel's icon and
                        // text as the layout sets them.
                        if (groupBean.getGroupStatus() == 1) {
                            iv_group_status.setImageResource(R.drawable.icon_yellow_check);
                            tv_group_status.setText("拼团成功");
                            tv_group_status.setTextColor(context.getResources().getColor(R.color.yellow_f56));
                        } else if (groupBean.getGroupStatus() == 2) {
                            iv_group_status.setImageResource(R.drawable.icon_cross);
                            tv_group_status.setText("拼团失败");
                            tv_group_status.setTextColor(context.getResources().getColor(R.color.color_2e2));
                        }
                    }
                } else {
                    // Rejected response: the screen closes and the server's message is shown as a
                    // toast.
                    finish();
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
            }
        });
    }

    /**
     * Runs the countdown for the given remaining milliseconds, updating the hour, minute and
     * second views once per second.
     */
    private void showCountDownTimer(long millisInFuture) {
        if (downTimer == null) {
            // A zero or negative remaining time means the group has already ended, so the ended
            // text and 00 digits are shown at once and no timer is created.
            if (millisInFuture > 0) {
                downTimer = new CountDownTimer(millisInFuture, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Uses indexes 0, 1 and 2 of the returned array as the hour, minute and
                        // second strings of the remaining time.
                        String[] formatSecKillTime = TimeHelper.formatSecKillTime(millisUntilFinished);
                        tv_hour.setText(formatSecKillTime[0]);
                        tv_minute.setText(formatSecKillTime[1]);
                        tv_second.setText(formatSecKillTime[2]);
                    }

                    @Override
                    public void onFinish() {
                        // When time runs out, the same ended state is shown as for a non-positive
                        // start value.
                        tv_grouping_tip.setText("拼团已结束");
                        tv_hour.setText("00");
                        tv_minute.setText("00");
                        tv_second.setText("00");
                    }
                };
            } else {
                tv_grouping_tip.setText("拼团已结束");
                tv_hour.setText("00");
                tv_minute.setText("00");
                tv_second.setText("00");
            }
        }
        // If a timer exists from an earlier call, start() restarts it from its original duration
        // and the new millisInFuture is ignored.
        if (downTimer != null) {
            downTimer.start();
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, ActivityGroupDetail.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from writing to the views of a closed
        // screen.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    public String getTitleCenter() {
        return "拼团详情";
    }
}
