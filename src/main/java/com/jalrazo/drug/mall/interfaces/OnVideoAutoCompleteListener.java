package com.jalrazo.drug.mall.interfaces;

/**
 * Playback events of the full-screen video player.
 */
public interface OnVideoAutoCompleteListener {

    /** Playback reached the end. */
    void onAutoCompltete();

    /** The user toggled pause; pause is true when playback was paused. */
    void onClickPause(boolean pause);
}
