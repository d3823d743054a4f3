/*
 * Static helpers that deliver success or failure to SDK callbacks on the Android main thread via
 * MainThread.runOnMainThread.
 */
package com.aliyun.im.util;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;

public class CallbackDispatcher {
    /**
     * The null check runs inside the task, so a null callback still schedules an empty task;
     * postFailure behaves the same way.
     */
    public static void postSuccess(ImSdkCallback callback) {
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public static void postFailure(ImSdkCallback callback, Error error) {
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    public static <T> void postValueFailure(ImSdkValueCallback<T> callback, Error error) {
        // Returns without posting when either the callback or the error is null.
        if (callback == null || error == null) {
            return;
        }
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    public static <T> void postValueSuccess(ImSdkValueCallback<T> callback, T data) {
        // A null data value is still delivered to onSuccess.
        if (callback == null) {
            return;
        }
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data);
            }
        });
    }
}
