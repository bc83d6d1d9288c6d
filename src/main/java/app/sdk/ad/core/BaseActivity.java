/*
 * Holds the shared application set by both application hooks and routes activity events into
 * CurrentActivityHolder. Create and resume store the activity, and destroy clears it only when
 * that activity is the one held. init and activityOnPause do nothing, so a paused activity stays
 * current until something replaces it.
 */
package app.sdk.ad.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.sdk.ad.ui.widget.tracking.CurrentActivityHolder;

/**
 * The ad core's side of the app and activity life cycle: keeps the application and the current activity.
 */
public final class BaseActivity {
    private static final BaseActivity instance = new BaseActivity();
    public Application application;

    public static BaseActivity getInstance() {
        return instance;
    }

    public void init() {
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;
    }

    public void applicationOnCreate(Application application) {
        this.application = application;
    }

    public void activityOnCreate(Activity activity) {
        CurrentActivityHolder.getInstance().update(activity);
    }

    public void activityOnResume(Activity activity) {
        CurrentActivityHolder.getInstance().update(activity);
    }

    public void activityOnPause(Activity activity) {
    }

    public void onActivityDestroy(Activity activity) {
        // Comparing first keeps a late destroy of an older activity from wiping a newer one stored
        // by its create or resume.
        if (CurrentActivityHolder.getInstance().getActivity() == activity) {
            CurrentActivityHolder.getInstance().update(null);
        }
    }
}
