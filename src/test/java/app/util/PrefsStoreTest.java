package app.util;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MMKV store. */
@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void storeIdDecoderFailsOnItsEmptyData() {
        // The store id is XOR-decoded from an empty array at class load, which throws; the class
        // can't load (ExceptionInInitializerError, then NoClassDefFoundError).
        assertThrows(LinkageError.class, () -> PrefsStore.init(RuntimeEnvironment.getApplication()));
    }
}
