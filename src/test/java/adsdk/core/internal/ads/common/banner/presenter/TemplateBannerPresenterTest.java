/*
 * Builds a BannerAdPresenter over an activity whose content container is made app-visible. It
 * records every BannerInteractionListener callback in calls and every action tracked under the
 * "j3" tracker. Two bind calls first show how bad input is reported. The later steps call
 * renderBanner, onAdClicked, renderAfterLoad and release directly on a fresh BannerAdView2. The
 * callback order and the VIEW, CLICK, CLOSE event names are then compared as strings, and the
 * container must end empty.
 */
package adsdk.core.internal.ads.common.banner.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;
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

import ads.banner.view.BannerAdView2;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import adsdk.core.internal.ads.common.track.AdTracker;

/** The template banner presenter binds a banner, reports view, click and close. */
@RunWith(RobolectricTestRunner.class)
public class TemplateBannerPresenterTest {
    /**
     * An instance field lets the anonymous listener append to it; JUnit builds a new test instance
     * for each test, so the list starts empty.
     */
    private final List<String> calls = new ArrayList<>();

    // BannerAdView2 inflates the app's default banner layout, but its view ids are hidden strings
    // (""): an ad without an image falls back to render failure 3000 (with an image, the hidden
    // image view is null). The steps after BannerAdView2 has drawn are driven directly.
    @Test
    public void bindRendersReportsViewClickAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // Robolectric leaves the window "not app-visible" (window visibility GONE); a device shows it.
        ReflectionHelpers.callInstanceMethod(container.getRootView().getParent(), "handleAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // The list is read from the same tracker id the AdTracker is built with, and the
        // presenter's events show up in it.
        List<Action> tracked = Analytics.getInstance(null).getTracker("j3").tracked;
        BannerAdPresenter presenter = new BannerAdPresenter(activity, new AdTracker<>(activity, "j3"));
        BannerAd.BannerInteractionListener listener = new BannerAd.BannerInteractionListener() {
            public void onAdShow() { calls.add("show"); }
            public void onAdClick() { calls.add("click"); }
            public void onAdDismiss() { calls.add("dismiss"); }
            public void onRenderFail(int code, String msg) { calls.add("fail " + code); }
            public void onRenderSuccess() { calls.add("rendered"); }
        };
        BaseAdInfo ad = new BaseAdInfo();
        ad.id = 3;

        // A null ad is reported as render failure 2001.
        presenter.bind(activity, null, container, 1f, listener);
        presenter.bind(activity, ad, container, 1f, listener);
        // Running the main looper's posted tasks makes sure both failures are recorded before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[fail 2001, fail 3000]", calls.toString());

        // Clearing the log lets the rendered path's callbacks be compared on their own.
        calls.clear();
        BannerAdView2 view = new BannerAdView2(activity);
        presenter.renderBanner(view);
        // One second of looper time runs the delayed main-thread work, after which the banner is
        // the container's first child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(view, container.getChildAt(0));
        // The touch point is taken from the view itself, as a click on it would supply.
        presenter.onAdClicked(view, view.touchPoint);
        // Rendering the image-less ad again adds a second failure 3000 between click and dismiss.
        presenter.renderAfterLoad(ad);
        shadowOf(Looper.getMainLooper()).idle();
        // release reports dismiss, tracks CLOSE and removes the banner from the container.
        presenter.release();
        assertEquals("[rendered, show, click, fail 3000, dismiss]", calls.toString());
        assertEquals("[VIEW, CLICK, CLOSE]", events(tracked));
        assertEquals(0, container.getChildCount());
    }

    /**
     * Casts each tracked Action to AdAction and collects its event name, giving a string such as
     * "[VIEW, CLICK, CLOSE]"; any tracked action of another type would throw ClassCastException.
     */
    private static String events(List<Action> tracked) {
        List<String> names = new ArrayList<>();
        for (Action action : tracked) {
            names.add(((AdAction) action).event);
        }
        return names.toString();
    }
}
