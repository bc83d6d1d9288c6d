package misadex.base.core.impl.ads.action;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder.AdCreativeLoader;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.tracker.AdEventTracker;

/**
 * The SDK's click handler under the names the native ad calls.
 */
public class AdViewHolder<T extends BaseAdInfo> extends AdCreativeLoader<T> {
    public AdViewHolder(Context context, AdEventTracker<T> tracker) {
        super(context, tracker);
    }

    /** Runs the ad's click action (download, deeplink or landing page). */
    public void notifyClick(T ad) {
        onAdClick(ad, null);
    }

    public void clear() {
        unregisterAll();
    }
}
