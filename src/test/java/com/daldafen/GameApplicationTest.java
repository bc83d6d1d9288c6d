/*
 * Robolectric tests check that the runtime application is GameApplication and that starting the
 * game screen sets up the lifecycle forwarders, the mediation SDK, the prefs and the host state.
 * start() first resets the static fields these inits fill and puts an "appkey" entry in the
 * package meta-data. It then builds and resumes UnityGameActivity. Each test reads what that start
 * left behind, and stop() destroys the screen unless the test already did.
 */
package com.daldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ad.template.MediationSdkManager;
import app.cache.store.engine.reflect.info.AppVersionHelper;
import app.device.sign.ActivityLifecycleManager;
import app.device.sign.AppProvider;
import app.device.sign.PromoDialog;
import app.device.sign.PromptDialog;
import app.device.sign.UsageLimiter;
import app.host.activity.HostHelper;
import app.lifecycle.service.TaskExecutor;
import app.sdk.ad.ui.widget.tracking.CurrentActivityHolder;
import app.util.StringUtils2;

/** The app's start, its registered lifecycle forwarders and the inits of the game screen. */
@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity game;
    private Application application;

    @Before
    public void start() {
        application = RuntimeEnvironment.getApplication();
        // Nulling these static fields before the screen is built makes the inits run afresh, so
        // the checks see this start's values.
        StringUtils2.prefs = null;
        app.host.activity.Placeholder.core.Placeholder.dispatching().setContextHolder(null);
        app.ad.template.Placeholder.instance = null;
        MediationSdkManager.instance = null;
        MiMoNewSdk.appKey = null;
        // The mediation SDK's app key is read from the meta-data entry "appkey"; key_7 must arrive
        // in MiMoNewSdk.appKey.
        Bundle metaData = new Bundle();
        metaData.putString("appkey", "key_7");
        // Writes into Robolectric's mutable package info, so the app reads the entry through the
        // normal PackageManager path.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .applicationInfo.metaData = metaData;
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        game = controller.get();
    }

    @After
    public void stop() {
        // One test destroys the screen itself, and this check skips a second teardown in that
        // case.
        if (!game.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void registeredForwardersGetTheLifecycle() {
        assertTrue(application instanceof GameApplication);
        assertSame(application, TaskExecutor.getInstance().getApplication());
        assertTrue(TaskExecutor.getInstance().isInitialized());
        assertSame(game, TaskExecutor.getInstance().getCurrentActivity());
        assertTrue(TaskExecutor.getInstance().isResumed());
        assertSame(application, AppProvider.getInstance().getApplication());
        assertSame(game, ActivityLifecycleManager.getInstance().getActivity());
        assertSame(application, app.sdk.ad.core.BaseActivity.getInstance().application);
        // No result is checked: this call must simply not throw once the forwarders are
        // registered.
        new UsageLimiter().init("usage_start");

        // After pause, the forwarders must drop the resumed flag and the current activity; after
        // destroy, the activity holder must hold none either.
        controller.pause();
        assertFalse(TaskExecutor.getInstance().isResumed());
        assertNull(ActivityLifecycleManager.getInstance().getActivity());
        controller.stop().destroy();
        assertNull(CurrentActivityHolder.getInstance().getActivity());
    }

    @Test
    public void mediationSdkStartsWithTheConfiguredAppKey() {
        assertEquals("key_7", MiMoNewSdk.appKey);
        // Calling the captured init listener's onSuccess by hand, then idling, lets the manager's
        // follow-up on the main thread mark it initialized.
        MiMoNewSdk.listener.onSuccess();
        ShadowLooper.idleMainLooper();
        assertTrue(MediationSdkManager.getInstance().isInitialized());
    }

    @Test
    public void prefsAreReadyForTheVersionCheckAndDialogs() {
        // With versionCode set to -1 the check must answer true; it reads the prefs that the start
        // prepared.
        AppVersionHelper.versionCode = -1;
        assertTrue(AppVersionHelper.needsUpdate(game));
        // past the prefs, both dialogs look up their layouts by hidden ("") names and find none
        assertThrows(Resources.NotFoundException.class, () -> new PromptDialog(game, 600, "gold"));
        assertThrows(Resources.NotFoundException.class, () -> new PromoDialog(game));
    }

    @Test
    public void hostIsTheGameScreen() {
        // The host's status must read 1 and its context must be the game screen itself.
        assertEquals(1, HostHelper.getHostStatus());
        assertTrue(HostHelper.isHostReady());
        assertSame(game, HostHelper.getHostContext());
    }
}
