package app.cache.store.engine.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Status-bar height. */
@RunWith(RobolectricTestRunner.class)
public class LostOrderV3DataTest {

    @Test
    public void hiddenDimenNameFindsNoResource() {
        // The dimen name, type and package are hidden (""), so no id is found and 0 comes back.
        assertEquals(0, LostOrderV3Data.getDimensionPixelSize(RuntimeEnvironment.getApplication()));
    }
}
