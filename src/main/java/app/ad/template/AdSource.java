package app.ad.template;

import app.ad.splash.AdController;
import app.core.ads.data.AdContainer;

/**
 * Ads of the dispatcher's own type (open, ready, click and show). The ad network behind it is the mediation SDK; each call is reported on the
 * controller.
 */
public class AdSource {

    public void init() {
    }

    public void onAdLoad(AdController controller) {
        controller.report("onAdLoad", controller.getAdType(), "", "");
    }

    public void onAdReady(AdController controller) {
        controller.report("onAdReady", controller.getAdType(), "", "");
    }

    public void onAdClick(AdController controller) {
        controller.report("onAdClick", controller.getAdType(), "", "");
    }

    public void onAdShow(AdController controller) {
        controller.report("onAdShow", controller.getAdType(), "", "");
    }

    public void showAd(AdController controller, AdContainer container) {
        controller.report("showAd", controller.getAdType(), "", "");
    }
}
