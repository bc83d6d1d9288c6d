/*
 * Checks that AdSource.clearAll deletes the app's cache files and files-directory files, and also
 * each extra path passed to it, including a directory that still has contents.
 */
package app.core.task.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Cache wiper. */
@RunWith(RobolectricTestRunner.class)
public class AdSourceTest {

    @Test
    public void clearAllDeletesCacheFilesAndGivenPaths() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "a/b.bin");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        File kept = new File(app.getFilesDir(), "k.txt");
        assertTrue(kept.createNewFile());
        File extra = new File(app.getDataDir(), "extra");
        // The nested subdirectory makes extra non-empty, so clearAll must delete it recursively to
        // remove it.
        assertTrue(new File(extra, "sub").mkdirs());

        AdSource.clearAll(app, extra.getPath());
        assertFalse(cached.exists());
        // Files under getFilesDir are removed too, not only the cache.
        assertFalse(kept.exists());
        assertFalse(extra.exists());
    }
}
