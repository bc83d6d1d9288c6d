package ad.banner.core.view.util;

import android.content.Context;

import app.ads.core.util.DeviceUtils;
import app.util.IntPair;

/**
 * Screen size for the native templates.
 */
public class ScreenUtils {

    /** The screen's height (first) and width (second) in px. */
    public static IntPair getScreenSize(Context context) {
        return new IntPair(DeviceUtils.getScreenHeight(context), DeviceUtils.getScreenWidth(context));
    }
}
