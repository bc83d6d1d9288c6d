package app.core.base.common.util;

import android.util.Log;

/**
 * Log of the analytics adapters.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
