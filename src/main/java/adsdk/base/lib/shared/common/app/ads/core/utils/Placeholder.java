package adsdk.base.lib.shared.common.app.ads.core.utils;

import android.content.Context;

import app.ads.core.util.DeviceUtils;

/**
 * Context and display helpers of the SDK core.
 */
public class Placeholder {
    /** The application context of the given context (itself when it has none). */
    public static Context toApplicationContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    /** Converts dp to pixels. */
    public static int dpToPx(Context context, float dp) {
        return DeviceUtils.dpToPx(context, dp);
    }
}
