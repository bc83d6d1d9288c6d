/*
 * Exercises the reward-ad side under Robolectric: the RewardAdManager listener map, the frame
 * store it shares with the Placeholder singleton, and TaskExecutor's screenshot bookkeeping. The
 * loader tests build a TaskExecutor through loaderWithScreenshots. That helper marks image, icon
 * and video ready and puts s1 and s2 into both screenshotState and screenshotPending as false.
 * Only the screenshot callbacks then decide whether "loaded " or "failed " is appended to the
 * shared StringBuilder. Listener calls are posted to the main looper, so each check of the call
 * log comes after the looper is idled.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.ads.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.reward.template.Placeholder;

/** The reward registry keeps listeners and last frames per ad and drops the oldest frames. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest {
    @Test
    public void keepsListenersAndDropsOldestFrames() {
        // The manager comes from getInstance, yet its cached frames are read back through
        // Placeholder.getInstance(), so both must reach one frame store.
        RewardAdManager manager = RewardAdManager.getInstance();
        RewardVideoAd.RewardVideoInteractionListener listener = new RewardVideoAd.RewardVideoInteractionListener() { };
        manager.setInteractionListener(1L, listener);
        assertSame(listener, manager.getInteractionListener(1L));
        // Twenty frames, ids 100 through 119, go in; the checks below expect id 100 to be evicted
        // and id 119 kept, so the store holds fewer than twenty.
        for (long id = 100; id < 120; id++) {
            manager.cacheLastFrame(id, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }
        assertNull(Placeholder.getInstance().getBitmap(100L));
        assertNotNull(Placeholder.getInstance().getBitmap(119L));
        // removeAd must clear the listener registered under the same id.
        manager.removeAd(1L);
        assertNull(manager.getInteractionListener(1L));
    }

    @Test
    public void droppedFramesAreReleased() {
        // A fresh Placeholder, apart from the singleton, so eviction is checked from an empty
        // store: ids 0 to 19 go in and id 0 must be gone.
        Placeholder frames = new Placeholder();
        for (long id = 0; id < 20; id++) {
            frames.putBitmap(id, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }
        assertNull(frames.getBitmap(0L));
        // a view into the old list would keep the dropped frames reachable
        assertEquals(ArrayList.class, frames.bitmaps.getClass());
    }

    /** A failed screenshot ends the load only once every screenshot is done, and one good one is enough. */
    @Test
    public void screenshotFailureFinishesTheLoadOnceAllScreenshotsAreDone() {
        // AppContext is initialised with the Robolectric application before any TaskExecutor is
        // built.
        AppContext.init(RuntimeEnvironment.getApplication());
        StringBuilder calls = new StringBuilder();
        // the last screenshot fails after the first was cached
        TaskExecutor loader = loaderWithScreenshots(calls);
        // With s1 set true in both maps, s2 is the only screenshot outstanding, so its failure
        // must end this first load with one "loaded ".
        loader.screenshotState.put("s1", true);
        loader.screenshotPending.put("s1", true);
        loader.new BaseActivity().onDownloadFailed("s2");
        // the first screenshot fails while the second still downloads
        TaskExecutor.BaseActivity assets = loaderWithScreenshots(calls).new BaseActivity();
        assets.onDownloadFailed("s1");
        assets.onDownloadSuccess("s2");
        // Runs the posted listener calls; exactly two "loaded " and no "failed " means neither
        // screenshot failure failed its load.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("loaded loaded ", calls.toString());
    }

    /** Once every asset is cached the loader stops listening to the shared cache. */
    @Test
    public void loadedAdStopsListeningToTheAssetCache() {
        AppContext.init(RuntimeEnvironment.getApplication());
        StringBuilder calls = new StringBuilder();
        TaskExecutor loader = loaderWithScreenshots(calls);
        // Listener count before registering the callback, so the final check shows the callback
        // removed itself once s1 and s2 both succeeded.
        int listeners = loader.assetCache.cache.listeners.size();
        loader.assetCallback = loader.new BaseActivity();
        loader.assetCache.addListener(loader.assetCallback);
        loader.assetCallback.onDownloadSuccess("s1");
        loader.assetCallback.onDownloadSuccess("s2");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("loaded ", calls.toString());
        assertEquals(listeners, loader.assetCache.cache.listeners.size());
    }

    /**
     * Both loader tests build through this helper, so each loader starts from the same state and
     * appends to the caller's log.
     */
    private static TaskExecutor loaderWithScreenshots(final StringBuilder calls) {
        TaskExecutor loader = new TaskExecutor();
        loader.loadListener = new RewardVideoAd.RewardVideoLoadListener() {
            public void onAdRequestSuccess() { }
            public void onAdLoadSuccess() { calls.append("loaded "); }
            public void onAdLoadFailed(int code, String msg) { calls.append("failed "); }
        };
        loader.adInfo = new BaseAdInfo();
        // Marks the other three assets ready, leaving the two screenshots as the only assets that
        // can hold up the load.
        loader.imageReady = loader.iconReady = loader.videoReady = true;
        for (String url : new String[]{"s1", "s2"}) {
            loader.screenshotState.put(url, false);
            loader.screenshotPending.put(url, false);
        }
        return loader;
    }
}
