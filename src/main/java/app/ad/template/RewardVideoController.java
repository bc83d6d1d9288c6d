package app.ad.template;

import app.ad.splash.AdController;
import app.core.ads.data.AdContainer;

/**
 * Rewarded video ads of the mediation dispatcher. The ad network behind it is the mediation SDK; each call is reported on the
 * controller.
 */
public class RewardVideoController {

    public void init() {
    }

    public void loadReward(AdController controller) {
        controller.report("loadReward", controller.getAdType(), "", "");
    }

    public void preloadReward(AdController controller) {
        controller.report("preloadReward", controller.getAdType(), "", "");
    }

    public void onRewardClosed(AdController controller) {
        controller.report("onRewardClosed", controller.getAdType(), "", "");
    }

    public void showReward(AdController controller, AdContainer container) {
        controller.report("showReward", controller.getAdType(), "", "");
    }
}
