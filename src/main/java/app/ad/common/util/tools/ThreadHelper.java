package app.ad.common.util.tools;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/**
 * Runs ad SDK work on the main thread after a delay.
 */
public final class ThreadHelper {

    private ThreadHelper() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        AppContext.getMainHandler().postDelayed(runnable, delayMillis);
    }
}
