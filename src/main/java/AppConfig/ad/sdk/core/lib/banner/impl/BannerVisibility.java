package AppConfig.ad.sdk.core.lib.banner.impl;

import android.graphics.Rect;
import android.view.View;

/**
 * How much of a banner's container is on screen.
 */
public class BannerVisibility {
    /** Visible height / height of the view; 0 when it is not shown. */
    public static float ratioOf(View view) {
        if (view == null || !view.isShown() || view.getHeight() <= 0) {
            return 0f;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return 0f;
        }
        return (float) rect.height() / view.getHeight();
    }
}
