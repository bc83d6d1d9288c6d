package app.ad.template.report2.template;

import app.ad.splash.AdController;

/**
 * Reports ad events on their controller.
 */
public final class AdReporter {

    private AdReporter() {
    }

    /** Reports that the controller's ad was shown. */
    public static void reportShown(AdController controller) {
        controller.reportEvent("show", controller.getPosId(), controller.getAdId(), String.valueOf(controller.getId()));
    }
}
