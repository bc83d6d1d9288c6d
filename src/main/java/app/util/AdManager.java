package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public final class AdManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdManager() {
    }

    /** Posts the runnable to the main looper. */
    public static void application(Runnable runnable) {
        MAIN.post(runnable);
    }
}
