package AppConfig.ad.sdk.core.lib.banner.impl;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.tracker.AdEventTracker;
import adsdk.internal.core.base.impl.banner.render.TaskExecutor;
import adsdk.internal.core.base.impl.event.EventTracker;

/**
 * The plain banner renderer under the names the banner ad calls.
 */
public class BannerRenderer extends TaskExecutor {
    public BannerRenderer(Context context, AdEventTracker<BaseAdInfo> tracker) {
        super(context, new EventTracker<BaseAdInfo>(context, tracker.trackerId));
    }

    /** Shows the refreshed ad. */
    public void updateAd(BaseAdInfo adInfo) {
        renderAd(adInfo);
    }

    /** Fraction of the container's height on screen (0 when not shown). */
    public float getVisibilityRatio() {
        return BannerVisibility.ratioOf(getContainer());
    }
}
