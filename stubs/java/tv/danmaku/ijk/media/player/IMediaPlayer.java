/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java 0.7.4): ijkplayer, a native
 * ffmpeg-based player, is not served here; this delegates to android.media.MediaPlayer.
 * Only the members jiecaovideoplayer 4.8.3 implements and calls.
 */
package tv.danmaku.ijk.media.player;

/**
 * The library's interface also declares playback methods such as start, pause, seekTo and release,
 * which in this stub exist only on IjkMediaPlayer.
 */
public interface IMediaPlayer {

    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }
}
