package app.core.common.tracking.log;

import android.util.Log;

/**
 * Log of the event channels.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
