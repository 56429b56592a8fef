/*
 * Binds Task entries to rows of item_task_list, each with an icon, a name, a score text and a
 * status button. Only the task named as registration can be claimed: its button calls the
 * register-reward endpoint, and on success the adapter marks the task claimed, posts a ScoreBean
 * on EventBus and rebinds the list. Every other task shows a disabled done or not-done label based
 * on its status.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.ScoreBean;
import com.jalrazo.drug.mall.entity.Task;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AdapterTaskList extends BaseMyQuickAdapter<Task, BaseViewHolder> {

    private LoadingDialog smallDialog;

    public AdapterTaskList(Activity context, List<Task> datas, LoadingDialog smallDialog) {
        super(context, R.layout.item_task_list, datas, false);
        this.smallDialog = smallDialog;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Task task) {
        ImageView iv_task_icon = helper.getView(R.id.iv_task_icon);
        TextView tv_task_name = helper.getView(R.id.tv_task_name);
        TextView tv_task_score = helper.getView(R.id.tv_task_score);
        TextView tv_task_status = helper.getView(R.id.tv_task_status);

        iv_task_icon.setImageResource(task.getImageId());
        tv_task_name.setText(task.getTaskName());
        tv_task_score.setText(task.getTaskScore());

        // The match is on the exact task name; a task with any other name falls into the read-only
        // branch.
        if ("注册".equals(task.getTaskName())) {
            //获取注册奖励积分0-未领取 1-已领取
            if (task.getStatus() == 1) {
                // Status 1 means the reward was already claimed; the button is disabled so a
                // listener left over from an earlier bind does not fire.
                tv_task_status.setEnabled(false);
                tv_task_status.setText("已领取");
                tv_task_status.setBackgroundResource(R.drawable.round35dp_trans40_f76);
            } else {
                tv_task_status.setEnabled(true);
                tv_task_status.setText("领取");
                tv_task_status.setBackgroundResource(R.drawable.round35dp_f76);
                // The listener closes over this row's task, so a successful claim updates the
                // right entry.
                tv_task_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getRegisterScore(task);
                    }
                });
            }
        } else {//其他不可点击
            tv_task_status.setEnabled(false);
            tv_task_status.setText(task.getStatus() == 1 ? "已完成" : "未完成");
            tv_task_status.setBackgroundResource(task.getStatus() == 1 ? R.drawable.round35dp_trans40_f76
                    : R.drawable.round35dp_f76);
        }
    }

    /**
     * 领取注册积分
     */
    private void getRegisterScore(final Task task) {
        // The loading dialog is shown before the request and dismissed in both callbacks.
        smallDialog.show();
        OKhttpUtils.getInstance().doGet(activity, "https://api.mall.example/blade-user/userpoints/registerAwardPoints", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    EventBus.getDefault().post(new ScoreBean());
                    ToastUtil.showToastWithImg(activity, "领取成功", 10);
                    // Setting the status to 1 and then rebinding switches this row to the disabled
                    // claimed state, so the reward cannot be requested again from it.
                    task.setStatus(1);
                    notifyDataSetChanged();
                } else {
                    // The server's message is shown when the claim is rejected, with an empty
                    // default when the response carries none.
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "");
                    ToastUtil.showToastWithImg(activity, msg, 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(activity, error_msg, 30);
            }
        });
    }

}
