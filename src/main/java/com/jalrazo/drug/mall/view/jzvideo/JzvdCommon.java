package com.jalrazo.drug.mall.view.jzvideo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import cn.jzvd.JzvdStd;

import com.jalrazo.drug.mall.interfaces.OnVideoAutoCompleteListener;

/**
 * Standard JZ player for a full-page video that can be dragged down to close: the video follows
 * the finger, shrinking and fading its black background; letting go far or fast enough calls
 * IAnimClose.onPictureRelease, otherwise it springs back. It also reports the end of playback and
 * the user's own pause/resume taps to an OnVideoAutoCompleteListener.
 */
public class JzvdCommon extends JzvdStd {
    /** Downward drag in px before the video starts to follow the finger. */
    private static final int DRAG_GAP_PX = 50;
    /** Downward release speed in px/s that closes the page. */
    private static final int CLOSE_VELOCITY = 1200;
    private static final float MIN_SCALE = 0.3f;
    private static final int BACK_DURATION = 300;

    private OnVideoAutoCompleteListener mListener;
    private IAnimClose mIAnimClose;
    /** True when the user paused with the start button, not the page being left. */
    private boolean mClickPause;

    private float mDragDownX;
    private float mDragDownY;
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;

    /**
     * onPictureRelease: the video was dragged far enough down to close; onPictureClick: the video
     * was tapped.
     */
    public interface IAnimClose {
        void onPictureRelease();

        void onPictureClick();
    }

    public JzvdCommon(Context context) {
        super(context);
    }

    public JzvdCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAutoCompleteListener(OnVideoAutoCompleteListener listener) {
        mListener = listener;
    }

    public void setIAnimClose(IAnimClose iAnimClose) {
        mIAnimClose = iAnimClose;
    }

    public boolean isClickPause() {
        return mClickPause;
    }

    public void setClickPause(boolean clickPause) {
        mClickPause = clickPause;
    }

    /** Plays again from the start after the end or an error; a playing or paused video is left as it is. */
    public void replay() {
        if (state == STATE_AUTO_COMPLETE || state == STATE_NORMAL || state == STATE_ERROR) {
            startVideo();
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (mListener != null) {
            mListener.onAutoCompltete();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == startButton && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            mClickPause = state == STATE_PLAYING;
            if (mListener != null) {
                mListener.onClickPause(mClickPause);
            }
        }
        super.onClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v != textureViewContainer || screen == SCREEN_FULLSCREEN) {
            return super.onTouch(v, event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float offsetY = event.getRawY() - mDragDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragDownX = event.getRawX();
                mDragDownY = event.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || offsetY > DRAG_GAP_PX) {
                    mDragging = true;
                    moveView(event.getRawX() - mDragDownX, offsetY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityY = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (mDragging) {
                    mDragging = false;
                    float screenHeight = getResources().getDisplayMetrics().heightPixels;
                    if (up && (velocityY >= CLOSE_VELOCITY || Math.abs(offsetY) > screenHeight / 4)
                            && mIAnimClose != null) {
                        mIAnimClose.onPictureRelease();
                    } else {
                        resetView();
                    }
                    return true;
                }
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (up && mIAnimClose != null && Math.abs(offsetY) < slop
                        && Math.abs(event.getRawX() - mDragDownX) < slop) {
                    mIAnimClose.onPictureClick();
                }
                break;
            default:
                break;
        }
        return super.onTouch(v, event);
    }

    /** Moves the player by the drag; a downward drag shrinks it and fades the black behind it. */
    private void moveView(float offsetX, float offsetY) {
        float screenHeight = getResources().getDisplayMetrics().heightPixels;
        float scale = 1;
        float alpha = 1;
        if (offsetY > 0) {
            scale = Math.max(MIN_SCALE, 1 - offsetY / screenHeight);
            alpha = Math.max(0, 1 - offsetY / (screenHeight / 2));
        }
        setTranslationX(offsetX);
        setTranslationY(offsetY);
        setScaleX(scale);
        setScaleY(scale);
        setBackgroundColor(Color.argb((int) (255 * alpha), 0, 0, 0));
    }

    private void resetView() {
        animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(BACK_DURATION).start();
        setBackgroundColor(Color.BLACK);
    }
}
