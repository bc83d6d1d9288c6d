package app.analytics.base.common.util;

import android.util.Log;

/**
 * Log lines of the analytics session.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void sessionId(String tag, String msg) {
        Log.d(tag, msg);
    }
}
