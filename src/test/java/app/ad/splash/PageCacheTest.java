/*
 * Exercises the PageCache singleton's two listener maps, one keyed by controller id and one by the
 * controller's name parameter, and its map of page callbacks keyed by name. One listener is
 * registered under both keys, and every callback appends to a single shared event list. The order
 * of the final list shows which lookups fired and in which order.
 */
package app.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** PageCache. */
@RunWith(RobolectricTestRunner.class)
public class PageCacheTest {

    @Test
    public void pageCacheJ9() {
        PageCache cache = PageCache.getInstance();
        // getInstance hands back the same object each time, so entries put in its public maps
        // persist across calls.
        assertSame(cache, PageCache.getInstance());
        final List<String> events = new ArrayList<>();
        PageCache.AdListener listener = new PageCache.AdListener() {
            public void onRemoved(AdController t) { events.add("removed"); }
            public void onBound(AdController t, ActivityProvider p) { events.add("bound"); }
            public void onTouch(AdController t) { events.add("touch"); }
            public void onStart(AdController t) { events.add("start"); }
            public void onClose(AdController t) { events.add("close"); }
        };
        HashMap<String, String> params = new HashMap<>();
        // The "name" parameter is what ties byName to the listener and the callback registered
        // under "page".
        params.put("name", "page");
        AdController byName = new AdController(params);
        AdController byId = new AdController();
        cache.listenersById.put(byId.getId(), listener);
        cache.listenersByName.put("page", listener);
        cache.notifyBound(byName, null);
        // No "touch" entry appears in the expected list below.
        cache.touchPage(byId);
        // Starting the page calls the listener once and drops it by id.
        cache.openPage(byId);
        // The second call finds no listener under the id, so it adds no event.
        cache.openPage(byId);
        assertEquals("[bound, close, start]", events.toString());
        // Callbacks are looked up by the same name, "page", that byName carries.
        cache.callbacks.put("page", new PageCache.PageCallback() {
            public void bind(AdController t, ActivityProvider p) { events.add("cb-bind"); }
            public void stop(AdController t) { events.add("cb-stop"); }
            public void start() { events.add("cb-start"); }
        });
        cache.notifyEvent(byName, null);
        cache.dispatchStop(byName);
        cache.dispatchStart("page");
        // The three cb- entries follow in call order: bind, then stop, then start.
        assertEquals("[bound, close, start, cb-bind, cb-stop, cb-start]", events.toString());
    }
}
