/*
 * Exposes the SDK click handler to the template renderer under three other method names.
 * canHandleClick asks whether a click area of the ad reacts, handleClick performs the click, and
 * release drops the registrations. Each one forwards directly to the inherited method.
 */
package AppConfig.ads.core.sdk.internal.click;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.tracker.AdEventTracker;

/**
 * The SDK's click handler under the names the template renderer calls.
 */
public class AdCreativeLoader<T extends BaseAdInfo> extends AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder.AdCreativeLoader<T> {
    public AdCreativeLoader(Context context, AdEventTracker<T> tracker) {
        super(context, tracker);
    }

    public boolean canHandleClick(T ad, ClickAreaType clickArea) {
        return isClickEnabled(ad, clickArea);
    }

    public void handleClick(T ad, ClickAreaType clickArea) {
        onAdClick(ad, clickArea);
    }

    /**
     * Unregisters everything the parent class registered. Call it once the loader is no longer
     * needed.
     */
    public void release() {
        unregisterAll();
    }
}
