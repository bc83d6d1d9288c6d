package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.tracker;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.report.DownloadCallback;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.report.TaskExecutor;

/**
 * Reports an ad's events (view, click, close, download and launch steps) through the analytics
 * action builder; other files call the same reports by other names.
 */
public class AdEventTracker<T extends BaseAdInfo> extends TaskExecutor {
    public AdEventTracker(Context context, String trackerId) {
        super(context, trackerId);
    }

    public void onEvent(AdEvent event, T adInfo) {
        onEvent(event, adInfo, null);
    }

    /** Sends the event with the click info (may be null) and the ad's slot as category. */
    public void onEvent(AdEvent event, T adInfo, DownloadCallback clickInfo) {
        if (event == null || adInfo == null) {
            return;
        }
        AdAction action = createAction(adInfo.getUpId(), event, clickInfo, null);
        action.addParam("adId", adInfo.getId());
        track(action);
    }

    public void trackEvent(AdEvent event, T adInfo) {
        onEvent(event, adInfo);
    }

    public void trackClickEvent(AdEvent event, T adInfo, DownloadCallback clickInfo) {
        onEvent(event, adInfo, clickInfo);
    }

    public void track(AdEvent event, T adInfo, DownloadCallback clickInfo) {
        onEvent(event, adInfo, clickInfo);
    }

    public void show(AdEvent event, T adInfo) {
        onEvent(event, adInfo);
    }

    public void trackAction(AdEvent event, T adInfo, DownloadCallback clickInfo) {
        onEvent(event, adInfo, clickInfo);
    }

    public void reportClick(AdEvent event, T adInfo, DownloadCallback clickInfo) {
        onEvent(event, adInfo, clickInfo);
    }

    public void report(AdEvent event, T adInfo) {
        onEvent(event, adInfo);
    }

    public void reportEvent(AdEvent event, T adInfo) {
        onEvent(event, adInfo);
    }
}
