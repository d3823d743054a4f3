/*
 * Runs tasks on the Android main thread through a Handler bound to the main Looper.
 */
package com.aliyun.im.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

public class MainThread {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postToMain(@Nullable Runnable task) {
        if (task == null) {
            return;
        }
        mainHandler.post(task);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnMainThread(@Nullable Runnable task) {
        if (task == null) {
            return;
        }
        // On the main thread the task runs before this returns; from any other thread it is queued
        // and this returns at once.
        if (isMainThread()) {
            task.run();
        } else {
            postToMain(task);
        }
    }
}
