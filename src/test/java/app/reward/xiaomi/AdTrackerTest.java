/*
 * Drives the reward-video adapter through load, show, the ad's listener events and finish. Each
 * step is checked through the AdController's state string, its reports (the first element of each
 * is the kind) and its rewarded flag. In the first test, the ad class is given a prepared ad
 * through its static nextAd field, so load succeeds at once. In the second, load ends in a
 * load_error report that arrives later, so the test waits for it with awaitReport.
 */
package app.reward.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.ad.splash.AdController;
import app.ad.template.MediationWrappersTest;
import app.sdk.ad.ui.widget.tracking.CurrentActivityHolder;

/** The com.xiaomi reward-video adapter. */
@RunWith(RobolectricTestRunner.class)
public class AdTrackerTest {

    @Test
    public void rewardVideoJ37() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // show puts the ad on the holder's current activity, which the test reads back from
        // ad.shownOn.
        CurrentActivityHolder.getInstance().update(activity);
        AdTracker adapter = new AdTracker();
        AdController controller = new AdController();
        MMRewardVideoAd ad = new MMRewardVideoAd();
        MMAdRewardVideo.nextAd = ad;
        adapter.load(controller);
        assertEquals("showing", controller.state);

        adapter.show(controller, null);
        assertSame(activity, ad.shownOn);
        // The test calls the listener the adapter gave to the ad, as the ad itself would on each
        // event.
        ad.listener.onAdShown(ad);
        assertEquals("shown", controller.state);
        assertEquals("event", controller.reports.get(0)[0]);
        ad.listener.onAdVideoComplete(ad);
        ad.listener.onAdClosed(ad);
        // The reward is set once the video completes and the ad closes; the controller is then
        // released and its id leaves the adapter's ad cache.
        assertTrue(controller.rewarded);
        assertEquals("released", controller.state);
        assertFalse(adapter.adCache.containsKey(controller.getId()));
    }

    @Test
    public void failuresAreReported() {
        CurrentActivityHolder.getInstance().update(Robolectric.buildActivity(Activity.class).setup().get());
        AppContext.init(RuntimeEnvironment.getApplication());
        AdTracker adapter = new AdTracker();
        AdController controller = new AdController();
        adapter.load(controller);
        MediationWrappersTest.awaitReport(controller);
        assertEquals("load_error", controller.reports.get(0)[0]);
        // Nothing loaded: show reports an error; a close without the reward reports one too.
        adapter.show(controller, null);
        // Each failing step adds exactly one report: load, then show, then finish without the
        // reward, for three in all.
        assertEquals(2, controller.reports.size());
        adapter.finish(controller);
        assertFalse(controller.rewarded);
        assertEquals(3, controller.reports.size());
    }
}
