/*
 * onDraw uses two fields to draw a half-transparent black rectangle and centered white text. The
 * rectangle runs from the top down through the part of the height not yet done. setProgress clamps
 * the value and redraws with the percentage. setProText replaces the text until the next
 * setProgress.
 */
package com.jalrazo.drug.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Upload progress laid over a picture cell: a dark veil covers the part not yet uploaded (it
 * shrinks toward the top as progress grows) and the middle shows the progress text, e.g. "45%",
 * or a status text set with setProText.
 */
public class ProgressUpload extends View {
    private int mProgress;
    private String mProText;
    private Paint mVeilPaint;
    private Paint mTextPaint;

    public ProgressUpload(Context context) {
        this(context, null);
    }

    public ProgressUpload(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVeilPaint = new Paint();
        // Alpha 128 out of 255, so the picture shows through about half.
        mVeilPaint.setColor(Color.argb(128, 0, 0, 0));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /** progress runs from 0 to 100; setting it clears the status text. */
    public void setProgress(int progress) {
        // Values outside 0 to 100 are clamped, e.g. 130 becomes 100 and −5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        mProText = null;
        invalidate();
    }

    /** Shows text (e.g. "压缩中") instead of the percentage. */
    public void setProText(String text) {
        mProText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // E.g. progress 30 in a 200 px tall view veils 0 to 140 px; at 100 the veil has no height.
        canvas.drawRect(0, 0, width, height * (100 - mProgress) / 100f, mVeilPaint);
        String text = mProText != null ? mProText : mProgress + "%";
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centers the glyphs themselves
        // vertically, not their baseline.
        canvas.drawText(text, width / 2f, height / 2f - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
