/*
 * Checks the two screens AppContextHolder opens. openWebView starts WebViewActivity2 when given an
 * activity but starts nothing from the application context. openPlaceholder starts
 * PlaceholderActivity with an intent that carries the summary text into its view.
 */
package app.ui.model.item.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.braratra.WebViewActivity2;
import com.placeholder.PlaceholderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppContextHolderTest {

    @Test
    public void openWebPageAndInfoScreen() {
        // setup() drives the activity through create, start and resume, so it can start other
        // activities.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder holder = AppContextHolder.getHolder();
        holder.openWebView(activity, "http://127.0.0.1/page", "Title", "track");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity2.class.getName(), web.getComponent().getClassName());
        // url, title and track title go under hidden extra names, all "" now: the last one stays
        assertEquals("track", web.getStringExtra(""));

        Application app = RuntimeEnvironment.getApplication();
        holder.openWebView(app, "http://127.0.0.1/page", "Title", "track");
        assertNull("no web page without an activity", shadowOf(app).getNextStartedActivity());

        holder.openPlaceholder(activity, "Summary");
        // The start from openPlaceholder is posted to the main looper, so its intent shows up only
        // after the queue is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Intent info = shadowOf(activity).getNextStartedActivity();
        // Building the target from the recorded intent checks that the summary reaches the new
        // screen through that intent.
        PlaceholderActivity screen = Robolectric.buildActivity(PlaceholderActivity.class, info).setup().get();
        assertEquals("Summary", screen.summaryView.getText().toString());
    }
}
