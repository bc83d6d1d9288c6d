/*
 * Drives the reward, interstitial, banner and template loaders and reads what reaches their
 * listeners. setUp initialises AppContext, starts a local HttpServer whose /ads path answers a
 * one-ad JSON list, and points the static AdRequestManager.serverUrl at it. tearDown stops the
 * server and clears that URL. Listener calls are posted to the main looper, so await alternates
 * idling it with short sleeps until the shared calls list is long enough. The other tests skip the
 * network and call a loader's inner steps directly: asset callbacks, empty ad lists, cache
 * listeners and the banner refresh timer.
 */
package AppConfig.ad.sdk.core.lib.server.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import AppConfig.ad.sdk.core.lib.banner.impl.BannerAdImpl;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import adsdk.lib.core.ad.internal.interstitial.loader.InterstitialAdLoader;

/** Ad loads against a local server reach the load listener. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadTest {
    private HttpServer server;
    /**
     * Every listener appends here in the order its callback runs, and the assertions index into it
     * by that order.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads", exchange -> {
            byte[] body = "{\"code\":0,\"adInfos\":[{\"id\":7,\"upId\":\"slot\"}]}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // serverUrl is static, so the port set here would outlive the test if tearDown did not
        // null it.
        AdRequestManager.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads";
    }

    @After
    public void tearDown() {
        server.stop(0);
        AdRequestManager.serverUrl = null;
    }

    /**
     * Waits until calls holds at least count entries: up to 500 rounds of idling the main looper
     * and sleeping 10 ms, about five seconds in all, so callbacks posted from other threads can
     * arrive and run. On timeout it returns quietly and leaves the next assertion to fail.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && calls.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    // The HTTP executor's request method is a hidden string (""), so the request fails before it
    // reaches the server: the failure (2001) is what reaches the listeners.
    @Test
    public void adLoadsReportTheAnswerToTheirListener() throws Exception {
        // Each load is awaited before the next one starts, so calls.get(i) belongs to the i-th
        // loader. A loader that produced two entries would shift every index after it.
        new AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.ads.reward.TaskExecutor()
                .load("slot", new RewardVideoAd.RewardVideoLoadListener() {
                    public void onAdRequestSuccess() { calls.add("reward request"); }
                    public void onAdLoadSuccess() { calls.add("reward loaded"); }
                    public void onAdLoadFailed(int code, String msg) { calls.add("reward failed " + code); }
                });
        await(1);
        assertEquals("reward failed 2001", calls.get(0));

        new InterstitialAdLoader().loadAd("slot", new InterstitialAd.InterstitialAdLoadListener() {
            public void onAdRequestSuccess() { calls.add("interstitial request"); }
            public void onAdLoadSuccess() { calls.add("interstitial loaded"); }
            public void onAdLoadFailed(int code, String msg) { calls.add("interstitial failed " + code); }
        });
        await(2);
        assertEquals("interstitial failed 2001", calls.get(1));

        new AppConfig.ad.sdk.core.lib.banner.impl.BannerAdImpl().loadAd("slot", new BannerAd.BannerLoadListener() {
            public void onBannerAdLoadSuccess() { calls.add("banner loaded"); }
            public void onAdLoadFailed(int code, String msg) { calls.add("banner failed " + code); }
        });
        await(3);
        assertEquals("banner failed 2001", calls.get(2));

        new adsdk.lib.core.base.impl.template.load.TemplateAdImpl().load("slot", new TemplateAd.TemplateAdLoadListener() {
            public void onAdLoaded() { calls.add("template loaded"); }
            public void onAdLoadFailed(int code, String msg) { calls.add("template failed " + code); }
        });
        await(4);
        assertEquals("template failed 2001", calls.get(3));
    }

    @Test
    public void interstitialVideoOrIconDownloadFailureFailsTheLoad() throws Exception {
        // The same check runs for a failed video and a failed icon, each on a fresh loader.
        // await(calls.size() + 1) waits for one more entry, and that last entry must be the
        // failure.
        for (String failed : new String[]{"video", "icon"}) {
            InterstitialAdLoader loader = new InterstitialAdLoader();
            loader.listener = new InterstitialAd.InterstitialAdLoadListener() {
                public void onAdRequestSuccess() { }
                public void onAdLoadSuccess() { calls.add("interstitial loaded"); }
                public void onAdLoadFailed(int code, String msg) { calls.add("interstitial failed"); }
            };
            // The ad carries three asset URLs, and onError is handed one of them as the one that
            // failed.
            BaseAdInfo info = new BaseAdInfo();
            info.assetImageUrl = "image";
            info.videoUrl = "video";
            info.iconUrl = "icon";
            loader.new CacheCallback(info).onError(failed);
            await(calls.size() + 1);
            assertEquals("interstitial failed", calls.get(calls.size() - 1));
        }
    }

    @Test
    public void emptyAdListFailureReachesTheListenerOnTheMainThread() throws Exception {
        // An instance initialiser in an anonymous subclass sets the listener without starting a
        // request, so handleAdList gets the empty list directly.
        new AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.ads.reward.TaskExecutor() {{
            loadListener = new RewardVideoAd.RewardVideoLoadListener() {
                public void onAdRequestSuccess() { }
                public void onAdLoadSuccess() { }
                public void onAdLoadFailed(int code, String msg) { calls.add("reward " + onMainThread()); }
            };
        }}.handleAdList(new ArrayList<>());
        InterstitialAdLoader interstitial = new InterstitialAdLoader();
        interstitial.listener = new InterstitialAd.InterstitialAdLoadListener() {
            public void onAdRequestSuccess() { }
            public void onAdLoadSuccess() { }
            public void onAdLoadFailed(int code, String msg) { calls.add("interstitial " + onMainThread()); }
        };
        interstitial.handleAdList(new ArrayList<>());
        BannerAdImpl banner = new BannerAdImpl();
        banner.loadListener = new BannerAd.BannerLoadListener() {
            public void onBannerAdLoadSuccess() { }
            public void onAdLoadFailed(int code, String msg) { calls.add("banner " + onMainThread()); }
        };
        // The banner's step for a received ad list is onAdListLoaded rather than handleAdList.
        banner.onAdListLoaded(new ArrayList<>());
        // All three failures must arrive, and each must have run on the main looper, whatever
        // thread handled the empty list.
        await(3);
        assertEquals(3, calls.size());
        for (String call : calls) {
            assertTrue(call, call.endsWith("main"));
        }
    }

    /**
     * Tags a callback with where it ran; Looper.myLooper() is null on a thread without a looper,
     * and that also reads as worker.
     */
    private static String onMainThread() {
        return Looper.myLooper() == Looper.getMainLooper() ? "main" : "worker";
    }

    @Test
    public void interstitialLoadedAgainTakesTheNewAdsDownloads() throws Exception {
        InterstitialAdLoader loader = new InterstitialAdLoader();
        BaseAdInfo first = new BaseAdInfo();
        first.assetImageUrl = "first";
        // An earlier ad's callback is registered on the resource cache first, so loadAd starts
        // while that callback is still listening.
        loader.callback = loader.new CacheCallback(first);
        loader.resourceCache.addListener(loader.callback);
        loader.loadAd("slot", new InterstitialAd.InterstitialAdLoadListener() {
            public void onAdRequestSuccess() { }
            public void onAdLoadSuccess() { }
            public void onAdLoadFailed(int code, String msg) { calls.add("interstitial failed " + code); }
        });
        // the new ad's image can't be fetched: its failure (3000) reaches the listener after the request's (2001)
        BaseAdInfo second = new BaseAdInfo();
        second.assetImageUrl = "second";
        // await(2) waits for both failure entries before contains looks for the one with code
        // 3000.
        loader.doCacheResources(second);
        await(2);
        assertTrue(calls.toString(), calls.contains("interstitial failed 3000"));
    }

    @Test
    public void refreshedBannerImageStopsListeningOnceCached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdImpl banner = new BannerAdImpl();
        banner.bannerRenderer.container = new FrameLayout(activity);
        BaseAdInfo info = new BaseAdInfo();
        info.assetImageUrl = "refresh";
        banner.cachedInfo = info;
        // Listener count before loadAdImage. After notifySuccess for the ad's URL the count must
        // be back to this value, so the image listener removed itself once the image was cached.
        int listeners = banner.resourceCache.cache.listeners.size();
        banner.loadAdImage(info);
        banner.resourceCache.cache.notifySuccess("refresh");
        assertEquals(listeners, banner.resourceCache.cache.listeners.size());
    }

    @Test
    public void shownBannerRefreshesAgainAfterEachInterval() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdImpl banner = new BannerAdImpl();
        banner.bannerRenderer.container = new FrameLayout(activity);
        // Attaches the container to the activity and runs pending main-looper work before the
        // refresh is posted.
        activity.setContentView(banner.bannerRenderer.container);
        shadowOf(Looper.getMainLooper()).idle();
        banner.cachedInfo = new BaseAdInfo();
        // Starting from count 3 with a 1000 ms interval, 2000 ms of looper time runs two
        // refreshes. The expected count of 1 means each refresh lowers count by one and schedules
        // the next.
        banner.count = 3;
        banner.refreshInterval = 1000;
        banner.postRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, banner.count);
    }
}
