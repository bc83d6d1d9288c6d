/*
 * Robolectric tests drive the static MaxUnityPlugin calls the game makes to initialize and to load
 * and show rewarded, interstitial and app-open ads, then check the MAX-style JSON events those
 * calls send back through UnityPlayer.sentMessages. Each ad test builds the game screen first. It
 * then primes a mediation SDK class's nextAd field to decide whether a load fills, and fires that
 * SDK's listener callbacks by hand to play out show, reward and close. The events() helper empties
 * the message list after each read, so each assertion sees only the events sent since the one
 * before it.
 */
package com.cyretro.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.daldafen.UnityGameActivity;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The ad plugin shim the game calls. */
@RunWith(RobolectricTestRunner.class)
public class MaxUnityPluginTest {

    @Test
    public void initializeAnswersUnity() {
        // Clearing first makes index 0 the initialize answer, not a message left by earlier work;
        // the check only looks for "true" somewhere in its payload.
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
        // Polls up to 500 times with a 10 ms sleep after each pass, about five seconds in all, and
        // stops after the first pass that finds any event; every event present on that pass is
        // returned, so a step that sends two events back to back yields both, in send order.
        for (int i = 0; i < 500 && names.isEmpty(); i++, Thread.sleep(10)) {
            // Running queued main-looper tasks first lets events posted to the main thread reach
            // sentMessages before the scan.
            ShadowLooper.idleMainLooper();
            for (String[] message : UnityPlayer.sentMessages) {
                // Only messages addressed to MaxUnityAdManager.UNITY_OBJECT are parsed as events;
                // the rest are skipped.
                if (MaxUnityAdManager.UNITY_OBJECT.equals(message[0])) {
                    JSONObject event = new JSONObject(message[2]);
                    // optString gives "" when an event has no adUnitId, so such an entry reads as
                    // the name followed by one space.
                    names.add(event.getString("name") + " " + event.optString("adUnitId"));
                }
            }
        }
        // The clear also drops messages for other objects, so the next call starts from an empty
        // list.
        UnityPlayer.sentMessages.clear();
        return names;
    }

    // The shim's own call names the kind of each unit: no adType entry configures r1.
    @Test
    public void rewardedAdLoadsThroughTheStackAndTellsDisplayRewardAndCloseApart()
            throws JSONException, InterruptedException {
        // setup() runs create, start and resume, so the game screen exists for the shows below;
        // the test destroys it at the end.
        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        MaxUnityPlugin.initializeSdk("key");
        UnityPlayer.sentMessages.clear();
        MaxUnityPlugin.loadRewardedAd("r1");
        // With no reward ad primed, the first load must answer with a load-failed event for r1.
        assertEquals(Collections.singletonList("OnRewardedAdLoadFailedEvent r1"), events());

        // Priming nextAd makes the next load fill, so the same call must now report loaded.
        MMAdRewardVideo.nextAd = new MMRewardVideoAd();
        MaxUnityPlugin.loadRewardedAd("r1");
        assertEquals(Collections.singletonList("OnRewardedAdLoadedEvent r1"), events());

        // the reward stack reports the reward of the video it shows: Unity hears it on close, then hidden
        MMRewardVideoAd video = new MMRewardVideoAd();
        // The show takes its ad from nextAd, so priming a fresh video lets the test reach the
        // listener the shim registers on it.
        MMAdRewardVideo.nextAd = video;
        MaxUnityPlugin.showRewardedAd("r1", "pl");
        // Idling lets the show posted to the main thread run and set video.listener before the
        // test calls into it.
        ShadowLooper.idleMainLooper();
        video.listener.onAdShown(video);
        assertEquals(Collections.singletonList("OnRewardedAdDisplayedEvent r1"), events());
        // The reward item passed is null; its event must not come out on its own, but only with
        // the close, ahead of hidden.
        video.listener.onAdReward(video, null);
        video.listener.onAdClosed(video);
        assertEquals(Arrays.asList("OnRewardedAdReceivedRewardEvent r1", "OnRewardedAdHiddenEvent r1"), events());

        // closed before its reward: no reward, hidden
        video = new MMRewardVideoAd();
        MMAdRewardVideo.nextAd = video;
        MaxUnityPlugin.showRewardedAd("r1", "pl");
        ShadowLooper.idleMainLooper();
        video.listener.onAdShown(video);
        // No onAdReward comes between shown and closed, so the close must yield only the hidden
        // event.
        video.listener.onAdClosed(video);
        assertEquals(Arrays.asList("OnRewardedAdDisplayedEvent r1", "OnRewardedAdHiddenEvent r1"), events());
        controller.pause().stop().destroy();
    }

    @Test
    public void interstitialShowsFullScreenAndAppOpenLoadsAsASplash() throws JSONException, InterruptedException {
        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // Counting content's children before the show lets the test prove that the full-screen
        // interstitial adds no view to the game's content.
        int views = content.getChildCount();
        MaxUnityPlugin.initializeSdk("key");
        UnityPlayer.sentMessages.clear();
        MMAdFullScreenInterstitial.nextAd = new MMFullScreenInterstitialAd();
        MaxUnityPlugin.loadInterstitial("int_level");
        assertEquals(Collections.singletonList("OnInterstitialLoadedEvent int_level"), events());

        MMFullScreenInterstitialAd ad = new MMFullScreenInterstitialAd();
        MMAdFullScreenInterstitial.nextAd = ad;
        MaxUnityPlugin.showInterstitial("int_level", "level_end");
        // Advances the main looper's clock by 600 ms so delayed posts from the show run before
        // shownOn is checked.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // shownOn records the activity the ad was shown on; it must be the game screen itself.
        assertSame(controller.get(), ad.shownOn);
        assertEquals(views, content.getChildCount());
        ad.listener.onAdShown(ad);
        ad.listener.onAdClosed(ad);
        assertEquals(Arrays.asList("OnInterstitialDisplayedEvent int_level", "OnInterstitialHiddenEvent int_level"), events());

        // No splash ad is primed, so the app-open load fails; MMAdSplash.last still holds the
        // request, whose tagId must be the ad unit.
        MaxUnityPlugin.loadAppOpenAd("ao_start");
        assertEquals(Collections.singletonList("OnAppOpenAdLoadFailedEvent ao_start"), events());
        assertEquals("ao_start", MMAdSplash.last.tagId);
        controller.pause().stop().destroy();
    }

    // The app-open splash shows in its own container over the game screen, which keeps the game's view.
    @Test
    public void appOpenLoadLeavesTheGameViewOnTheGameScreen() throws JSONException, InterruptedException {
        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // Child 0 of content must be the UnityPlayer view; the test keeps it to check its parent
        // after the load and again after the splash shows and is dismissed.
        View game = content.getChildAt(0);
        assertTrue(game instanceof UnityPlayer);
        int views = content.getChildCount();
        MaxUnityPlugin.initializeSdk("key");
        UnityPlayer.sentMessages.clear();
        MaxUnityPlugin.loadAppOpenAd("ao_start");
        assertEquals(Collections.singletonList("OnAppOpenAdLoadFailedEvent ao_start"), events());
        assertSame(content, game.getParent());
        assertEquals(views, content.getChildCount());

        MMAdSplash splash = MMAdSplash.last;
        // Fires show and then dismiss on the last splash's listener to run the splash container's
        // show and close path.
        splash.listener.onAdShow();
        splash.listener.onAdDismissed();
        assertSame(content, game.getParent());
        assertEquals(views, content.getChildCount());
        controller.pause().stop().destroy();
    }
}
