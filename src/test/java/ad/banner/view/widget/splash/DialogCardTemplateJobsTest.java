/*
 * Builds three ad views in a Robolectric activity and checks their layout, texts and close
 * behaviour: AdSource as a dialog interstitial, NativeCardView as a message card and ResourceCache
 * as a positioned view. Each view gets AdEventMessage data from ad(), under an AdController filled
 * from key/value pairs. host() attaches it, since its bindView adds the view to the activity's
 * content frame. Closing must detach the view and set the controller's state to "released", and
 * bad config shows up as an "error" entry in the controller's reports. AdSource and ResourceCache
 * are built on the context from windowByHiddenName.
 */
package ad.banner.view.widget.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dz.app.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.ad.splash.ActivityProvider;
import app.ad.splash.AdController;
import app.ads.core.util.DeviceUtils;
import app.ads.widget.video.AdEventMessage;

/** The dialog interstitial, message card and positioned view in an activity. */
@RunWith(RobolectricTestRunner.class)
public class DialogCardTemplateJobsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity and no view
     * from one test stays in another's content frame.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The frame that host() adds views to and that getParent is compared against.
     */
    private final ViewGroup content = activity.findViewById(android.R.id.content);

    /** Test-made ad data: texts and a 16:9 picture, under a controller with the given config. */
    private AdEventMessage ad(AdController controller) {
        AdEventMessage ad = new AdEventMessage(controller);
        ad.title = "Title";
        ad.description = "Desc";
        ad.buttonText = "Get";
        ad.imageBitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        return ad;
    }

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

    /**
     * A9 and A11 ask for the window service under a hidden name, which decodes to "" (a null
     * service and an NPE as the first commit stands); this context answers that name with it.
     */
    private Context windowByHiddenName() {
        return new ContextWrapper(activity) {
            @Override
            public Object getSystemService(String name) {
                // Only an empty name is remapped; every other service name goes to the activity
                // unchanged.
                return super.getSystemService(name.isEmpty() ? Context.WINDOW_SERVICE : name);
            }
        };
    }

    /**
     * keyValues alternates keys and values, so it needs an even length.
     */
    private static AdController controller(String... keyValues) {
        AdController controller = new AdController();
        for (int i = 0; i < keyValues.length; i += 2) {
            controller.putParam(keyValues[i], keyValues[i + 1]);
        }
        return controller;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dialogInterstitialShowsItsTemplateAndLeavesOnClose() {
        AdController controller = controller("templateType", "1");
        AdSource dialog = new AdSource(windowByHiddenName(), ad(controller));
        dialog.bindAd(host());

        assertSame(content, dialog.getParent());
        assertEquals("Get", text(dialog, R.id.ki_));
        assertEquals("Title", text(dialog, R.id.qut));
        assertEquals("Desc", text(dialog, R.id.title_text));
        assertNotNull(dialog.mediaLayout.findViewById(R.id.p2));
        // With template 1 the vlw frame must hold exactly one child.
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.vlw)).getChildCount());

        // luy is the dialog's close control: clicking it must detach the dialog and release the
        // controller.
        dialog.findViewById(R.id.luy).performClick();
        assertNull(dialog.getParent());
        assertEquals("released", controller.state);
    }

    @Test
    public void dialogFallsBackToTemplate3AndKeepsOnCloseWhenCloseCountsAsClick() {
        AdController controller = controller("templateType", "99");
        AdSource dialog = new AdSource(windowByHiddenName(), ad(controller));
        // The unknown type 99 is replaced by 3 already in the constructor, and an error is
        // reported before bindAd runs.
        assertEquals(3, dialog.templateType);
        assertEquals("error", controller.reports.get(0)[0]);

        // A close listener that answers 1 makes the close click count as a click, so the dialog
        // stays attached and visible.
        dialog.setChildViewCloseListener(placement -> 1);
        dialog.bindAd(host());
        dialog.findViewById(R.id.luy).performClick();
        assertSame(content, dialog.getParent());
        assertEquals(View.VISIBLE, dialog.getVisibility());
    }

    @Test
    public void messageCardShowsTheAdAndLeavesOnClose() {
        AdController controller = controller("templateType", "3");
        NativeCardView card = new NativeCardView(activity, ad(controller));
        card.bindAd(host());

        assertSame(content, card.getParent());
        // Template 3 gives the card a height of 120 dp converted with the activity's density;
        // template 10 below gives 80 dp.
        assertEquals(DeviceUtils.dpToPx(activity, 120), card.getLayoutParams().height);
        assertEquals(3, card.ctaTextView.getMaxLines());
        assertEquals("Title", text(card, R.id.ki_));
        assertEquals("Desc", text(card, R.id.d7w));
        assertEquals("Get", text(card, R.id.qmr));
        // For this picture ad, mediaView is expected to hold three children.
        assertEquals(3, card.mediaView.getChildCount());

        card.findViewById(R.id.e4_).performClick();
        assertNull(card.getParent());
        assertEquals("released", controller.state);
        // Closing also drops the card's reference to its cached bitmap.
        assertNull(card.cachedBitmap);
    }

    @Test
    public void messageCardCloseLayoutWrapsThePlatformView() {
        AdEventMessage ad = ad(controller("templateType", "10"));
        ad.adView = new View(activity);
        NativeCardView card = new NativeCardView(activity, ad);
        // checkAd alone, without bindAd, wraps adView: the parent of adView's parent is rootView,
        // which also holds the close button.
        card.checkAd();

        assertSame(card.rootView, ((View) ad.adView.getParent()).getParent());
        assertEquals(DeviceUtils.dpToPx(activity, 80), card.getLayoutParams().height);
        assertSame(card.rootView, card.closeButton.getParent());
    }

    @Test
    public void positionedViewShowsAtTheConfiguredPlaceAndLeavesOnClose() {
        // Width, left and top are read under hidden keys, which all decode to "".
        AdController controller = controller("", "100");
        // All three values read under the one empty key come out as 100, so the view is 100 px
        // wide and tall with a 100 px top margin.
        ResourceCache view = new ResourceCache(windowByHiddenName(), ad(controller));
        view.bindAd(host());

        assertSame(content, view.getParent());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(100, params.width);
        assertEquals(100, params.height);
        assertEquals(100, params.topMargin);
        // Without closeDelay the close icon is visible at once.
        assertEquals(View.VISIBLE, view.closeImageView.getVisibility());
        assertEquals("Title", text(view, R.id.title_text));
        assertEquals("Desc", text(view, R.id.qut));
        assertEquals("Get", text(view, R.id.ki_));
        assertEquals(3, view.mediaView.getChildCount());

        view.closeImageView.performClick();
        assertNull(view.getParent());
        assertEquals("released", controller.state);
    }

    @Test
    public void positionedViewDelaysItsCloseAndRefusesATopBelowTheScreen() {
        ResourceCache view = new ResourceCache(windowByHiddenName(),
                ad(controller("", "100", "closeDelay", "500")));
        view.bindAd(host());
        // With closeDelay at 500, the close icon stays invisible until 500 ms of main-looper time
        // have passed.
        assertEquals(View.INVISIBLE, view.closeImageView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, view.closeImageView.getVisibility());

        // A top of 5000 px lies below the test screen, so bindAd must not attach the view and must
        // report an error instead.
        AdController offScreen = controller("", "5000");
        ResourceCache below = new ResourceCache(windowByHiddenName(), ad(offScreen));
        below.bindAd(host());
        assertNull(below.getParent());
        assertEquals("error", offScreen.reports.get(0)[0]);
    }

    /**
     * xxhdpi gives a density of 3, so the text sizes checked below are in that screen's pixels.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void templateTextFollowsTheCtaHeightOnADenseScreen() {
        // Template 5 makes the CTA a sixth of the 300 px height: 50 px, so the text is about 20 px.
        ResourceCache view = new ResourceCache(windowByHiddenName(),
                ad(controller("", "300", "templateType", "5")));
        view.bindAd(host());
        // The CTA height is exactly a sixth of 300 px; only the text sizes get a tolerance of 3
        // px.
        assertEquals(50, view.ctaTextView.getLayoutParams().height);
        assertEquals(20f, view.subtitleView.getTextSize(), 3f);
        // Template 3's CTA is 300 * 110 / 598 = 55 px high, and its text four tenths of that: about 22 px.
        view = new ResourceCache(windowByHiddenName(), ad(controller("", "300", "templateType", "3")));
        view.bindAd(host());
        assertEquals(22f, view.ctaTextView.getTextSize(), 3f);
    }
}
