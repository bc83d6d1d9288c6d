package app.device.sign;

import android.app.Application;

/**
 * Holds the application, handed over by {@link ActivityLifecycleManager}.
 */
public class AppProvider {
    public static final AppProvider instance = new AppProvider();
    public Application application;

    public static AppProvider getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }
}
