/*
 * Drives the interstitial video template controller (Placeholder) with a real
 * InterstitialVideoView and logs each listener callback into a list, so their order can be
 * compared as one string. initViews is expected to throw. The four video callbacks are then called
 * directly in start, pause, resume, end order. The test ends by checking that the video was both
 * stopped and released.
 */
package adsdk.core.base.internal.impl.template.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/** The interstitial video template controller and its video callbacks. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialVideoTemplateTest {
    // The template layout and view names are lost (hidden strings), so initViews finds no layout;
    // the video callbacks, which need no views, still reach the screen's listener.
    @Test
    public void videoCallbacksReachTheListenerAndTheEndReleasesTheVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity);
        InterstitialVideoView video = new InterstitialVideoView(activity);
        BaseAdInfo ad = new BaseAdInfo();
        ad.templateType = "TEMPLATE_GH";
        ad.rewardAutoSkip = true;
        Placeholder controller = new Placeholder(activity, video, ad);
        // calls is final so the anonymous listener can append to it; each entry names the
        // callback, and a(View) also appends the view it was given.
        final List<String> calls = new ArrayList<>();
        controller.setListener(new InterstitialVideoView.d_2() {
            public void a(View view) { calls.add("click " + view); }
            public void a() { calls.add("close"); }
            public void onVideoStart() { calls.add("start"); }
            public void onVideoEnd() { calls.add("end"); }
            public void onVideoPause() { calls.add("pause"); }
            public void onVideoResume() { calls.add("resume"); }
        });
        try {
            // A new, empty FrameLayout serves as the root that initViews would fill.
            controller.initViews(new FrameLayout(activity));
            fail("template layout found");
        } catch (Resources.NotFoundException expected) {
        }

        controller.onVideoStart();
        controller.onVideoPause();
        controller.onVideoResume();
        controller.onVideoEnd();
        // The trailing "click null" entry follows "end", so the end of the video also reaches the
        // listener's view callback, with a null view.
        assertEquals("[start, pause, resume, end, click null]", calls.toString());
        assertTrue(video.stopped && video.released);
    }
}
