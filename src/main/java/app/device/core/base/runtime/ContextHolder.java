package app.device.core.base.runtime;

import android.app.Activity;
import android.content.Context;

import app.device.sign.ActivityLifecycleManager;
import app.device.sign.AppProvider;

/**
 * The context to show UI on: the activity in front, else the application.
 */
public class ContextHolder {
    public static final ContextHolder instance = new ContextHolder();

    public static ContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        Activity activity = ActivityLifecycleManager.getInstance().getActivity();
        return activity != null ? activity : AppProvider.getInstance().getApplication();
    }
}
