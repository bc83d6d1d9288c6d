/*
 * Wraps android.util.Log with a tag fixed at creation; each getLogger call builds a new instance
 * rather than sharing one per tag.
 */
package celb.utils;

import android.util.Log;

/**
 * Logger with a fixed tag: writes to the Android log.
 */
public final class MyLogger {
    private final String tag;

    private MyLogger(String tag) {
        this.tag = tag;
    }

    public static MyLogger getLogger(String tag) {
        return new MyLogger(tag);
    }

    /**
     * String.valueOf turns a null message into the text "null", so Log never gets null.
     */
    public void v(String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public void d(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
