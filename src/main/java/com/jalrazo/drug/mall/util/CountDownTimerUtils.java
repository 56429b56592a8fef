/*
 * Runs a countdown on a button. Each tick disables it and shows the remaining whole seconds in
 * white on a grey rounded background, and finishing restores the prompt, re-enables it, and
 * applies the caller's colour on a red gradient background.
 */
package com.jalrazo.drug.mall.util;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

/**
 * 定时器CountDownTimer的工具类
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    /**
     * A color resource ID that is resolved only in onFinish; the constructor always replaces this
     * initial value.
     */
    private int textColor=R.color.colorTextDeep;

    //countDownTv表示获取验证码控件，millisInFuture表示定时总时长，countDownInterval表示时间间隔
    public CountDownTimerUtils(Button countDownTv, long millisInFuture, long countDownInterval, int mTextColor) {
        super(millisInFuture, countDownInterval);
        this.mTextView = countDownTv;
        this.textColor = mTextColor;
    }

    //计时过程中
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        mTextView.setText("重新发送 "+millisUntilFinished / 1000 + "s");
        mTextView.setTextColor(mTextView.getResources().getColor(R.color.white));
        mTextView.setBackgroundResource(R.drawable.round35dp_gray_ccc);
    }

    //计时完毕
    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
        mTextView.setTextColor(mTextView.getResources().getColor(textColor));
        mTextView.setBackgroundResource(R.drawable.round35dp_gradient_red);
    }
}
