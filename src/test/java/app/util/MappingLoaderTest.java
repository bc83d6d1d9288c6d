package app.util;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mapping table. */
@RunWith(RobolectricTestRunner.class)
public class MappingLoaderTest {

    @Test
    public void tablePathNeedsTheHiddenDigestName() {
        // The file path is cut from the key's digest; the digest's algorithm name is hidden, so
        // Md5Hasher.hash gives "" and the path can't be cut.
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> MappingLoader.getInstance(RuntimeEnvironment.getApplication()));
    }
}
