/*
 * Writes to android.util.Log with the caller's tag unchanged; a null message is logged as the text
 * "null".
 */
package sdk.agent.base.util.helper;

import android.util.Log;

/**
 * Log of the social agents.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
