package timer;

import android.os.CountDownTimer;

/**
 * Reusable countdown: each start() drops the run in progress and counts down again. Ticks come on
 * the thread that calls start() (it needs a Looper, normally the main thread).
 */
public class CountdownTimer {

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private CountDownTimer timer;

    public void start(long totalMs, long intervalMs, final CountDownListener listener) {
        // The earlier run is stopped first, so two runs never tick at once.
        cancel();
        timer = new CountDownTimer(totalMs, intervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs, so a start() from onFinish begins a fresh run
                // and a later cancel() finds nothing to stop.
                timer = null;
                listener.onFinish();
            }
        }.start();
    }

    /** Stops the run in progress; its listener hears nothing more. */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
