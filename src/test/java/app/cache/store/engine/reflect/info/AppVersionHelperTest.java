package app.cache.store.engine.reflect.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App-version change check. */
@RunWith(RobolectricTestRunner.class)
public class AppVersionHelperTest {

    @Test
    public void versionIsRecordedAndCompared() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1";
        PrefsHelper.prefs = null;
        PrefsHelper.init(app);
        AppVersionHelper.versionCode = -1;
        assertTrue(AppVersionHelper.needsUpdate(app));

        AppVersionHelper.record(app);
        // The name is read back under the key record() writes it with ...
        assertEquals("2.1", PrefsHelper.getString("", "", ""));
        // ... but every hidden key reads "", so the name overwrote the version code on that one key.
        assertThrows(ClassCastException.class, () -> AppVersionHelper.needsUpdate(app));
    }
}
