/*
 * Passes an application and a set-up activity through the lifecycle listener and checks where each
 * one ends up. AppProvider gets the application. ContextHolder's current context follows the
 * activity on create and resume and falls back to the application on pause.
 */
package app.device.sign;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.core.base.runtime.ContextHolder;

/** The lifecycle forwarder of app.device.sign. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleListenerImplTest {

    @Test
    public void lifecycleForwarderJ30() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LifecycleListener listener = new LifecycleListenerImpl();
        listener.onApplicationCreate(app);
        listener.onActivityCreate(activity);
        assertSame(app, AppProvider.getInstance().getApplication());
        assertSame(activity, ContextHolder.getInstance().getContext());
        listener.onActivityPause(activity);
        // Pausing puts the application back as the held context, so the paused activity is no
        // longer current.
        assertSame(app, ContextHolder.getInstance().getContext());
        listener.onActivityResume(activity);
        assertSame(activity, ContextHolder.getInstance().getContext());
    }
}
