/*
 * Routes full-screen ad calls for a controller to one ActivityTracker: request and load both load
 * the ad, show passes the container's activity in an AdRequest, and close destroys the ad.
 */
package app.ad.template;

import app.ad.splash.AdController;
import app.ads.core.DownloadCallback;
import app.core.ad.splash.AdRequest;
import app.core.ads.data.AdContainer;

/**
 * Full-screen (interstitial) ads of the mediation dispatcher, served by the full-screen wrapper.
 */
public class FullScreenAdManager {
    public final ActivityTracker ads = new ActivityTracker();

    public void init() {
    }

    public void requestFullScreen(AdController controller) {
        ads.loadAd(controller);
    }

    public void loadFullScreen(AdController controller) {
        ads.loadAd(controller);
    }

    public void showFullScreen(AdController controller, AdContainer container) {
        // A null container gives an AdRequest with a null activity.
        ads.showAd(controller, new AdRequest(container == null ? null : DownloadCallback.findActivity(container.getContainer())));
    }

    public void closeFullScreen(AdController controller) {
        ads.destroyAd(controller);
    }
}
