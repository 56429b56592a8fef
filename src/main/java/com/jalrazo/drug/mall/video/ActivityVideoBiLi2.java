/*
 * Plays one video full-window in a JCPlayerFull from the jcvideoplayer library, keeping the window
 * fullscreen and the screen on. The "video_url" and "image_url" extras feed setUp and the cover
 * image, and a start click posted after 100 ms starts playback. onPause pauses through the shared
 * JCMediaManager player and marks that pause as not made by the user, and onResume restarts only
 * pauses like that. Back in landscape goes through JCVideoPlayer.backPress instead of closing the
 * screen.
 */
package com.jalrazo.drug.mall.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.interfaces.OnVideoAutoCompleteListener;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.view.JCPlayerFull;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import me.nereo.multi_image_selector.util.NullUtil;

public class ActivityVideoBiLi2 extends BaseActivity {

    @Override
    public String getTitleCenter() {
        return null;
    }

    private String video_url;

    private JCPlayerFull player_list_video;

    private String image_url;
    private ImageView close;

    private boolean isFullScreen;
    private ImageView iv_replay_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);

        //全屏并保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        video_url = intent.getStringExtra("video_url");
        image_url = intent.getStringExtra("image_url");
    }

    private void initView() {
        player_list_video = findViewById(R.id.player_list_video);
        iv_replay_icon = findViewById(R.id.iv_replay_icon);
        iv_replay_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_replay_icon.setVisibility(View.GONE);
                player_list_video.replay();
            }
        });
        // Completion reveals the replay icon, and clicking the icon hides it again and replays.
        player_list_video.setListener(new OnVideoAutoCompleteListener() {
            @Override
            public void onAutoCompltete() {
                iv_replay_icon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickPause(boolean Pause) {

            }
        });
        close = findViewById(R.id.grid_left_img);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The player's release callback closes the screen, the same as the close button.
        player_list_video.setIAnimClose(new JCPlayerFull.IAnimClose() {
            @Override
            public void onPictureRelease() {
                finish();
            }

            @Override
            public void onPictureClick() {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 5 = 暂停状态
        if (!player_list_video.isClickPause() && player_list_video.currentState == 5) {
            player_list_video.startButton.performClick();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // 2 = 播放状态
        if (player_list_video.currentState == 2) {
            // Pauses by hand: it sends event 3 to the player, pauses the shared JCMediaManager
            // MediaPlayer directly, then sets the player's UI state to 5 so that onResume's check
            // matches.
            player_list_video.obtainCache1();
            player_list_video.onEvent(3);
            JCMediaManager.instance().mediaPlayer.pause();
            player_list_video.setUiWitStateAndScreen(5);
            // Marks this pause as not a click pause, so onResume presses start again.
            player_list_video.setClickPause(false);
        }
    }


    private void initData() {
        // The cover loads only when setUp returns true and image_url is non-empty; autoplay is
        // scheduled either way.
        boolean setUpFlag = player_list_video.setUp(video_url, 1, "");
        if (setUpFlag) {
            if (!NullUtil.isStringEmpty(image_url)) {
                //加载封面图片
                Glide.with(this)
                        .load(image_url)
                        .into(player_list_video.thumbImageView);
            }
        }
        // This is a static field, so it applies to every JCVideoPlayer, not only this one.
        JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                player_list_video.startButton.performClick();
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
        if (player_list_video != null) {
            // The anonymous listener references this activity, so it is cleared after all videos
            // are released.
            player_list_video.setListener(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                // Leaves fullscreen through the library's static back handler and consumes the
                // key; isFullScreen changes only in onConfigurationChanged.
                JCVideoPlayer.backPress();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape counts as fullscreen and hides the close button; any other orientation shows
        // it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            isFullScreen = true;
            close.setVisibility(View.GONE);
        } else {
            //竖屏
            isFullScreen = false;
            close.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_bibi2;
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Returns null instead of a configured bar, whereas the JzvdCommon screen colors the
        // navigation bar black.
        return null;
    }
}
