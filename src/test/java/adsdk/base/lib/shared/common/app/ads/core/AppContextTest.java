/*
 * Tests that AppContext refuses use before init, and that init with an activity sets the
 * application, a session id, a worker handler and the context held by sdk.launch.AppContext. The
 * test first clears the static AppContext.appContext field and the SdkInitializer.initialized
 * flag. Because of that, the result does not depend on which tests ran before in the same process.
 */
package adsdk.base.lib.shared.common.app.ads.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsdk.base.lib.shared.common.startup.SdkInitializer;

/** The SDK context is set by the program's start and sets the launcher's context. */
@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    @Test
    public void initFromTheStartSetsTheSdkContexts() {
        AppContext.appContext = null;
        SdkInitializer.initialized = false;
        try {
            // With no context set, getContext is expected to throw IllegalStateException; reaching
            // fail means no exception was thrown.
            AppContext.getContext();
            fail("used before init");
        } catch (IllegalStateException expected) {
        }
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // An activity is passed, yet getContext and getApplication return the application, so init
        // keeps the application rather than the activity.
        AppContext.init(activity);
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, AppContext.getContext());
        assertSame(app, AppContext.getApplication());
        assertNotNull(AppContext.getSessionId());
        assertNotNull(AppContext.getWorkerHandler());
        assertSame(app, sdk.launch.AppContext.getContext());
    }
}
