package adsdk.core.internal.ads.common.util.report;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppConfig.ads.core.sdk.internal.utils.monitor.AdMonitor;

/**
 * The ad monitor under the name the template banner uses.
 */
public class AdReport extends AdMonitor {
    public static void request(String upId, BaseAdInfo adInfo, String step, String result, long startTime, String extra) {
        report(upId, adInfo, step, result, startTime, extra);
    }
}
