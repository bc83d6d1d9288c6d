package com.cyretro.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.daldafen.UnityGameActivity;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
    public void rewardedAdLoadsThroughTheStackAndTellsDisplayRewardAndCloseApart()
            throws JSONException, InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("adType.r1", "reward");
        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        MaxUnityPlugin.initializeSdk("key");
        UnityPlayer.sentMessages.clear();
        MaxUnityPlugin.loadRewardedAd("r1");
        assertEquals(Collections.singletonList("OnRewardedAdLoadFailedEvent r1"), events());

        MMAdRewardVideo.nextAd = new MMRewardVideoAd();
        MaxUnityPlugin.loadRewardedAd("r1");
        assertEquals(Collections.singletonList("OnRewardedAdLoadedEvent r1"), events());

        // the reward stack reports the reward of the video it shows: Unity hears it on close, then hidden
        MMRewardVideoAd video = new MMRewardVideoAd();
        MMAdRewardVideo.nextAd = video;
        MaxUnityPlugin.showRewardedAd("r1", "pl");
        ShadowLooper.idleMainLooper();
        video.listener.onAdShown(video);
        assertEquals(Collections.singletonList("OnRewardedAdDisplayedEvent r1"), events());
        video.listener.onAdReward(video, null);
        video.listener.onAdClosed(video);
        assertEquals(Arrays.asList("OnRewardedAdReceivedRewardEvent r1", "OnRewardedAdHiddenEvent r1"), events());

        // closed before its reward: no reward, hidden
        video = new MMRewardVideoAd();
        MMAdRewardVideo.nextAd = video;
        MaxUnityPlugin.showRewardedAd("r1", "pl");
        ShadowLooper.idleMainLooper();
        video.listener.onAdShown(video);
        video.listener.onAdClosed(video);
        assertEquals(Arrays.asList("OnRewardedAdDisplayedEvent r1", "OnRewardedAdHiddenEvent r1"), events());
        controller.pause().stop().destroy();
    }
}
