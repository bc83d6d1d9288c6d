package ads.banner.cache.store.page;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the game's calls, which come on the game's thread, on the Android main thread.
 */
public final class Logger3 {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Logger3() {
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
