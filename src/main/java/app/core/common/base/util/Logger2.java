package app.core.common.base.util;

import android.util.Log;

/**
 * Log of the ad placement agents.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
