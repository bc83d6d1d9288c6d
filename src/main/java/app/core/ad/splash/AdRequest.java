package app.core.ad.splash;

import android.app.Activity;

/**
 * A request to show an ad on an activity.
 */
public class AdRequest {
    public Activity activity;

    public AdRequest(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
