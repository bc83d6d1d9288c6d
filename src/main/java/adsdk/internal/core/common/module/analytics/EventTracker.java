package adsdk.internal.core.common.module.analytics;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.tracker.AdEventTracker;

/**
 * The SDK's event tracker under the name this package uses.
 */
public class EventTracker<T extends BaseAdInfo> extends AdEventTracker<T> {
    public EventTracker(Context context, String trackerId) {
        super(context, trackerId);
    }
}
