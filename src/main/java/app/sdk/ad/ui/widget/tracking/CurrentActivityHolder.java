/*
 * Keeps one shared weak reference to an activity, which update replaces even with null.
 * getActivity returns null before any update, after update(null), or once the activity is
 * garbage-collected.
 */
package app.sdk.ad.ui.widget.tracking;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the activity that was last created, started or resumed.
 */
public final class CurrentActivityHolder {
    private static final CurrentActivityHolder instance = new CurrentActivityHolder();
    public WeakReference<Activity> current;

    public static CurrentActivityHolder getInstance() {
        return instance;
    }

    public void update(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return current == null ? null : current.get();
    }
}
