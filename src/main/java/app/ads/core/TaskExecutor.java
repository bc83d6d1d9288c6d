package app.ads.core;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.core.util.DeviceUtils;

public final class TaskExecutor {

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    static {
        // Created eagerly; the results are not kept
        Executors.newSingleThreadExecutor();
        Executors.newSingleThreadScheduledExecutor();
    }

    // Runs on the main thread: directly if already there, else posted to the main handler
    public static void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (DeviceUtils.isMainThread()) {
            runnable.run();
        } else {
            AppContext.getMainHandler().post(runnable);
        }
    }

}
