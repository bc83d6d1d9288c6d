/*
 * Exercises facade methods that the app answers itself on the started game screen: an ad shown on
 * demand, a delayed notification, configured web pages, configuration getters and the auth state.
 * Answers to the game travel through UnityPlayer.sentMessages. lastMessage() runs the main looper
 * first, then reads the third field of the newest entry. Configuration is injected by replacing
 * the application's metaData in Robolectric's package info. stop() resets the shared ad queue and
 * the fake server's answer, so each later test starts from a failing server.
 */
package com.daldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.braratra.WebViewActivity2;
import com.game.server.GameServer;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.core.feature.notify.manager.Placeholder;
import app.idcard.ToastActivity;
import sdk.core.common.base.config.TaskExecutor;

/** Facade members that the app serves, called from the started game screen. */
@RunWith(RobolectricTestRunner.class)
public class UnityGameActivityServedTest {
    private static final String PAGE = "http://127.0.0.1:1/";
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity game;

    @Before
    public void start() {
        // Cleared before setup so the messages counted in a test are only the ones sent since this
        // screen was built.
        UnityPlayer.sentMessages.clear();
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        game = controller.get();
        // Runs what the screen posted while starting, so each test begins from a settled state.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        MMAdBanner.nextAds = null;
        GameServer.answerWith(GameServer.FAILED);
        controller.pause().stop().destroy();
    }

    /** Sets the app's configuration: names and values in turn. */
    private Bundle configure(String... pairs) {
        // Pairs are read two at a time: configure("a", "1", "b", "2") stores a=1 and b=2. The
        // Bundle is returned so a caller can add non-string values.
        Bundle metaData = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            metaData.putString(pairs[i], pairs[i + 1]);
        }
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .applicationInfo.metaData = metaData;
        return metaData;
    }

    private String lastMessage() {
        ShadowLooper.idleMainLooper();
        return UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1)[2];
    }

    @Test
    public void showMsgADOpensTheAdAndAnswersWhenShownOrFailed() throws InterruptedException {
        MMBannerAd ad = new MMBannerAd();
        MMAdBanner.nextAds = Collections.singletonList(ad);
        // The count before the call: nothing may be added until the ad's listener reports the ad
        // as shown.
        int sent = UnityPlayer.sentMessages.size();
        game.showMsgAD("m1", "");
        ShadowLooper.idleMainLooper();
        assertEquals(sent, UnityPlayer.sentMessages.size());
        // Calling onAdShow on the captured listener makes the game send its answer, which carries
        // the id "m1".
        ad.listener.onAdShow();
        assertEquals("m1", lastMessage());

        // The second request also gets an answer carrying "m2", without the test firing any
        // callback.
        game.showMsgAD("m2", "");
        assertNotNull(UnityGameActivityAdsTest.awaitMessage("m2"::equals));
    }

    @Test
    public void notifyNotificationPostsAfterTheGivenSeconds() {
        NotificationManager manager = game.getApplication().getSystemService(NotificationManager.class);
        // the notification manager looks its service up by a hidden name (""), so it finds none: the test hands it one
        Placeholder.getInstance(game.getApplication()).notificationManager = manager;
        game.notifyNotification(7, "come back", 60, 0, new HashMap<>());
        ShadowLooper.idleMainLooper();
        // Nothing is posted straight away, because the notification is scheduled 60 seconds later.
        assertEquals(0, shadowOf(manager).size());
        // Moving the main looper's clock forward by exactly the requested 60 seconds runs the
        // delayed post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The notification is looked up under hashId of the first argument written as a string,
        // here "7".
        Notification shown = shadowOf(manager).getNotification(Placeholder.getInstance(game).hashId("7"));
        assertEquals("come back", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void pagesOpenTheirConfiguredAddressInTheBrowser() {
        // The three openFeedback overloads all open the feedback address, and openDB adds no
        // WebViewActivity2 start, so ten calls yield nine entries.
        configure("feedback_url", PAGE + "f", "client_center_url", PAGE + "c", "activity_notice_url", PAGE + "n",
                "activity_page_url", PAGE + "a", "integral_url", PAGE + "i", "rank_url", PAGE + "r",
                "more_game_url", PAGE + "m");
        game.openFeedback();
        game.openFeedback("x");
        game.openFeedback("x", "y");
        game.openClientCenter("1", "e", true);
        game.openActivityNotice();
        game.openActivityPage();
        game.openIntegralActivity();
        game.openRank();
        game.openMoreGame();
        game.openDB();
        ShadowLooper.idleMainLooper();
        List<String> opened = new ArrayList<>();
        // Keeps only starts aimed at WebViewActivity2 and strips the shared prefix. Intents with
        // no component, or aimed at other screens, are skipped.
        for (Intent next; (next = shadowOf(game).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && WebViewActivity2.class.getName().equals(next.getComponent().getClassName())) {
                opened.add(next.getStringExtra(TaskExecutor.EXTRA_URL).replace(PAGE, ""));
            }
        }
        // Sorted because the test does not assert the order in which the calls post their starts.
        Collections.sort(opened);
        assertEquals(Arrays.asList("a", "c", "f", "f", "f", "i", "m", "n", "r"), opened);
    }

    @Test
    public void configGettersReadTheConfiguration() {
        configure("slot", "7", "host", PAGE, "xyx_config", "x", "auto_node_info", "node",
                "update_info", "u", "red_packet_switch", "on", "native_config", "c").putBoolean("audit_switch", true);
        assertEquals("7", game.getNativeData("slot"));
        assertEquals(PAGE, game.getHostUrl("", "host"));
        assertEquals("x", game.getXyxConfigString());
        assertEquals("node", game.getAutoNodeInfo());
        assertEquals("u", game.getUpdateInfo());
        assertEquals("on", game.getRedPacketSwitch());
        assertEquals("c", game.nativeGetConfigString());
        assertTrue(game.getAuditSwitch());
    }

    @Test
    public void authStateFollowsTheLastCertificationOrRegistration() {
        // Each certification overwrites the state. The default answer gives 0, an answer of "0"
        // gives 1, and a failing answer gives 0 again.
        game.certification("Ann", "110101199003071234");
        assertEquals(0, game.authState());
        GameServer.answerWith("0");
        game.certification("Ann", "110101199003071234");
        assertEquals(1, game.authState());
        GameServer.answerWith(GameServer.FAILED);
        game.certification("Ann", "110101199003071234");
        assertEquals(0, game.authState());

        // After openAuth, a registration success reported through ToastActivity.dataHandler also
        // sets the state to 1.
        game.openAuth();
        ToastActivity.dataHandler.onRegisterSuccess("p1");
        assertEquals(1, game.authState());
    }
}
