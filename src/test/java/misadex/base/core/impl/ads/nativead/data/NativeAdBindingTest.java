/*
 * Robolectric tests of native-ad binding and ad data. The first test binds an ad to a view in a
 * live activity, idles the main looper, and clicks. It then expects the listener and the analytics
 * tracker to record the show before the click. The second test checks which BaseAdInfo fields
 * Placeholder exposes.
 */
package misadex.base.core.impl.ads.nativead.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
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

import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/** A native ad bound to the host's view reports show and click; its data reads the ad. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdBindingTest {
    @Test
    public void boundViewReportsShowAndClick() {
        // setup() takes the activity through create, start and resume so it has a window for the
        // host view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity);
        View host = new View(activity);
        activity.setContentView(host, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // Robolectric leaves the window "not app-visible" (window visibility GONE); a device shows it.
        ReflectionHelpers.callInstanceMethod(host.getRootView().getParent(), "handleAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // the tracker id is a hidden string ("")
        List<Action> tracked = Analytics.getInstance(null).getTracker("").tracked;
        // Cleared so that tracked.get(0) and get(1) below can only hold this test's actions.
        tracked.clear();
        final List<String> calls = new ArrayList<>();
        BaseAdInfo ad = new BaseAdInfo();
        ad.id = 12;
        AppContextHolder binder = new AppContextHolder();
        binder.setAdInfo(ad);
        binder.bindView(host, new NativeAd.NativeAdInteractionListener() {
            public void onAdClick() { calls.add("click"); }
            public void onAdShow() { calls.add("show"); }
        });
        // Advances the main looper's clock by one second and runs the tasks due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.performClick();
        binder.run();
        // toString gives "[show, click]" only if onAdShow came before onAdClick, so this also
        // checks the order.
        assertEquals("[show, click]", calls.toString());
        assertEquals("VIEW", ((AdAction) tracked.get(0)).event);
        assertEquals("CLICK", ((AdAction) tracked.get(1)).event);
    }

    @Test
    public void dataHidesAppElementsUnlessTheAdUsesThem() {
        BaseAdInfo ad = new BaseAdInfo();
        ad.summary = "desc";
        ad.targetType = 2;
        ad.appName = "app";
        Placeholder data = new Placeholder();
        assertNull(data.getTitle());
        data.setTracker(ad);
        assertEquals("desc", data.getDesc());
        assertEquals(2, data.getAdType());
        // appName is set but reads null while useAppElements is false. After the flag is set on
        // the same ad, the next call returns "app", so Placeholder reads the ad at call time.
        assertNull(data.getAppName());
        ad.useAppElements = true;
        assertEquals("app", data.getAppName());
    }
}
