package sdk.core.ad.manager;

import ads.banner.cache.store.page.Logger2;

/**
 * Reports what the player did with an ad.
 */
public class AdTracking {
    private static final String TAG = "AdTracking";
    private static final AdTracking tracker = new AdTracking();

    /** The number of reports sent so far. */
    private int sent;

    public static AdTracking getTracker() {
        return tracker;
    }

    /** A click (or close) report on the ad with this id; nothing goes out before {@link Report#send()}. */
    public Report reportClick(int adId) {
        return new Report("click", adId);
    }

    public int getSentCount() {
        return sent;
    }

    /** One report, sent once. */
    public final class Report {
        private final String event;
        private final int adId;

        Report(String event, int adId) {
            this.event = event;
            this.adId = adId;
        }

        public void send() {
            sent++;
            Logger2.info(TAG, event + " " + adId);
        }
    }
}
