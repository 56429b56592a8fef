package com.jalrazo.drug.mall.view.switchbutton;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch drawn as a rounded track with a white knob that slides to the right and turns the
 * track green when checked. A tap toggles it (CompoundButton) and the change is animated.
 */
public class SwitchButton extends CompoundButton {
    private static final int TRACK_OFF = Color.parseColor("#E5E5E5");
    private static final int TRACK_ON = Color.parseColor("#4CD964");
    private static final int DEFAULT_WIDTH_DP = 50;
    private static final int DEFAULT_HEIGHT_DP = 30;
    private static final int ANIM_DURATION = 200;

    /** Knob place from 0 (off, left) to 1 (on, right); no initializer, as the super constructor may set it. */
    private float mProgress;
    private Paint mPaint;
    private RectF mRect;
    private ValueAnimator mAnimator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRect = new RectF();
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        float end = checked ? 1 : 0;
        if (changed && mRect != null && isAttachedToWindow() && getWidth() > 0) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mAnimator = ValueAnimator.ofFloat(mProgress, end);
            mAnimator.setDuration(ANIM_DURATION);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else {
            mProgress = end;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec),
                resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2;
        float gap = 2 * getResources().getDisplayMetrics().density;
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        int alpha = isEnabled() ? 255 : 128;
        mPaint.setColor((int) new ArgbEvaluator().evaluate(mProgress, TRACK_OFF, TRACK_ON));
        mPaint.setAlpha(alpha);
        mRect.set(0, 0, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setAlpha(alpha);
        float knobX = radius + (width - 2 * radius) * mProgress;
        canvas.drawCircle(knobX, radius, radius - gap, mPaint);
        canvas.restore();
    }
}
