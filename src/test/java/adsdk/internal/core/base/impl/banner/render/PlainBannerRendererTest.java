/*
 * Checks the plain banner renderer TaskExecutor over an app-visible container, logging
 * BannerInteractionListener callbacks in calls and reading actions tracked under "j2". Two show
 * calls first report failures 2001 and 3000 and bind the activity to the ad. Then onAdShown,
 * onViewClicked and onAdClosed are called directly on a fresh BannerAdView. Each step is checked
 * against the callback log, the tracked VIEW, CLICK and CLOSE events and the container's children.
 */
package adsdk.internal.core.base.impl.banner.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.banner.view.BannerAdView;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import adsdk.internal.core.base.impl.event.EventTracker;

/** The plain banner renderer shows a banner, reports its view, click and close. */
@RunWith(RobolectricTestRunner.class)
public class PlainBannerRendererTest {
    /**
     * Each JUnit test gets a new instance, so this log starts empty; the listener below appends
     * the name of each callback it receives.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * One listener serves both the failing show calls and the later direct steps, so the log is
     * cleared in between.
     */
    private final BannerAd.BannerInteractionListener listener = new BannerAd.BannerInteractionListener() {
        public void onAdShow() { calls.add("show"); }
        public void onAdClick() { calls.add("click"); }
        public void onAdDismiss() { calls.add("dismiss"); }
        public void onRenderFail(int code, String msg) { calls.add("fail " + code); }
        public void onRenderSuccess() { calls.add("rendered"); }
    };

    // BannerAdView's layout name is a hidden string (""): inflating it throws, so show ends in
    // render failure 3000. The steps after BannerAdView has drawn its image are driven directly.
    @Test
    public void showRendersReportsViewAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // Robolectric leaves the window "not app-visible" (window visibility GONE); a device shows it.
        ReflectionHelpers.callInstanceMethod(container.getRootView().getParent(), "handleAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Same tracker id as the EventTracker below, so the renderer's events can be read back
        // here in order.
        List<com.xiaomi.analytics.Action> tracked = Analytics.getInstance(null).getTracker("j2").tracked;
        TaskExecutor renderer = new TaskExecutor(activity, new EventTracker<>(activity, "j2"));
        BaseAdInfo ad = new BaseAdInfo();
        ad.id = 2;
        // The ad gets an id and an image path that names no file.
        ad.imgLocalPath = "/nowhere.png";

        // A null ad is reported as failure 2001.
        renderer.show(activity, null, container, 1f, listener);
        renderer.show(activity, ad, container, 1f, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[fail 2001, fail 3000]", calls.toString());
        // show stored the activity on the ad even though rendering did not succeed.
        assertSame(activity, ad.launchActivity);

        calls.clear();
        BannerAdView view = new BannerAdView(activity);
        // onAdShown is the step after the banner has drawn; it adds the view to the container once
        // the looper has run.
        renderer.onAdShown(view);
        // One second of looper time lets the posted and delayed tasks add the view and report
        // "rendered" and "show".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(view, container.getChildAt(0));
        assertEquals("[rendered, show]", calls.toString());
        assertEquals("VIEW", ((AdAction) tracked.get(0)).event);

        // The click uses the touch info the view itself holds.
        renderer.onViewClicked(view, view.touchInfo);
        // Closing reports dismiss, tracks CLOSE and removes the banner from the container.
        renderer.onAdClosed();
        assertEquals("[rendered, show, click, dismiss]", calls.toString());
        assertEquals("CLICK", ((AdAction) tracked.get(1)).event);
        assertEquals("CLOSE", ((AdAction) tracked.get(2)).event);
        assertEquals(0, container.getChildCount());
    }
}
