package app.ad.splash.splash.config;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Screen settings the ad screens follow.
 */
public class SplashConfig {
    public static final SplashConfig instance = new SplashConfig();

    public static SplashConfig getInstance() {
        return instance;
    }

    /** 0 when the screen is landscape, 1 otherwise. */
    public int getOrientation() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }
}
