package ad.banner.core.core.widget;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Display config the native templates share.
 */
public class AdConfig {
    private static final AdConfig instance = new AdConfig();

    public static AdConfig getInstance() {
        return instance;
    }

    /** The layout type of the templates: 1 while the screen is landscape, else 0. */
    public int getViewType() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }
}
