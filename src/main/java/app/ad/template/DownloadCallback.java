package app.ad.template;

import app.ad.splash.AdController;

/**
 * Closes the mediation ads of a controller: the interstitial holder destroys the unit's ad.
 */
public class DownloadCallback {
    public final ad.template.DownloadCallback ads = new ad.template.DownloadCallback();

    public void init() {
    }

    public void onClosed(AdController controller) {
        ads.destroyAd(controller);
    }
}
