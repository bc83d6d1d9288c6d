/*
 * Tests four overlay-style templates that share one activity, its content frame and one
 * AdController. JUnit creates these fields fresh for each test. Each test builds ad data through
 * ad(), binds through host(), whose bindView adds the template to the content frame, then checks
 * layout params, child counts and the controller's state after close. Config values reach the
 * templates through controller.putParam before construction. The wide banner also needs a
 * FrameLayout entered in the ContainerRegistry singleton, and the test removes that entry in a
 * finally block. The native splash test only checks that construction throws.
 */
package ad.banner.view.widget.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dz.app.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ad.splash.ActivityProvider;
import app.ad.splash.AdController;
import app.ads.widget.video.AdEventMessage;
import app.base.ad.common.ContainerRegistry;

/** The wide banner, hot-zone overlay, floating ad and native splash templates. */
@RunWith(RobolectricTestRunner.class)
public class OverlayTemplateJobsTest {
    /**
     * JUnit 4 makes a new instance of the test class for every test method, so no test sees
     * another's activity, views or controller state.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup content = activity.findViewById(android.R.id.content);
    private final AdController controller = new AdController();

    /**
     * Every call makes a new AdEventMessage bound to the shared controller, so the state asserted
     * on controller comes from the template built in that test.
     */
    private AdEventMessage ad() {
        AdEventMessage ad = new AdEventMessage(controller);
        ad.title = "Title";
        ad.buttonText = "Get";
        ad.imageBitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        return ad;
    }

    /**
     * The provider's bindView is the only place the templates are attached, so getParent being
     * content after bindAd shows bindAd went through it.
     */
    private ActivityProvider host() {
        return new ActivityProvider() {
            @Override
            public void bindView(View view, String url) {
                content.addView(view);
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        };
    }

    @Test
    public void wideImageBannerWidensItsContainerAndRestoresItOnClose() {
        // The container's name is a hidden literal, so it is looked up under "".
        FrameLayout container = new FrameLayout(activity);
        // The container starts 100 px wide; the banner widens it to 300 while shown, and the test
        // checks it is back to 100 once the banner closes.
        content.addView(container, new FrameLayout.LayoutParams(100, 100));
        ContainerRegistry.getInstance().containers.put("", container);
        try {
            AdRegistry banner = new AdRegistry(activity, ad());
            banner.bindAd(host());
            assertSame(content, banner.getParent());
            assertEquals(300, banner.getLayoutParams().width);
            assertEquals(50, banner.getLayoutParams().height);
            assertEquals(300, container.getLayoutParams().width);
            assertEquals(1, banner.mediaLayout.getChildCount());

            banner.findViewById(R.id.luy).performClick();
            assertNull(banner.getParent());
            assertEquals(100, container.getLayoutParams().width);
            assertEquals("released", controller.state);
        } finally {
            // ContainerRegistry is a process-wide singleton, so the entry is removed even when an
            // assertion fails, keeping it out of later tests.
            ContainerRegistry.getInstance().containers.remove("");
        }
    }

    @Test
    public void hotZoneOverlayShowsTheCreativeButItsAreasStayUnplacedOnHiddenKeys() {
        // Media rect and click areas are read under hidden keys that all are "": the object and the
        // array collide, so the areas are never placed.
        controller.putParam("", "{\"\":[{\"\":10}]}");
        TaskExecutor overlay = new TaskExecutor(activity, ad());
        overlay.bindAd(host());
        assertSame(content, overlay.getParent());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().width);
        // The media layout is expected to hold the logo layout at index 0, itself holding one
        // view, plus one more child.
        assertEquals(2, overlay.mediaLayout.getChildCount());
        assertSame(overlay.logoLayout, overlay.mediaLayout.getChildAt(0));
        assertEquals(1, overlay.logoLayout.getChildCount());
        assertEquals(3, overlay.clickViews.size());
    }

    @Test
    public void smallFloatingAdSitsAtItsConfiguredPlaceAndCloses() {
        // x, y, width and height are read under hidden keys that all are "", so all take one value.
        controller.putParam("", "120");
        DownloadCallback floating = new DownloadCallback(activity, ad());
        floating.bindAd(host());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floating.getLayoutParams();
        assertEquals(120, params.width);
        assertEquals(120, params.height);
        assertEquals(120, params.leftMargin);
        assertEquals(120, params.topMargin);
        // The floating ad is expected to carry an opaque white ColorDrawable as its background.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) floating.getBackground()).getColor());
        assertEquals(1, floating.ratioLayout.getChildCount());

        // Child 3 of the root layout is the view whose click closes the ad, so changing the root
        // layout's child order changes the index that must be clicked.
        floating.rootLayout.getChildAt(3).performClick();
        assertNull(floating.getParent());
        assertEquals("released", controller.state);
    }

    @Test
    public void nativeSplashStopsOnItsHiddenCtaColour() {
        // The CTA colours are hidden literals: Color.parseColor("") fails while the views are built.
        assertThrows(StringIndexOutOfBoundsException.class, () -> new BannerAdView(activity, ad()));
    }
}
