/*
 * Plays one video in a JzvdCommon player, taking its URL and optional cover from the "video_url"
 * and "image_url" extras. onCreate reads the extras, wires the replay icon, the close button and
 * the player callbacks, then sets up the player and posts a start click so playback begins on its
 * own. onPause and onResume work together through the player's click-pause flag, so a pause caused
 * by leaving the screen is undone on return. Back in landscape leaves fullscreen instead of
 * closing.
 */
package com.jalrazo.drug.mall.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.interfaces.OnVideoAutoCompleteListener;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.view.jzvideo.JzvdCommon;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;

import me.nereo.multi_image_selector.util.NullUtil;

public class ActivityVideoBiLi extends BaseActivity {

    @Override
    public String getTitleCenter() {
        return null;
    }

    private String video_url;

    private JzvdCommon player_list_video;

    private String image_url;
    private ImageView close;

    private boolean isFullScreen;
    private ImageView iv_replay_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three init steps must run in this order: initData uses the player found in initView
        // and the URLs read in initIntent.
        super.onCreateNoTitle(savedInstanceState);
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
        // The icon is hidden before replaying so that it shows again only after the next
        // completion.
        iv_replay_icon.setOnClickListener(v -> {
            iv_replay_icon.setVisibility(View.GONE);
            player_list_video.replay();
        });
        // Only completion is handled, by revealing the replay icon; pause clicks are ignored here.
        player_list_video.setOnAutoCompleteListener(new OnVideoAutoCompleteListener() {
            @Override
            public void onAutoCompltete() {
                iv_replay_icon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickPause(boolean Pause) {

            }
        });
        close = findViewById(R.id.grid_left_img);
        close.setOnClickListener(v -> finish());
        // The player's release callback finishes the activity, the same as the close button.
        player_list_video.setIAnimClose(new JzvdCommon.IAnimClose() {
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
        JzvdCommon.goOnPlayOnResume();
        // 5 = 暂停状态
        if (!player_list_video.isClickPause() && player_list_video.state == 5) {
            player_list_video.startButton.performClick();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // 4 = 播放状态
        if (player_list_video.state == 4) {
            // The automatic pause is marked as not made by a click, so onResume will press start
            // again.
            JzvdCommon.goOnPlayOnPause();
            player_list_video.setClickPause(false);
        }
    }


    private void initData() {
        player_list_video.setUp(video_url, "", 0);
        if (!NullUtil.isStringEmpty(image_url)) {
            //加载封面图片
            Glide.with(this)
                    .load(image_url)
                    .into(player_list_video.thumbImageView);
        }
        // This is a static field, so it sets the fullscreen orientation for every JzvdCommon
        // player, not only this one.
        JzvdCommon.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        // The start click runs 100 ms later on the main thread rather than directly, so it happens
        // after onCreate has returned.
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
        Jzvd.releaseAllVideos();
        if (player_list_video != null) {
            // The anonymous listener holds a reference to this activity, so it is detached once
            // all videos are released.
            player_list_video.setOnAutoCompleteListener(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isFullScreen starts false and changes only in onConfigurationChanged; clicking the
            // fullscreen button leaves fullscreen, and the back press is consumed.
            if (isFullScreen) {
                player_list_video.fullscreenButton.performClick();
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
        // it again.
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
        return R.layout.activity_video_bibi;
    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar.navigationBarColor(R.color.black);
    }
}
