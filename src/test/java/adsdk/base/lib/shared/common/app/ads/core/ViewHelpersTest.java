package adsdk.base.lib.shared.common.app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The view helpers the ad views find, inflate, tag and measure their views with. */
@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
    // The click-area tag key is an id named by a hidden string (""): it resolves to 0, which
    // View.setTag refuses, so tagging a found or inflated view throws; nothing reads a tag back.
    @Test
    public void findInflateTagVisibilityAndTruncate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity);
        FrameLayout root = new FrameLayout(activity);
        TextView text = new TextView(activity);
        text.setId(View.generateViewId());
        root.addView(text, new FrameLayout.LayoutParams(5, 100));
        activity.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));

        assertEquals(text, ResourceCache.findView(root, text.getId()));
        assertNull(ResourceCache.getClickAreaType(text));
        try {
            ResourceCache.findView(root, text.getId(), ClickAreaType.TYPE_BUTTON);
            fail("tagged with id 0");
        } catch (IllegalArgumentException expected) {
        }
        assertNotNull(ResourceCache.inflate(activity, ResourceUtils.getLayoutId("mimo_banner_template_default")));

        assertFalse(ResourceCache.isViewVisible(null, 0.5));
        assertFalse(ResourceCache.isViewVisible(new View(activity), 0.5));
        // Robolectric leaves the window "not app-visible" (window visibility GONE); a device shows it.
        assertFalse(ResourceCache.isViewVisible(root, 0.5));
        ReflectionHelpers.callInstanceMethod(root.getRootView().getParent(), "handleAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ResourceCache.isViewVisible(root, 0.5));
        assertFalse(ResourceCache.isViewVisible(root, 1.5));

        // too wide for its view: cut to 6 characters (plus a hidden, empty suffix)
        text.setText("a long summary");
        shadowOf(Looper.getMainLooper()).idle();
        ResourceCache.truncateTextWhenLaidOut(text);
        assertEquals("a long", text.getText().toString());
    }
}
