/*
 * The first test registers the ActivityTracker singleton on the application and a MuteListener on
 * this package's TaskExecutor. It then drives an activity through Robolectric's lifecycle. The
 * created activity becomes current and tracked. A stop while the process is reported as cached,
 * then a start, deliver mute true and then false. Destroying the activity removes it from
 * tracking. The second test fills DownloadCallback's static ad-info list by id and checks that it
 * drops old entries.
 */
package app.sdk.ad.ui.widget.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sdk.launch.AppContext;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void activityTrackingAndBackgroundMute() throws Exception {
        // the tracker is one per process: forget the screens and the mute of earlier tests
        ActivityTracker.getInstance().activities.clear();
        // muted is private, so reflection sets it back to false for the test to start unmuted.
        Field muted0 = ActivityTracker.class.getDeclaredField("muted");
        muted0.setAccessible(true);
        muted0.setBoolean(ActivityTracker.getInstance(), false);
        Application app = RuntimeEnvironment.getApplication();
        AppContext.context = app;
        ActivityTracker.getInstance().register(app);
        final List<Boolean> muted = new ArrayList<>();
        MuteListener listener = muted::add;
        TaskExecutor.getInstance().register(listener);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        assertSame(activity, CurrentActivityHolder.getInstance().getActivity());
        assertEquals(1, ActivityTracker.getInstance().activities.size());

        // the app goes to the background: the tracked screen stops, listeners are muted once
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        controller.pause().stop();
        controller.start().resume();
        // Exactly one mute on the stop and one unmute on the return, in that order.
        assertEquals(List.of(true, false), muted);

        controller.pause().stop().destroy();
        assertEquals(0, ActivityTracker.getInstance().activities.size());
    }

    @Test
    public void adInfoListKeepsTheLatestEntries() {
        BaseAdInfo first = new BaseAdInfo();
        DownloadCallback.put(1, first);
        assertSame(first, DownloadCallback.getAdInfo(1));
        for (int i = 2; i <= 20; i++) {
            DownloadCallback.put(i, new BaseAdInfo());
        }
        // at 20 entries the oldest 10 are dropped
        assertNull(DownloadCallback.getAdInfo(1));
        // DownloadCallback's list is static, so entries put here stay for later tests in the same
        // process.
        assertEquals(10, DownloadCallback.entries.size());
    }
}
