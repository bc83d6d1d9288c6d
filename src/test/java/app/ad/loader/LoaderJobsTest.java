/*
 * Four separate tests of the ad loading path share a local HTTP server that is started before each
 * test and stopped after it. The server answers /ads with one ad of id 7, /down with status 503
 * and no body, and any other path with error code 300255. run enqueues one AdTask and blocks on a
 * latch until a listener method stores either the ads or the error. The other tests cover loading
 * through the task executor singleton, the disk cache wrapper and endpoint choice.
 */
package app.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.ad.common.error.AdError;
import app.ad.common.model.Result;
import app.ad.loader.model.AdTask;
import app.ad.loader.request.Holder;

/** The ad request queue, load with network check, disk cache, endpoint choice. */
@RunWith(RobolectricTestRunner.class)
public class LoaderJobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private String base;
    /**
     * Code 0 with a one-element adInfos list; the id 7 is what adRequestQueueJ1 checks.
     */
    static final String ADS = "{\"code\":0,\"adInfos\":[{\"id\":7,\"title\":\"t\"}],\"extra\":{}}";

    @Before
    public void setUp() throws Exception {
        // The application is assigned straight to the static field rather than through init.
        AppContext.appContext = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Every path other than /ads gets the error body; for /down it is built but never
            // sent.
            byte[] body = (path.equals("/ads") ? ADS : "{\"code\":300255,\"message\":\"m\"}").getBytes();
            // A length of -1 tells HttpServer there is no response body; otherwise the length
            // equals the body's byte count.
            ex.sendResponseHeaders(path.equals("/down") ? 503 : 200, path.equals("/down") ? -1 : body.length);
            if (!path.equals("/down")) ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * out is a one-element array because the anonymous listener can only capture effectively final
     * locals; the latch fails the assertion if neither callback fires within 10 seconds.
     */
    private Object[] run(String path) throws Exception {
        final Object[] out = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        new TaskExecutor().enqueue(new AdTask(base + path, "0", new AdTask.Listener() {
            public void onAdLoaded(List<BaseAdInfo> ads) { out[0] = ads; done.countDown(); }
            public void onAdFailed(AdError error) { out[0] = error; done.countDown(); }
        }));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return out;
    }

    @Test
    public void adRequestQueueJ1() throws Exception {
        List<BaseAdInfo> ads = (List<BaseAdInfo>) run("/ads")[0];
        // The ad parsed from ADS keeps its id 7.
        assertEquals(7, ads.get(0).getId());
        // Server code 300255 becomes 2002; an HTTP failure reports its status.
        assertEquals(2002, ((AdError) run("/limited")[0]).getCode());
        assertEquals(503, ((AdError) run("/down")[0]).getCode());
    }

    @Test
    public void loadWithNetworkCheckJ2() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final Object[] out = new Object[1];
        app.ad.loader.task.TaskExecutor.getInstance().load(new Holder(base + "/ads", "0", new Placeholder() {
            public void onAdsLoaded(List<BaseAdInfo> list) { out[0] = list; done.countDown(); }
            public void onResult(Result result) { out[0] = result; done.countDown(); }
        }));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The network state is read under a hidden service name, so the check always finds none.
        assertTrue(out[0] instanceof Result);
    }

    @Test
    public void diskCacheJ3() throws Exception {
        // The size limit is 1 << 20 = 1048576 bytes.
        ActivityTracker cache = ActivityTracker.create(tmp.getRoot().getPath(), 1 << 20);
        // A new entry has no value; committing it with nothing written fails (DiskLruCache rule).
        assertNull(cache.open("k"));
        // A second open of the same key is still null.
        assertNull(cache.open("k"));
        assertFalse(cache.release("k", true));
        assertNull(cache.read("k"));
        // Releasing a key that was never opened reports true.
        assertTrue(cache.release("never-opened", true));
        // A directory under /proc cannot be created, so create returns null instead of a cache.
        assertNull(ActivityTracker.create("/proc/none/x", 1));
    }

    @Test
    public void endpointChoiceJ4() {
        // setEnabled switches which of the two endpoints create picks.
        AppContext.setEnabled(false);
        // Both endpoints are hidden strings, so either choice gives "".
        assertEquals("", DownloadCallback.create().getUrl());
        AppContext.setEnabled(true);
        assertEquals("", DownloadCallback.create().getUrl());
    }
}
