package app.sdk.ad.ui.widget.util;

import android.app.Activity;

/**
 * Activity checks.
 */
public final class ActivityUtils {

    /** True when the activity is gone, finishing or destroyed. */
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
