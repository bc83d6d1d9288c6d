package app.ad.template;

import app.ad.splash.AdController;
import app.core.ads.data.AdContainer;
import app.reward.xiaomi.AdTracker;

/**
 * Rewarded video ads of the mediation dispatcher, served by the reward-video wrapper.
 */
public class RewardVideoController {
    public final AdTracker ads = new AdTracker();

    public void init() {
    }

    public void loadReward(AdController controller) {
        ads.load(controller);
    }

    public void preloadReward(AdController controller) {
        ads.load(controller);
    }

    public void onRewardClosed(AdController controller) {
        ads.destroyAd(controller);
    }

    /** The wrapper shows the video on the current activity; the container is not used. */
    public void showReward(AdController controller, AdContainer container) {
        ads.show(controller, null);
    }
}
