package app.ad.template;

import app.ad.splash.AdController;
import app.core.ads.data.AdContainer;

/**
 * Closes the mediation ads of a controller. The ad network behind it is the mediation SDK; each call is reported on the
 * controller.
 */
public class DownloadCallback {

    public void init() {
    }

    public void onClosed(AdController controller) {
        controller.report("onClosed", controller.getAdType(), "", "");
    }
}
