package listener;

import player.VideoState;

/** Playback events of a video player. */
public interface OnVideoStateListener {
    /** Playback stopped: paused, finished or failed. */
    void onStateChanged();

    /** Playback is starting or running in player. */
    void onVideoChanged(VideoState player);
}
