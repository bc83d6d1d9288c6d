/*
 * Checks that JsonUtils.getString and getInt return the stored value when the key holds the right
 * kind, and otherwise the default: a missing key, or "x" read as an int, gives the default.
 */
package app.core.task.common.util;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** JSON helpers. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void valuesOrDefaults() throws Exception {
        JSONObject json = new JSONObject("{\"n\":3,\"s\":\"x\"}");
        assertEquals("x", JsonUtils.getString(json, "s", "d"));
        assertEquals("d", JsonUtils.getString(json, "missing", "d"));
        assertEquals(3, JsonUtils.getInt(json, "n", -1));
        assertEquals(-1, JsonUtils.getInt(json, "s", -1));
    }
}
