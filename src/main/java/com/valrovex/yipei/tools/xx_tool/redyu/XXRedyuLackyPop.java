/*
 * Popup that runs a timed reward rain. Once its views are set up, a ten-image countdown plays one
 * image per second. Then one timer spawns falling envelope views into a container while another
 * drives a progress bar and a seconds label. Tapping an envelope counts a grab, shows an explosion
 * animation and cancels its fall. Envelope views go back to a stack for reuse once they leave the
 * container. When spawning has ended and the container is empty, the grab count is reported with
 * code 100 and the popup closes itself.
 */
package com.valrovex.yipei.tools.xx_tool.redyu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.timer.XCountNewTimer;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import java.util.Random;
import java.util.Stack;

/**
 * @Description 红鱼福利
 */
public class XXRedyuLackyPop extends BaseXPopup {

    private ImageView countdownImage;
    private FrameLayout rewardContainer;
    private ProgressBar progressBar;
    // 倒计时
    private FrameLayout countdownLayout;
    private TextView countdownText;
    // 关闭
    private ImageView closeButton;
    private XCountNewTimer mainTimer,progressTimer,countdownTimer;
    private AwardConfig config;
    /**
     * Envelopes tapped; sent as the payload in finishAward.
     */
    private int grabCount = 0;
    /**
     * Envelopes spawned so far. Both spawn paths compare it with a target, so each tick adds only
     * what is missing.
     */
    private int spawnCount = 0;
    /**
     * Set when the main timer finishes; checkFinish needs this and an empty container.
     */
    private boolean spawnFinished = false;
    /**
     * Detached envelope views: recycleBao pushes onto it and spawnRedBao pops from it.
     */
    private final Stack<XXRedBaoView> recycledViews = new Stack<>();

    public XXRedyuLackyPop(Context context, Object... initParams) {
        super(context, 2, initParams);
    }

    /**
     * Called after each envelope or explosion leaves the container and when spawning ends.
     * Explosion views also count as children, so the finish waits for the last one. The finish is
     * posted on the main looper 500 ms later.
     */
    private void checkFinish() {
        if (spawnFinished && rewardContainer.getChildCount() == 0) {
            new Handler(Looper.getMainLooper()).postDelayed(this::finishAward, 500);
        }
    }

    private void spawnRedBao() {
        XXRedBaoView view = recycledViews.isEmpty()
                ? new XXRedBaoView(getContext())
                : recycledViews.pop();
        final int baseSize = ScreenUtils.dp2px(getContext(), 80);
        final int screenW = ScreenUtils.getScreenWidth(getContext());
        // Scale is random in [0.8, 1.2). The layout stays at 80 dp and only the view scale
        // changes, so scaledSize is used only to pick x.
        final float scale = 0.8f + new Random().nextFloat() * 0.4f;
        view.setScaleX(scale);
        view.setScaleY(scale);
        final int scaledSize = (int) (baseSize * scale);
        final int x = findFreeX(scaledSize, screenW);
        // A recycled view keeps its old layout params, so they are overwritten here instead of
        // being allocated again.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(baseSize, baseSize);
        }
        lp.width = baseSize;
        lp.height = baseSize;
        lp.leftMargin = x;
        lp.topMargin = -baseSize * 2;
        view.setLayoutParams(lp);
        rewardContainer.addView(view);

        // Margin and translation add up. The view's top starts at -4 × baseSize and ends exactly
        // at the screen height, measured from the container's top.
        final float startY = lp.topMargin;
        final float endY = ScreenUtils.getScreenHeight(getContext()) + baseSize * 2f;
        final ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", startY, endY);
        // Fall time comes from getSpeed, which is 3000 ms when speed is unset.
        anim.setDuration((long) config.getSpeed());
        anim.setInterpolator(new LinearInterpolator());
        final XXRedBaoView baoView = view;
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // cancel() also ends up here, so a tapped envelope is recycled by this listener
                // too. The parent check skips a view that is no longer attached.
                if (baoView.getParent() != null) {
                    recycleBao(baoView);
                }
                checkFinish();
            }
        });
        // The callback captures this view and its own animator, so a tap stops exactly this fall.
        view.setOnViewChangeListener((type, data) -> onBaoTapped(baoView, anim, type, data));
        anim.start();
    }

    /**
     * 随机找一个不重叠的 X，避开已存在的飘浮宝的水平范围
     */
    private int findFreeX(int itemW, int screenW) {
        Random rnd = new Random();
        int gap = ScreenUtils.dp2px(getContext(), 15);
        int bestX = 0;
        int minOverlapCount = Integer.MAX_VALUE;
        for (int attempt = 0; attempt < 3; attempt++) {
            // Up to three random x values are tried. Math.max keeps the nextInt bound positive
            // when the item is as wide as the screen or wider.
            int x = rnd.nextInt(Math.max(1, screenW - itemW));
            int overlapCount = 0;
            for (int i = 0; i < rewardContainer.getChildCount(); i++) {
                View child = rewardContainer.getChildAt(i);
                if (!(child instanceof XXRedBaoView)) continue;
                // Only envelopes still in the top third of the screen count as obstacles for the
                // new one.
                if (child.getTranslationY() > ScreenUtils.getScreenHeight(getContext()) / 3f) continue;
                FrameLayout.LayoutParams clp = (FrameLayout.LayoutParams) child.getLayoutParams();
                int cx = clp.leftMargin;
                int cw = (int) (clp.width * child.getScaleX());
                // Overlap test with the 15 dp gap on both sides. Example: a child at cx 100 with
                // cw 240, gap 45 and itemW 240 blocks every x from 0 to 384.
                if (x < cx + cw + gap && x + itemW + gap > cx) {
                    overlapCount++;
                }
            }
            if (overlapCount == 0) return x;
            if (overlapCount < minOverlapCount) {
                minOverlapCount = overlapCount;
                bestX = x;
            }
        }
        // If every try overlaps, the x with the fewest overlaps is used; on a tie the earlier try
        // wins.
        return bestX;
    }

    private void finishAward() {
        if (getListener() != null) {
            getListener().onViewChange(100, grabCount);
        }
        dismissPopup();
    }

    /**
     * Clearing the listener first keeps this handler from counting the same envelope again.
     */
    private void onBaoTapped(XXRedBaoView view, ObjectAnimator anim, int type, Object[] data) {
        view.setOnViewChangeListener(null);
        grabCount++;
        int[] pos = new int[2];
        view.getLocationInWindow(pos);
        // The boom view is added first, so that the finish check that cancelling runs in
        // onAnimationEnd still sees it in the container.
        showBoomEffect(pos);
        anim.cancel();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Resets translation, scale and alpha so a reused view starts like a new one. The contains
     * check keeps duplicates out of the stack.
     */
    private void recycleBao(XXRedBaoView view) {
        view.setOnViewChangeListener(null);
        rewardContainer.removeView(view);
        view.setTranslationY(0);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
        if (!recycledViews.contains(view)) {
            recycledViews.push(view);
        }
    }

    /**
     * 爆炸效果
     */
    private void showBoomEffect(int[] location) {
        // The 110 dp explosion is placed 15 dp up and left of the envelope's window position.
        // Removing it in onEnd is what lets checkFinish see the container empty after the last
        // explosion.
        AnimationImageView imageView = new AnimationImageView(getContext());
        int size = ScreenUtils.dp2px(getContext(), 110);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.leftMargin = location[0] - ScreenUtils.dp2px(getContext(), 15);
        params.topMargin = location[1] - ScreenUtils.dp2px(getContext(), 15);
        rewardContainer.addView(imageView, params);
        imageView.playFrames(R.drawable.red_yu_boom, new AnimationImageView.AnimationListener() {
            @Override
            public void onStart() {
                // 无需处理
            }

            @Override
            public void onEnd() {
                rewardContainer.removeView(imageView);
                checkFinish();
            }
        });
    }

    /**
     * Without a config from initParams, neither timer starts and the rain never begins.
     */
    private void startAwardTimers() {
        if (config == null) {
            return;
        }

        // duration_time is in seconds; 30 gives 30000 ms.
        final long durationMs = (long) (config.duration_time * 1000);

        // 主定时器 ─ 控制生成（tick=20ms）
        mainTimer = new XCountNewTimer(durationMs, 20, new XCountNewTimer.TickCallback() {
            @Override
            public void onTick(long millisUntilFinished) {
                long elapsed = durationMs - millisUntilFinished;
                if (config.interval > 0) {
                    // 路径 B: interval = 每隔 N 秒生成一个（固定间隔 / 可变总数）
                    int shouldSpawnBy = (int) (elapsed / (config.interval * 1000.0));
                    while (spawnCount <= shouldSpawnBy && rewardContainer.getChildCount() <= 40) {
                        spawnRedBao();
                        spawnCount++;
                    }
                } else {
                    // 路径 A: interval <= 0 → award_num 均匀分布在 duration_time 内
                    int shouldSpawnBy = (int) ((double) elapsed * config.award_num / durationMs);
                    while (spawnCount < shouldSpawnBy && spawnCount < config.award_num
                            && rewardContainer.getChildCount() <= 40) {
                        spawnRedBao();
                        spawnCount++;
                    }
                }
            }

            @Override
            public void onFinish2() {
                // 路径 A 安全网：补齐未生成的（onTick 精度漏生成时兜底）
                if (config.interval <= 0) {
                    while (spawnCount < config.award_num) {
                        spawnRedBao();
                        spawnCount++;
                    }
                }
                // Set only after the top-up, so checkFinish cannot end the rain before every
                // envelope has been spawned.
                spawnFinished = true;
                checkFinish();
            }

            @Override
            public void onCancel() {
            }
        });
        mainTimer.start();

        // 显示倒计时与进度条，开始进度倒计时（tick=100ms）
        countdownLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        progressTimer = new XCountNewTimer(durationMs, 100, new XCountNewTimer.TickCallback() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 7500 of 10000 ms left gives 75 percent. The label shows 7 + 1 = 8, so
                // partial seconds round up.
                int percent = (int) (millisUntilFinished * 100 / durationMs);
                progressBar.setProgress(percent);
                int sec = (int) (millisUntilFinished / 1000);
                countdownText.setText(String.valueOf(sec + 1));
            }

            @Override
            public void onFinish2() {
                progressBar.setProgress(0);
                countdownText.setText("0");
                countdownLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }
        });
        progressTimer.start();
    }

    /**
     * 启动倒计时，每跳帧切换一张图片，结束后启动福利掉落
     */
    private void startCountdown(int[] lights) {
        // With no countdown images, the rain starts at once.
        if (lights == null || lights.length == 0) {
            startAwardTimers();
            return;
        }
        // Ten images give a 10000 ms countdown.
        long totalMs = lights.length * 1000L; // 每 1000ms 切换一张
        countdownTimer = new XCountNewTimer(totalMs, 1000, new XCountNewTimer.TickCallback() {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownImage.setVisibility(View.VISIBLE);
                // index is the number of whole seconds elapsed, so images show in array order. The
                // bounds check covers ticks at the very start or end.
                int index = (int) ((totalMs - millisUntilFinished) / 1000);
                if (index >= 0 && index < lights.length) {
                    countdownImage.setImageResource(lights[index]);
                }
            }

            @Override
            public void onFinish2() {
                countdownImage.setVisibility(View.GONE);
                startAwardTimers();
            }

            @Override
            public void onCancel() {
            }
        });
        countdownTimer.start();
    }

    /**
     * Resets and drops all three timers, then calls animate().cancel() on each child still in the
     * container.
     */
    private void cancelTimers() {
        if (countdownTimer != null) {
            countdownTimer.reset();
            countdownTimer = null;
        }
        if (mainTimer != null) {
            mainTimer.reset();
            mainTimer = null;
        }
        if (progressTimer != null) {
            progressTimer.reset();
            progressTimer = null;
        }
        for (int i = 0; i < rewardContainer.getChildCount(); i++) {
            rewardContainer.getChildAt(i).animate().cancel();
        }
    }

    @Override
    public void initParams(Object... initParams) {
        super.initParams(initParams);

        if (initParams != null && initParams.length > 0) {
            // The first init parameter must be an AwardConfig; a different type throws
            // ClassCastException.
            config = (AwardConfig) initParams[0];
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the timers but keeps their references; onDismiss also clears them through
        // cancelTimers.
        if (countdownTimer != null) countdownTimer.reset();
        if (mainTimer != null) mainTimer.reset();
        if (progressTimer != null) progressTimer.reset();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        cancelTimers();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_redyu_xx;
    }

    @Override
    protected void initView() {
        super.initView();
        countdownImage = (ImageView) findView(R.id.lucky_root_djs);
        rewardContainer = (FrameLayout) findView(R.id.lucky_root_lyout);
        progressBar = (ProgressBar) findView(R.id.lucky_progress_bar);
        // The bar runs down from 100 in the same percent units that progressTimer sets.
        progressBar.setMax(100);
        progressBar.setProgress(100);
        countdownLayout = (FrameLayout) findView(R.id.lucky_djs_ly);
        countdownText = (TextView) findView(R.id.lucky_djs_tv);
        closeButton = (ImageView) findView(R.id.lucky_close_btn);
        closeButton.setOnClickListener(this::onCloseClick);
        // Countdown images in display order, one per second, from s10 down to s1.
        int [] lucky = {
                R.drawable.icon_redy_s10,
                R.drawable.icon_redy_s9,
                R.drawable.icon_redy_s8,
                R.drawable.icon_redy_s7,
                R.drawable.icon_redy_s6,
                R.drawable.icon_redy_s5,
                R.drawable.icon_redy_s4,
                R.drawable.icon_redy_s3,
                R.drawable.icon_redy_s2,
                R.drawable.icon_redy_s1
        };
        // The countdown begins as soon as the views exist, and the rain follows when it ends.
        startCountdown(lucky);
    }
}
