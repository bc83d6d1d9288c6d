/*
 * Reads the current display width in px and converts dp to px through DeviceUtils.
 */
package adsdk.core.internal.ads.common.util.display;

import android.content.Context;

import app.ads.core.util.DeviceUtils;

/**
 * Screen size and dp conversion.
 */
public class DisplayUtils {
    public static int getWidth(Context context) {
        // Display metrics follow the current orientation, so this width changes when the device
        // rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return getWidth(context);
    }

    public static int dp(Context context, float dp) {
        return DeviceUtils.dpToPx(context, dp);
    }
}
