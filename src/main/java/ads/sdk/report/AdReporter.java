package ads.sdk.report;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import ad.report.Placeholder;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/**
 * Reports a tap on a link of the ad's five-elements row.
 */
public class AdReporter {
    public static void report(long id, BaseAdInfo adInfo) {
        new Placeholder<BaseAdInfo>(AppContext.getContext(), adInfo.getUpId()).onEvent(AdEvent.CLICK, adInfo);
    }
}
