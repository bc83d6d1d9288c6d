package app.core.net.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.core.net.model.Placeholder;
import app.core.net.model.entry.PlaceholderEntry;

/** Ad-slot config parser. Every JSON field name is a hidden literal (""). */
@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {

    @Test
    public void entriesAreParsedAndGrouped() throws Exception {
        List<PlaceholderEntry> entries = new TaskExecutor().parseEntries(new JSONArray().put(new JSONObject().put("", 1)));
        PlaceholderEntry e = entries.get(0);
        assertEquals(1, e.getPriority());
        assertEquals(1, e.getWeight());
        assertEquals("1", e.getName());
        // flag 1 joins the shared flagged list; a channel other than the set one goes to the other map
        assertSame(e, e.getFlaggedList().get(0));
        assertSame(e, e.getOtherMap().get("1"));
        assertTrue(e.getPendingMap().isEmpty());
    }

    @Test
    public void responsesUpdateStateOrLoadOnce() throws Exception {
        TaskExecutor t = new TaskExecutor();
        StateManager.getInstance().updateState(false, null);
        t.handleResponse(new JSONArray(), 1);
        assertTrue(StateManager.getInstance().getState());

        // One hidden name can't be both the slot's int id and its entry array: the response fails to
        // parse, so the slots held before stay and a later response is still taken.
        Placeholder held = new Placeholder();
        t.slots.add(held);
        t.handleResponse(new JSONArray().put(new JSONObject().put("", 7)), 2);
        assertFalse(t.loaded);
        assertFalse(t.hasSlots);
        assertEquals(1, t.slots.size());
        assertSame(held, t.slots.get(0));
    }
}
