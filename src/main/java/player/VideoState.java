package player;

/** A video player, passed to an OnVideoStateListener as the player whose playback changed. */
public interface VideoState {
}
