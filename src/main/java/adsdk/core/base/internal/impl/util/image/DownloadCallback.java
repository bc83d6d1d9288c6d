/*
 * Builds bitmap decode options that ask for ARGB_8888 (four bytes per pixel) and converts dp to px
 * through the SDK's DeviceUtils.
 */
package adsdk.core.base.internal.impl.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.ads.core.util.DeviceUtils;

/**
 * Bitmap decoding options and dp conversion.
 */
public class DownloadCallback {
    public static BitmapFactory.Options getDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return options;
    }

    public static int dpToPx(Context context, int dp) {
        return DeviceUtils.dpToPx(context, dp);
    }
}
