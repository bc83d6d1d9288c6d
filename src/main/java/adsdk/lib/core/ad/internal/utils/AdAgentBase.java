package adsdk.lib.core.ad.internal.utils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppConfig.app.ads.sdk.common.core.BaseActivity;

/**
 * Interstitial template checks.
 */
public class AdAgentBase {
    /** Whether the ad's template shows a video cover (the CD templates). */
    public static boolean isVideoCoverNeeded(BaseAdInfo adInfo) {
        return BaseActivity.isCdTemplate(adInfo);
    }
}
