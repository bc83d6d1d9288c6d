package com.daldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The game's ad calls reach the ad stack of app.ad and its answers come back to Unity. */
@RunWith(RobolectricTestRunner.class)
public class UnityGameActivityAdsTest {
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity game;
    private ViewGroup content;

    @Before
    public void start() {
        UnityPlayer.sentMessages.clear();
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        game = controller.get();
        content = game.findViewById(android.R.id.content);
    }

    @After
    public void stop() {
        MMAdBanner.nextAds = null;
        controller.pause().stop().destroy();
    }

    private String lastMessage() {
        ShadowLooper.idleMainLooper();
        return UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1)[2];
    }

    /** Opens the position with the network set to fill it with the ad. */
    private void openFilled(String position, MMBannerAd ad) {
        MMAdBanner.nextAds = Collections.singletonList(ad);
        game.openAd(position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void openAdShowsTheBannerOrAnswersNoAd() {
        game.openAd("p1");
        String noFill = lastMessage();
        assertTrue(noFill.contains("\"name\":\"p1\"") && noFill.contains("\"result\":1"));
        assertTrue(noFill.contains("\"error\":\"no ad: -1\""));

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
