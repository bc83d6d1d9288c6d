package adsdk.core.base.internal.impl.util;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Ad validity check.
 */
public class BaseActivity {
    /** True when there is no ad to work on. */
    public static boolean isInvalid(BaseAdInfo adInfo) {
        return adInfo == null;
    }
}
