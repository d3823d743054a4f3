/*
 * Shows a short toast when a login or register screen is left and not returned to within 500 ms.
 * delayNotify sets the shared isQuit flag and posts a delayed main-thread task. removeNotify
 * clears the flag and cancels that task. The task shows the toast only if the flag is still set
 * when it runs, so a removeNotify call inside the delay suppresses the hint.
 */
package com.valrovex.yipei.bean.tools_fans;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class CoverageChecker {

    private static final String TAG = "CoverageChecker";

    private static CoverageChecker INSTANCE;

    private Context mContext;
    private Handler handler;
    private Runnable coveredHintTask;

    private boolean isQuit = false;


    private CoverageChecker(Context context) {
        // Keeps the application context so the singleton holds no activity, and the handler uses
        // the main looper so the toast is shown on the UI thread.
        mContext = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());

        coveredHintTask = new Runnable() {
            @Override
            public void run() {
                if (isQuit()) {
                    Log.d(TAG, "app is covered, show notify");
                    showCoveredHint();
                }
            }
        };
    }

    public static CoverageChecker getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CoverageChecker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CoverageChecker(context);
                }
            }
        }
        if (INSTANCE.mContext == null) {
            INSTANCE.mContext = context.getApplicationContext();
        }
        return INSTANCE;
    }

    public synchronized void delayNotify(Activity activity) {
        if (!isNeedNotify(activity)) {
            return;
        }
        setQuit(true);
        // Removing first leaves at most one pending task, so repeated calls restart the 500 ms
        // wait instead of stacking toasts.
        handler.removeCallbacks(coveredHintTask);
        handler.postDelayed(coveredHintTask, 500);
    }

    public synchronized boolean isNeedNotify(Activity activity) {
        if (activity == null) {
            Log.w(TAG, "activity == null, not notify");
            return false;
        }
        String name = activity.getClass().getName();
        if (TextUtils.isEmpty(name)) {
            Log.w(TAG, "activity name is null, not notify");
            return false;
        }
        // This is a case-sensitive substring test on the fully qualified class name, so package
        // segments also match.
        return name.contains("login") || name.contains("register");
    }

    public boolean isQuit() {
        return isQuit;
    }

    public synchronized void removeNotify() {
        if (isQuit()) {
            setQuit(false);
            handler.removeCallbacks(coveredHintTask);
        }
    }

    public void setQuit(boolean quit) {
        isQuit = quit;
    }

    public void showCoveredHint() {
        if (mContext == null) {
            Log.d(TAG, "showCoveredHint---mContext == null");
            return;
        }
        Toast.makeText(mContext, "应用已被覆盖", Toast.LENGTH_SHORT).show();
    }
}
