package com.daldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import AppConfig.ad.sdk.core.lib.server.loader.AdRequestManager;
import ad.template.SplashAdManager;

/** The game's ad calls reach the ad stack of app.ad and its answers come back to Unity. */
@RunWith(RobolectricTestRunner.class)
public class UnityGameActivityAdsTest {
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity game;
    private ViewGroup content;
    private HttpServer adServer;

    /** The app's configuration: the ad server on this machine and the kinds of two positions. */
    @Before
    public void start() throws Exception {
        UnityPlayer.sentMessages.clear();
        adServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        adServer.start();
        Bundle config = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        config.putString("adServer", "http://127.0.0.1:" + adServer.getAddress().getPort() + "/ads");
        config.putString("adType.v1", "reward");
        config.putString("adType.s1", "splash");
        config.putString("adType.i1", "interstitial");
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        game = controller.get();
        content = game.findViewById(android.R.id.content);
    }

    @After
    public void stop() {
        MMAdBanner.nextAds = null;
        adServer.stop(0);
        controller.pause().stop().destroy();
    }

    private String lastMessage() {
        ShadowLooper.idleMainLooper();
        return UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1)[2];
    }

    /** The answer the game gets for the position, once the ad SDK has answered on its own thread. */
    static String answerFor(String position) throws InterruptedException {
        return awaitMessage(message -> message.contains("\"name\":\"" + position + "\""));
    }

    /** The first message to Unity that is the one wanted, waiting for answers made on other threads. */
    static String awaitMessage(Predicate<String> wanted) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            for (String[] message : UnityPlayer.sentMessages) {
                if (wanted.test(message[2])) {
                    return message[2];
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** Opens the position with the network set to fill it with the ad. */
    private void openFilled(String position, MMBannerAd ad) {
        MMAdBanner.nextAds = Collections.singletonList(ad);
        game.openAd(position);
        ShadowLooper.idleMainLooper();
    }

    // The ad SDK's HTTP request method is a hidden string (""), so its request fails before it reaches
    // the configured server: that failure (2001) is the SDK's answer the game gets.
    @Test
    public void bannerAndRewardLoadsReachTheCarriedAdSdk() throws Exception {
        assertEquals("http://127.0.0.1:" + adServer.getAddress().getPort() + "/ads", AdRequestManager.serverUrl);
        game.openAd("p1");
        game.openAd("v1");
        ShadowLooper.idleMainLooper();
        for (String position : new String[]{"p1", "v1"}) {
            String answer = answerFor(position);
            assertTrue(answer.contains("\"result\":1") && answer.contains("\"error\":\"no ad: 2001\""));
        }
    }

    @Test
    public void rewardAndSplashPositionsAskTheMediationSdk() throws InterruptedException {
        MMRewardVideoAd video = new MMRewardVideoAd();
        MMAdRewardVideo.nextAd = video;
        game.openAd("v1");
        game.openAd("s1");
        ShadowLooper.idleMainLooper();
        assertEquals("v1", MMAdRewardVideo.loads.get(MMAdRewardVideo.loads.size() - 1));
        // loaded, the video shows on the game screen
        assertSame(game, video.shownOn);
        assertEquals("s1", MMAdSplash.last.tagId);
        // the SDK's answer (no fill) takes the container off the screen again, on its own thread
        assertSame(game, MMAdSplash.last.activity);
        assertSame(SplashAdManager.getInstance().splashContainer, MMAdSplash.last.config.splashContainer);
        game.closeAd("v1");
        ShadowLooper.idleMainLooper();
        assertTrue(video.destroyed);
    }

    // A reward position's one result comes at close: 0 only when the video's reward was earned.
    @Test
    public void rewardPositionAnswersAtCloseWhetherItsRewardWasEarned() {
        for (boolean earned : new boolean[]{true, false}) {
            MMRewardVideoAd video = new MMRewardVideoAd();
            MMAdRewardVideo.nextAd = video;
            game.openAd("v1");
            ShadowLooper.idleMainLooper();
            video.listener.onAdShown(video);
            UnityPlayer.sentMessages.clear();
            ShadowLooper.idleMainLooper();
            assertTrue(UnityPlayer.sentMessages.isEmpty());
            if (earned) {
                video.listener.onAdReward(video, null);
            }
            video.listener.onAdClosed(video);
            assertTrue(lastMessage().contains("\"name\":\"v1\",\"event\":3,\"result\":" + (earned ? 0 : 1)));
        }
    }

    // An interstitial position loads through the full-screen wrapper, shows over the game screen once
    // loaded, and closeAd destroys it.
    @Test
    public void interstitialPositionShowsFullScreenOverTheGameScreen() {
        MMFullScreenInterstitialAd ad = new MMFullScreenInterstitialAd();
        MMAdFullScreenInterstitial.nextAd = ad;
        int views = content.getChildCount();
        game.openAd("i1");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertSame(game, ad.shownOn);
        assertEquals(views, content.getChildCount());
        ad.listener.onAdShown(ad);
        assertTrue(lastMessage().contains("\"name\":\"i1\",\"event\":3,\"result\":0"));
        game.closeAd("i1");
        ShadowLooper.idleMainLooper();
        assertTrue(ad.destroyed);
    }

    @Test
    public void openAdShowsAFilledBanner() {
        int views = content.getChildCount();
        MMBannerAd ad = new MMBannerAd();
        openFilled("p2", ad);
        assertEquals(views + 1, content.getChildCount());
        ad.listener.onAdShow();
        String shown = lastMessage();
        assertTrue(shown.contains("\"name\":\"p2\"") && shown.contains("\"result\":0"));
    }

    @Test
    public void closeAdTakesTheBannerOffAndSilencesIt() {
        int views = content.getChildCount();
        MMBannerAd ad = new MMBannerAd();
        openFilled("p3", ad);
        ad.listener.onAdShow();
        int sent = UnityPlayer.sentMessages.size();

        game.closeAd("p3");
        ShadowLooper.idleMainLooper();
        assertEquals(views, content.getChildCount());
        assertFalse(game.isAdReady("p3"));
        ad.listener.onAdClicked();
        ShadowLooper.idleMainLooper();
        assertEquals(sent, UnityPlayer.sentMessages.size());
    }

    @Test
    public void adReportsClicksAndFailuresToTheGame() {
        MMBannerAd ad = new MMBannerAd();
        openFilled("p4", ad);
        ad.listener.onAdShow();
        ad.listener.onAdClicked();
        assertEquals("p4", lastMessage());

        // an ad that fails to draw answers failed with its code, once
        MMBannerAd broken = new MMBannerAd();
        openFilled("p5", broken);
        broken.listener.onAdRenderFail(3, "render");
        String failed = lastMessage();
        assertTrue(failed.contains("\"name\":\"p5\"") && failed.contains("\"error\":\"no ad: 3\""));
        int sent = UnityPlayer.sentMessages.size();
        broken.listener.onAdShow();
        ShadowLooper.idleMainLooper();
        assertEquals(sent, UnityPlayer.sentMessages.size());
    }
}
