/*
 * Wraps a Media3 ExoPlayer in a view that plays one progressive video URL through a shared disk
 * cache and draws its own controls: play button, toggle button, seek bar, time labels and a cover
 * image. startPlayback builds a fresh player each time, and the player's state callbacks drive the
 * loading indicator, the icons, the seek to a saved start position and the listener events. A
 * repeating main-thread task polls the position every 500 ms to move the seek bar and record the
 * current second in startTime. Taps, double taps and long presses on the player surface show
 * controls, seek, toggle or boost speed. The control bar hides itself after 5 seconds unless it is
 * pinned.
 */
package com.gardevan.live.view.replay;

import com.valrovex.yipei.R;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.gardevan.live.view.LiveViewGroup;

import java.io.File;
import java.util.Locale;


import okhttp3.OkHttpClient;

@OptIn(markerClass = UnstableApi.class)
public class ExoVideoView extends LiveViewGroup {

    public ExoVideoView(@NonNull Context context) {
        super(context);
    }

    public ExoVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    private PlayerView playerView;
    private ExoPlayer player;

    private ProgressBar loadingBar;
    private ImageView playButton;

    private ImageView coverView;

    private ImageView toggleButton;
    private ImageView screenButton;
    private TextView currentTimeText, durationText;
    private SeekBar seekBar;
    private LinearLayout controlsLayout;
    private GestureDetector gestureDetector;

    /**
     * Runs the progress polling and the auto-hide task on the UI thread; releaseAll clears
     * everything posted here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable updateProgressTask;

    /**
     * Must be set through setData before startPlayback; an empty value makes startPlayback show a
     * toast and do nothing.
     */
    public String videoUrl;
    private boolean userPaused = false;
    private boolean ended = false;
    /**
     * True while the user drags the seek bar, so the progress task does not overwrite the thumb
     * position under the finger.
     */
    private boolean seeking = false;
    /**
     * Set on each startPlayback and cleared on the first STATE_READY, so the seek to startTime and
     * listener event 1 happen once per load.
     */
    private boolean needSeekToStart = false;
    private boolean looping = false;
    private boolean muted = false;
    /**
     * User-chosen rate; the long-press 2x boost falls back to this value when the finger lifts.
     */
    private float speed = 1.0f;
    private boolean longPressSpeedActive = false;

    private boolean controlsPinned = false; // 控制条是否置顶
    private Runnable hideControlsTask;
    /**
     * Resume position in whole seconds, applied when a load becomes ready and refreshed by every
     * progress tick.
     */
    public int startTime = 0;

    //region 初始化
    @Override
    protected int getLayoutId() {
        return R.layout.view_exo_player;
    }

    @Override
    public void init() {
        super.init();
        // Views must be bound before listeners and resetUi run, since both dereference them.
        bindViews();
        bindListeners();
        initGestureDetector();
        resetUi();
    }

    private void bindViews() {
        coverView = findViewById(R.id.exo_cover_image);
        currentTimeText = findViewById(R.id.exo_current_time);
        durationText = findViewById(R.id.exo_total_time);
        seekBar = findViewById(R.id.exo_seek_bar);
        screenButton = findViewById(R.id.exo_screen_button);
        loadingBar = findViewById(R.id.exo_loading_bar);
        playButton = findViewById(R.id.exo_play_button);
        toggleButton = findViewById(R.id.exo_toggle_button);
        controlsLayout = findViewById(R.id.exo_controls_layout);
        // The seek bar works on a 0..10000 scale that is mapped to milliseconds of the duration,
        // so it does not depend on the video length.
        seekBar.setMax(10000);
    }

    private void bindListeners() {
        playButton.setOnClickListener(v -> togglePlayPause());
        toggleButton.setOnClickListener(v -> togglePlayPause());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser || player == null) return;
                // Only updates the time label while dragging; the real seek waits for the finger
                // to lift. With a 120000 ms video, progress 2500 gives 2500 * 120000 / 10000 =
                // 30000 ms, shown as 00:30.
                long newPos = progress * player.getDuration() / 10000;
                currentTimeText.setText(formatTime(newPos));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
                // Stops any pending auto-hide so the bar stays up while dragging; scheduleHide
                // restarts it on release.
                mainHandler.removeCallbacks(hideControlsTask); // 拖动时不自动隐藏
                showControlsUi();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (player != null) {
                    long newPos = seekBar.getProgress() * player.getDuration() / 10000;
                    player.seekTo(newPos);
                    // After playback has ended, moving the thumb also restarts playback from the
                    // new position.
                    if (ended) resumePlayback();
                }
                scheduleHide();
            }
        });
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float x = e.getX();
                // Splits the width into thirds: on a 900 px wide view, x below 300 goes back 10 s,
                // x above 600 goes forward 10 s, and the middle toggles play and pause.
                if (x < getWidth() / 3.0) {
                    seekBy(-10000);
                } else if (x > getWidth() * 2.0 / 3.0) {
                    seekBy(10000);
                } else {
                    togglePlayPause();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                toggleControls();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The boost applies only while playing; onPlayerTouch restores the chosen speed
                // when the press ends.
                if (player != null && player.isPlaying()) {
                    longPressSpeedActive = true;
                    player.setPlaybackParameters(new PlaybackParameters(2.0f));
                    Toast.makeText(getContext(), "倍速播放中", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    //endregion

    //region 播放控制
    public void setData(String url) {
        videoUrl = url;
    }

    public void startPlayback() {
        if (TextUtils.isEmpty(videoUrl)) {
            Toast.makeText(getContext(), "视频地址无效", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each start drops any previous player, so calling it again reloads the URL from scratch.
        releasePlayer();
        ended = false;
        needSeekToStart = true;
        userPaused = false;

        // The player view is looked up and given its touch handler once, on first start; until
        // then no gestures reach the detector.
        if (playerView == null) {
            playerView = findViewById(R.id.exo_player_view);
            playerView.setUseController(false);
            playerView.setOnTouchListener(this::onPlayerTouch);
        }

        player = new ExoPlayer.Builder(getContext()).build();
        playerView.setPlayer(player);

        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                handlePlaybackState(state);
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                // A playback error pauses without resetting the position and reports event code 4
                // to the listener.
                stopPlayback(false);
                if (getListener() != null) getListener().onLiveViewEvent(4);
            }
        });

        // Mute, speed and loop values set before a player existed were only stored in fields, so
        // they are applied to each new player here.
        applyPlayerSettings();
        initCache();

        // One OkHttp client, held in a static field, is shared by every instance.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }

        OkHttpDataSource.Factory networkFactory = new OkHttpDataSource.Factory(okHttpClient)
                .setUserAgent(Util.getUserAgent(getContext(), "AppName"));
        // Reads go through the shared cache, with the OkHttp source behind it;
        // FLAG_IGNORE_CACHE_ON_ERROR sends requests to the network when a cache read fails.
        CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(networkFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoUrl));
        player.setMediaSource(new ProgressiveMediaSource.Factory(cacheFactory).createMediaSource(mediaItem));
        player.prepare();
        player.play();
        // Loading shows at once, before the first buffering callback, and startProgressUpdates
        // restarts the polling loop for the new player.
        showLoading();
        startProgressUpdates();
    }

    public void pausePlayback() {
        if (player != null) {
            player.pause();
            refreshPlayState();
        }
    }

    /**
     * With no player this falls back to a full startPlayback. An ended player is rewound to 0 and
     * prepared again. An idle one, as after an error, is only prepared again, so it keeps its
     * position.
     */
    public void resumePlayback() {
        if (player == null) {
            startPlayback();
            return;
        }
        ended = false;
        userPaused = false;
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(0);
            player.prepare();
        } else if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
        player.play();
        refreshPlayState();
    }

    /**
     * Pauses without releasing the player. The ended flag stops the progress task and the
     * buffering and ready handling until playback resumes. Passing true also rewinds to 0 and
     * clears startTime, so the next load starts at the beginning.
     */
    public void stopPlayback(boolean ended) {
        this.ended = ended;
        if (player != null) player.pause();
        hideLoading();
        updatePlayIcon(false);
        coverView.setVisibility(View.VISIBLE);
        if (ended && player != null) {
            seekBar.setProgress(0);
            currentTimeText.setText(formatTime(0));
            startTime = 0;
            player.seekTo(0);
        }
    }

    public void releaseAll() {
        // Cancels both the repeating progress task and any pending auto-hide before the player
        // goes away.
        mainHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        resetUi();
    }

    private void releasePlayer() {
        if (player != null) {
            // After release the player is nulled, so the controls start a new one on the next tap.
            player.release();
            player = null;
        }
        if (playerView != null) playerView.setPlayer(null);
    }

    private void resetUi() {
        hideLoading();
        currentTimeText.setText("00:00");
        durationText.setText("00:00");
        seekBar.setProgress(0);
        if (controlsLayout != null) controlsLayout.setVisibility(GONE);
        toggleButton.setImageResource(R.drawable.icon_exo_play_icon);
        playButton.setVisibility(VISIBLE);
        coverView.setVisibility(VISIBLE);
    }
    //endregion

    //region UI 控制
    private void toggleControls() {
        // A tap on visible controls hides them only when not pinned; a tap on hidden controls
        // shows them and starts the hide timer.
        if (controlsLayout == null) return;
        if (controlsLayout.getVisibility() == VISIBLE) {
            if (!controlsPinned) {
                mainHandler.removeCallbacks(hideControlsTask);
                controlsLayout.setVisibility(GONE);
            }
        } else {
            showControlsUi();
        }
    }

    /**
     * 暴露给外部控制控制条是否置顶
     */
    public void setInitBtnView(boolean pinBtn) {
        // The flag is stored even before the controls exist, so showControlsUi and hideControls
        // still honour it later.
        controlsPinned = pinBtn;
        if (controlsLayout != null) {
            if (pinBtn) {
                mainHandler.removeCallbacks(hideControlsTask); // 置顶时取消自动隐藏
                controlsLayout.setVisibility(VISIBLE);
            } else {
                scheduleHide(); // 取消置顶后重新开始自动隐藏计时
            }
        }
    }

    private void showControlsUi() {
        if (controlsLayout == null) return;
        controlsLayout.setVisibility(VISIBLE);
        if (!controlsPinned) {
            scheduleHide();
        }
    }

    private void scheduleHide() {
        // Removing the pending task first means each call restarts the full 5-second countdown
        // instead of adding a second timer.
        mainHandler.removeCallbacks(hideControlsTask);
        if (hideControlsTask == null) {
            hideControlsTask = this::hideControls;
        }
        mainHandler.postDelayed(hideControlsTask, 5000);
    }

    private void hideControls() {
        if (controlsLayout != null && !controlsPinned) {
            controlsLayout.setVisibility(GONE);
        }
    }

    public void setVisHP(boolean vis) {
        if (screenButton != null) {
            screenButton.setVisibility(vis ? VISIBLE : GONE);
        }
    }

    public void setVisFM(boolean vis) {
        if (coverView != null) {
            coverView.setVisibility(vis ? VISIBLE : GONE);
        }
    }

    public void setShengyin(boolean muted) {
        this.muted = muted;
        // Applies at once when a player exists; otherwise applyPlayerSettings uses the stored
        // value on the next start.
        if (player != null) player.setVolume(muted ? 0f : 1f);
    }

    public void setIsLoop(boolean looping) {
        this.looping = looping;
        if (player != null) player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null) player.setPlaybackParameters(new PlaybackParameters(speed));
    }

    public void setBtnScreen(boolean screen) {
        if (screenButton != null) {
            screenButton.setImageResource(screen ? R.drawable.icon_exo_screen_active_icon : R.drawable.icon_exo_screen_inactive_icon);
        }
    }

    public void setScreenImg(int screenImgRes) {
        if (screenButton != null) {
            screenButton.setImageResource(screenImgRes);
        }
    }

    public void setLiveFill(boolean fill) {
        if (playerView != null) {
            // Only takes effect once startPlayback has looked up the player view; before that, the
            // call does nothing.
            playerView.setResizeMode(fill ? AspectRatioFrameLayout.RESIZE_MODE_FILL : AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }
    }

    /**
     * Takes seconds: handlePlaybackState multiplies by 1000 before seeking.
     */
    public void setStartTime(int t) {
        startTime = t;
    }

    public View getScreen() {
        return screenButton;
    }
    //endregion

    //region 辅助
    private void togglePlayPause() {
        if (player == null) {
            startPlayback();
            return;
        }
        // An ended player is restarted before the playing check, so a tap after the end replays
        // instead of trying to pause.
        if (ended || player.getPlaybackState() == Player.STATE_ENDED) {
            resumePlayback();
            return;
        }
        // getPlayWhenReady also counts a player that is buffering but about to play as playing, so
        // a tap during loading pauses it.
        if (player.isPlaying() || player.getPlayWhenReady()) {
            userPaused = true;
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    private void refreshPlayState() {
        if (player == null) return;
        hideLoading();
        // The icon follows the play intent, not only active playback, so it shows pause while
        // buffering.
        updatePlayIcon(player.isPlaying() || player.getPlayWhenReady());
    }

    private boolean onPlayerTouch(View v, MotionEvent event) {
        // Every event is fed to the detector first; the return value of true consumes the event so
        // the player view does not handle it.
        gestureDetector.onTouchEvent(event);
        // The long press ends on either up or cancel, and the saved speed is restored, not a fixed
        // 1x.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && longPressSpeedActive) {
            longPressSpeedActive = false;
            if (player != null) player.setPlaybackParameters(new PlaybackParameters(speed));
        }
        return true;
    }

    private void seekBy(long offsetMs) {
        if (player == null) return;
        long current = player.getCurrentPosition();
        // Clamps the target to 0..duration: at 5000 ms a 10 s rewind lands on 0, not -5000.
        long target = Math.max(0, Math.min(player.getDuration(), current + offsetMs));
        player.seekTo(target);
        showControlsUi();
        if (ended) resumePlayback();
    }

    private void applyPlayerSettings() {
        if (player == null) return;
        player.setVolume(muted ? 0 : 1);
        player.setPlaybackParameters(new PlaybackParameters(speed));
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .build();
        // Passing true lets the player handle audio focus itself with these media attributes.
        player.setAudioAttributes(attrs, true);
    }
    //endregion

    //region 缓存
    private static SimpleCache cache;

    private void initCache() {
        // The cache is a static field created once and then shared by every instance, since Media3
        // allows only one SimpleCache per directory; eviction drops the least recently used data
        // above 512 MiB.
        if (cache == null) {
            File cacheDir = new File(getContext().getCacheDir(), "media3_cache");
            StandaloneDatabaseProvider dbProvider = new StandaloneDatabaseProvider(getContext());
            cache = new SimpleCache(cacheDir, new LeastRecentlyUsedCacheEvictor(512 * 1024 * 1024), dbProvider);
        }
    }

    //endregion

    //region 进度和加载
    private void handlePlaybackState(int state) {
        switch (state) {
            case Player.STATE_BUFFERING:
                // Buffering after the end is ignored so the spinner does not cover the ended
                // state.
                if (!ended) showLoading();
                break;
            case Player.STATE_READY:
                if (ended) return;
                refreshPlayState();
                if (needSeekToStart) {
                    // startTime is in seconds, so 90 becomes a seek to 90000 ms; a value of 0
                    // keeps the natural start.
                    if (startTime > 0) player.seekTo(startTime * 1000L);
                    needSeekToStart = false;
                    if (getListener() != null) getListener().onLiveViewEvent(1);
                }
                break;
            case Player.STATE_ENDED:
                // With repeat-one the player is not stopped, but event code 3 is reported in both
                // cases.
                if (player.getRepeatMode() != Player.REPEAT_MODE_ONE) stopPlayback(true);
                if (getListener() != null) getListener().onLiveViewEvent(3);
                break;
        }
    }

    private void startProgressUpdates() {
        mainHandler.removeCallbacks(updateProgressTask);
        updateProgressTask = new Runnable() {
            @Override
            public void run() {
                // Skipped while dragging, after the end, or when not ready; the task still reposts
                // itself, so it polls until its callbacks are removed.
                if (player != null && !seeking && !ended) {
                    if (player.getPlaybackState() == Player.STATE_READY) {
                        long cur = player.getCurrentPosition();
                        long dur = player.getDuration();
                        if (dur > 0) {
                            // Maps the position onto the 0..10000 scale: 30000 ms of 120000 ms
                            // gives progress 2500.
                            seekBar.setProgress((int) (cur * 10000 / dur));
                            currentTimeText.setText(formatTime(cur));
                            durationText.setText(formatTime(dur));
                            // Keeps the last whole second played so a later startPlayback resumes
                            // near it.
                            startTime = (int) (cur / 1000);
                        }
                    }
                }
                mainHandler.postDelayed(this, 500);
            }
        };
        mainHandler.post(updateProgressTask);
    }

    private void showLoading() {
        if (loadingBar != null && loadingBar.getVisibility() != VISIBLE)
            loadingBar.setVisibility(VISIBLE);
        // The big play button is hidden while loading so it does not overlap the spinner.
        if (playButton != null && playButton.getVisibility() != GONE)
            playButton.setVisibility(GONE);
    }

    private void hideLoading() {
        if (loadingBar != null && loadingBar.getVisibility() != GONE)
            loadingBar.setVisibility(GONE);
    }

    private String formatTime(long ms) {
        // Negative input is clamped to 0, so it shows 00:00.
        long totalSec = Math.max(0, ms / 1000);
        long h = totalSec / 3600, m = totalSec % 3600 / 60, s = totalSec % 60;
        // Hours appear when the position or the whole duration reaches an hour, so every label of
        // a long video has the same form: 3725000 ms gives 01:02:05, while 65000 ms in a short
        // video gives 01:05.
        boolean needHours = (player != null ? player.getDuration() : 0) / 1000 / 3600 > 0 || h > 0;
        return needHours ? String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s) : String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }

    private void updatePlayIcon(boolean playing) {
        if (playing) {
            // The cover is hidden only on playing; showing the play state does not bring it back,
            // which is left to stopPlayback and resetUi.
            coverView.setVisibility(GONE);
            playButton.setVisibility(GONE);
            toggleButton.setImageResource(R.drawable.icon_exo_pause_icon);
        } else {
            toggleButton.setImageResource(R.drawable.icon_exo_play_icon);
            playButton.setVisibility(VISIBLE);
        }
    }
    //endregion

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window releases the player and cancels all posted tasks.
        releaseAll();
    }

    /**
     * Created on the first startPlayback and reused by every later one.
     */
    private static OkHttpClient okHttpClient;
}
