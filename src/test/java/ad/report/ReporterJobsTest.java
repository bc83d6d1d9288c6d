/*
 * Tests the ad event reporter and the plain URL sender against the analytics Tracker, whose
 * tracked list holds each action it receives. Sending may finish on another thread, so await polls
 * the tracker named by the test's id before reading the first action. Each test uses its own
 * tracker id, so actions from one test do not reach the other's list.
 */
package ad.report;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.report.DownloadCallback;

/** The ad event reporter and the plain URL sender. */
@RunWith(RobolectricTestRunner.class)
public class ReporterJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void clickIsSentWithTheAdsClickMonitors() throws Exception {
        BaseAdInfo info = new BaseAdInfo();
        // The empty monitor URL is expected to be dropped, leaving only the first URL in the
        // action's monitors.
        info.clickMonitorUrls = Arrays.asList("http://127.0.0.1/c?x=1", "");
        DownloadCallback click = new DownloadCallback();
        click.tracker = 10;
        new Placeholder<BaseAdInfo>(context, "t1").dispatch(AdEvent.CLICK, info, click);
        AdAction action = await("t1");
        assertEquals("CLICK", action.event);
        assertEquals(Arrays.asList("http://127.0.0.1/c?x=1"), action.adMonitors);
    }

    @Test
    public void sendUrlSendsOneActionForTheEvent() throws Exception {
        new AppContextHolder(context, "t2").sendUrl(AdEvent.VIEW, "log");
        assertEquals("VIEW", await("t2").event);
    }

    private AdAction await(String trackerId) throws InterruptedException {
        Tracker tracker = Analytics.getInstance(context).getTracker(trackerId);
        // Polls every 50 ms at most 100 times, so the wait ends after about five seconds or as
        // soon as one action is tracked.
        for (int i = 0; i < 100 && tracker.tracked.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // If nothing arrived within the wait, get(0) fails on the empty list and the test fails
        // here.
        return (AdAction) tracker.tracked.get(0);
    }
}
