/*
 * Tests file and image helpers: decoding and scaling Base64 PNG bitmaps, loading a placeholder
 * into an ImageView, and cache clean-up by size and age. It also covers rename-or-copy into a
 * folder that does not exist yet, and a crash handler that passes exceptions on. Tests set up the
 * SdkContext singleton first where settings are read. The crash test swaps the process-wide
 * default uncaught-exception handler and puts the previous one back in finally.
 */
package com.qq.ad.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.ImageView;

import com.qq.e.comm.plugin.ad.AdPlacement;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.stat.EventReporter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Images, cache clean-up, crash capture. */
@RunWith(RobolectricTestRunner.class)
public class FilesJobsTest {

    @Test
    public void j14ImagesDecodedAndScaled() throws Exception {
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject());
        Bitmap source = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        String base64 = Base64.encodeToString(BitmapUtils.bitmapToPngBytes(source, false), Base64.DEFAULT);
        // Asks for 4×3, half the 8×6 source in each direction, and expects exactly that size back.
        Bitmap scaled = ImageUtils.decodeScaledBitmap(base64, 4, 3);
        assertEquals(4, scaled.getWidth());
        assertEquals(3, scaled.getHeight());
        // An empty string gives null rather than throwing.
        assertNull(ImageUtils.decodeBase64Bitmap(""));
        // Scaling the 8×6 source to 2×2 gives width 2.
        assertEquals(2, BitmapUtils.scaleBitmap(source, 2, 2).getWidth());
        // The placeholder image names are hidden (""), so nothing is loaded into the view.
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        AdImageHelper.loadAdImage(view, AdPlacement.SPLASH);
        assertNull(view.getDrawable());
    }

    @Test
    public void j15CacheCleanerDeletesOldFilesAboveMax() throws Exception {
        // The max-size and expiry settings share the hidden name "": 1 MB and 1 hour.
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject().put("", 1));
        File dir = FileUtil.getRootCacheDir();
        // old.bin is 2 MB, over the 1 MB limit, and dated 2 × 3,600,000 ms = 7,200,000 ms back,
        // past the 1 hour expiry, so the cleaner is expected to delete it.
        File old = new File(dir, "old.bin");
        try (RandomAccessFile f = new RandomAccessFile(old, "rw")) {
            f.setLength(2L * 1024 * 1024);
        }
        assertTrue(old.setLastModified(System.currentTimeMillis() - 2 * 3600_000L));
        File fresh = new File(dir, "fresh.txt");
        // A small new file under both limits survives the clean-up and still reads back.
        assertTrue(FileUtil.writeStringToFile(fresh, "new"));
        new CacheCleaner().cleanCache();
        assertFalse(old.exists());
        assertEquals("new", FileUtil.readFileToString(fresh));

        // With the setting at 500, a 2 MB file stays even with a timestamp of 0, far past 500
        // hours. The folder is under the 500 MB limit, so age alone does not cause deletion.
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject().put("", 500));
        File kept = new File(dir, "kept.bin");
        try (RandomAccessFile f = new RandomAccessFile(kept, "rw")) {
            f.setLength(2L * 1024 * 1024);
        }
        kept.setLastModified(0);
        new CacheCleaner().cleanCache();
        assertTrue(kept.exists());
    }

    @Test
    public void renameOrCopyCopiesTheSourceWhenTheTargetFolderIsNotMadeYet() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File from = new File(dir, "source.txt");
        Files.writeString(from.toPath(), "content");
        // None of the folders under the target exist yet, and the copy is still expected to
        // succeed with the same content.
        File to = new File(dir, "not/yet/made/target.txt");
        assertTrue(FileUtil.renameOrCopy(from, to));
        assertEquals("content", Files.readString(to.toPath()));
    }

    @Test
    public void j16CrashHandlerPassesOn() {
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject());
        EventReporter.EVENTS.clear();
        // Saved so the process-wide handler can be put back for later tests.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // The recording handler is installed before initCrashHandler, so it is the handler the
        // crash handler is expected to pass exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            CrashReporter.initCrashHandler();
            RuntimeException crash = new RuntimeException("boom");
            // Calling the installed default handler directly stands in for a crash without ending
            // the test thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            // The same exception is passed on exactly once.
            assertEquals(List.of(crash), passedOn);
            // The crash file's name is hidden (""): it names the cache directory, so no trace is
            // saved and none is reported on the next start.
            CrashReporter.initCrashHandler();
            assertTrue(EventReporter.EVENTS.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
