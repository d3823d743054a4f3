package logging;

import android.util.Log;

/** Writes diagnostics to the system log; a Throwable is logged with its stack trace. */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(Object message) {
        if (message instanceof Throwable) {
            // String.valueOf turns a null message into the text "null".
            Log.e(TAG, String.valueOf(((Throwable) message).getMessage()), (Throwable) message);
        } else {
            Log.e(TAG, String.valueOf(message));
        }
    }
}
