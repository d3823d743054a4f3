package com.valrovex.yipei.bean.tools_fans;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.os.Process;

/** Anti-tamper check run on every resume. */
public class DebuggerUtils {
    /**
     * A debugger attached to a build that is not debuggable means someone attached to the release
     * app at run time: its screens are closed and the process ends.
     */
    public static void detectedDynamicDebug(Activity activity) {
        // FLAG_DEBUGGABLE is set only on debuggable builds, so debugging during development is
        // never stopped.
        boolean debuggable = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (!debuggable && Debug.isDebuggerConnected()) {
            // Closes every screen of the task before the process ends, so nothing is left on the
            // back stack.
            activity.finishAffinity();
            Process.killProcess(Process.myPid());
        }
    }
}
