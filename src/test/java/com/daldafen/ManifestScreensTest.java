/*
 * Reads every activity the package declares and builds each one through create, start and resume,
 * collecting any Resources.NotFoundException found in the cause chain of a thrown runtime
 * exception. Other runtime failures are let through. The test fails only on a missing resource or
 * when fewer than ten screens are declared.
 */
package com.daldafen;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every screen the manifest declares opens without a missing resource. */
@RunWith(RobolectricTestRunner.class)
public class ManifestScreensTest {

    @Test
    public void everyDeclaredScreenFindsItsResources() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES is needed for the activities array to be filled from the manifest.
        ActivityInfo[] screens = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> missing = new ArrayList<>();
        for (ActivityInfo screen : screens) {
            try {
                // A declared class that is not an Activity makes asSubclass throw
                // ClassCastException, a RuntimeException the catch below inspects like any other.
                Robolectric.buildActivity(Class.forName(screen.name).asSubclass(Activity.class)).setup();
            } catch (RuntimeException e) {
                // a screen may stop on its hidden strings (e.g. a colour parsed from ""), not on a missing resource
                for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                    if (cause instanceof Resources.NotFoundException) {
                        missing.add(screen.name + ": " + cause.getMessage());
                    }
                }
            }
        }
        // The floor of ten keeps the test from passing with too few screens to check.
        assertTrue(screens.length >= 10);
        // On failure the message lists each screen with its missing-resource text.
        assertTrue(missing.toString(), missing.isEmpty());
    }
}
