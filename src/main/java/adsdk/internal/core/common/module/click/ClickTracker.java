/*
 * Exposes the inherited AdCreativeLoader click logic under the names this package calls, with no
 * logic of its own. Each method forwards its arguments unchanged to one inherited method. The
 * tracker given to the constructor goes straight to the superclass.
 */
package adsdk.internal.core.common.module.click;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder.AdCreativeLoader;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.tracker.AdEventTracker;

/**
 * The SDK's click handler under the names this package calls.
 */
public class ClickTracker<T extends BaseAdInfo> extends AdCreativeLoader<T> {
    public ClickTracker(Context context, AdEventTracker<T> tracker) {
        super(context, tracker);
    }

    public boolean canClick(T ad, ClickAreaType clickArea) {
        // The answer is exactly that of the inherited isClickEnabled for the same ad and click
        // area.
        return isClickEnabled(ad, clickArea);
    }

    public void onClick(T ad, ClickAreaType clickArea) {
        onAdClick(ad, clickArea);
    }

    public void close() {
        // Forwards to the inherited unregisterAll.
        unregisterAll();
    }
}
