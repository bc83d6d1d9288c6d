/*
 * Process-wide singleton keeping a weak reference to the activity given to bindActivity, so
 * holding it does not keep a finished activity alive. Readers get null, or an empty package name,
 * before any bind or after collection.
 */
package ads.banner.core.activity.service;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the game screen's activity for the parts that need it.
 */
public final class ActivityLifecycleService {
    private static final ActivityLifecycleService instance = new ActivityLifecycleService();

    private WeakReference<Activity> activity = new WeakReference<>(null);

    private ActivityLifecycleService() {
    }

    public static ActivityLifecycleService getInstance() {
        return instance;
    }

    public void bindActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }

    public String getPackageName() {
        Activity bound = activity.get();
        return bound == null ? "" : bound.getPackageName();
    }
}
