package app.ad.template;

import app.ad.splash.AdController;
import app.core.ads.data.AdContainer;

/**
 * Native (feed and message) ads of the mediation dispatcher. The ad network behind it is the mediation SDK; each call is reported on the
 * controller.
 */
public class FeedAdController {

    public void init() {
    }

    public void onPrepare(AdController controller) {
        controller.report("onPrepare", controller.getAdType(), "", "");
    }

    public void onFailed(AdController controller) {
        controller.report("onFailed", controller.getAdType(), "", "");
    }

    public void onLoaded(AdController controller) {
        controller.report("onLoaded", controller.getAdType(), "", "");
    }

    public void onShow(AdController controller) {
        controller.report("onShow", controller.getAdType(), "", "");
    }

    public void onLoadSuccess(AdController controller, AdContainer container) {
        controller.report("onLoadSuccess", controller.getAdType(), "", "");
    }
}
