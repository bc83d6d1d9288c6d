/*
 * Gives one shared instance that reads the current activity from CurrentActivityHolder and the
 * application from AppContext at each call. It keeps no state of its own, so both getters may
 * return null when those holders are empty.
 */
package app.core.task.base.common;

import android.app.Activity;
import android.app.Application;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.sdk.ad.ui.widget.tracking.CurrentActivityHolder;

/**
 * The app and its current activity, for the mediation wrappers.
 */
public class Singleton {
    private static final Singleton INSTANCE = new Singleton();

    public static Singleton getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return CurrentActivityHolder.getInstance().getActivity();
    }

    public Application getApplication() {
        return AppContext.getApplication();
    }
}
