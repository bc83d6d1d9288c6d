/*
 * Tests full-screen, positioned and card templates, each in a fresh Robolectric activity with its
 * own AdController. host() attaches bound views to the activity's content frame, and ad() fills
 * the text fields and a blank image. The tests then check the layout, the geometry the positioned
 * template derives from controller params, image recycling on release and the reports the
 * controller collects. Both positioned tests set CurrentActivityHolder to the activity before
 * building the template.
 */
package ad.banner.view.widget.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dz.app.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ad.splash.ActivityProvider;
import app.ad.splash.AdController;
import app.ads.widget.video.AdEventMessage;
import app.sdk.ad.ui.widget.tracking.CurrentActivityHolder;

/** The full-screen, positioned and card templates with test-made ad data. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTemplateJobsTest {

    /**
     * findViewById runs each time bindView is called, not when the provider is made, so it always
     * adds to the given activity's content frame.
     */
    private static ActivityProvider host(final Activity activity) {
        return new ActivityProvider() {
            @Override
            public void bindView(View view, String url) {
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        };
    }

    private static AdEventMessage ad(AdController controller) {
        AdEventMessage ad = new AdEventMessage(controller);
        ad.title = "Title";
        ad.description = "Desc";
        ad.buttonText = "Get";
        ad.imageBitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        return ad;
    }

    @Test
    public void fullScreenTemplateShowsTheAdWithItsBottomBarAndRecyclesOnClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController controller = new AdController();
        AdEventMessage ad = ad(controller);
        // An icon bitmap is set only here, since this test checks that the very same Bitmap object
        // ends up in the image view with id x09.
        ad.iconBitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        BaseActivity view = new BaseActivity(activity, ad);
        view.bindAd(host(activity));

        assertSame(activity.findViewById(android.R.id.content), view.getParent());
        assertEquals("Title", ((TextView) view.getBottomView().findViewById(R.id.tv_tittle)).getText().toString());
        assertEquals("Get", ((TextView) view.getBottomView().findViewById(R.id.tv_btn)).getText().toString());
        assertSame(ad.iconBitmap, ((BitmapDrawable) ((ImageView) view.findViewById(R.id.x09)).getDrawable()).getBitmap());
        // The media area holds the creative's copy as background, the mask, then the creative.
        ViewGroup media = view.findViewById(R.id.hmt);
        assertEquals(3, media.getChildCount());
        // The copy is kept in a local so that, after release, the test can see it was recycled.
        Bitmap copy = ((BitmapDrawable) ((ImageView) media.getChildAt(0)).getDrawable()).getBitmap();

        // release(1) detaches the view, recycles the background copy and sets the controller to
        // "released" before it returns, as the next three assertions show.
        view.release(1);
        assertNull(view.getParent());
        assertTrue(copy.isRecycled());
        assertEquals("released", controller.state);
    }

    @Test
    public void positionedTemplateIsClampedToTheScreenAndEnlargesItsCloseArea() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before the view is built; both positioned tests update the holder ahead of
        // constructing AdTracker.
        CurrentActivityHolder.getInstance().update(activity);
        AdController controller = new AdController();
        controller.putParam("template", "zr");
        // The config keys are hidden strings, so width, height, left and top all read this one value.
        controller.putParam("", "300");
        AdTracker view = new AdTracker(activity, ad(controller));
        view.bindAd(host(activity));

        // 300 px from the top of a 470 px screen leaves 170 px, raised to the 240 dp minimum; the
        // position's box is 0.9 as high as wide.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(240, params.width);
        // 216 is 0.9 times the 240 px width.
        assertEquals(216, params.height);
        assertEquals(75, params.leftMargin);
        assertEquals(300, params.topMargin);
        // The view with id lmf is expected visible once the template is placed.
        assertEquals(View.VISIBLE, view.findViewById(R.id.lmf).getVisibility());
        // The geometry written back lands under the one hidden key: the top margin is written last.
        assertEquals("300", controller.params.get(""));

        // onClick widens the close view with id dgn to 20 px before it is clicked to close the
        // template.
        view.onClick();
        assertEquals(20, view.findViewById(R.id.dgn).getLayoutParams().width);
        view.findViewById(R.id.dgn).performClick();
        assertNull(view.getParent());
        assertEquals("released", controller.state);
    }

    @Test
    public void positionedTemplateWithoutItsGeometryIsRefusedAndReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CurrentActivityHolder.getInstance().update(activity);
        AdController controller = new AdController();
        controller.putParam("template", "zr");
        AdTracker view = new AdTracker(activity, ad(controller));
        // Without the geometry params, bindAd leaves the view unattached and the controller's last
        // report carries "layout" at index 2.
        view.bindAd(host(activity));

        assertNull(view.getParent());
        // reports is a list of String arrays; only index 2 of the last entry is checked, so
        // earlier reports made while binding do not affect the test.
        assertEquals("layout", controller.reports.get(controller.reports.size() - 1)[2]);
    }

    @Test
    public void cardTemplateReportsAnUnknownTypeThenFailsOnItsHiddenBackgroundColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController controller = new AdController();
        // cardType "18" leads to exactly one report whose index 0 is "error". That report is
        // recorded before the background colour parse throws, so it is still in the list after the
        // exception.
        controller.putParam("cardType", "18");
        // The card's background colour is a hidden string: parsing "" fails while the view is built.
        assertThrows(StringIndexOutOfBoundsException.class, () -> new SplashAdBannerView(activity, ad(controller)));
        assertEquals(1, controller.reports.size());
        assertEquals("error", controller.reports.get(0)[0]);
    }
}
