package app.core.task.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** API URL builder. The server address is hidden; the test sets a local one. */
@RunWith(RobolectricTestRunner.class)
public class SplashConfigTest {

    @After
    public void reset() {
        SplashConfig.cachedSuffix = "";
        SplashConfig.baseUrl = "";
    }

    @Test
    public void urlJoinsActionServerAndParams() {
        Application app = RuntimeEnvironment.getApplication();
        SplashConfig.cachedSuffix = "127.0.0.1:8080/api/";
        // the scheme prefix and separators are hidden literals ("")
        assertEquals("login127.0.0.1:8080/api/a=1", SplashConfig.buildUrl(app, "login", "a=1"));
        assertEquals("", SplashConfig.buildUrl(app, "", "a=1"));

        // Without a cached address the asset key is decoded from an empty array, which throws.
        SplashConfig.cachedSuffix = "";
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> SplashConfig.buildUrl(app, "login", "a=1"));
    }
}
