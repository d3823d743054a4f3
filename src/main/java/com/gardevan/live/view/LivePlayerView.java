/*
 * Wraps one ExoPlayer that startPlay creates lazily and release drops, with the cover and loading
 * bar driven by the player's listener. preparePlay only stores the address. resume either starts
 * from that address or prepares the existing player again, and pause stops the player instead of
 * pausing it. An error restores the cover, hides the loading bar and sends event 102 to the
 * listener set on the base view.
 */
package com.gardevan.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.valrovex.yipei.R;

import app.api.ImageLoadHelper;

/**
 * Live-room player on media3 ExoPlayer. It plays a stream address media3 can open (the room's
 * HTTP-FLV one); the cover shows until the first frame. Event 102 = stream lost.
 */
public class LivePlayerView extends LiveViewGroup {
    private PlayerView playerView;
    private ImageView coverView;
    private ProgressBar loadingBar;
    private ExoPlayer player;
    private String url;

    public LivePlayerView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_player;
    }

    @Override
    public void init() {
        playerView = findViewById(R.id.live_player_view);
        coverView = findViewById(R.id.live_player_cover);
        loadingBar = findViewById(R.id.live_player_loading);
        // The built-in controls are off, so only this class's methods drive playback.
        playerView.setUseController(false);
    }

    public void setCover(String cover) {
        ImageLoadHelper.loadImage(coverView, cover);
        coverView.setVisibility(VISIBLE);
    }

    /** Shows the cover and keeps the address for a later resume(); nothing plays yet. */
    public void preparePlay(String cover, String url) {
        setCover(cover);
        this.url = url;
    }

    public void startPlay(String url) {
        this.url = url;
        // The address is stored even when empty, and an empty one then returns before any player
        // is made.
        if (TextUtils.isEmpty(url)) return;
        // Built once and reused for later addresses; only release clears it.
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            player.addListener(playerListener);
            playerView.setPlayer(player);
        }
        // The new media item replaces whatever was playing before prepare and play start the new
        // address.
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
        // Shown at once; the listener hides it when the state leaves buffering.
        loadingBar.setVisibility(VISIBLE);
    }

    /** A live stream is stopped rather than paused, so resume() rejoins it at the live edge. */
    public void pause() {
        if (player != null) player.stop();
    }

    public void resume() {
        if (player == null) {
            // Without a player (never started, or released), resume starts from the stored
            // address, which does nothing if that address is empty.
            startPlay(url);
        } else {
            // After stop the player still holds its media item, so prepare and play reconnect to
            // the same address.
            player.prepare();
            player.play();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // The view's player is cleared even when no player exists.
        playerView.setPlayer(null);
    }

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            // Any state other than buffering hides the bar, including ready, idle and ended.
            loadingBar.setVisibility(state == Player.STATE_BUFFERING ? VISIBLE : GONE);
        }

        @Override
        public void onRenderedFirstFrame() {
            coverView.setVisibility(GONE);
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            coverView.setVisibility(VISIBLE);
            loadingBar.setVisibility(GONE);
            if (getListener() != null) getListener().onLiveViewEvent(102);
        }
    };
}
