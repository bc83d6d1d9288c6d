package sdk.core.base.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the ad screens' delayed work on the main thread.
 */
public final class AdManager {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private AdManager() {
    }

    public static void schedule(Runnable task, long delayMs) {
        handler.postDelayed(task, delayMs);
    }
}
