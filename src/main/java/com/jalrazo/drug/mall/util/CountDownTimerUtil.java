/*
 * Runs a countdown on a verification-code TextView. Each tick disables it and shows the remaining
 * seconds in grey, and finishing restores the prompt text in red and re-enables it.
 */
package com.jalrazo.drug.mall.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

/**
 * 定时器CountDownTimer的工具类
 */
public class CountDownTimerUtil extends CountDownTimer {
    private TextView mTextView;

    //countDownTv表示获取验证码控件，millisInFuture表示定时总时长，countDownInterval表示时间间隔
    public CountDownTimerUtil(TextView countDownTv, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = countDownTv;
    }

    //计时过程中
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Integer division truncates, so 59,400 ms left shows "重新发送 59s".
        mTextView.setText("重新发送 "+millisUntilFinished / 1000 + "s");
        mTextView.setTextColor(mTextView.getResources().getColor(R.color.text_999));
    }

    //计时完毕
    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setTextColor(mTextView.getResources().getColor(R.color.text_red));
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
