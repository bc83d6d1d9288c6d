/*
 * Logs a debug line naming the shown ad's id; a null controller logs "shown null" rather than
 * failing.
 */
package app.base.ad.report.ad;

import app.ad.splash.AdController;
import app.base.common.ad.log.Logger;

/**
 * Reports that an ad was shown.
 */
public class ShowReporter {
    public static void notifyShown(AdController controller) {
        Logger.logD("ShowReporter", "shown " + (controller == null ? null : controller.getAdId()));
    }
}
