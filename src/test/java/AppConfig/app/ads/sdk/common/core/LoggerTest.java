package AppConfig.app.ads.sdk.common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The SDK logger's levels, chunking and IP masking. */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    @After
    public void tearDown() {
        Logger3.setDebug(false);
    }

    // The tag parts and the IP mask are hidden strings (""): the tag is the caller's tag alone
    // and an IP address in a stack trace is removed.
    @Test
    public void levelsChunksAndMaskedAddresses() {
        ShadowLog.clear();
        Logger3.setDebug(false);
        Logger3.d("t", "hidden");
        Logger3.w("t", "shown");
        Logger3.setDebug(true);
        Logger3.d("t", "a", 1, null, "b");
        StringBuilder big = new StringBuilder();
        for (int i = 0; i < 7000; i++) {
            big.append('x');
        }
        Logger3.i("t", big.toString());
        Logger3.e("t", "failed", new RuntimeException("host 10.1.2.3 down"));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("t");
        assertEquals("shown", logs.get(0).msg);
        assertEquals("a1b", logs.get(1).msg);
        assertEquals(3000, logs.get(2).msg.length());
        assertEquals(1000, logs.get(4).msg.length());
        assertFalse(logs.get(5).msg.contains("10.1.2.3"));
        assertEquals(6, logs.size());
    }
}
