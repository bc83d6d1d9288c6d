/*
 * Helpers that tell whether an Activity can still be used and find the Activity behind a view by
 * climbing its parents.
 */
package app.ads.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public class DownloadCallback {

    public static boolean isActivityGone(Activity activity) {
        // Null, finishing and destroyed activities all count as gone, so callers can skip UI work
        // for any of them.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    // Walks up the view hierarchy until a view whose context is an Activity is found
    public static Activity findActivity(View view) {
        if (view == null) {
            return null;
        }
        while (true) {
            ViewParent parent;
            Context context = view.getContext();
            if (context instanceof Activity) {
                return (Activity) context;
            } else if ((parent = view.getParent()) instanceof View) {
                view = (View) parent;
            } else {
                return null;
            }
        }
    }
}
