package sdk.agent.base.base.util;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Gives the social agents the app's context.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /** The running Application. */
    public Context getContext() {
        return ActivityThread.currentApplication();
    }
}
