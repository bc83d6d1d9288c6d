/*
 * Tests two ad templates in a Robolectric activity, showing each with test-made ad data. The first
 * test fills an AdEventMessage tied to an AdController and hands it to an AdAgentBase. It binds
 * the banner through an ActivityProvider whose bindView adds the view to the content frame. It
 * then checks the filled text views and the image container, and that the close view detaches the
 * banner and sets the controller to "released". The second test only constructs a NativeCardView
 * for a controller whose "templateType" param is "9" and that has a platform ad view, then reads
 * one child's layout params.
 */
package ad.banner.view.widget.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dz.app.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ad.splash.ActivityProvider;
import app.ad.splash.AdController;
import app.ads.widget.video.AdEventMessage;

/** The bottom banner template shown in an activity with test-made ad data. */
@RunWith(RobolectricTestRunner.class)
public class NativeTemplateJobsTest {

    @Test
    public void bottomBannerShowsTheAdAndLeavesOnClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdController controller = new AdController();
        AdEventMessage ad = new AdEventMessage(controller);
        ad.title = "Title";
        ad.description = "Desc";
        ad.buttonText = "Get";
        // A blank 320x180 ARGB bitmap gives the template an image to place without loading one.
        ad.imageBitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        AdAgentBase banner = new AdAgentBase(activity, ad);
        // bindAd hands the finished view to this provider's bindView, and adding it to content is
        // what gives the banner the parent asserted below.
        banner.bindAd(new ActivityProvider() {
            @Override
            public void bindView(View view, String url) {
                content.addView(view);
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        });
        assertSame(content, banner.getParent());
        assertEquals("Title", ((TextView) banner.findViewById(R.id.ki_)).getText().toString());
        assertEquals("Get", ((TextView) banner.findViewById(R.id.title_text)).getText().toString());
        // Three children are expected in the image container after binding with a single image
        // bitmap; their kinds are not checked.
        assertEquals(3, banner.imageContainer.getChildCount());

        // performClick runs the click listener on the calling thread, so the detach and the
        // controller state can be asserted at once without idling the looper.
        banner.findViewById(R.id.luy).performClick();
        assertNull(banner.getParent());
        assertEquals("released", controller.state);
    }

    @Test
    public void closeCardFillsItselfWithThePlatformAdView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController controller = new AdController();
        // The param is put before the ad data and the card are made, since the assertion reads the
        // constructed card with no bind step.
        controller.putParam("templateType", "9");
        AdEventMessage ad = new AdEventMessage(controller);
        ad.adView = new View(activity);
        NativeCardView card = new NativeCardView(activity, ad);
        // With a platform ad view set, the view with id fer is expected to fill its parent in both
        // directions.
        ViewGroup.LayoutParams params = card.findViewById(R.id.fer).getLayoutParams();
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.height);
    }
}
