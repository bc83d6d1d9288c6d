package celb.utils;

import android.util.Log;

/**
 * Small logger of the game host: writes to the Android log.
 */
public final class MLog {

    private MLog() {
    }

    /**
     * Logs an info message under the given tag.
     */
    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
