package ads.banner.cache.store.util;

import android.content.Context;

import app.ads.core.util.DeviceUtils;

/**
 * Turns density-independent pixels into pixels of the screen.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp(Context context, float dp) {
        return DeviceUtils.dpToPx(context, dp);
    }
}
