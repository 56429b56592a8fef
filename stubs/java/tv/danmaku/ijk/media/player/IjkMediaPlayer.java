/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java 0.7.4): ijkplayer, a native
 * ffmpeg-based player, is not served here; this delegates to android.media.MediaPlayer and
 * forwards its callbacks to the IMediaPlayer listeners with this player as the source.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {

    private final MediaPlayer mp = new MediaPlayer();
    private String dataSource;

    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        dataSource = path;
        mp.setDataSource(path, headers);
    }

    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        mp.prepareAsync();
    }

    public void start() {
        mp.start();
    }

    public void pause() {
        mp.pause();
    }

    public boolean isPlaying() {
        return mp.isPlaying();
    }

    /**
     * ijk seeks with the full long position; android.media.MediaPlayer takes an int, so the value
     * is narrowed here.
     */
    public void seekTo(long msec) {
        mp.seekTo((int) msec);
    }

    public long getCurrentPosition() {
        return mp.getCurrentPosition();
    }

    public long getDuration() {
        return mp.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return mp.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mp.getVideoHeight();
    }

    public void setSurface(Surface surface) {
        mp.setSurface(surface);
    }

    public void setAudioStreamType(int streamType) {
        mp.setAudioStreamType(streamType);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        mp.setScreenOnWhilePlaying(screenOn);
    }

    public void setLooping(boolean looping) {
        mp.setLooping(looping);
    }

    // ijk's options are ffmpeg/player settings (e.g. "reconnect"); android.media.MediaPlayer has
    // no equivalent, so they are ignored.
    public void setOption(int category, String name, long value) {
    }

    public void reset() {
        mp.reset();
    }

    public void release() {
        mp.release();
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        mp.setOnPreparedListener(p -> l.onPrepared(this));
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        mp.setOnCompletionListener(p -> l.onCompletion(this));
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        mp.setOnBufferingUpdateListener((p, percent) -> l.onBufferingUpdate(this, percent));
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        mp.setOnSeekCompleteListener(p -> l.onSeekComplete(this));
    }

    public void setOnErrorListener(OnErrorListener l) {
        mp.setOnErrorListener((p, what, extra) -> l.onError(this, what, extra));
    }

    /**
     * Only the info and error codes of android.media.MediaPlayer reach the listener, so ijk's own
     * codes, such as its video rotation notice, never arrive.
     */
    public void setOnInfoListener(OnInfoListener l) {
        mp.setOnInfoListener((p, what, extra) -> l.onInfo(this, what, extra));
    }

    // android.media.MediaPlayer reports no sample aspect ratio: pixels are taken as square (1:1).
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        mp.setOnVideoSizeChangedListener((p, w, h) -> l.onVideoSizeChanged(this, w, h, 1, 1));
    }
}
