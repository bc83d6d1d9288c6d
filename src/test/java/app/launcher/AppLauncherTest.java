/*
 * Checks that launchApp returns false for a package that isn't installed. For the app's own
 * package it returns true and starts a MAIN intent aimed at a fixed activity class. Robolectric
 * records the started intent instead of launching anything, and getNextStartedActivity reads it
 * back.
 */
package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launch another app. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest {

    @Test
    public void launchesInstalledAppsOnly() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(AppLauncher.launchApp(app, "com.example.absent"));
        assertTrue(AppLauncher.launchApp(app, app.getPackageName()));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals("com.daldafen.UnityGameActivity", started.getComponent().getClassName());
    }
}
