package AppConfig.ad.sdk.core.lib.banner.impl;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.tracker.AdEventTracker;
import adsdk.core.internal.ads.common.banner.presenter.BannerAdPresenter;
import adsdk.core.internal.ads.common.track.AdTracker;

/**
 * The template banner presenter under the names the banner ad calls.
 */
public class TemplateBannerRenderer extends BannerAdPresenter {
    public TemplateBannerRenderer(Context context, AdEventTracker<BaseAdInfo> tracker) {
        super(context, new AdTracker<BaseAdInfo>(context, tracker.trackerId));
    }

    public void show(Activity activity, BaseAdInfo adInfo, ViewGroup container, float scale,
                     BannerAd.BannerInteractionListener listener) {
        bind(activity, adInfo, container, scale, listener);
    }

    /** Shows the refreshed ad. */
    public void updateAd(BaseAdInfo adInfo) {
        renderAfterLoad(adInfo);
    }

    public void destroy() {
        clear();
    }

    /** Fraction of the container's height on screen (0 when not shown). */
    public float getVisibilityRatio() {
        return BannerVisibility.ratioOf(getContainer());
    }
}
