package app.base.common.ad.log;

import android.util.Log;

/**
 * Log lines of the ad glue.
 */
public class Logger {
    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
