/*
 * Checks that AppLifecycleServiceImpl passes lifecycle calls on. onApplicationCreate stores the
 * application in the AdManager singleton, and onActivityCreate makes the activity current in
 * CurrentActivityHolder. onActivityDestroy of that same activity clears it back to null. The
 * activity is built without setup, so Robolectric runs none of its lifecycle.
 */
package app.sdk.ad.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sdk.ad.core.AdManager;
import app.sdk.ad.ui.widget.tracking.CurrentActivityHolder;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleServiceImplTest {

    @Test
    public void lifecycleForwarder() {
        AppLifecycleServiceImpl service = new AppLifecycleServiceImpl();
        Application app = RuntimeEnvironment.getApplication();
        service.onApplicationCreate(app);
        assertSame(app, AdManager.getInstance().getApplication());

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        service.onActivityCreate(activity);
        assertSame(activity, CurrentActivityHolder.getInstance().getActivity());
        service.onActivityDestroy(activity);
        assertNull(CurrentActivityHolder.getInstance().getActivity());
    }
}
