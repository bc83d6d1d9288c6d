/*
 * Binds a TaskExecutor feed ad marked as video to an app-visible container that already holds one
 * view. It logs FeedInteractionListener callbacks and reads the actions tracked for the feed.
 * After a second of looper time only the show is reported, render returns null and reports 3001,
 * and an activity pause and resume adds nothing. close then reports closed, empties the container,
 * tracks CLOSE last and clears lifecycleCallbacks.
 */
package adsdk.internal.core.common.module.feed.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/** The feed video ad reports its show, fails to render and closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedVideoAdTest {
    // The feed layout's name is a hidden string (""): render cannot inflate it and reports 3001.
    @Test
    public void bindShowsRenderFailsAndCloseClears() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        AppContext.init(activity);
        FrameLayout container = new FrameLayout(activity);
        // The container starts with one child, so the final count of zero shows that close removes
        // views it did not add itself.
        container.addView(new View(activity));
        activity.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // Robolectric leaves the window "not app-visible" (window visibility GONE); a device shows it.
        ReflectionHelpers.callInstanceMethod(container.getRootView().getParent(), "handleAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // the tracker id is a hidden string ("")
        List<Action> tracked = Analytics.getInstance(null).getTracker("").tracked;
        // The tracker comes from the shared Analytics instance, so clearing drops actions from
        // earlier use and the last-element check sees only this test's.
        tracked.clear();
        final List<String> calls = new ArrayList<>();
        FeedAd.FeedInteractionListener listener = new FeedAd.FeedInteractionListener() {
            public void onVideoStart() { calls.add("start"); }
            public void onVideoResume() { calls.add("resume"); }
            public void onVideoPause() { calls.add("pause"); }
            public void onAdClick() { calls.add("click"); }
            public void onAdShow() { calls.add("show"); }
            public void onAdClosed() { calls.add("closed"); }
            public void onRenderFail(int code, String msg) { calls.add("fail " + code); }
        };
        BaseAdInfo ad = new BaseAdInfo();
        ad.id = 11;
        ad.videoAd = true;
        TaskExecutor feed = new TaskExecutor();
        feed.bind(activity, container, ad, listener);
        // One second of looper time runs bind's delayed work; "show" is the only callback it
        // produces.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(feed.render(ad));
        // The pause and resume round trip adds no entry to calls, as the final list shows.
        controller.pause().resume();
        feed.close();
        assertEquals("[show, fail 3001, closed]", calls.toString());
        assertEquals(0, container.getChildCount());
        assertEquals("CLOSE", ((AdAction) tracked.get(tracked.size() - 1)).event);
        // After close the feed no longer holds its lifecycle callbacks.
        assertNull(feed.lifecycleCallbacks);
    }
}
