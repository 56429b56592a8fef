/*
 * Stand-in for the slide puzzle Captcha (com.luozm.captcha): a picture (drawn at random) with a
 * square gap at a random place, the matching piece at the left edge, and a slider under it. The
 * user drags the slider; the piece follows. Released within a small tolerance of the gap, the
 * check passes (onAccess with the drag time); otherwise it fails and failures are counted
 * (onFailed, or onMaxFailed at the limit, after which dragging stops until reset(true)). The text
 * the listener returns is shown over the picture.
 */
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public class Captcha extends View {
    private static final int MAX_FAILED = 3;

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private CaptchaListener listener;

    private Bitmap picture;
    private Bitmap piece;
    private int blockSize;
    private int gapX;
    private int gapY;
    private float offset;
    private float touchOffset;
    private boolean dragging;
    private boolean locked;
    private long dragStart;
    private int failCount;
    private String message;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        // The attributes reach View only; the Captcha library reads its own attributes, such as
        // the picture source and the mode, which this stub ignores.
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    /** New picture and gap, slider back to the start; clearFailed also resets the failure count. */
    public void reset(boolean clearFailed) {
        if (clearFailed) {
            failCount = 0;
        }
        locked = false;
        dragging = false;
        offset = 0;
        message = null;
        if (getWidth() > 0) {
            makePicture(getWidth());
        }
        invalidate();
    }

    private int pictureHeight(int width) {
        return width / 2;
    }

    private int trackTop() {
        return pictureHeight(getWidth()) + (int) (12 * dp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = pictureHeight(width) + (int) (12 * dp) + (int) (44 * dp);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0) {
            makePicture(w);
        }
    }

    /** Draws a random picture and cuts the piece out of it at a random gap position. */
    private void makePicture(int width) {
        int height = pictureHeight(width);
        blockSize = height / 3;
        picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The picture here is always a random gradient with circles, not an image that the caller
        // supplies as in the library.
        p.setShader(new LinearGradient(0, 0, width, height, randomColor(), randomColor(), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, p);
        p.setShader(null);
        for (int i = 0; i < 12; i++) {
            p.setColor(randomColor() & 0xB0FFFFFF);
            canvas.drawCircle(random.nextInt(width), random.nextInt(height), height / 10f + random.nextInt(height / 4), p);
        }
        // The gap lies well right of the piece's start so the slider has to travel.
        gapX = blockSize * 3 / 2 + random.nextInt(Math.max(1, width - blockSize * 3 / 2 - blockSize - blockSize / 5));
        gapY = random.nextInt(height - blockSize);
        piece = Bitmap.createBitmap(picture, gapX, gapY, blockSize, blockSize);
    }

    private int randomColor() {
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (picture == null) {
            return;
        }
        int width = getWidth();
        canvas.drawBitmap(picture, 0, 0, null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(gapX, gapY, gapX + blockSize, gapY + blockSize, paint);
        canvas.drawBitmap(piece, offset, gapY, null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * dp);
        paint.setColor(Color.WHITE);
        canvas.drawRect(offset, gapY, offset + blockSize, gapY + blockSize, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * dp);
        if (message != null) {
            int barTop = pictureHeight(width) - (int) (28 * dp);
            paint.setColor(0xAA000000);
            canvas.drawRect(0, barTop, width, pictureHeight(width), paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(message, width / 2f, barTop + 19 * dp, paint);
        }

        float top = trackTop();
        float bottom = top + 44 * dp;
        float radius = 22 * dp;
        paint.setColor(0xFFEEEEEE);
        canvas.drawRoundRect(new RectF(0, top, width, bottom), radius, radius, paint);
        paint.setColor(0xFF999999);
        if (offset == 0 && !dragging) {
            canvas.drawText("向右拖动滑块完成拼图", width / 2f, top + 27 * dp, paint);
        }
        paint.setColor(0xFFD9F0FF);
        canvas.drawRoundRect(new RectF(0, top, offset + blockSize, bottom), radius, radius, paint);
        paint.setColor(locked ? 0xFFBBBBBB : 0xFF3A8EE6);
        canvas.drawRoundRect(new RectF(offset, top, offset + blockSize, bottom), radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText("→", offset + blockSize / 2f, top + 28 * dp, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (picture == null || locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getY() < trackTop() || event.getX() < offset || event.getX() > offset + blockSize) {
                    return false;
                }
                dragging = true;
                message = null;
                touchOffset = event.getX() - offset;
                dragStart = SystemClock.uptimeMillis();
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(0, Math.min(getWidth() - blockSize, event.getX() - touchOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                check(SystemClock.uptimeMillis() - dragStart);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void check(long time) {
        if (Math.abs(offset - gapX) <= 6 * dp) {
            offset = gapX;
            locked = true;
            message = listener != null ? listener.onAccess(time) : null;
            return;
        }
        failCount++;
        if (failCount >= MAX_FAILED) {
            locked = true;
            message = listener != null ? listener.onMaxFailed() : null;
        } else {
            // The listener may call reset(false); the message is set after it returns.
            message = listener != null ? listener.onFailed(failCount) : null;
        }
    }

    public interface CaptchaListener {
        /** Passed; time is how long the drag took, in milliseconds. Returns the text to show. */
        String onAccess(long time);

        /** Failed for the count-th time. Returns the text to show. */
        String onFailed(int count);

        /** Failed as many times as allowed. Returns the text to show. */
        String onMaxFailed();
    }
}
