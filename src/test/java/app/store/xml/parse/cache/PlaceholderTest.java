package app.store.xml.parse.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Platform/tracker config. */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderTest {

    @Test
    public void configIsParsedUnderTheHiddenFieldNames() {
        // The asset and file names are hidden (""), so neither source is found.
        assertNull(Placeholder.load(RuntimeEnvironment.getApplication()));
        assertNull(Placeholder.parse(""));
        assertNull(Placeholder.parse("{}"));

        // Every field name reads "": one array under "" serves as platforms, renderers and banners.
        String platform = "[{\"\":\"Net\"}]";
        Placeholder config = Placeholder.parse("{\"\":[{\"\":" + platform + "}]}");
        assertNotNull(config);
        Placeholder.ActivityTracker tracker = config.findTracker(platform.toUpperCase(), "NET");
        assertEquals("Net", tracker.getUrl());
        assertEquals(-1, tracker.getPriority());
        assertNull(config.findTracker(platform, ""));
    }
}
