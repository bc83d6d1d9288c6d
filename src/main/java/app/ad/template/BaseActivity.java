package app.ad.template;

import app.ad.splash.AdController;
import app.core.ads.data.AdContainer;

/**
 * Splash-type ads of the mediation dispatcher. The ad network behind it is the mediation SDK; each call is reported on the
 * controller.
 */
public class BaseActivity {

    public void init() {
    }

    public void handleShow(AdController controller) {
        controller.report("handleShow", controller.getAdType(), "", "");
    }

    public void handleClose(AdController controller, AdContainer container) {
        controller.report("handleClose", controller.getAdType(), "", "");
    }

    public void handleReport(AdController controller) {
        controller.report("handleReport", controller.getAdType(), "", "");
    }

    public void handleLoad(AdController controller) {
        controller.report("handleLoad", controller.getAdType(), "", "");
    }
}
