/*
 * Makes a video player that can be dragged down with a finger and then either snaps back into
 * place or reports that it should close. Touches on the surface container go to onTouch. A
 * downward drag of more than DRAG_GAP_PX switches to STATUS_MOVING, and moveView then moves and
 * shrinks currentShowView while fading this player's black background. On release, the vertical
 * speed and distance decide between IAnimClose.onPictureRelease and the snap-back animation in
 * resetReviewState. These steps share mDownX, mDownY and currentStatus. The start_new button, set
 * up in init, takes the place of the stock start button for starting, pausing, resuming and
 * replaying, and it reports pauses and completion to the OnVideoAutoCompleteListener.
 */
package com.jalrazo.drug.mall.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.interfaces.OnVideoAutoCompleteListener;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.nineoldandroids.view.ViewHelper;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 能够拖动还原的视频播放view
 */
public class JCPlayerFull extends JCVideoPlayerStandard {
    // 自由移动
    public static final int STATUS_NORMAL = 0;
    // 释放中，移动中
    public static final int STATUS_MOVING = 1;
    // 视图重置中
    public static final int STATUS_RESETTING = 2;
    // 拖动的间距
    public static final int DRAG_GAP_PX = 50;
    // 还原动画时长
    public static final int BACK_DURATION = 300;
    // 最小缩放大小
    public static final float MIN_SCALE_SIZE = 0.3f;
    public static final String TAG = "DragViewPager";

    /**
     * Raw screen coordinates of the touch-down. They are the origin for every translation offset
     * and the end point of the snap-back animation, and they are reset to 0 once that animation
     * finishes.
     */
    private double mDownX;
    private double mDownY;
    /**
     * While this is STATUS_RESETTING, onTouch returns false at once, so new touches are ignored
     * until the snap-back animation ends.
     */
    private int currentStatus = STATUS_NORMAL;

    /**
     * Window height, used to scale and fade the dragged view and to set the release threshold of a
     * quarter of the screen.
     */
    private float screenHeight;
    /**
     * Obtained on the first touch event and recycled when the release velocity is read.
     */
    private VelocityTracker mVelocityTracker;

    /**
     * The view that is moved and scaled during a drag. It defaults to this player in init and can
     * be pointed elsewhere with setCurrentShowView.
     */
    private View currentShowView;

    /**
     * Play/pause button shown instead of startButton, which setAllControlsVisible always hides.
     */
    private ImageView start_new;

    private IAnimClose iAnimClose;

    /**
     * Set to true when the user pauses with start_new, and set back only through setClickPause.
     */
    private boolean isClickPause;

    public OnVideoAutoCompleteListener listener;


    /**
     * Filled from the first attribute of the JCVideoPlayer styleable, with false as the default.
     */
    boolean is_post_detail;

    /**
     * Unlike the attribute constructor, this one does not read attributes, so is_post_detail stays
     * false and no preference is written.
     */
    public JCPlayerFull(Context context) {
        super(context);
    }

    public JCPlayerFull(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JCVideoPlayer);
        // Stores the attribute both in the field and in the shared preference under
        // "bili_is_post_detail".
        PreferenceUtils.putBoolean("bili_is_post_detail", is_post_detail = a.getBoolean(0, false));

    }


    public void setIAnimClose(IAnimClose iAnimClose) {
        this.iAnimClose = iAnimClose;
    }


    /**
     * Registers this player as the click listener of the given view, so taps on it reach the
     * player's onClick.
     */
    public void setCurrentShowView(View currentShowView) {
        this.currentShowView = currentShowView;
        if (currentShowView != null) {
            currentShowView.setOnClickListener(this);
        }
    }

    @Override
    public void onAutoCompletion() {
        Log.i("tag", "播放完毕");
        super.onAutoCompletion();
        if (listener != null) {
            listener.onAutoCompltete();
        }

        bottomContainer.setVisibility(View.INVISIBLE);

    }

    @Override
    public boolean setUp(String url, int screen, Object... objects) {
        // objects[0] becomes the title, so an empty varargs array is rejected before super.setUp
        // runs.
        if (objects.length == 0) {
            return false;
        }
        if (!super.setUp(url, screen, objects)) {
            return false;
        }
        titleTextView.setText(objects[0].toString());

        // 2: 全屏, 0/1: 普通及列表, 3: 小窗
        if (currentScreen == 2) {
            fullscreenButton.setImageResource(R.drawable.ic_jc_landscape);
            backButton.setVisibility(VISIBLE);
            tinyBackImageView.setVisibility(INVISIBLE);

        } else if (currentScreen == 0 || currentScreen == 1) {
            fullscreenButton.setImageResource(R.drawable.ic_jc_potrait);
            backButton.setVisibility(GONE);
            tinyBackImageView.setVisibility(INVISIBLE);

        } else if (currentScreen == 3) {
            tinyBackImageView.setVisibility(VISIBLE);
            // The tiny-window mode hides every control, and start_new too, through the overridden
            // setAllControlsVisible.
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE);
        }
        return true;
    }

    /**
     * Copies the current frame from the shared texture view at the video's size into
     * pauseSwitchCoverBitmap, so the paused state has a still image. If the size or the bitmap is
     * null, the previous bitmap stays.
     */
    public void obtainCache1() {
        Point videoSize = JCMediaManager.instance().getVideoSize();
        if (videoSize != null) {
            Bitmap bitmap = JCMediaManager.textureView.getBitmap(videoSize.x, videoSize.y);
            if (bitmap != null) {
                pauseSwitchCoverBitmap = bitmap;
            }
        }

    }

    public boolean isClickPause() {
        return isClickPause;
    }

    public void setClickPause(boolean clickPause) {
        isClickPause = clickPause;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The drag moves the player itself unless setCurrentShowView picks another view.
        currentShowView = this;

        screenHeight = ToolUtil.getWindowHeight(context);


        start_new = (ImageView) findViewById(R.id.start_new);
        start_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                    return;
                }
                // From the normal or error state, a non-file URL without Wi-Fi shows the warning
                // dialog unless the static WIFI_TIP_DIALOG_SHOWED flag is already set. Otherwise
                // playback is prepared, and event 1 is reported for a retry after an error or
                // event 0 for a first start.
                if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR) {
                    if (!url.startsWith("file") && !JCUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                        showWifiDialog();
                        return;
                    }
                    prepareVideo();
                    onEvent(currentState == CURRENT_STATE_ERROR ? 1 : 0);
                } else if (currentState == CURRENT_STATE_PLAYING) {
                    // Caches the current frame before pausing, so the cover bitmap matches the
                    // frame shown when paused.
                    isClickPause = true;
                    obtainCache1();
                    onEvent(3);
                    JCMediaManager.instance().mediaPlayer.pause();
                    setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
                    if (listener != null) {
                        listener.onClickPause(true);
                    }
                } else if (currentState == CURRENT_STATE_PAUSE) {
                    onEvent(4);
                    JCMediaManager.instance().mediaPlayer.start();
                    setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
                    if (listener != null) {
                        listener.onClickPause(false);
                    }

                } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                    // After completion, the same button restarts the video from preparation.
                    onEvent(2);
                    prepareVideo();
                }
            }
        });


    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int coverImg, int bottomPro) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        // startButton is always GONE, and the startBtn value is applied to start_new instead.
        startButton.setVisibility(GONE);
        start_new.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        // Any value other than VISIBLE hides the thumbnail as GONE rather than INVISIBLE, so it
        // takes no layout space.
        if (thumbImg == VISIBLE) {
            thumbImageView.setVisibility(thumbImg);
        } else {
            thumbImageView.setVisibility(View.GONE);
        }
        coverImageView.setVisibility(coverImg);
        bottomProgressBar.setVisibility(bottomPro);
    }

    @Override
    public void updateStartImage() {
        // Keeps the two buttons in sync: start_new shows a pause icon only while playing and a
        // play icon in every other state, including error.
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setImageResource(R.drawable.jc_click_pause_selector);
            start_new.setImageResource(R.drawable.ic_pause_new);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setImageResource(R.drawable.jc_click_error_selector);
            start_new.setImageResource(R.drawable.ic_play);
        } else {
            startButton.setImageResource(R.drawable.jc_click_play_selector);
            start_new.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Runs the start and replay branches of the start_new handler. In the playing or paused state
     * it does nothing.
     */
    public void replay() {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return;
        }
        if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR) {
            if (!url.startsWith("file") && !JCUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                showWifiDialog();
                return;
            }
            prepareVideo();
            onEvent(currentState == CURRENT_STATE_ERROR ? 1 : 0);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            onEvent(2);
            prepareVideo();
        }
    }

    public void hideLeftButton() {
        tinyBackImageView.setVisibility(GONE);
        backButton.setVisibility(GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jc_layout_post_detail;
    }

    @Override
    public void showWifiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getContext() instanceof Activity) {
                    if (!((Activity) getContext()).isFinishing()) {
                        if (!((Activity) getContext()).isDestroyed()) {
                            dialog.dismiss();
                        }
                    }
                }
                startPlayLogic();
                WIFI_TIP_DIALOG_SHOWED = true;
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getContext() instanceof Activity) {
                    if (!((Activity) getContext()).isFinishing()) {
                        if (!((Activity) getContext()).isDestroyed()) {
                            dialog.dismiss();
                        }
                    }
                }

            }
        });
        if (getContext() instanceof Activity) {
            if (!((Activity) getContext()).isFinishing()) {
                if (!((Activity) getContext()).isDestroyed()) {
                    builder.create().show();
                }
            }
        }
    }

    public void setListener(OnVideoAutoCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // During the snap-back animation every touch is refused, so a new drag cannot start
        // halfway through it.
        if (this.currentStatus == STATUS_RESETTING) {
            return false;
        }
        switch (v.getId()) {
            case R.id.surface_container:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are used because the view itself is translated during a
                        // drag, which would shift view-relative coordinates.
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();

                        addIntoVelocity(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        addIntoVelocity(event);

                        // Only downward motion counts. For example, a touch-down at y=400 and a
                        // move to y=460 gives 60 > 50, so the drag starts; after that, every move
                        // is forwarded while the status stays STATUS_MOVING, even if the finger
                        // goes back up.
                        int distanceY = (int) (event.getRawY() - mDownY);

                        if (distanceY > DRAG_GAP_PX || this.currentStatus == STATUS_MOVING) {
                            moveView(event.getRawX(), event.getRawY());
                            return true;
                        } else if (distanceY > DRAG_GAP_PX || this.currentStatus == STATUS_MOVING) {

                            return super.onTouch(v, event);
                        }
                        return super.onTouchEvent(event);

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // On ACTION_UP, the control-hide timer restarts. While seeking, the
                        // progress bar shows mSeekTimePosition*100/duration, with a duration of 0
                        // treated as 1; for example, 30000 of 120000 gives 25. With neither a seek
                        // nor a volume change, the touch counts as a tap: event 102 is reported
                        // and the controls toggle.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            startDismissControlViewTimer();
                            if (mChangePosition) {
                                int duration = getDuration();
                                int progress = mSeekTimePosition * 100 / (duration == 0 ? 1 : duration);
                                bottomProgressBar.setProgress(progress);
                            }
                            if (!mChangePosition && !mChangeVolume) {
                                onEvent(102);
                                onClickUiToggle();
                            }
                        }
                        // Without a drag in progress, up and cancel events are handled as ordinary
                        // player touches.
                        if (this.currentStatus != STATUS_MOVING) {
                            return super.onTouchEvent(event);
                        }

                        // 手指松开，视图还原/销毁
                        float mUpX = event.getRawX();
                        float mUpY = event.getRawY();

                        // computeCurrentVelocity(1000) gives pixels per second, so a flick of at
                        // least 1200 px/s downward closes the view. A slow drag also closes it
                        // once it passes a quarter of the screen, for example 480 px on a 1920 px
                        // screen. Otherwise the view animates back.
                        if (computeYVelocity() >= 1200 || Math.abs(mUpY - mDownY) > screenHeight / 4) {
                            if (iAnimClose != null) {
                                iAnimClose.onPictureRelease();
                            }
                        } else {
                            resetReviewState(mUpX, mUpY);
                        }
                        break;

                    default:
                        break;
                }
                break;
            // Keeps the controls visible while the progress bar is held and restarts the hide
            // timer on release.
            case R.id.progress:

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cancelDismissControlViewTimer();
                        break;
                    case MotionEvent.ACTION_UP:
                        startDismissControlViewTimer();

            }
            break;
        default:
        }
        // Every event not returned above still goes to the standard player handling.
        return super.onTouch(v, event);
    }

    /**
     * Animates the view back over BACK_DURATION along the straight line from the release point to
     * the touch-down point. It drives the axis that moved and derives the other one
     * proportionally; each branch is entered only when its own axis moved, so the divisor is never
     * zero. For example, with down (100,200) and up (160,500), y=350 gives x=(150/300)*60+100=130.
     */
    private void resetReviewState(final float mUpX, final float mUpY) {
        currentStatus = STATUS_RESETTING;
        if (mUpY != mDownY) {
            // 如果在Y轴方向动过，重置回原本位置
            ValueAnimator yValueAnim = ValueAnimator.ofFloat(mUpY, (float) mDownY);
            yValueAnim.setDuration(BACK_DURATION);
            yValueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    double animatedValue = (float) animation.getAnimatedValue();
                    float x = (float) ((animatedValue - mDownY) / (mUpY - mDownY) * (mUpX - mDownX) + mDownX);
                    moveView(x, animatedValue);
                    // moveView sets STATUS_MOVING on each frame, so STATUS_NORMAL is restored only
                    // after the last frame's move.
                    if (animation.getAnimatedFraction() >= 1f) {
                        mDownY = 0;
                        mDownX = 0;
                        currentStatus = STATUS_NORMAL;
                    }
                }
            });
            yValueAnim.start();
        } else if (mUpX != mDownX) {
            // 只在X轴方向动过，重置回原本位置
            ValueAnimator xValueAnim = ValueAnimator.ofFloat(mUpX, (float) mDownX);
            xValueAnim.setDuration(BACK_DURATION);
            xValueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    double animatedValue = (float) animation.getAnimatedValue();
                    double y = (animatedValue - mDownX) / (mUpX - mDownX) * (mUpY - mDownY) + mDownY;
                    moveView(animatedValue, y);
                    if (animation.getAnimatedFraction() >= 1f) {
                        mDownY = 0;
                        mDownX = 0;
                        currentStatus = STATUS_NORMAL;
                    }
                }
            });
            xValueAnim.start();
        } else {
            // 单击
            if (iAnimClose != null) {
                iAnimClose.onPictureClick();
            }
        }
    }

    /**
     * 移动并且缩放view
     */
    private void moveView(double x, double y) {
        // Any call, including a call from the reset animation, marks the view as moving.
        if (currentShowView == null) {
            return;
        }
        currentStatus = STATUS_MOVING;
        double offsetX = x - mDownX;
        double offsetY = y - mDownY;
        float offscale = 1;
        double alphaScale = 1;
        // Only a downward offset shrinks the view and fades the background. For example, with
        // screenHeight 2000 and offsetY 500, the scale is 0.75 and the alpha is 1-500/1000 = 0.5.
        // From offsetY 1000 the background is fully transparent.
        if (offsetY > 0) {
            // 手指下拉，则竖直偏移量等比例缩小
            double percent = 1 - Math.abs(offsetY) / screenHeight;
            offscale = (float) percent;

            // 透明度属性动画
            alphaScale = (1 - Math.abs(offsetY) / (screenHeight / 2));
        }
        ViewHelper.setTranslationX(currentShowView, (float) (offsetX));
        ViewHelper.setTranslationY(currentShowView, (float) (offsetY));

        // 缩放
        scaleView(offscale);
        // The background is set on this player, not on currentShowView, so the area behind the
        // dragged view fades.
        setBackgroundColor(getBlackAlpha(alphaScale));
    }

    /**
     * 缩放view
     */
    private void scaleView(float offscale) {
        // Clamps the scale to [0.3, 1]. Scaling stops shrinking once offsetY reaches 70% of the
        // screen height.
        float scale = Math.min(Math.max(offscale, MIN_SCALE_SIZE), 1);
        ViewHelper.setScaleX(currentShowView, scale);
        ViewHelper.setScaleY(currentShowView, scale);
    }

    /**
     * 获取背景色
     */
    private int getBlackAlpha(double percent) {
        // 透明度属性动画
        percent = Math.min(1, Math.max(0, percent));
        // The fraction is clamped to [0, 1] and truncated, so 0.5 gives alpha 127.
        return Color.argb((int) (255 * percent), 0, 0, 0);
    }

    private void addIntoVelocity(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 手指释放 Y轴方向的速度
     */
    private float computeYVelocity() {
        float yVelocity = 0f;
        if (mVelocityTracker != null) {
            // A positive result means the finger moved down. The tracker is released after
            // reading, so the next ACTION_DOWN obtains a new one.
            mVelocityTracker.computeCurrentVelocity(1000);
            yVelocity = mVelocityTracker.getYVelocity();
            releaseVelocity();
        }
        return yVelocity;
    }

    private void releaseVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * onPictureRelease is called when a drag passes the speed or distance threshold, and
     * onPictureClick when the view is released without any movement.
     */
    public interface IAnimClose {
        void onPictureRelease();

        void onPictureClick();
    }
}
