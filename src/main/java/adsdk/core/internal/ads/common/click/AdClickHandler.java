/*
 * Exposes the inherited AdCreativeLoader click logic under the names this package calls, with no
 * logic of its own. Each method forwards its arguments unchanged to one inherited method. The
 * tracker given to the constructor goes straight to the superclass.
 */
package adsdk.core.internal.ads.common.click;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder.AdCreativeLoader;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.tracker.AdEventTracker;

/**
 * The SDK's click handler under the names this package calls.
 */
public class AdClickHandler<T extends BaseAdInfo> extends AdCreativeLoader<T> {
    public AdClickHandler(Context context, AdEventTracker<T> tracker) {
        super(context, tracker);
    }

    public boolean isClickable(T ad, ClickAreaType clickArea) {
        // The answer is exactly that of the inherited isClickEnabled for the same ad and click
        // area.
        return isClickEnabled(ad, clickArea);
    }

    public void track(T ad, ClickAreaType clickArea) {
        onAdClick(ad, clickArea);
    }

    public void destroy() {
        // Forwards to the inherited unregisterAll.
        unregisterAll();
    }
}
