/*
 * Tests that AdTracker forwards init and setTest to the AdService held in the static
 * ServiceRegistry.adService field, and does nothing when that field is null. A recording AdService
 * adds one string per call. The second pair of calls is made with the field cleared, and
 * afterwards the list must still hold only the first three entries.
 */
package ads.banner.control;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ads.banner.core.sdk.service.ServiceRegistry;
import ads.banner.core.sdk.service.api.AdService;
import ads.banner.core.sdk.service.callback.AdCallback;

/** The ad-service facade reaches the registered service. */
@RunWith(RobolectricTestRunner.class)
public class AdTrackerJobTest {

    @Test
    public void initAndTestModeGoToTheRegisteredServiceOnly() {
        List<String> calls = new ArrayList<>();
        // The service records calls in order, so the expected list also checks that init is
        // followed by a getContext call with code 100 and then by setTest.
        ServiceRegistry.adService = new AdService() {
            public void init(Context context, String appId) { calls.add("init " + appId); }
            public void getContext(int code, AdCallback callback) { calls.add("context " + code); }
            public void setTest(boolean test, String devices) { calls.add("test " + test + " " + devices); }
        };
        AdTracker tracker = new AdTracker();
        tracker.init(RuntimeEnvironment.getApplication(), "app1");
        tracker.setTest(true, "dev");
        // With the field null, both calls must return without throwing and without reaching any
        // service, which the unchanged list shows.
        ServiceRegistry.adService = null;
        tracker.init(RuntimeEnvironment.getApplication(), "app2");
        tracker.setTest(false, "dev");
        assertEquals(List.of("init app1", "context 100", "test true dev"), calls);
    }
}
