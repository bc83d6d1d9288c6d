/*
 * Builds the service registry and takes the first LifecycleCallback it lists for that interface.
 * It drives the callback through application and activity events, then checks what the lifecycle
 * manager singleton recorded. That singleton is this package's TaskExecutor, and the checks cover
 * the application, the initialised flag, the current activity and the resumed state. The test also
 * checks that the first RegisteredService entry in the registry's other map is a
 * RegisteredServiceImpl.
 */
package app.lifecycle.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.welnofen.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.base.common.service.app.LifecycleCallback;
import sdk.core.ad.impl.RegisteredServiceImpl;
import sdk.core.base.common.registry.services.RegisteredService;

/** Lifecycle forwarder, as the service registry lists it. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleCallbackImplTest {

    @Test
    public void registeredCallbackForwardsToTheLifecycleManager() {
        ServiceRegistry registry = new ServiceRegistry();
        assertTrue(registry.get().get(RegisteredService.class).get(0) instanceof RegisteredServiceImpl);
        LifecycleCallback callback = (LifecycleCallback) registry.getServiceMap().get(LifecycleCallback.class).get(0);

        Application app = RuntimeEnvironment.getApplication();
        // Built without setup, so Robolectric runs none of the activity's lifecycle and only the
        // callback's calls move the manager.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        callback.onApplicationCreated(app);
        callback.initialize(app);
        callback.onActivityCreated(activity);
        callback.onActivityResumed(activity);
        TaskExecutor manager = TaskExecutor.getInstance();
        assertSame(app, manager.getApplication());
        assertTrue(manager.isInitialized());
        assertSame(activity, manager.getCurrentActivity());
        assertTrue(manager.isResumed());
        callback.onActivityPaused(activity);
        // A pause on its own turns the resumed state off.
        assertFalse(manager.isResumed());
    }
}
