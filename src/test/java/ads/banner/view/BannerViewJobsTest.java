/*
 * Tests two banner views used by the banner presenters. The first test feeds a down and an up
 * event through onInterceptTouchEvent and reads the touch record the banner keeps in touchInfo. It
 * then checks that destroy detaches the banner from its host. The second test binds an empty
 * BaseAdInfo to BannerAdView2 with a listener that records its callbacks, and expects only the
 * fallback path.
 */
package ads.banner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.report.DownloadCallback;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/** The two MiMo banner views used by the banner presenters. */
@RunWith(RobolectricTestRunner.class)
public class BannerViewJobsTest {

    @Test
    public void bannerRecordsTheTouchAndLeavesOnDestroy() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        BannerAdView banner = new BannerAdView(activity);
        host.addView(banner);
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState, so the down is
        // at (5, 6) and the up at (7, 8).
        banner.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0));
        banner.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 7, 8, 0));
        DownloadCallback touch = banner.touchInfo;
        // The record's fields tracker, context, state and downloadReceiver hold down x, down y, up
        // x and up y in that order.
        assertEquals(List.of(5, 6, 7, 8), List.of(touch.tracker, touch.context, touch.state, touch.downloadReceiver));
        banner.destroy();
        assertNull(banner.getParent());
    }

    @Test
    public void bannerWithoutItsImageFallsBackToTheButtonAnimation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity.getApplication());
        List<String> calls = new ArrayList<>();
        BannerAdView2 banner = new BannerAdView2(activity);
        banner.setViewListener(new BannerAdView2.BannerListener() {
            public void onAdClicked(View view, DownloadCallback touch) { calls.add("click"); }
            public void renderBanner(BannerAdView2 view) { calls.add("shown"); }
            public void release() { calls.add("release"); }
            public void startMediaPlayback() { calls.add("fallback"); }
        });
        // The empty BaseAdInfo has no image, so binding calls startMediaPlayback and no other
        // listener method.
        banner.bindAd(activity, new BaseAdInfo());
        assertEquals(List.of("fallback"), calls);
    }
}
