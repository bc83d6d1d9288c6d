/*
 * Calls ModuleLoader.initAll on the application and checks each module it starts. The landing-page
 * SDK, the source SDK and the event manager are ready once pending main-looper work has run. The
 * market context and the two broadcast receivers are set up off the main thread, so the test polls
 * for them. has() scans the receivers Robolectric recorded as registered on the application.
 */
package app.deeplink.init;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.os.Looper;

import com.market.sdk.utils.AppGlobal;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.deeplink.events.EventManager;
import app.deeplink.events.EventReceiver;
import app.deeplink.source.core.SourceSdk;

/** App start-up module pipeline. */
@RunWith(RobolectricTestRunner.class)
public class ModuleLoaderTest {

    @Test
    public void initAllStartsEveryModule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ModuleLoader.initAll(app);
        // Running the main looper's pending work completes whatever initAll posted there, so the
        // next three checks see it done.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(app, LandingPageSDK.getApplication());
        assertSame(app, SourceSdk.getContext());
        assertTrue(EventManager.instance().isStarted());
        // the background modules: market context and the two receivers
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for up to 5 s because these modules finish on other threads; the
        // asserts below then report which one is still missing.
        while (!(AppGlobal.getContext() == app && has(app, EventReceiver.class) && has(app, DebugModule.DebugReceiver.class))
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertSame(app, AppGlobal.getContext());
        assertTrue(has(app, EventReceiver.class));
        assertTrue(has(app, DebugModule.DebugReceiver.class));
    }

    /**
     * Matches with isInstance, so a subclass of the given receiver type counts as well.
     */
    private static boolean has(Application app, Class<? extends BroadcastReceiver> type) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (type.isInstance(wrapper.broadcastReceiver)) {
                return true;
            }
        }
        return false;
    }
}
