package app.base.common.common.ad;

import android.app.Activity;

import app.sdk.ad.ui.widget.tracking.CurrentActivityHolder;

/**
 * The activity in front, as the activity tracker sees it.
 */
public class ActivityTracker {
    private static final ActivityTracker instance = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return CurrentActivityHolder.getInstance().getActivity();
    }

    /** The holder of the front screen's views: the activity itself. */
    public Object getActivityHolder() {
        return getCurrentActivity();
    }
}
