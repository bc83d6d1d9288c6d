package ad.banner.core.view.display;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Screen state of an activity.
 */
public class ActivityUtils {

    /** Whether the activity is shown in landscape. */
    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
