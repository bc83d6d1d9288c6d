package com.cyretro.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daldafen.UnityGameActivity;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** area7 J7: the ad plugin shim the game calls. */
@RunWith(RobolectricTestRunner.class)
public class MaxUnityPluginTest {

    @Test
    public void initializeAnswersUnity() {
        UnityPlayer.sentMessages.clear();
        MaxUnityPlugin.initializeSdk("key");
        assertTrue(MaxUnityPlugin.isInitialized());
        assertTrue(UnityPlayer.sentMessages.get(0)[2].contains("true"));
    }

    /**
     * The MAX events sent to Unity since the last call, each its name and ad unit, waiting for the
     * first one, which the ad SDK may answer on its own thread.
     */
    private static List<String> events() throws JSONException, InterruptedException {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 500 && names.isEmpty(); i++, Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
            for (String[] message : UnityPlayer.sentMessages) {
                if (MaxUnityAdManager.UNITY_OBJECT.equals(message[0])) {
                    JSONObject event = new JSONObject(message[2]);
                    names.add(event.getString("name") + " " + event.optString("adUnitId"));
                }
            }
        }
        UnityPlayer.sentMessages.clear();
        return names;
    }

    @Test
    public void rewardedAdLoadsThroughTheStackAndTellsDisplayAndCloseApart() throws JSONException, InterruptedException {
        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        MaxUnityPlugin.initializeSdk("key");
        UnityPlayer.sentMessages.clear();
        MaxUnityPlugin.loadRewardedAd("r1");
        assertEquals(Collections.singletonList("OnRewardedAdLoadFailedEvent r1"), events());

        MMAdBanner.nextAds = Collections.singletonList(new MMBannerAd());
        MaxUnityPlugin.loadRewardedAd("r1");
        assertEquals(Collections.singletonList("OnRewardedAdLoadedEvent r1"), events());
        assertTrue(MaxUnityPlugin.isRewardedAdReady("r1"));

        // the ad stack reports no reward for the ad it shows: Unity hears it displayed, then hidden on close
        MMBannerAd ad = new MMBannerAd();
        MMAdBanner.nextAds = Collections.singletonList(ad);
        MaxUnityPlugin.showRewardedAd("r1", "pl");
        ad.listener.onAdShow();
        assertEquals(Collections.singletonList("OnRewardedAdDisplayedEvent r1"), events());
        ad.listener.onAdDismissed();
        assertEquals(Collections.singletonList("OnRewardedAdHiddenEvent r1"), events());
        controller.pause().stop().destroy();
    }
}
