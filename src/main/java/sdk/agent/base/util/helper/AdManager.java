package sdk.agent.base.util.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the social agents' requests on the main thread: at once when called there, else posted to it.
 */
public final class AdManager {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private AdManager() {
    }

    public static void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
