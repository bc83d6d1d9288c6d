package adsdk.internal.core.common.module.utils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppConfig.ads.core.sdk.internal.utils.monitor.AdMonitor;

/**
 * Reports of the feed ad.
 */
public class TrackUtils {
    /** The ad monitor under the name the feed ad uses. */
    public static class Reporter extends AdMonitor {
        public static void reportShow(String upId, BaseAdInfo adInfo, String step, String result, long startTime, String extra) {
            report(upId, adInfo, step, result, startTime, extra);
        }
    }
}
