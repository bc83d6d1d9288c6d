/*
 * Checks how the typed settings store treats ids. Id 7 maps to no known type, so its loads give
 * zero or an empty array and saving to it does not throw. Ids 12 and 19 go to PrefsStore, whose
 * failed class load surfaces as a LinkageError.
 */
package app.storage.data.store.settings.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Typed settings store. */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderTest {

    @Test
    public void unknownTypesAreSkippedAndKnownOnesNeedPrefsStore() {
        assertEquals(0, Placeholder.loadInt(7));
        assertEquals(0, Placeholder.loadBytes(7).length);
        Placeholder.saveInt(7, 1);
        // Known types go to PrefsStore, which can't load (see app.util.PrefsStoreTest).
        assertThrows(LinkageError.class, () -> Placeholder.saveInt(12, 5));
        assertThrows(LinkageError.class, () -> Placeholder.loadBytes(19));
    }
}
