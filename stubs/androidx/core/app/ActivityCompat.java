/*
 * Stand-in for androidx.core's ActivityCompat (androidx.core:core, served only as an AAR): the calls
 * go to the platform.
 */
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
