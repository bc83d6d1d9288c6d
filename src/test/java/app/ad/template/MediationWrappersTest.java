/*
 * Checks the mediation ad wrappers and two template views against a live Robolectric activity,
 * which setUp also records in CurrentActivityHolder. Results come back through AdController:
 * reports is a list of string arrays whose first element names the event, alongside its state and
 * clicks fields, and the tests read the first or the last entry. Work the ad SDK does on its own
 * thread is awaited with awaitReport, which alternates draining the main looper with sleeping.
 * Purely posted work is moved forward with idle or idleFor. Two tests install a fresh
 * MediationSdkManager instance and reset it to null afterwards.
 */
package app.ad.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.template.MediationSdkManager;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.ad.splash.ActivityProvider;
import app.ad.splash.AdController;
import app.ad.template.video.VideoTemplateView;
import app.ad.template.web.WebTemplateView;
import app.core.ad.splash.AdRequest;
import app.sdk.ad.ui.widget.tracking.CurrentActivityHolder;
import app.sdk.controller.web.TemplateUIController;

/** The mediation wrappers and the template views. */
@RunWith(RobolectricTestRunner.class)
public class MediationWrappersTest {
    Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it is a live, resumed
        // activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.appContext = activity.getApplication();
        CurrentActivityHolder.getInstance().update(activity);
    }

    /** Waits for the ad SDK's answer, made on its own thread and handed to the main one. */
    public static void awaitReport(AdController controller) {
        // Stops at the first report or after 500 rounds of about 10 ms, so a missing answer costs
        // roughly five seconds before the caller's assertion fails on an empty list.
        for (int i = 0; i < 500 && controller.reports.isEmpty(); i++) {
            // Draining the main looper each round lets a result handed over from the SDK's thread
            // run before the next check.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the caller's assertions then see whatever
                // has been reported so far.
                return;
            }
        }
    }

    @Test
    public void fullScreenInterstitialJ10() {
        ActivityTracker wrapper = new ActivityTracker();
        AdController controller = new AdController();
        wrapper.loadAd(controller);
        // The ad SDK behind the mediation stand-in answers a load error: it is reported.
        awaitReport(controller);
        assertEquals("error", controller.reports.get(0)[0]);
        // A ready ad is placed straight into the cache under the controller's id, so the show path
        // can be tested despite the failed load.
        MMFullScreenInterstitialAd ad = new MMFullScreenInterstitialAd();
        wrapper.adCache.put(controller.getId(), ad);
        wrapper.showAd(controller, new AdRequest(activity));
        // The show is not immediate: it only lands once the looper has been moved forward 500 ms.
        assertNull(ad.shownOn);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertSame(activity, ad.shownOn);
        // The test plays the SDK's part by calling the ad's listener directly.
        ad.listener.onAdShown(ad);
        assertEquals("shown", controller.state);
        ad.listener.onAdClicked(ad);
        assertEquals(1, controller.clicks);
        ad.listener.onAdClosed(ad);
        // A shown ad is reloaded when it closes.
        assertEquals("reload", controller.reports.get(controller.reports.size() - 2)[0]);
        // Closing also destroys the ad and removes it from the cache under the controller's id.
        assertTrue(ad.destroyed);
        assertNull(wrapper.adCache.get(controller.getId()));
        // Showing again, with no cached ad and a null activity, ends in a "report" entry rather
        // than a show.
        wrapper.showAd(controller, new AdRequest(null));
        assertEquals("report", controller.reports.get(controller.reports.size() - 1)[0]);
    }

    @Test
    public void releasedFullScreenAdIsNotShownAgain() {
        ActivityTracker wrapper = new ActivityTracker();
        AdController controller = new AdController();
        MMFullScreenInterstitialAd ad = new MMFullScreenInterstitialAd();
        wrapper.adCache.put(controller.getId(), ad);
        // releaseAd destroys the cached ad, and the later show then only reports.
        wrapper.releaseAd(controller);
        assertTrue(ad.destroyed);
        wrapper.showAd(controller, new AdRequest(activity));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertNull(ad.shownOn);
        assertEquals("report", controller.reports.get(controller.reports.size() - 1)[0]);
    }

    @Test
    public void bannerJ11AndActivityProviderJ8() {
        final View[] bound = new View[1];
        ActivityProvider provider = new ActivityProvider() {
            // Captures the banner view that the loader binds, so its layout params can be checked.
            public void bindView(View view, String url) { bound[0] = view; }
            public Activity getActivity() { return activity; }
        };
        TaskExecutor banners = new TaskExecutor();
        // The test expects initialize to succeed before any banner is loaded.
        assertTrue(banners.initialize());
        HashMap<String, String> params = new HashMap<>();
        params.put("posId", "b1");
        AdController controller = new AdController(params);
        banners.loadBanner(controller, provider);
        awaitReport(controller);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bound[0].getLayoutParams();
        // The banner is placed at the bottom centre of its FrameLayout parent.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, lp.gravity);
        // The posId parameter reaches the stored banner entry, which is keyed by controller id.
        assertEquals("b1", banners.banners.get(controller.getId()).posId);
        assertEquals("report", controller.reports.get(0)[0]);
        banners.addPendingAd(controller);
        assertSame(controller, banners.pendingAds.get(controller.getId()));
        // After addPendingAd the banner map is empty, so the earlier banner entry is gone by then.
        assertEquals(0, banners.banners.size());
    }

    @Test
    public void mediationDispatcherJ12() {
        Placeholder dispatcher = new Placeholder();
        AdController controller = new AdController();
        // The dispatch keys are hidden strings: dispatchAd takes the ready branch for "".
        dispatcher.dispatchAd(controller, "");
        // Here the second element of a report carries the callback name.
        assertEquals("onAdReady", controller.reports.get(0)[1]);
        dispatcher.dispatchAd(controller, "x");
        assertEquals("onFailed", controller.reports.get(1)[1]);
        dispatcher.recordShow(controller);
        // There are four entries in all after the two dispatches and recordShow.
        assertEquals(4, controller.reports.size());
        // the splash agent releases the unit it closes
        assertEquals("released", controller.state);
    }

    @Test
    public void eventReportedBeforeSdkInitIsDispatchedOnceInitCompletes() {
        app.lifecycle.service.TaskExecutor.getInstance().applicationOnCreate(activity.getApplication());
        // A fresh manager gives the test its own SDK that has not been initialised; it is nulled
        // before the assertion, so a failing assertion does not leave it installed.
        MediationSdkManager.instance = new MediationSdkManager();
        final List<AdController> ready = new ArrayList<>();
        Placeholder dispatcher = new Placeholder();
        dispatcher.adSource = new AdSource() {
            public void onAdReady(AdController controller) { ready.add(controller); }
        };
        // Reported before the SDK has finished initialising, so adSource hears nothing yet.
        dispatcher.reportEvent("e", "key", "m", "");
        assertTrue(ready.isEmpty());
        // The test completes SDK init by calling its success listener by hand; idling then lets
        // the held event run on the main looper.
        MiMoNewSdk.listener.onSuccess();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        MediationSdkManager.instance = null;
        // Exactly one call: the held event is delivered once.
        assertEquals(1, ready.size());
    }

    @Test
    public void adLoadedAgainDuringSdkInitIsDispatchedWithItsOwnType() {
        app.lifecycle.service.TaskExecutor.getInstance().applicationOnCreate(activity.getApplication());
        MediationSdkManager.instance = new MediationSdkManager();
        Placeholder dispatcher = new Placeholder();
        AdController second = new AdController();
        dispatcher.loadAd(new AdController(), "");
        // Both loads are queued during init, and the second must keep its own type "x" when it is
        // dispatched rather than take the first load's type.
        dispatcher.loadAd(second, "x");
        MiMoNewSdk.listener.onSuccess();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        MediationSdkManager.instance = null;
        // "" is the ready branch, any other type the failed one
        assertEquals("onFailed", second.reports.get(second.reports.size() - 1)[1]);
    }

    /**
     * The test passes only if construction throws NotFoundException.
     */
    @Test(expected = Resources.NotFoundException.class)
    public void videoTemplateViewJ13() {
        // Its layout is looked up by a hidden name, so inflating it fails.
        new VideoTemplateView(activity);
    }

    @Test
    public void htmlTemplateAndBridgeJ14() {
        WebTemplateView view = new WebTemplateView(activity);
        final StringBuilder calls = new StringBuilder();
        // Each callback appends a token, so the final string shows which callbacks ran and in what
        // order.
        view.setTemplateUIControllerAdListener(new TemplateUIController.RejectHandler() {
            public void onClose() { calls.append("close "); }
            public void onClick(String resource) { calls.append("click:" + resource + " "); }
            public void onPrivacy() { calls.append("privacy "); }
            public void onPermission() { calls.append("permission"); }
        });
        view.loadContent("<p>ad</p>");
        // The content goes in through loadDataWithBaseURL with JavaScript enabled, which a
        // JavaScript bridge needs in order to be callable from the page.
        assertTrue(view.webView.getSettings().getJavaScriptEnabled());
        assertEquals("<p>ad</p>", Shadows.shadowOf(view.webView).getLastLoadDataWithBaseURL().data);
        // The bridge object is fetched from the shadow WebView and called directly, as page script
        // would call it.
        app.sdk.controller.web.TaskExecutor bridge = (app.sdk.controller.web.TaskExecutor)
                Shadows.shadowOf(view.webView).getJavascriptInterface("");
        bridge.onClose();
        bridge.onClick("u");
        bridge.onPrivacy();
        bridge.onPermission();
        // Idling lets any listener calls that were posted to the main looper run before the string
        // is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("close click:u privacy permission", calls.toString());
    }
}
