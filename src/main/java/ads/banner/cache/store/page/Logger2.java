/*
 * Writes game-screen log lines at info, debug, verbose and error levels. Only error converts the
 * message with String.valueOf before logging.
 */
package ads.banner.cache.store.page;

import android.util.Log;

/**
 * Log lines of the game screen.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * log writes at verbose, the lowest of the four levels.
     */
    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
