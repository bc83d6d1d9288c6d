package app.sdk.lib.base.util;

import android.app.Application;

import app.ads.core.util.DeviceUtils;
import app.util.IntPair;

/**
 * Screen measures for the banner wrappers.
 */
public final class AdAgentBase {

    private AdAgentBase() {
    }

    /** The screen's width and height in pixels. */
    public static IntPair getIntPair(Application application) {
        return new IntPair(DeviceUtils.getScreenWidth(application), DeviceUtils.getScreenHeight(application));
    }
}
