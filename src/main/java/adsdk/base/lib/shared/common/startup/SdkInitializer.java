package adsdk.base.lib.shared.common.startup;

import android.app.Application;

import AppConfig.ads.core.sdk.internal.manager.ActivityTracker;

/**
 * One-time start of the SDK's parts that need the application: the landing-page launcher's
 * context and the activity tracker.
 */
public class SdkInitializer {
    public static boolean initialized;

    public static synchronized void initialize(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        sdk.launch.AppContext.context = application;
        ActivityTracker.getInstance().register(application);
    }
}
