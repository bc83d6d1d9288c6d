/*
 * Drives an anonymous AdAgentBase on the Robolectric main looper and reads the outcome from the
 * reports list of an AdController. A load is posted, stays silent until the agent's init node
 * reports a change, and then ends in a failure report. The tests move the paused looper forward by
 * fixed amounts with idleFor, so each delayed post can be checked before and after it runs. Both
 * tests set the shared static AppContext.appContext first.
 */
package app.ad.sdk.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.TimeUnit;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.ad.splash.AdController;
import app.ad.splash.ConfigStore;
import app.render.tree.node.visit.NodeState;

/** The ad-platform agent. */
@RunWith(RobolectricTestRunner.class)
public class AdAgentBaseTest {

    @Test
    public void routeAdCallsJ7() {
        // The field is static and shared between tests, so each test sets it again before building
        // an agent.
        AppContext.appContext = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous NodeState count calls, since a captured local int
        // could not be changed from inside it.
        final int[] notified = new int[1];
        // Only getName and checkAD are overridden, and checkAD is empty, so it adds nothing to the
        // controller's reports.
        AdAgentBase agent = new AdAgentBase() {
            public String getName() { return "a"; }
            public void checkAD(AdController tracker) { }
        };
        agent.baseInitAgent = new NodeState() {
            public void notifyChange(ConfigStore config, Listener listener) { notified[0]++; }
        };
        AdController controller = new AdController();
        // The SDK is not ready: the load waits 2 s, then fails since the ad types are hidden strings.
        agent.loadAD(controller);
        assertTrue(controller.reports.isEmpty());
        // Two seconds pass while the init node's changed flag is still false, so nothing is
        // reported yet.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(controller.reports.isEmpty());
        // Setting the flag is what lets the next two-second wait end in a report.
        agent.baseInitAgent.changed = true;
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals("fail", controller.reports.get(0)[0]);

        agent.openAD(controller, null);
        agent.closeAD(controller);
        agent.clearTimeOutAd(controller);
        // The fail report from the load counts as the first of these four entries.
        assertEquals(4, controller.reports.size());
        agent.loadAdSource(new ConfigStore());
        // While changed is true, loadAdSource does not reach notifyChange.
        assertEquals(0, notified[0]);
        agent.baseInitAgent.changed = false;
        agent.loadAdSource(new ConfigStore());
        // Once changed is false, the same call reaches notifyChange exactly once.
        assertEquals(1, notified[0]);
    }

    @Test
    public void delayedLoadIsDispatchedOnceAfterTheDelay() {
        AppContext.appContext = RuntimeEnvironment.getApplication();
        AdAgentBase agent = new AdAgentBase() {
            public String getName() { return "a"; }
            public void checkAD(AdController tracker) { }
        };
        // A one-second delay, which the five-second idle below covers with room to spare.
        agent.setDelayLoadAdTime(1);
        AdController controller = new AdController();
        agent.loadAD(controller);
        // Nothing is reported at once: the load waits on the looper.
        assertTrue(controller.reports.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        // The ad type is a hidden string, so the dispatched load fails once.
        assertEquals(1, controller.reports.size());
        assertEquals("fail", controller.reports.get(0)[0]);
    }
}
