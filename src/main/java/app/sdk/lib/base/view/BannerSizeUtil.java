package app.sdk.lib.base.view;

import android.app.Activity;

import app.ads.core.util.DeviceUtils;

/**
 * The width a banner takes on an activity.
 */
public final class BannerSizeUtil {

    private BannerSizeUtil() {
    }

    /** The activity's width, at most the limit when one is set (> 0). */
    public static int getBannerWidth(Activity activity, int limit) {
        int width = DeviceUtils.getScreenWidth(activity);
        return limit > 0 && limit < width ? limit : width;
    }
}
