/*
 * Checks AppListDispatcher's permission helpers under Robolectric: the SDK level check, whether a
 * permission is declared in the test manifest, whether every permission in a set is granted, and
 * that a request hands the asked permissions to the activity.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Permission helpers. */
@RunWith(RobolectricTestRunner.class)
public class AppListDispatcherTest {

    @Test
    public void permissionsAreCheckedAndRequested() {
        Application app = RuntimeEnvironment.getApplication();
        // Passes because the test runs at an SDK level of 23 or higher.
        assertTrue(AppListDispatcher.isSdk23OrAbove());
        // INTERNET is declared in the test manifest and CAMERA is not, so the two calls give
        // opposite answers.
        assertTrue(AppListDispatcher.isPermissionDeclared(app, Manifest.permission.INTERNET));
        assertFalse(AppListDispatcher.isPermissionDeclared(app, Manifest.permission.CAMERA));

        // hasPermissions needs every listed permission granted; none is granted yet, so this is
        // false, and it turns true once both are granted.
        assertFalse(AppListDispatcher.hasPermissions(app, Manifest.permission.INTERNET, Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA);
        assertTrue(AppListDispatcher.hasPermissions(app, Manifest.permission.INTERNET, Manifest.permission.CAMERA));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppListDispatcher.requestPermissions(activity, Manifest.permission.CAMERA);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
