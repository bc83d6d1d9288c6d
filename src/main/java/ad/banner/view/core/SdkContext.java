package ad.banner.view.core;

import android.app.Activity;
import android.content.Context;

import app.sdk.ad.ui.widget.tracking.CurrentActivityHolder;

/**
 * The app and the screen in front, for the native templates.
 */
public class SdkContext {
    private static final SdkContext instance = new SdkContext();

    public static SdkContext getInstance() {
        return instance;
    }

    /** The activity in front, as the activity tracker records it. */
    public Activity getActivity() {
        return CurrentActivityHolder.getInstance().getActivity();
    }

    /** The application context of the activity in front, or null while none is tracked. */
    public Context getApplication() {
        Activity activity = getActivity();
        return activity == null ? null : activity.getApplicationContext();
    }
}
