/*
 * Static helpers write info and error lines to the Android log; String.valueOf turns a null
 * message into the text "null".
 */
package app.ad.splash.template.util;

import android.util.Log;

/**
 * Log lines of the ad adapters.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
