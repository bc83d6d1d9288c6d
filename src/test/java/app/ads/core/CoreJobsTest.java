/*
 * Covers static helpers in app.ads.core, one test each: template size lookup, a named key-value
 * store, an image file check, walking from a view to its activity, resource lookup, and posting
 * work to the main thread. setUp sets the shared static application context. A JUnit
 * TemporaryFolder gives the image test a scratch file that is removed afterwards.
 */
package app.ads.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/** Template sizes, prefs, image check, activity lookup, resources, main-thread runs. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
    /**
     * TemporaryFolder creates a fresh folder before each test and deletes it, with its files,
     * after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void templateSizesJ15() {
        // The key names are hidden strings, so every key takes the default (portrait 9:16) branch.
        assertArrayEquals(new int[]{562, 1000}, AdAgentBase.getSizeForKey("bannerA", 400, 400));
        // 400x1200 gives 675x1200 where 400x400 gave 562x1000: 1200*9/16 = 675, and 1000*9/16 =
        // 562.5, which is truncated to 562.
        assertArrayEquals(new int[]{675, 1200}, AdAgentBase.getSizeForKey("x", 400, 1200));
        // An empty type yields 0, which Android uses to mean no resource.
        assertEquals(0, AdAgentBase.resolveTypeResId(""));
    }

    @Test
    public void prefsWrapperJ16() {
        AgentListLoader prefs = new AgentListLoader("p");
        prefs.putString("s", "v");
        prefs.putInt("i", 3);
        prefs.putLong("l", 4L);
        // A second instance opened with the same name "p" reads the value the first one wrote.
        assertEquals("v", new AgentListLoader("p").getString("s", null));
        assertEquals(3, prefs.getInt("i", 0));
        assertEquals(4L, prefs.getLong("l", 0));
        // After clear the key is absent, so the caller's default "d" comes back.
        prefs.clear();
        assertEquals("d", prefs.getString("s", "d"));
    }

    @Test
    public void imageFileCheckJ17() throws Exception {
        // A real 2x2 PNG is written, so the false result comes from the type check and not from an
        // unreadable file.
        File png = tmp.newFile("a.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The list of image MIME types is empty, so no file counts as an image.
        assertFalse(DeviceInfo.isImageFile(png.getPath()));
        // An empty path is rejected as well.
        assertFalse(DeviceInfo.isImageFile(""));
    }

    @Test
    public void activityLookupJ18() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // The child holds only the application context, so the activity can only be found through
        // the parent view.
        FrameLayout child = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(child);
        assertSame(activity, DownloadCallback.findActivity(child));
        // A parentless view with only the application context has no activity to find, which gives
        // null.
        assertNull(DownloadCallback.findActivity(new FrameLayout(RuntimeEnvironment.getApplication())));
        assertFalse(DownloadCallback.isActivityGone(activity));
        activity.finish();
        // After finish() the activity counts as gone, and null counts as gone too.
        assertTrue(DownloadCallback.isActivityGone(activity));
        assertTrue(DownloadCallback.isActivityGone(null));
    }

    @Test
    public void resourceLookupJ19() {
        int id = ResourceUtils.getResourceId("string", "app_name");
        // The id may be 0 when no such resource exists; otherwise it must resolve to a real
        // string.
        assertTrue(id == 0 || RuntimeEnvironment.getApplication().getString(id) != null);
        // Typed lookups name their type with hidden strings, so they find nothing.
        assertEquals(0, ResourceUtils.resolveId("app_name"));
        assertEquals(0, ResourceUtils.getStyleableArray(RuntimeEnvironment.getApplication(), "x").length);
    }

    @Test
    public void mainThreadRunJ20() throws Exception {
        final Thread[] ranOn = new Thread[1];
        // execute is called from a worker thread, and the runnable must not run on that thread.
        Thread worker = new Thread(() -> TaskExecutor.execute(() -> ranOn[0] = Thread.currentThread()));
        worker.start();
        worker.join();
        // The worker has finished, but the runnable has not run yet: it waits on the main looper.
        assertNull(ranOn[0]);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the runnable on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
    }
}
