/*
 * Checks the BaseActivity builder: a bare build has the listener flag off and dispatching on, and
 * withListener(true) sets the listener flag even when combined with withoutAttached().
 */
package app.storage.data.store.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Feature-flag builder. */
public class BaseActivityTest {

    @Test
    public void builderCarriesTheFlags() {
        BaseActivity plain = new BaseActivity.Placeholder().build();
        assertFalse(plain.getListener());
        assertTrue(plain.isDispatching());
        BaseActivity flags = new BaseActivity.Placeholder().withListener(true).withoutAttached().build();
        assertTrue(flags.getListener());
    }
}
