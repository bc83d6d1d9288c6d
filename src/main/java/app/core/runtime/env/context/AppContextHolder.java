/*
 * Singleton with no state that asks ActivityThread for the running Application on each call, so it
 * reflects whatever that lookup returns at that moment.
 */
package app.core.runtime.env.context;

import android.app.ActivityThread;
import android.app.Application;

/**
 * Gives the event reporter the running Application.
 */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return ActivityThread.currentApplication();
    }
}
