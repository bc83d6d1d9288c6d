/*
 * Tests AdManager's storage directory helpers, AppContextHolder's time-out check and StringUtils'
 * empty-string helpers. getSubDir resolves a relative path under the internal files dir and
 * creates it. getExternalDir returns the external files dir, or the internal files dir when the
 * context has none. The second test checks that fallback with a ContextWrapper that returns null.
 */
package adsdk.base.lib.shared.common.app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Storage directories, time-outs and string helpers. */
@RunWith(RobolectricTestRunner.class)
public class StorageTimeStringsTest {
    // The external sub-directory's name is a hidden string (""): it is the external files dir.
    @Test
    public void dirsAreMadeTimeoutsCompareAndStringsDefault() {
        Context context = RuntimeEnvironment.getApplication();
        // The nested path "ads/cache" is created with both levels, as the isDirectory check shows.
        String sub = AdManager.getSubDir(context, "ads/cache");
        assertEquals(new File(context.getFilesDir(), "ads/cache").getAbsolutePath(), sub);
        assertTrue(new File(sub).isDirectory());
        assertEquals(context.getExternalFilesDir(null).getAbsolutePath(), AdManager.getExternalDir(context));

        long now = System.currentTimeMillis();
        // A time two minutes old with a one-minute limit has timed out; the present time with a
        // one-hour limit has not.
        assertTrue(AppContextHolder.isTimeout(now - 2 * AppContextHolder.MINUTE_MILLIS, AppContextHolder.MINUTE_MILLIS));
        assertFalse(AppContextHolder.isTimeout(now, AppContextHolder.HOUR_MILLIS));

        // null and "" both count as empty, and nullToEmpty turns null into "".
        assertTrue(StringUtils.isEmpty(null) && StringUtils.isEmpty(""));
        assertTrue(StringUtils.isNotEmpty("a"));
        assertEquals("", StringUtils.nullToEmpty(null));
    }

    @Test
    public void externalDirFallsBackToFilesDirWithoutExternalStorage() {
        // Overriding only getExternalFilesDir leaves getFilesDir going to the application, so the
        // fallback can be compared with it.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getExternalFilesDir(String type) {
                return null;
            }
        };
        File dir = new File(AdManager.getExternalDir(context));
        assertEquals(context.getFilesDir().getAbsolutePath(), dir.getAbsolutePath());
        // The fallback dir exists as a directory after the call, not just as a path.
        assertTrue(dir.isDirectory());
    }
}
