/*
 * Tests screen helpers on Robolectric activities. They cover saving, entering and restoring
 * full-screen UI flags, and finding an activity from a view or a wrapped context and telling
 * whether it is alive. They also cover toggling orientation through OrientationHelper with its
 * callbacks, and locking then restoring an activity's requested orientation with
 * OrientationLocker.
 */
package com.qq.ad.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Bar and full-screen state, activity helpers, orientation. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {

    @Test
    public void j5FullScreenSavedAndRestored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Flags read through a ContextWrapper show the window in its normal state before any
        // change. The mask keeps only the two state bits so other flags cannot affect the check.
        int saved = ActionBarUtil.getUiFlags(new ContextWrapper(activity));
        assertEquals(ActionBarUtil.WINDOW_NORMAL, saved & (ActionBarUtil.WINDOW_NORMAL | ActionBarUtil.WINDOW_FULL_SCREEN));
        ActionBarUtil.enterFullScreen(activity);
        assertTrue((ActionBarUtil.getUiFlags(activity) & ActionBarUtil.WINDOW_FULL_SCREEN) != 0);
        // Applying the saved flags clears FLAG_FULLSCREEN on the window again, so the saved value
        // is enough to undo enterFullScreen.
        ActionBarUtil.applyUiFlags(activity, saved);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The application context has no activity behind it, so the result is null.
        assertNull(ActionBarUtil.getActivity(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void j6ActivityFoundFromViewsAndAlive() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TextView child = new TextView(activity);
        root.addView(child);
        activity.setContentView(root);
        // The activity is found from a child view, and through a ContextWrapper around it. A view
        // made from the application context gives null.
        assertSame(activity, ActivityUtil.getActivity(child));
        assertSame(activity, ActivityUtil.getActivity(new ContextWrapper(activity)));
        assertNull(ActivityUtil.getActivity(new TextView(RuntimeEnvironment.getApplication())));
        assertTrue(ActivityUtil.isActivityAlive(activity));
        activity.finish();
        // A finished activity no longer counts as alive, and null gives false rather than an
        // exception.
        assertFalse(ActivityUtil.isActivityAlive(activity));
        assertFalse(ActivityUtil.isActivityAlive(null));
    }

    @Test
    public void j19OrientationToggledLockedAndRestored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrientationHelper helper = new OrientationHelper(activity);
        List<String> calls = new ArrayList<>();
        helper.setCallback(new OrientationHelper.OrientationCallback() {
            public void onPortrait() {
                calls.add("portrait");
            }

            public void onLandscape() {
                calls.add("landscape");
            }

            public void onReverseLandscape() {
                calls.add("reverse");
            }
        });
        // Toggling acts only while the helper is enabled, so it is switched on first.
        helper.setEnabled(true);
        // From the default portrait state the first toggle requests landscape and the second
        // portrait, each firing its callback once in that order.
        helper.toggleOrientation();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        helper.toggleOrientation();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(List.of("landscape", "portrait"), calls);
        helper.disable();
        // After disable() a toggle fires no callback, so the count stays at 2.
        helper.toggleOrientation();
        assertEquals(2, calls.size());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts from SENSOR so the restore can be told apart from the portrait lock.
        other.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        OrientationLocker locker = new OrientationLocker();
        // Locking forces portrait, and the later restore puts back the SENSOR value the activity
        // had before.
        locker.safeLockOrientation(other);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, other.getRequestedOrientation());
        locker.safeRestoreOrientations();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, other.getRequestedOrientation());
        other.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Locking an activity that already requests landscape is expected to leave
        // activityOrientations empty, so no restore entry is kept for it.
        locker.safeLockOrientation(other);
        assertTrue(locker.activityOrientations.isEmpty());
    }
}
