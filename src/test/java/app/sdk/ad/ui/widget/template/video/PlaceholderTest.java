/*
 * Tests the video template's overlay on a BaseTemplateView. bindViews throws
 * Resources.NotFoundException, so the test sets the countdown text and mute button fields itself.
 * It then checks the countdown, when skip may be shown, how mute is toggled, and the finished
 * flag.
 */
package app.sdk.ad.ui.widget.template.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.Resources;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import core.ad.video.player.template.view.BaseTemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.launch.AppContext;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderTest {

    @Test
    public void videoTemplateOverlay() {
        Context ctx = RuntimeEnvironment.getApplication();
        AppContext.context = ctx;
        BaseTemplateView video = new BaseTemplateView(ctx);
        Placeholder overlay = new Placeholder(ctx, video);
        try {
            // the overlay's layout name is a hidden string: no layout of that name exists
            overlay.bindViews(new FrameLayout(ctx));
            fail();
        } catch (Resources.NotFoundException expected) {
        }
        overlay.countdownText = new TextView(ctx);
        overlay.muteButton = new ImageView(ctx);

        // 10400 of 30000 ms played leaves 19600 ms, shown as "20", so the remainder is rounded to
        // 20 seconds rather than cut to 19.
        overlay.onProgress(10400, 30000);
        assertEquals("20", overlay.countdownText.getText().toString());
        // With no adInfo there is no skip; it turns on once adInfo has showSkipButton set.
        assertFalse(overlay.canShowSkip());
        video.adInfo = new BaseAdInfo();
        video.adInfo.showSkipButton = true;
        assertTrue(overlay.canShowSkip());

        overlay.onMuteChanged(true);
        assertTrue(video.muted);
        // Muted goes with an unselected button, and the click below flips both, so a selected
        // button marks sound on.
        assertFalse(overlay.muteButton.isSelected());
        overlay.muteButton.setId(0); // the id looked up by the hidden name
        overlay.onClick(overlay.muteButton);
        assertFalse(video.muted);
        assertTrue(overlay.muteButton.isSelected());

        assertFalse(overlay.isFinished());
        overlay.onVideoEnd();
        assertTrue(overlay.isFinished());
    }
}
