/*
 * Events the player view reports. Each carries a PlayerStatus except onCompletedAll, which has
 * none, and onError, which takes the failure.
 */
package com.zenvibex.fartringtones;

/**
 * Playback events of the player view.
 */
public interface PlayerListener {
    void onCompletedAll();

    void onPreparedAudio(PlayerStatus status);

    void onPaused(PlayerStatus status);

    void onContinueAudio(PlayerStatus status);

    void onPlaying(PlayerStatus status);

    void onTimeChanged(PlayerStatus status);

    void onError(Throwable error);
}
