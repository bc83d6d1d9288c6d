package sdk.core.common.base.report;

import ads.banner.cache.store.page.Logger2;

/**
 * Reports the steps of the SDK's screens (shown, agreed, refused, links opened) by event id.
 */
public final class EventReporter {
    private static final String TAG = "EventReporter";

    private EventReporter() {
    }

    public static void report(String eventId) {
        Logger2.info(TAG, "event " + eventId);
    }
}
