/*
 * Checks that StringUtils2 stores each value under its prefix joined to its key, so different
 * splits of one full key reach the same entry. It also checks that a map of JSON object strings
 * saved under a name reads back as a map of maps.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Prefixed preferences. */
@RunWith(RobolectricTestRunner.class)
public class StringUtils2Test {

    @Test
    public void valuesAreKeptUnderPrefixPlusKey() {
        StringUtils2.prefs = null;
        StringUtils2.init(RuntimeEnvironment.getApplication());
        assertFalse(StringUtils2.contains("ad_", "count"));
        StringUtils2.putInt("ad_", "count", 3);
        StringUtils2.putString("ad", "_name", "x");
        // "a" + "d_count" and "ad_" + "count" both join to ad_count, so the entry just written is
        // found.
        assertTrue(StringUtils2.contains("a", "d_count"));
        assertEquals(3, StringUtils2.getInt("ad_", "count", 0));
        // "" + "ad_name" equals "ad" + "_name", so the string saved above is read back.
        assertEquals("x", StringUtils2.getString("", "ad_name", ""));
        // A key never written returns the given default, here 7.
        assertEquals(7L, StringUtils2.getLong("ad_", "none", 7L));

        assertNull(StringUtils2.getNestedMap("hosts"));
        HashMap<String, String> inner = new HashMap<>();
        inner.put("k", "v");
        HashMap<String, String> outer = new HashMap<>();
        outer.put("h", new org.json.JSONObject(inner).toString());
        StringUtils2.putMap("hosts", outer);
        assertEquals("v", StringUtils2.getNestedMap("hosts").get("h").get("k"));
    }
}
