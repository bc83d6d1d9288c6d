package adsdk.core.internal.ads.common.track;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.tracker.AdEventTracker;

/**
 * The SDK's event tracker under the name this package uses.
 */
public class AdTracker<T extends BaseAdInfo> extends AdEventTracker<T> {
    public AdTracker(Context context, String trackerId) {
        super(context, trackerId);
    }
}
