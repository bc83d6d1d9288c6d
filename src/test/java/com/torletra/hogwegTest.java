/*
 * Checks hogweg's static log callback. With no listener, LwUfYh at level 3 must leave an
 * error-level entry in the Android log. With a listener set, it passes level, tag and message to
 * the listener instead. wdeyng.UriFbxGVVWkirSkSnRiO must throw UnsatisfiedLinkError because no
 * native library is loaded under Robolectric.
 */
package com.torletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.util.Log;

import com.prinevel.wdeyng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The JNI bridges; the native library is missing, the Java callback works. */
@RunWith(RobolectricTestRunner.class)
public class hogwegTest {

    @Test
    public void nativeLogCallbackGoesToTheListenerElseToTheLog() {
        hogweg.setListener(null);
        hogweg.LwUfYh(3, "t", "m");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals(Log.ERROR, logs.get(logs.size() - 1).type);
        List<String> got = new ArrayList<>();
        // The listener joins its three arguments, so "4tagmsg" shows that level, tag and message
        // each arrived unchanged.
        hogweg.setListener((level, tag, msg) -> got.add(level + tag + msg));
        hogweg.LwUfYh(4, "tag", "msg");
        assertEquals(Arrays.asList("4tagmsg"), got);
        // The listener is static, so it is cleared before the native call and before other tests
        // run.
        hogweg.setListener(null);
        try {
            wdeyng.UriFbxGVVWkirSkSnRiO();
            fail();
        } catch (UnsatisfiedLinkError expected) {
            // no native library here
        }
    }
}
