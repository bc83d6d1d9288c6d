/*
 * Tests the two activate popups, a dialog style and a floating style, with one listener that
 * records every callback in events. task() builds a fresh activity, sets it as AppContext's
 * application source and as the current activity, and returns an ActivateInfo with a 5000 ms
 * delay. Each test idles the main looper after show before checking that the popup is shown. It
 * then either advances the looper clock past the delay or reports the app as muted to make the
 * popup go away.
 */
package ads.sdk.core.internal.impl.activate.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.sdk.core.internal.impl.activate.ActivateInfo;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.sdk.ad.ui.widget.tracking.CurrentActivityHolder;

/** The activate popups, dialog style and floating style. */
@RunWith(RobolectricTestRunner.class)
public class ActivatePopupJobsTest {
    private final List<String> events = new ArrayList<>();
    private final AppContextHolder.Listener listener = new AppContextHolder.Listener() {
        public void onShown() { events.add("shown"); }
        public void onOpenClick(View view) { events.add("open"); }
        public void onCancelClick(View view) { events.add("cancel"); }
        public void onDismissed() { events.add("dismissed"); }
    };

    private ActivateInfo task() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity.getApplication());
        CurrentActivityHolder.getInstance().update(activity);
        ActivateInfo info = new ActivateInfo();
        info.title = "Game";
        // With this 5000 ms delay, the dialog is expected to be gone after six seconds of looper
        // time.
        info.delay = 5000;
        return info;
    }

    @Test
    public void dialogPopupShowsAndGoesAwayAfterItsTime() {
        Placeholder popup = new Placeholder();
        popup.show(task(), listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.dialog.isShowing());
        // idleFor advances the main looper clock by six seconds and runs the tasks due by then,
        // one second past the 5000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertNull(popup.dialog);
        assertEquals("shown", events.get(0));
        // Only the first and last events are checked, so other callbacks in between do not fail
        // the test.
        assertEquals("dismissed", events.get(events.size() - 1));
    }

    @Test
    public void floatingPopupGoesAwayWhenTheAppIsMuted() {
        TaskExecutor popup = new TaskExecutor();
        popup.show(task(), listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("shown"), events);
        // Muting dismisses without idling the looper: floatingView is null and "dismissed" is
        // recorded straight after the call.
        popup.onMuteChanged(true);
        assertNull(popup.floatingView);
        assertEquals(List.of("shown", "dismissed"), events);
    }
}
