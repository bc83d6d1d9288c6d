package app.core.task.task.common;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Gives the analytics facade the app's context.
 */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /** The running Application (the callers name it the app key). */
    public Context getAppKey() {
        return ActivityThread.currentApplication();
    }
}
