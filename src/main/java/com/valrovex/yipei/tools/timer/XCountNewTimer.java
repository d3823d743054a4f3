package com.valrovex.yipei.tools.timer;

import android.os.CountDownTimer;

/**
 * A countdown of totalMs that ticks every tickMs on the thread that calls start() (it needs a
 * Looper, normally the main thread). reset() stops it early and reports onCancel.
 */
public class XCountNewTimer {

    public interface TickCallback {
        void onTick(long millisUntilFinished);

        void onFinish2();

        void onCancel();

        /** Remaining whole seconds, rounded up; called only when that number changes. */
        default void onSecondTick(long seconds) {
        }
    }

    private final long totalMs;
    private final long tickMs;
    private final TickCallback callback;
    private CountDownTimer timer;
    private long lastSecond = -1;

    public XCountNewTimer(long totalMs, long tickMs, TickCallback callback) {
        this.totalMs = totalMs;
        this.tickMs = tickMs;
        this.callback = callback;
    }

    /** Starts the countdown from the full time, dropping any run in progress without onCancel. */
    public void start() {
        stopTimer();
        // Cleared so the first tick of a new run always reports its second.
        lastSecond = -1;
        timer = new CountDownTimer(totalMs, tickMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick(millisUntilFinished);
                // Rounds up: 1500 ms gives 2, 1000 gives 1, 1 gives 1, so 0 never shows before
                // onFinish.
                long seconds = (millisUntilFinished + 999) / 1000;
                if (seconds != lastSecond) {
                    lastSecond = seconds;
                    callback.onSecondTick(seconds);
                }
            }

            @Override
            public void onFinish() {
                // Cleared before the callback so a reset() from onFinish2 reports no onCancel, and
                // start() there begins cleanly.
                timer = null;
                callback.onFinish2();
            }
        }.start();
    }

    /** Stops a running countdown and reports onCancel; does nothing when it is not running. */
    public void reset() {
        if (stopTimer()) {
            callback.onCancel();
        }
    }

    /**
     * Returns whether a countdown was running, which decides if reset() reports onCancel.
     */
    private boolean stopTimer() {
        if (timer == null) {
            return false;
        }
        timer.cancel();
        timer = null;
        return true;
    }
}
