/*
 * Tests the class-keyed singleton registry. getInstance creates one instance per subclass and
 * returns that same instance on later calls. It returns null for a subclass that has no
 * no-argument constructor and does not store that failure in the instance map.
 */
package app.core.task.common.singleton;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Singleton registry. */
public class PlaceholderTest {

    public static class Service extends Placeholder {
    }

    /**
     * This subclass only has an int constructor and so cannot be built without arguments, which
     * drives the failure path.
     */
    public static class NoDefault extends Placeholder {
        public NoDefault(int x) {
        }
    }

    @Test
    public void oneInstancePerClassAndFailuresAreNotCached() {
        Placeholder first = Placeholder.getInstance(Service.class);
        assertNotNull(first);
        assertSame(first, Placeholder.getInstance(Service.class));
        assertNull(Placeholder.getInstance(NoDefault.class));
        assertFalse(Placeholder.AdRendererListener.instances().containsKey(NoDefault.class));
    }
}
