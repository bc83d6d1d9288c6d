/*
 * Registers one ad unit, its task and its content in the AdManager singleton, then drives a
 * Placeholder manager through opening an embedded ad, a click event, a close, a dispatch and a
 * splash show. Each step is checked through the container's children and the unit's state, click
 * count and reports. The number 3 that the manager calls use matches the "position" parameter
 * given to the AdController.
 */
package app.ad.sdk.nativead.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.ad.sdk.core.AdContent;
import app.ad.sdk.core.AdManager;
import app.ad.sdk.nativead.TaskExecutor;
import app.ad.sdk.nativead.view.BannerAdView;
import app.ad.sdk.nativead.view.EmbeddedAdView;
import app.ad.splash.AdController;

/** The native-ad view manager. */
@RunWith(RobolectricTestRunner.class)
public class NativeViewManagerTest {

    @Test
    public void dispatchAndShowNativeAdsJ6() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.appContext = activity.getApplication();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        HashMap<String, String> params = new HashMap<>();
        // The same 3 later serves as the id in eventCallBack, closeNativeAdById, putNativeData and
        // getTrackerById.
        params.put("position", "3");
        AdController unit = new AdController(params);
        TaskExecutor task = new TaskExecutor(unit);
        AdContent content = new AdContent("Title", "Text", container);
        // Registering the unit here is what lets getTrackerById return it at the end.
        AdManager.getInstance().put(unit, task, content);
        Placeholder manager = new Placeholder();

        // Opening adds an EmbeddedAdView as the container's first child, shows the content's title
        // and sets the unit's state to "shown".
        assertTrue(manager.openEmbeddedAd(task, content));
        EmbeddedAdView view = (EmbeddedAdView) container.getChildAt(0);
        assertEquals("Title", view.titleView.getText().toString());
        assertEquals("shown", unit.state);
        // Event 1 for id 3 counts one click on the unit.
        manager.eventCallBack(3, 1, null);
        assertEquals(1, unit.clicks);
        // Closing removes the view from the container and the manager's entry for id 3.
        manager.closeNativeAdById(3);
        assertEquals(0, container.getChildCount());
        assertNull(manager.getBaseNativeViewById(3));

        // The open and show types are hidden strings, so dispatch finds no view and reports it.
        manager.putNativeData(3, task);
        assertFalse(manager.dispatchNativeAd(unit, content));
        assertEquals("error", unit.reports.get(unit.reports.size() - 1)[0]);
        // The native data put just before is gone after the failed dispatch.
        assertNull(manager.getNativeDataById(3));

        // showNatSplash puts a BannerAdView into the content's container.
        manager.showNatSplash(task);
        assertTrue(container.getChildAt(0) instanceof BannerAdView);
        assertSame(unit, AdManager.getInstance().getTrackerById(3));
    }
}
