package adsdk.lib.core.ad.internal.utils;

import android.graphics.Bitmap;

/**
 * Bitmap conversion for video covers.
 */
public class AppListDispatcher {
    /** A mutable ARGB_8888 copy of the bitmap (null stays null). */
    public static Bitmap convertBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
