/*
 * Keeps a weak reference to the activity most recently created or resumed. The application's
 * lifecycle callbacks update it once register has been called, and both getters read it. The
 * reference is weak so a tracked activity can still be garbage collected. A destroyed activity
 * clears the reference only while it is still the one held.
 */
package AppConfig.ads.core.sdk.internal.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity on top (last resumed), for the ads that open screens from it.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private WeakReference<Activity> top;
    private boolean registered;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public static ActivityTracker getCurrent() {
        return INSTANCE;
    }

    /**
     * The flag makes repeat calls harmless, because the callbacks are added only on the first
     * call. Synchronized so that two threads registering at once still add them once.
     */
    public synchronized void register(Application application) {
        if (!registered) {
            registered = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /** The activity on top, or null. */
    public Activity getLaunchActivity() {
        // Returns null before anything is tracked, after the tracked activity is destroyed, or
        // after it has been collected.
        return top != null ? top.get() : null;
    }

    public Activity getTopActivity() {
        return getLaunchActivity();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compares identity with the tracked activity, so destroying an older activity leaves a
        // newer one in place.
        if (getLaunchActivity() == activity) {
            top = null;
        }
    }
}
