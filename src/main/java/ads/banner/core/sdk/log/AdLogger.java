package ads.banner.core.sdk.log;

import android.util.Log;

/**
 * Log lines of the game screen's ad glue.
 */
public final class AdLogger {

    private AdLogger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
