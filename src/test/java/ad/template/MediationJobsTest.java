/*
 * Tests the mediation SDK manager, the splash bridge and the interstitial holder by firing the
 * SDK's captured listeners by hand. MiMoNewSdk keeps the last app key and init listener in static
 * fields. A test therefore calls onSuccess or onFailed on that listener itself, then idles the
 * main looper before counting callbacks. The splash test takes the last MMAdSplash made by
 * AdBridge.loadAd and fires its listener to move the AdController to "shown" and then to
 * "released". The last test checks that handleResult caches the controller's key and that
 * destroyAd destroys and drops the stored interstitial.
 */
package ad.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.ReportListener.ad.listener.AppCache;
import app.ad.splash.ActivityProvider;
import app.ad.splash.AdController;

/** Mediation SDK init, splash, splash agent and interstitial holder. */
@RunWith(RobolectricTestRunner.class)
public class MediationJobsTest {

    @Test
    public void initSdkCallsBackOnceOnTheMainThreadEvenAfterAFailure() {
        // Runs before the manager is made, so the task executor has the application when initSdk
        // is called.
        app.lifecycle.service.TaskExecutor.getInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        MediationSdkManager manager = new MediationSdkManager();
        // A one-element array lets the lambda count calls, since locals captured by a lambda must
        // be effectively final.
        int[] calls = {0};
        manager.initSdk("key1", () -> calls[0]++);
        assertEquals("key1", MiMoNewSdk.appKey);
        // A failure followed by a success still gives exactly one callback. isInitialized stays
        // false because the failure came first.
        MiMoNewSdk.listener.onFailed(3);
        MiMoNewSdk.listener.onSuccess();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
        assertFalse(manager.isInitialized());
    }

    @Test
    public void initSdkAnswersACallMadeDuringTheInitAndRetriesAfterAFailure() {
        app.lifecycle.service.TaskExecutor.getInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        MediationSdkManager manager = new MediationSdkManager();
        int[] calls = {0, 0, 0};
        manager.initSdk("key1", () -> calls[0]++);
        // Failing the listener from the first call answers both the first callback and the one
        // passed while that init was still pending.
        IMediationConfigInitListener first = MiMoNewSdk.listener;
        manager.initSdk("key1", () -> calls[1]++);
        first.onFailed(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);

        // After a failure, a new initSdk installs a new listener, and only that listener's success
        // makes isInitialized true.
        manager.initSdk("key1", () -> calls[2]++);
        assertNotSame(first, MiMoNewSdk.listener);
        MiMoNewSdk.listener.onSuccess();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[2]);
        assertTrue(manager.isInitialized());
    }

    @Test
    public void splashShowsInTheHostContainerAndLeavesOnDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity);
        FrameLayout host = new FrameLayout(activity);
        ActivityProvider provider = new ActivityProvider() {
            @Override
            public void bindView(View view, String url) {
                host.addView(view);
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        };
        AdController ad = new AdController();
        ad.posId = "splash1";
        new AdBridge().loadAd(ad, provider);
        MMAdSplash splash = MMAdSplash.last;
        assertEquals("splash1", splash.tagId);
        // The splash is set to show inside the view the provider added to host, which is host's
        // child 0.
        assertSame(host.getChildAt(0), splash.config.splashContainer);
        splash.listener.onAdShow();
        assertEquals("shown", ad.state);
        // onAdDismissed removes that view from host and releases the controller.
        splash.listener.onAdDismissed();
        assertEquals(0, host.getChildCount());
        assertEquals("released", ad.state);
    }

    @Test
    public void agentCachesTheHandledKeyAndHolderDestroysTheInterstitial() {
        AdController ad = new AdController();
        ad.posId = "p2";
        // handleResult puts the controller's key into the AppCache singleton.
        new AdBridge().handleResult(ad);
        assertTrue(AppCache.getInstance().keys.contains(ad.getKey()));

        DownloadCallback holder = new DownloadCallback();
        MMInterstitialAd interstitial = new MMInterstitialAd();
        // The holder maps the ad id to its interstitial; destroyAd looks it up by that id,
        // destroys it and removes the entry.
        holder.interstitialAds.put(ad.getId(), interstitial);
        holder.destroyAd(ad);
        assertTrue(interstitial.destroyed);
        assertEquals(0, holder.interstitialAds.size());
    }
}
