package ads.common;

import android.util.Log;

/**
 * Log lines of the ad SDK's download and activate parts.
 */
public class Logger3 {
    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
