// Stand-in for the Aliyun IM SDK: the engine's log helper, written to android.util.Log.
package com.aliyun.im.util;

import android.util.Log;

public final class Logger {
    private Logger() { }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
