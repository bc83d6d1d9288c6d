package AppConfig.app.ads.sdk.common.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ROM checks over system properties. */
@RunWith(RobolectricTestRunner.class)
public class RomCheckTest {
    // The property names and the values looked for are hidden strings (""): every property
    // value ends with and contains "", so the suffix/contains checks are true, while the
    // equality and pattern checks (build type, incremental version) are false.
    @Test
    public void checksOnHiddenNames() {
        assertTrue(MiuiRomCheck.isGlobal);
        assertTrue(MiuiRomCheck.debugVersion);
        assertTrue(MiuiRomCheck.hasMiuiSignature());
        assertFalse(MiuiRomCheck.isMiuiVersion);
        assertFalse(MiuiRomCheck.isUserBuild);
    }
}
