/*
 * Checks under Robolectric that SplashAdTemplateType.typeOf gives TEMPLATE for a live activity on
 * the default portrait screen. It gives TEMPLATE_HORIZONTAL for a landscape screen, a finished
 * activity or null. Each template's layout id resolves to a nonzero value once AppContext holds
 * the application.
 */
package com.miui.zeus.mimo.sdk.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/** The splash template follows the screen's orientation. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTemplateTypeTest {

    @Test
    public void portraitScreenGetsPortraitTemplate() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(SplashAdTemplateType.TEMPLATE, SplashAdTemplateType.typeOf(controller.get()));
        // The screen is still portrait after finish(), yet the same activity is expected to give
        // TEMPLATE_HORIZONTAL, so a finished activity decides the answer before orientation does.
        controller.get().finish();
        assertEquals(SplashAdTemplateType.TEMPLATE_HORIZONTAL, SplashAdTemplateType.typeOf(controller.get()));
        // A null activity gives the horizontal template rather than throwing.
        assertEquals(SplashAdTemplateType.TEMPLATE_HORIZONTAL, SplashAdTemplateType.typeOf(null));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeScreenGetsHorizontalTemplate() {
        // The "land" qualifier on this test makes Robolectric build the activity with a landscape
        // configuration.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(SplashAdTemplateType.TEMPLATE_HORIZONTAL, SplashAdTemplateType.typeOf(activity));
    }

    @Test
    public void bothTemplatesHaveTheirLayouts() {
        // Puts the Robolectric application into the static AppContext.appContext before any layout
        // id is read; the field is shared static state, not set up per call.
        AppContext.appContext = RuntimeEnvironment.getApplication();
        assertNotEquals(0, SplashAdTemplateType.TEMPLATE.getLayoutId());
        assertNotEquals(0, SplashAdTemplateType.TEMPLATE_HORIZONTAL.getLayoutId());
    }
}
