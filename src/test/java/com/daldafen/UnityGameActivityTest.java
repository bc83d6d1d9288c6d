/*
 * Builds a fresh game screen for each test and checks how it starts and forwards its lifecycle,
 * what its device and configuration getters return, and how permission, payment, withdrawal and
 * debug calls answer the game. Answers are read from UnityPlayer.sentMessages and server calls
 * from GameServer.requests. Both are static lists that start() clears. stop() destroys the screen
 * and puts the fake server back to FAILED, so no state carries into the next test.
 */
package com.daldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.game.server.GameServer;
import com.x.social.AgentManager;
import com.x.social.AgentManagerTest;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ads.banner.control.BaseActivity;

/** The game screen and what the game calls on it. */
@RunWith(RobolectricTestRunner.class)
public class UnityGameActivityTest {
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity game;

    /** A class the debug gesture may be pointed at; counts its instances. */
    public static class DebugProbe {
        static int made;

        public DebugProbe() {
            made++;
        }
    }

    @Before
    public void start() {
        UnityPlayer.sentMessages.clear();
        GameServer.requests.clear();
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        game = controller.get();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        GameServer.answerWith(GameServer.FAILED);
    }

    private String lastMessage() {
        ShadowLooper.idleMainLooper();
        return UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1)[2];
    }

    @Test
    public void startsForwardsItsLifecycleAndAnswersBack() throws InterruptedException {
        // The screen's gameManager must be the very same object as the BaseActivity singleton.
        assertSame(BaseActivity.getInstance(), game.gameManager);
        assertEquals(Lifecycle.State.RESUMED, game.getLifecycle().getCurrentState());

        game.openAd("banner_1");
        assertNotNull(UnityGameActivityAdsTest.answerFor("banner_1"));

        // Adding to the list from getAgents makes the extra agent receive the screen's pause and
        // resume. The list is cleared after resume so the agent does not stay in the shared
        // manager for later tests.
        List<Object> agents = AgentManager.getAgents(AgentManager.getInstance());
        List<String> seen = new ArrayList<>();
        agents.add(new AgentManagerTest.TestAgent() {
            @Override
            public void onPause(Activity activity) {
                seen.add("pause");
            }

            @Override
            public void onResume(Activity activity) {
                seen.add("resume");
            }
        });
        // Pausing moves the lifecycle to STARTED. Once the looper has run the posted work,
        // getKeyEnable reports false.
        controller.pause();
        assertEquals(Lifecycle.State.STARTED, game.getLifecycle().getCurrentState());
        ShadowLooper.idleMainLooper();
        assertFalse(game.getKeyEnable());
        controller.resume();
        agents.clear();
        assertEquals(Arrays.asList("pause", "resume"), seen);
    }

    @Test
    public void deviceAndConfigGettersReadTheDevice() {
        Bundle metaData = new Bundle();
        metaData.putString("channel", "store_7");
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .applicationInfo.metaData = metaData;

        assertEquals("com.dz.app.mig", game.getPkgName());
        assertEquals("store_7", game.getChannel());
        assertEquals("", game.getAppid());
        // Repeated calls return the same value, and 36 characters is the length of a UUID in its
        // hyphenated text form.
        assertEquals(game.getUuid(), game.getUuid());
        assertEquals(36, game.getUuid().length());
        // Robolectric grants no permission unless a test grants it, so CAMERA reads as not
        // granted.
        assertFalse(game.grantedPermission(Manifest.permission.CAMERA));
        assertTrue(game.getElapsedRealtime() >= 0);
    }

    @Test
    public void permissionRequestsAndResultsReachUnity() {
        game.requestPermissions(Manifest.permission.CAMERA);
        // The request goes out with request code 1, and the result below passes that code back.
        assertEquals(1, shadowOf(game).getLastRequestedPermission().requestCode);

        // the result's JSON is built from hidden strings: only an empty result makes valid JSON
        game.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("{\"\":[]}", lastMessage());
    }

    @Test
    public void paymentsAnswerUnpaidUnlessTheServerSaysPaid() {
        // With the server failing, orderPay still sends the game a non-empty answer and records no
        // paid amount. Its server request starts with the amount 6.
        game.orderPay(6);
        assertTrue(lastMessage().length() > 0);
        assertEquals(0, game.GetPayList().length);
        assertTrue(GameServer.requests.get(0).startsWith("orderPay[6"));

        // An empty server answer counts as paid, so the amount 6 then appears first in GetPayList.
        GameServer.answerWith("");
        game.orderPay(6);
        ShadowLooper.idleMainLooper();
        assertEquals(6, game.GetPayList()[0]);
    }

    @Test
    public void cashOutInviteAndPvpAnswerFailed() {
        // Each withdrawal kind puts its own code before the failure text: 9 for net cash, 10 for
        // invite and 6 for pvp.
        game.netCashWithdraw("id", 1, 2f);
        assertEquals("9" + GameServer.FAILED, lastMessage());
        game.inviteWithDraw(1, 2f);
        assertEquals("10" + GameServer.FAILED, lastMessage());
        game.pvpWithDraw("id");
        assertEquals("6" + GameServer.FAILED, lastMessage());
    }

    @Test
    public void fiveTapsInTheCornerRunTheConfiguredDebugClass() {
        Bundle metaData = new Bundle();
        // Stores the probe's class name under the key the screen reads, so the gesture creates an
        // instance of it.
        metaData.putString("", DebugProbe.class.getName());
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .applicationInfo.metaData = metaData;
        ViewGroup content = game.findViewById(android.R.id.content);
        // The corner tap target is the last child added to the content view.
        View corner = content.getChildAt(content.getChildCount() - 1);
        int before = DebugProbe.made;

        // Four taps create no instance and the fifth creates one, so the gesture fires on exactly
        // the fifth tap.
        for (int i = 0; i < 4; i++) {
            corner.performClick();
        }
        assertEquals(before, DebugProbe.made);
        corner.performClick();
        assertEquals(before + 1, DebugProbe.made);
    }
}
